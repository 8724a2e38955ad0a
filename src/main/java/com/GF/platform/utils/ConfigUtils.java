/*
 * Supplies the two ShanYan UI configs; both come from an unconfigured Builder, so the dialog look
 * and the full-page look are the same.
 */
package com.GF.platform.utils;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The looks of the one-key login page: as a dialog, and as a full page pushed over the app. The
 * page itself is drawn by the login SDK.
 */
public class ConfigUtils {

    public static ShanYanUIConfig getDialogConfig(Activity activity) {
        return new ShanYanUIConfig.Builder().build();
    }

    public static ShanYanUIConfig getPushConfig(Activity activity) {
        return new ShanYanUIConfig.Builder().build();
    }
}
