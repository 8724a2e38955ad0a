/*
 * Keeps one scale-and-translate Matrix for a view and updates it from touches. A
 * ScaleGestureDetector drives pinch zoom, and a GestureDetector forwards long presses and, once
 * set, double taps. Single-finger moves either pan a zoomed picture or add to a downward drag
 * offset. Every change goes through apply(), which clamps the pan so the scaled picture covers the
 * view, rebuilds the matrix, fades the parent drawable with the drag and invalidates the view. The
 * view must route its touches to onTouch and draw through getDrawMatrix.
 */
package com.GF.platform.im.widget.photodraweeview;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Zoom and pan of a PhotoDraweeView: pinch and double tap scale between the minimum and maximum,
 * a drag pans a zoomed picture, and a downward drag of an unzoomed picture fades the background
 * and, past a quarter of the height, closes the page.
 */
public class Attacher {

    /**
     * Called when a downward drag of an unzoomed picture is released past a quarter of the view
     * height.
     */
    public interface IDragListener {
        void onClosePage();
    }

    private final View view;
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private float minScale = 1f, mediumScale = 1.75f, maxScale = 3f;
    /**
     * scale is the current zoom and transX/transY the pan in view pixels. dragY is a downward
     * offset added after clamping and is never negative.
     */
    private float scale = 1f, transX, transY, dragY;
    private float lastX, lastY;
    private OnPhotoTapListener photoTapListener;
    private IDragListener dragListener;
    private ColorDrawable parentDrawable;

    public Attacher(View view) {
        this.view = view;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Turned into performLongClick, so the view's OnLongClickListener runs.
                Attacher.this.view.performLongClick();
            }
        });
        scaleGestures = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is relative to the previous scale event, so it multiplies the current
                // scale: 1.5 × 1.1 gives 1.65.
                setScale(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY(), false);
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestures.setOnDoubleTapListener(listener);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setIDragClose(IDragListener listener) {
        this.dragListener = listener;
    }

    public void setParentDrawable(ColorDrawable drawable) {
        this.parentDrawable = drawable;
    }

    /** Where the picture's thumbnail sat on screen; a new picture starts unzoomed. */
    public void setLastImageLocation(int left, int top, int width, int height, float scaleW, float scaleH) {
        scale = minScale;
        // Pan and drag are cleared too, so the new picture starts in place with a fully opaque
        // background.
        transX = transY = dragY = 0;
        apply();
    }

    public float getScale() { return scale; }
    public float getMinimumScale() { return minScale; }
    public float getMediumScale() { return mediumScale; }
    public float getMaximumScale() { return maxScale; }

    public void setMaximumScale(float max) {
        maxScale = max;
        // A maximum of 1.5 pulls medium down from 1.75 to 1.5, so the double-tap cycle still steps
        // upward. Raising the maximum later does not raise medium back.
        mediumScale = Math.min(mediumScale, max);
    }

    /** Scales to s (within the limits) keeping the point focalX, focalY in place. */
    public void setScale(float s, float focalX, float focalY, boolean animate) {
        // The request is clamped first: asking for 5 with a maximum of 3 gives 3.
        float next = Math.max(minScale, Math.min(maxScale, s));
        // Keeps the point under the focus fixed. At scale 1 with transX 0, focalX 100 and next 2,
        // transX becomes 100 − 100·2 = −100, and content x 100 is drawn at 2·100 − 100 = 100.
        transX = focalX - (focalX - transX) * next / scale;
        transY = focalY - (focalY - transY) * next / scale;
        // scale is updated only after both translations, because they divide by the old scale.
        scale = next;
        apply();
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public void onSingleTap(float x, float y) {
        if (photoTapListener != null && view.getWidth() > 0 && view.getHeight() > 0) {
            // The tap is reported as a fraction of the view size: x 270 in a 1080-wide view gives
            // 0.25. It is skipped while the size is 0.
            photoTapListener.onPhotoTap(view, x / view.getWidth(), y / view.getHeight());
        }
    }

    public boolean onTouch(MotionEvent e) {
        // Both detectors see every event before the pan logic, so pinches and long presses are
        // recognised during pans.
        gestures.onTouchEvent(e);
        scaleGestures.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one finger belong to the pinch, so they neither pan nor
                // drag.
                if (scaleGestures.isInProgress() || e.getPointerCount() > 1) {
                    break;
                }
                float dx = e.getX() - lastX, dy = e.getY() - lastY;
                lastX = e.getX();
                lastY = e.getY();
                // At minimum scale a move does not pan. It only adds to the downward drag, and
                // only when a close listener is set. Moving back up shrinks the drag to 0 but
                // never below.
                if (scale > minScale) {
                    transX += dx;
                    transY += dy;
                } else if (dragListener != null) {
                    dragY = Math.max(0, dragY + dy);
                }
                apply();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A 1600 px tall view closes when released beyond 400 px. Otherwise the drag snaps
                // back to 0 and the background returns to full opacity.
                if (dragY > view.getHeight() / 4f && dragListener != null) {
                    dragListener.onClosePage();
                } else {
                    dragY = 0;
                    apply();
                }
                break;
        }
        return true;
    }

    private void apply() {
        int w = view.getWidth(), h = view.getHeight();
        // At scale 2 in a 1000 px wide view, transX is kept within −1000..0. At scale 1 it is
        // forced to 0.
        transX = Math.min(0, Math.max(w - w * scale, transX));
        transY = Math.min(0, Math.max(h - h * scale, transY));
        matrix.setScale(scale, scale);
        // dragY is added after the clamp, so a drag can move the picture below the view's edge.
        matrix.postTranslate(transX, transY + dragY);
        if (parentDrawable != null) {
            // Alpha falls linearly with the drag: a drag of a quarter of the height gives (int)
            // (255 × 0.75) = 191.
            parentDrawable.setAlpha(h > 0 ? (int) (255 * Math.max(0f, 1f - dragY / h)) : 255);
        }
        view.invalidate();
    }
}
