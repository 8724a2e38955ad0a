package com.GF.platform.im.widget.photodraweeview;

/**
 * Callbacks for scale and drag gestures.
 */
public interface OnScaleDragGestureListener {

    /**
     * Callback for when the Scale Drag Gesture is in progress (user is scaling).
     *
     * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Callback for when the Scale Drag Gesture ends.
     */
    void onScaleEnd();

    /**
     * Callback for when the Scale Drag Gesture is in progress (user is dragging).
     *
     * @param dx change in x position
     * @param dy change in y position
     */
    void onDrag(float dx, float dy);

    /**
     * Indicates that a fling gesture has started, with the given velocity
     *
     * @param startX   activeX pointer position
     * @param startY   activeY pointer position
     * @param velocityX initial velocity of the fling (X) measured in pixels per second
     * @param velocityY initial velocity of the fling (Y) measured in pixels per second
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
