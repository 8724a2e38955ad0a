/*
 * Stops touches at the row while intercept is true, so its children never see them.
 */
package com.GF.platform.im.widget.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A message row; while intercept is set (multi-select), its children get no touches.
 */
public class GFRelativeLayout extends RelativeLayout {

    public boolean intercept;

    public GFRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The || short-circuits, so while intercept is set the parent's own intercept logic is
        // skipped and the row's onTouchEvent gets the whole gesture.
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
