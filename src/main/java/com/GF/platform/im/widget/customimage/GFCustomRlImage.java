/*
 * A plain RelativeLayout with only the XML-inflation constructor, so it is made from layouts
 * rather than with new.
 */
package com.GF.platform.im.widget.customimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The background holder of card and gift bubbles (its background is the bubble picture).
 */
public class GFCustomRlImage extends RelativeLayout {
    public GFCustomRlImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
