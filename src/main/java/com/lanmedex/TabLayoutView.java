/*
 * A scrollable TabLayout set up for the bottom of an AppBarLayout: full width, wrap-content
 * height, and the NO_SCROLL flag so it stays in place while the sections above it collapse. Like
 * the header and toolbar views, each layout request also posts a measure and layout at its current
 * bounds.
 */
package com.lanmedex;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutView extends TabLayout {

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public TabLayoutView(@NonNull Context context) {
        super(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        params.gravity = Gravity.BOTTOM;

        setTabGravity(GRAVITY_FILL);
        // In scrollable mode tabs take their content width, and the strip scrolls sideways once
        // the tabs together exceed the view's width.
        setTabMode(MODE_SCROLLABLE);

        setLayoutParams(params);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }
}
