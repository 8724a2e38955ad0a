/*
 * CoordinatorLayout that runs its own measure and layout again after every layout request.
 */
package com.lanmedex;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout for React whose layout is forced after each request, since React Native does
 * not run normal layout passes for native children.
 */
public class CoordinatorLayoutView extends CoordinatorLayout {

    /**
     * Measures at exactly the current width and height and then lays out at the current position,
     * so the children are rearranged without changing the view's own bounds.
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

    public CoordinatorLayoutView(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posted instead of run inline because requestLayout can be called during layout; several
        // requests queue several runs.
        post(measureAndLayout);
    }
}
