/*
 * Decodes in two passes: the first reads only the size, and the second decodes at a power-of-two
 * sample. A final exact scale then trims what the sampling left over.
 */
package com.velrezo.picker.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image no larger than needed: the restricted edge ends at most maxEdge pixels.
 */
public class BJMBitmapHelper {

    public enum Restrict {
        WIDTH, HEIGHT
    }

    /** The decoded image scaled down (never up) so that its restricted edge is at most maxEdge; null if unreadable. */
    public static Bitmap getScaleBitmapFromFile(String path, int maxEdge, Restrict restrict) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int edge = restrict == Restrict.WIDTH ? options.outWidth : options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample doubles while the next step would still leave the edge at least maxEdge. For
        // width 4000 and maxEdge 1280, 4000/2=2000 passes and 4000/4=1000 does not, so the sample
        // is 2.
        while (edge / (options.inSampleSize * 2) >= maxEdge) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int sampled = restrict == Restrict.WIDTH ? bitmap.getWidth() : bitmap.getHeight();
        if (sampled <= maxEdge) {
            return bitmap;
        }
        // Continuing that example, a 2000-pixel width scales by 0.64 to 1280, and the other edge
        // shrinks by the same factor.
        float scale = maxEdge / (float) sampled;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // createScaledBitmap may return the same bitmap, which must not be recycled in that case.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
