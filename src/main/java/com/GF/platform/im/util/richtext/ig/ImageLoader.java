/*
 * Package-private callbacks for the loading, size-ready, bitmap-ready and failure stages of an
 * image load.
 */
package com.GF.platform.im.util.richtext.ig;

import android.graphics.Bitmap;

interface ImageLoader {
    void onLoading();
    int onSizeReady(int width, int height);
    void onResourceReady(Bitmap bitmap);
    void onFailure(Exception e);
}
