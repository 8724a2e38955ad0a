/*
 * Rounds all four corners of the drawee by 8 dp, converted to pixels once when the view is built.
 */
package com.GF.platform.im.widget.shapedraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture in a message bubble: drawn with the bubble's rounded corners.
 */
public class ShapedDraweeView extends SimpleDraweeView {
    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels: at density 3.0 each corner gets a 24 px radius.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(8 * getResources().getDisplayMetrics().density));
    }
}
