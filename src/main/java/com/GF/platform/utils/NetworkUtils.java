/*
 * Reads connectivity facts straight from system settings and ConnectivityManager, with no caching.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * The device's network state, for the one-key login module.
 */
public class NetworkUtils {

    /**
     * Whether mobile data is switched on in the system settings.
     */
    public static boolean getMobileDataEnabled(Context context) {
        // A missing setting counts as 1, so a device without it reports mobile data as on.
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
    }

    /**
     * The ConnectivityManager type of the connected network (TYPE_MOBILE, TYPE_WIFI, ...), -1 when
     * none is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected also yields -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
