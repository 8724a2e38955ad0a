/*
 * Sorts touches on RecyclerView rows into row taps, swipes and option taps. On down it records the
 * row and its foreground view. A mostly horizontal move beyond the touch slop starts a swipe,
 * which onTouchEvent applies as translationX limited by the width of the background view. On up, a
 * closed row reports a tap, while an open row either reports a tapped option view or just closes.
 * The open row is held in openFg and openPosition, changed only by closeOpen() and by the end of a
 * swipe.
 */
package com.GF.platform.im.widget.recyclerviewenhanced;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row taps and swipe-to-reveal for a RecyclerView: a row's foreground view is dragged left to
 * show its background view, whose option views then report their taps; a tap on a closed row
 * reports the row. The list's own rows are those holding the foreground view (not a header or
 * footer). One row is open at a time; any other touch closes it.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView rv;
    private final int touchSlop;
    private OnRowClickListener rowClickListener;
    private OnSwipeOptionsClickListener swipeListener;
    /**
     * Option ids are searched in the touched row on up, in the order given, and the first one hit
     * wins.
     */
    private List<Integer> optionViews = new ArrayList<>();
    /**
     * Both ids stay 0 until setSwipeable is called. The foreground id also decides which children
     * count as list rows.
     */
    private int fgId;
    private int bgId;

    private float downX;
    private float downY;
    private int touchedPosition = RecyclerView.NO_POSITION;
    /**
     * Non-null only when the down hit a list row and swiping is configured; a swipe can start only
     * then.
     */
    private View touchedFg;
    private boolean swiping;
    private View openFg;
    private int openPosition = RecyclerView.NO_POSITION;

    public RecyclerTouchListener(Context context, View owner, RecyclerView recyclerView) {
        rv = recyclerView;
        // A finger that moves no further than this on either axis counts as a tap.
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        rowClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setSwipeOptionViews(Integer... viewIds) {
        optionViews = Arrays.asList(viewIds);
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        fgId = foregroundId;
        bgId = backgroundId;
        swipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                View row = rv.findChildViewUnder(downX, downY);
                // Rows without a foreground view count as headers only when swiping is configured;
                // otherwise every child is a row.
                if (row != null && swipeListener != null && row.findViewById(fgId) == null) {
                    row = null; // a header or footer: not one of the list's own rows
                }
                // An adapter position of NO_POSITION, for example for a row being removed, behaves
                // like touching empty space.
                touchedPosition = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
                touchedFg = row == null || swipeListener == null ? null : row.findViewById(fgId);
                // Returning false on down leaves scrolling to the RecyclerView; interception
                // starts only once a swipe is recognised.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - downX;
                // With slop 16, dx 30 and dy 10 start a swipe, while dx 30 and dy 40 leave the
                // gesture to vertical scrolling.
                if (touchedFg != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    // Keeps the RecyclerView's parent from taking the rest of the gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // An up on empty space or a header closes any open row and is not consumed.
                if (touchedPosition == RecyclerView.NO_POSITION) {
                    closeOpen();
                    return false;
                }
                // While a row is open, every up on a list row is consumed. Either an option of the
                // open row fires or the row closes, and no row click is reported.
                if (openFg != null) {
                    if (touchedPosition == openPosition && swipeListener != null) {
                        View row = rv.findChildViewUnder(e.getX(), e.getY());
                        for (int id : optionViews) {
                            View option = row == null ? null : row.findViewById(id);
                            if (option != null && option.isShown() && contains(option, e)) {
                                // The position is copied before closeOpen resets openPosition, and
                                // the row is closed before the listener runs.
                                int position = openPosition;
                                closeOpen();
                                swipeListener.onSwipeOptionClicked(id, position);
                                return true;
                            }
                        }
                    }
                    closeOpen();
                    return true;
                }
                // A row click needs the finger to stay within the slop on both axes since down.
                if (rowClickListener != null && Math.abs(e.getX() - downX) <= touchSlop
                        && Math.abs(e.getY() - downY) <= touchSlop) {
                    rowClickListener.onRowClicked(touchedPosition);
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // After intercept returns true, RecyclerView delivers the rest of the gesture here,
        // including its up.
        if (!swiping || touchedFg == null) {
            return;
        }
        // The background is found as a sibling under the foreground's parent. Its width is how far
        // the row opens; if it is missing, reveal is 0 and the row stays shut.
        View bg = ((View) touchedFg.getParent()).findViewById(bgId);
        float reveal = bg == null ? 0 : bg.getWidth();
        // An open row starts from −reveal: with reveal 200, dragging 50 px right gives −150.
        float dx = e.getX() - downX + (touchedFg == openFg ? -reveal : 0);
        // Clamped to −reveal..0, so rows only move left.
        float x = Math.max(-reveal, Math.min(0, dx));
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            touchedFg.setTranslationX(x);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            // Swiping a different row closes the previously open one, so at most one stays open.
            if (openFg != null && openFg != touchedFg) {
                closeOpen();
            }
            // Past half the reveal the row snaps open. With reveal 200, a release at −120 opens it
            // to −200, and a release at −80 closes it.
            if (reveal > 0 && x < -reveal / 2) {
                touchedFg.setTranslationX(-reveal);
                openFg = touchedFg;
                openPosition = touchedPosition;
            } else {
                touchedFg.setTranslationX(0);
                openFg = null;
                openPosition = RecyclerView.NO_POSITION;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void closeOpen() {
        if (openFg != null) {
            openFg.setTranslationX(0);
        }
        openFg = null;
        openPosition = RecyclerView.NO_POSITION;
    }

    private boolean contains(View view, MotionEvent e) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Maps the option's bounds into RecyclerView coordinates, the same space as the event's x
        // and y.
        rv.offsetDescendantRectToMyCoords(view, r);
        return r.contains((int) e.getX(), (int) e.getY());
    }
}
