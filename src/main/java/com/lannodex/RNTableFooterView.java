/*
 * A React view group that holds the footer content of an RNTableView. The componentWidth and
 * componentHeight props arrive through the setters below. Each setter stores its value and, if a
 * table view is linked and the value is positive, calls setFooterView so the table picks up the
 * new size.
 */
package com.lannodex;

import android.content.Context;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class RNTableFooterView extends ReactViewGroup {
    private float mComponentHeight;
    private float mComponentWidth;
    private RNTableView mTableView;


    public RNTableFooterView(Context context) {
        super(context);
    }

    public float getComponentWidth() {
        return mComponentWidth;
    }

    public void setComponentWidth(float componentWidth) {
        mComponentWidth = componentWidth;
        // A size that arrives before setTableView, or one that is 0 or negative, is stored but
        // notifies nothing. The table only sees it on a later positive update.
        if(mTableView!=null && componentWidth > 0){
            mTableView.setFooterView(this);
        }
    }

    public float getComponentHeight() {
        return mComponentHeight;
    }

    public void setComponentHeight(float componentHeight) {
        mComponentHeight = componentHeight;
        if(mTableView!=null && componentHeight > 0){
            mTableView.setFooterView(this);
        }
    }

    public void setTableView(RNTableView tableView){
        mTableView = tableView;
    }

    static final class ViewHolder extends FlexibleViewHolder {

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
