package com.GF.platform.im.util.richtext.parser;

import android.graphics.drawable.Drawable;

/**
 * Maps an img src url to the drawable shown for it.
 */
public interface ImageGetterWrapper {

    /**
     * @param url the original url from '<img src=""'
     * @return a Drawable to be displayed
     */
    Drawable getDrawable(String url);
}
