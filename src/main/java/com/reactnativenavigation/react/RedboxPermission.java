/*
 * In debug builds on API 23 and above, checks whether the app may draw overlays. If it may not,
 * the method opens the system overlay settings screen, logs a warning and shows a long toast. It
 * returns true when no check applies or the permission is already granted.
 */
package com.reactnativenavigation.react;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.reactnativenavigation.NavigationApplication;

/**
 * Helper for requesting permission to project overlay
 * required for Android>=6 to show Redbox on top of the
 * app during development.
 */
public class RedboxPermission {
    public static boolean permissionToShowRedboxIfNeeded(Context context) {
        if (NavigationApplication.instance.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                String permissionNeededMessage = "Overlay permissions needs to be granted in order for react native apps to run in dev mode";
                Log.w("ReactNative", permissionNeededMessage);
                Toast.makeText(context, permissionNeededMessage, Toast.LENGTH_LONG).show();
                // False only means the settings screen was opened. Granting happens outside this
                // call, so a later call is needed to see the new state.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
