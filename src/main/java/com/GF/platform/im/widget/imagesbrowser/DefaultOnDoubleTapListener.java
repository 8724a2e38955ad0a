/*
 * Gesture callbacks for a zoomable picture. Single taps go to the Attacher as photo taps, and
 * double taps step the zoom. Every step value is read from the Attacher, so changing its limits
 * changes the cycle.
 */
package com.GF.platform.im.widget.imagesbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.GF.platform.im.widget.photodraweeview.Attacher;

/**
 * Double tap zooms in one step (1, medium, maximum) around the tap and back to 1 after the last.
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    private final Attacher attacher;

    public DefaultOnDoubleTapListener(Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        attacher.onSingleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = attacher.getScale();
        // With limits 1, 1.75 and 3: from 1.2 the next scale is 1.75, from 2 it is 3, and from 3
        // it returns to 1.
        float next = scale < attacher.getMediumScale() ? attacher.getMediumScale()
                : scale < attacher.getMaximumScale() ? attacher.getMaximumScale() : attacher.getMinimumScale();
        attacher.setScale(next, e.getX(), e.getY(), true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the down, move and up events inside the double tap to other
        // handlers.
        return false;
    }
}
