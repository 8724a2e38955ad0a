// Stand-in for WeChat's old SDK com.tencent.mm.sdk.modelmsg.WXImageObject (only the new opensdk is served).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public final Bitmap bitmap;

    public WXImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String text() {
        // Null, so the bitmap is never shared, unlike the SDK.
        return null;
    }
}
