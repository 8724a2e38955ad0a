package com.GF.platform.im.widget.photodraweeview;

/**
 * Receives each scale step, with a factor below 1 meaning zoom out, and the focal point of the
 * gesture.
 */
public interface OnScaleChangeListener {
    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
