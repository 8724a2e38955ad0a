/*
 * Maps a share icon name to the app it needs, asks the package manager whether that app is
 * installed, and forwards toasts to ScreenUtils.
 */
package com.GF.platfrom.uikit;

import android.content.Context;
import android.content.pm.PackageManager;

import com.GF.platform.utils.ScreenUtils;

import org.zaltador.core.utils.ReflectResourceId;

/**
 * Resources looked up by name (0 when absent; ReflectResourceId), whether the app behind a share icon is installed,
 * and toasts.
 */
public class ZaltadorUtils extends ReflectResourceId {

    /** True when the app that shares for this icon (QQ for the QQ and QZone icons, WeChat for the WeChat ones) is installed. */
    public static boolean isApkInstall(Context context, String iconName) {
        // The checks run in order, so a name containing wecat resolves to WeChat first;
        // zaltador_share_icon_qzone gives the QQ package, and a name with none of the substrings
        // returns false.
        String packageName = iconName.contains("wecat") ? "com.tencent.mm"
                : iconName.contains("qq") || iconName.contains("qzone") ? "com.tencent.mobileqq" : null;
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(Context context, String text) {
        ScreenUtils.showToast(context, text);
    }
}
