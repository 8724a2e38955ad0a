// Stand-in for MobSDK's com.mob.MobSDK (served from Mob's own repository only; it talks to Mob's
// servers). It keeps the app context and key and records the user's privacy grant in the app's
// preferences, where the push stand-in reads it.
package com.mob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class MobSDK {
    private static Context context;
    private static String appKey;

    private MobSDK() {
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }

    static SharedPreferences prefs() {
        return context.getSharedPreferences("mob_sdk", Context.MODE_PRIVATE);
    }

    public static boolean isPolicyGranted() {
        return context != null && prefs().getBoolean("policy_granted", false);
    }

    /** Answers on the main thread: onFailure before init, else onComplete once the grant is stored. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                if (callback != null) callback.onFailure(new IllegalStateException("MobSDK.init was not called"));
                return;
            }
            prefs().edit().putBoolean("policy_granted", granted).apply();
            if (callback != null) callback.onComplete(null);
        });
    }
}
