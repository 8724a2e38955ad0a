/*
 * Adapter item for the footer spinner row. It inflates a fixed layout into a plain view holder and
 * binds nothing, because the row shows no data.
 */
package com.lannodex;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.R;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * The spinner row shown at the end of the table while more rows load.
 */
public class RNTableLoadMoreProgressItem extends AbstractFlexibleItem<FlexibleViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.table_load_more_item;
    }

    @Override
    public FlexibleViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params take effect.
        return new FlexibleViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
    }
}
