/*
 * A collapsing toolbar set up for use inside an app bar: full width, wrap-content height, scrims
 * hidden without animation, and fitting system windows. Each layout request also posts a task that
 * measures and lays the view out again at its current bounds, so its children are placed on the
 * next message-loop turn.
 */
package com.lanmedex;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarLayoutView extends CollapsingToolbarLayout {

    /**
     * Uses EXACTLY specs built from the current width and height, so the view keeps its size while
     * its children are measured again, then lays out at the same edges.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public CollapsingToolbarLayoutView(Context context) {
        super(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setScrimsShown(false, true);
        setLayoutParams(params);
        setFitsSystemWindows(true);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }
}
