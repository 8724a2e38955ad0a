/*
 * Linear layout manager whose vertical scrolling can be switched off on demand.
 */
package com.lannodex;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout whose scrolling the scrollEnabled prop can turn off.
 */
public class RNLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanScroll = true;

    public RNLinearLayoutManager(Context context) {
        super(context);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: scrolling is off when disabled, and a horizontal layout never
        // scrolls vertically either way.
        return mCanScroll && super.canScrollVertically();
    }
}
