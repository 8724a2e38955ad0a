/*
 * A FlexibleAdapter header/footer item that shows a view created elsewhere inside a FrameLayout
 * built in code. Each bind detaches the content view from any current parent and adds it to the
 * holder's container. It sizes the container to the content view's current dimensions and stores
 * that height for getItemHeight. getLayoutRes returns 1, so its view type stays separate from the
 * footer item's 2.
 */
package com.lannodex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IHeaderFooter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RNTableHeaderItem extends AbstractFlexibleItem<RNTableHeaderItem.ViewHolder> implements IHeaderFooter {

    private View contentView;
    private int  itemHeight;

    public void setContentView(View contentView){
        this.contentView = contentView;
    }

    public View getContentView(){
        return this.contentView;
    }

    @Override
    public int getItemHeight() {
        return itemHeight;
    }

    // Serves as the view type id; the view is created in code, not inflated
    @Override
    public int getLayoutRes() {
        return 1;
    }


    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        return new ViewHolder(container, adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Removing old children first keeps a recycled container down to the one content view
        // added below.
        holder.container.removeAllViews();
        if(contentView!=null){
            // Width and height come from the content view's last layout pass. A view that has
            // never been laid out yields 0 x 0.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(contentView.getWidth(),contentView.getHeight());
            holder.container.setLayoutParams(params);
            // addView throws IllegalStateException for a view that still has a parent, so the view
            // is detached first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            holder.container.addView(contentView);
            // The stored height reflects the most recent bind only: 0 before the first bind and 0
            // when no content view is set.
            itemHeight = contentView.getHeight();
        }
        else{
            itemHeight = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality by reference keeps two header items with the same content from being treated as
        // the same item by the adapter.
        return this == o;
    }

    static final class ViewHolder extends FlexibleViewHolder {

        FrameLayout container;

        public ViewHolder(FrameLayout view, FlexibleAdapter adapter) {
            super(view, adapter);
            container = view;
        }
    }
}
