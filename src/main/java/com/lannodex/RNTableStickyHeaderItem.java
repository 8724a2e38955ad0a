/*
 * Holds one section header of the table and binds it either as a plain text title or as a React
 * Native view. The table view fills in title, colors, height in dp, the data bundle and optionally
 * a React module name. Binding sizes the header, then shows a TextView when the module name is
 * null or empty; otherwise it shows a ReactRootView started with that module and the data bundle.
 * Headers are equal when their section numbers match.
 */
package com.lannodex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.PixelUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.R;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * This Item is meant to be a Header/Section
 */
public class RNTableStickyHeaderItem extends AbstractHeaderItem<RNTableStickyHeaderItem.HeadViewHolder> {

    private String title;
    private Bundle datas;
    private int background;
    /**
     * Height in dp; bindViewHolder converts it to pixels, while getItemHeight returns it
     * unconverted.
     */
    private double height;
    private int titleColor;
    private String mReactModuleForSection;
    private int section;

    public RNTableStickyHeaderItem(int section) {
        this.section = section;
    }

    public int getSection() {
        return section;
    }

    /**
     * Truncates the dp value without density scaling, e.g. 28.7 gives 28.
     */
    public int getItemHeight() {
        return (int) height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getDatas() {
        return datas;
    }

    public void setDatas(Bundle datas) {
        this.datas = datas;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setReactModuleForSection(String reactSection) {
        this.mReactModuleForSection = reactSection;
    }

    /**
     * When an item is equals to another? When they have the same section number.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof RNTableStickyHeaderItem) {
            RNTableStickyHeaderItem inItem = (RNTableStickyHeaderItem) inObject;
            // Only the section number is compared, so title, colors and data play no part.
            return this.getSection() == inItem.getSection();
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sticky_item_layout;
    }

    @Override
    public HeadViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new HeadViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeadViewHolder holder, int position, List payloads) {
        holder.header.setBackgroundColor(getBackground());
        ViewGroup.LayoutParams layoutParams = holder.header.getLayoutParams();
        // Converts dp to pixels with the display density, e.g. 30 dp at density 3.0 gives 90 px.
        layoutParams.height = (int) PixelUtil.toPixelFromDIP(getHeight());
        holder.header.setLayoutParams(layoutParams);

        // Both null and an empty string select the plain text title.
        if (TextUtils.isEmpty(mReactModuleForSection)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.rootView.setVisibility(View.GONE);

            holder.title.setBackgroundColor(getBackground());
            holder.title.setText(getTitle());
            holder.title.setTextColor(getTitleColor());

        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);

            holder.rootView.setBackgroundColor(getBackground());
            // A recycled holder may still run another section's React application, so it is
            // unmounted before the new one starts.
            holder.rootView.unmountReactApplication();
            holder.rootView.startReactApplication(RNTableViewPackage.getReactInstanceManager(),
                    mReactModuleForSection, datas);

        }

    }

    /**
     * Caches the header container, the title text and the React root view from sticky_item_layout.
     */
    static final class HeadViewHolder extends FlexibleViewHolder {

        public LinearLayout header;
        public TextView title;
        public ReactRootView rootView;

        public HeadViewHolder(View view, FlexibleAdapter adapter) {
            // Passing true marks this holder as a sticky header for FlexibleAdapter.
            super(view, adapter, true);
            header = view.findViewById(R.id.ll_sticky_header);
            title = view.findViewById(R.id.tv_header_title);
            rootView = view.findViewById(R.id.root_view);
        }
    }

}
