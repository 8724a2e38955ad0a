/*
 * A horizontal LinearLayout set up to sit inside an AppBarLayout as a header that scrolls off with
 * the content and comes back on any reverse scroll. It starts at 200 raw pixels high and fills
 * vertically. After every layout request it posts a measure and layout at its current bounds.
 */
package com.lanmedex;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

public class HeaderLayoutView extends LinearLayout {

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public HeaderLayoutView(Context context) {
        super(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // SCROLL lets the header leave the screen together with the content, and ENTER_ALWAYS
        // brings it back as soon as the user scrolls back up.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        params.gravity = Gravity.FILL_VERTICAL;
        setLayoutParams(params);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }
}
