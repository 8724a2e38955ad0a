/*
 * A FrameLayout with a centred ProgressBar. The bar stays hidden until the refresh layout starts
 * the header's animation and is hidden again when loading finishes.
 */
package com.GF.platform.hwyim.uikit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The chats' pull-to-load header: a spinner while earlier messages load.
 */
public class WaterDropHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar spinner;

    public WaterDropHeader(Context context) {
        super(context);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        // The header itself is the view that the refresh layout places.
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        spinner.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        spinner.setVisibility(GONE);
        // The returned 0 is the delay, in ms, that the layout waits before collapsing the header.
        return 0;
    }
}
