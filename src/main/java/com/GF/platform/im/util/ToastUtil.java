/*
 * Shows a toast by passing the context and text unchanged to ScreenUtils.showToast; it keeps no
 * state.
 */
package com.GF.platform.im.util;

import android.content.Context;

import com.GF.platform.utils.ScreenUtils;

/**
 * A short toast, shown on the main thread.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        ScreenUtils.showToast(context, text);
    }
}
