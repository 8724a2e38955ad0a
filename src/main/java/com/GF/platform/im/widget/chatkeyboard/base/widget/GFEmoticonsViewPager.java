/*
 * Shows the pages of a GFPageSetAdapter and turns each selected pager position into a set and a
 * page within that set. Entering a new set fires emoticonSetChanged and then playTo; a move within
 * the same set fires playBy with the old and new positions inside the set. The listener must be
 * set before setAdapter to be told about the first page.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.GF.platform.im.widget.chatkeyboard.base.adapter.GFPageSetAdapter;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;

/**
 * The pager of all emoticon pages; tells its listener when the set changes and which page of the
 * set is shown. Swiping stops while canScroll is false (a sticker preview is open).
 */
public class GFEmoticonsViewPager extends ViewPager {

    /**
     * Static, so setting it stops swiping on every instance at once.
     */
    public static boolean canScroll = true;

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(GFPageSetEntity pageSetEntity);

        void playTo(int position, GFPageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, GFPageSetEntity pageSetEntity);
    }

    private GFPageSetAdapter adapter;
    private OnEmoticonsPageViewListener listener;
    private GFPageSetEntity currentSet;
    private int currentPosition;

    public GFEmoticonsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    public void setAdapter(GFPageSetAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        // Cleared so that the first page counts as a new set.
        currentSet = null;
        if (adapter.getCount() > 0) {
            // ViewPager does not report the initial page through onPageSelected, so it is reported
            // here.
            pageSelected(0);
        }
    }

    public void setCurrentPageSet(GFPageSetEntity pageSetEntity) {
        if (adapter != null) {
            // Jumps without animation to the set's first page; the page-change listener then
            // reports the move.
            setCurrentItem(adapter.getPageSetStartPosition(pageSetEntity), false);
        }
    }

    private void pageSelected(int position) {
        if (adapter == null || listener == null) {
            return;
        }
        int start = 0;
        for (GFPageSetEntity set : adapter.getPageSetEntityList()) {
            // For example, with sets of 3 and 2 pages, position 3 falls in the second set with
            // inSet 0.
            if (position < start + set.getPageCount()) {
                int inSet = position - start;
                if (set != currentSet) {
                    currentSet = set;
                    listener.emoticonSetChanged(set);
                    listener.playTo(inSet, set);
                } else {
                    listener.playBy(currentPosition, inSet, set);
                }
                currentPosition = inSet;
                return;
            }
            start += set.getPageCount();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While canScroll is false the pager neither intercepts nor consumes touches.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
