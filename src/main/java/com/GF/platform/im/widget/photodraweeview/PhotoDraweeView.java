/*
 * A SimpleDraweeView that owns an Attacher, sends every touch to it and draws the drawee's normal
 * output through the Attacher's matrix. The setters pass straight to the Attacher, so zoom limits
 * and listeners live there.
 */
package com.GF.platform.im.widget.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.GF.platform.im.widget.imagesbrowser.DefaultOnDoubleTapListener;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee the user can zoom and pan; the picture is fitted by the drawee and drawn through the
 * Attacher's matrix.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    /**
     * Field initialisers run after the super constructor, so the view already has its context when
     * the Attacher builds its detectors.
     */
    private final Attacher attacher = new Attacher(this);

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Attacher getAttacher() {
        return attacher;
    }

    /** A new picture size or view size: the zoom is kept within the view's bounds again. */
    public void update(int width, int height) {
        // Reapplying the current scale makes next / scale equal 1, so the translations stay the
        // same. apply() then re-clamps them to the view's present size.
        attacher.setScale(attacher.getScale(), 0, 0, false);
    }

    public void setMaximumScale(float max) {
        attacher.setMaximumScale(max);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        attacher.setScale(scale, focalX, focalY, animate);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnDoubleTapListener(DefaultOnDoubleTapListener listener) {
        attacher.setOnDoubleTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The Attacher always returns true and super is not called, so the view consumes every
        // gesture it starts and its own click handling is bypassed.
        return attacher.onTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount undo the concat, so nothing drawn after onDraw is transformed.
        int save = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
