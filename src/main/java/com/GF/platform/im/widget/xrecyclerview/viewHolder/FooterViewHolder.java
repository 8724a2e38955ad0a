/*
 * Minimal RecyclerView ViewHolder that only passes the given view to the base class and holds no
 * other state or binding logic.
 */
package com.GF.platform.im.widget.xrecyclerview.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
