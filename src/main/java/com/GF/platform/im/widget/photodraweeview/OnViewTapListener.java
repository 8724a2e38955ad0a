package com.GF.platform.im.widget.photodraweeview;

import android.view.View;

/**
 * Reports a tap anywhere on the view, in view coordinates rather than Drawable fractions.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the view.
     *
     * @param view the tapped view
     * @param x    - x position of the tap
     * @param y    - y position of the tap
     */
    void onViewTap(View view, float x, float y);

}
