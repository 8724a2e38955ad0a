/*
 * Wraps a context to read display size, status-bar height and dp conversion, fetching the display
 * metrics again on every call.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures of the display the context belongs to.
 */
public class ScreenUtil {
    private final Context context;

    private ScreenUtil(Context context) {
        this.context = context;
    }

    public static ScreenUtil instance(Context context) {
        return new ScreenUtil(context);
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getStatusBarHeight() {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }
}
