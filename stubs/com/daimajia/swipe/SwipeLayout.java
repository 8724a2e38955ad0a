// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.SwipeLayout (com.daimajia.swipe:library is not
// served). The last child is the surface, the first the bottom view, pulled in from the right edge with the
// surface (the library's default mode): dragging the surface left (or open()) reveals the bottom view, dragging
// back (or close()) hides it; while closed it lies past the right edge, unseen.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragRange() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private int offset() {
        View s = surface();
        return s == null ? 0 : Math.round(s.getTranslationX());
    }

    public Status getOpenStatus() {
        int offset = offset();
        if (offset == 0) return Status.Close;
        return -offset >= dragRange() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveTo(-dragRange(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private void moveTo(int target, boolean smooth) {
        View s = surface();
        if (s == null || offset() == target) return;
        for (SwipeListener l : listeners) {
            if (target == 0) l.onStartClose(this); else l.onStartOpen(this);
        }
        if (smooth) {
            s.animate().translationX(target).setUpdateListener(a -> update()).withEndAction(this::settled).start();
        } else {
            s.setTranslationX(target);
            update();
            settled();
        }
    }

    private void update() {
        pullOut();
        for (SwipeListener l : listeners) l.onUpdate(this, offset(), 0);
    }

    private void settled() {
        Status status = getOpenStatus();
        for (SwipeListener l : listeners) {
            if (status == Status.Open) l.onOpen(this); else if (status == Status.Close) l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        pullOut();
    }

    private void pullOut() {
        if (getChildCount() >= 2) {
            getChildAt(0).setTranslationX(dragRange() + offset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || surface() == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = offset();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || surface() == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = offset();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(-dragRange(), Math.min(0, startOffset + ev.getX() - downX));
                if (startOffset == 0 && x != 0 && offset() == 0) {
                    for (SwipeListener l : listeners) l.onStartOpen(this);
                }
                surface().setTranslationX(x);
                update();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Both velocities are always 0 here, whereas the library passes the finger's speed
                // at release.
                for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
                // Settles by position alone. With a 200 px bottom view, the surface opens from an
                // offset of -100 or further left and closes otherwise. The library also weighs the
                // fling speed.
                if (-offset() * 2 >= dragRange()) open(); else close();
                return true;
            default:
                return true;
        }
    }
}
