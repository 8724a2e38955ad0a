/*
 * Draws the page dots for the current set: playTo rebuilds them when the set changes, and playBy
 * moves the selection within the set.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;

/**
 * One dot per page of the current emoticon set, the shown page's dot selected; hidden for a set
 * of one page.
 */
public class GFEmoticonsIndicatorView extends LinearLayout {

    public GFEmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void playTo(int position, GFPageSetEntity pageSetEntity) {
        removeAllViews();
        int count = pageSetEntity.getPageCount();
        for (int i = 0; i < count; i++) {
            addView(GFKeyBoardUtil.dotsItem(getContext(), i));
        }
        // INVISIBLE rather than GONE keeps the row's space when a set has one page or none.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        playBy(position, position, pageSetEntity);
    }

    public void playBy(int oldPosition, int newPosition, GFPageSetEntity pageSetEntity) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only newPosition matters here; a position outside the dots leaves none selected.
            getChildAt(i).setSelected(i == newPosition);
        }
    }
}
