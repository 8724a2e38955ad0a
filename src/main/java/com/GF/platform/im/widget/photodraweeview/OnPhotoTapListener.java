package com.GF.platform.im.widget.photodraweeview;

import android.view.View;

/**
 * Reports a tap on the photo itself, with x and y as fractions of the Drawable size rather than
 * view pixels.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive a notification when the user taps on a photo
     *
     * @param view the tapped view
     * @param x    - where the user tapped from the left of the Drawable, as percentage of the Drawable width
     * @param y    - where the user tapped from the top of the Drawable, as percentage of the Drawable height
     */
    void onPhotoTap(View view, float x, float y);

}
