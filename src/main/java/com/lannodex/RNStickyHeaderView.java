/*
 * A FrameLayout used as the sticky header container. It reports PointerEvents.NONE to React
 * Native, so touches on it reach the views underneath. The three constructors only forward to
 * FrameLayout.
 */
package com.lannodex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;

public class RNStickyHeaderView extends FrameLayout implements ReactPointerEventsView {

    public RNStickyHeaderView(Context context) {
        super(context);
    }

    public RNStickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RNStickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The sticky header never takes touch events itself
    @Override
    public PointerEvents getPointerEvents() {
        return PointerEvents.NONE;
    }
}
