/*
 * Adjusts a window's system UI flags so content lays out under a transparent status bar, and picks
 * light or dark status bar icons.
 */
package com.facebook.react.common;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent status bar that the content draws under, and its text colour.
 */
public class StatusBarUtil {

    public static void setStatusBarTranslucent(Window window) {
        // The translucent flag is cleared and the bar-background flag set because
        // setStatusBarColor only takes effect under that combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // The flags are ORed into the current ones so earlier settings, such as the
        // light-status-bar bit, survive.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** darkText: dark status bar text and icons (for a light background), else light ones. */
    public static void setStatusBarTextColorScheme(Window window, boolean darkText) {
        // The light-status-bar flag exists from API 23, so older devices are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
