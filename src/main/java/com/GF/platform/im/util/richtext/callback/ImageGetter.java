/*
 * Contract for turning an ImageHolder into a Drawable for a TextView using a RichTextConfig;
 * implementations must also be Recyclable.
 */
package com.GF.platform.im.util.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.GF.platform.im.util.richtext.ImageHolder;
import com.GF.platform.im.util.richtext.RichTextConfig;

public interface ImageGetter extends Recyclable {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
    /**
     * Takes an ImageLoadNotify, whose done method accepts one result typed as Object.
     */
    void registerImageLoadNotify(ImageLoadNotify imageLoadNotify);
}
