/*
 * Measures the soft keyboard on each global layout: the part of the root view below the visible
 * window frame counts as covered. Every change is reported to the resize listeners, as a pop with
 * its height or as a close. The view registers itself on the default event bus when attached and
 * unregisters when detached.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chat keyboards: watches how much of the window the soft keyboard covers and tells
 * its listeners when it opens (with its height) and closes. A keyboard is on the event bus only
 * while it is attached to a window.
 */
public class GFSoftKeyboardSizeWatchLayout extends RelativeLayout {

    public interface OnResizeListener {
        void OnSoftPop(int height);

        void OnSoftClose();
    }

    private final List<OnResizeListener> listeners = new ArrayList<>();
    protected int mSoftKeyboardHeight;
    private boolean softKeyboardPop;
    /**
     * -1 is never a real height, so the first layout always reports, even when the keyboard is
     * closed.
     */
    private int nowHeight = -1;

    public GFSoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getRootView().getWindowVisibleDisplayFrame(r);
                // For example, a root 2000 px high with a visible frame ending at 1200 px gives
                // 800 px covered, reported as a pop of 800.
                int covered = getRootView().getHeight() - r.bottom;
                if (covered == nowHeight) {
                    return;
                }
                nowHeight = covered;
                softKeyboardPop = covered > 0;
                // Iterates over a copy, so a listener may add listeners while it is being called.
                for (OnResizeListener l : new ArrayList<>(listeners)) {
                    if (softKeyboardPop) {
                        l.OnSoftPop(covered);
                    } else {
                        l.OnSoftClose();
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents registering twice when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void addOnResizeListener(OnResizeListener listener) {
        listeners.add(listener);
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    public View getView(int id) {
        return findViewById(id);
    }
}
