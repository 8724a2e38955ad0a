/*
 * Declares one callback method, onFix, which receives an ImageHolder.
 */
package com.GF.platform.im.util.richtext.callback;

import com.GF.platform.im.util.richtext.ImageHolder;

public interface ImageFixCallback {

    void onFix(ImageHolder holder);
}
