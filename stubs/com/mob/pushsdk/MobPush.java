// Stand-in for MobPush's com.mob.pushsdk.MobPush (served from Mob's own repository only; its push
// channel is Mob's server, which cannot be had). It keeps the receivers and the stopped state; the
// registration id is made once per install (random) and kept in the app's preferences, as a push
// server would hand one out. No messages arrive, as no server sends any.
package com.mob.pushsdk;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static boolean started;

    private MobPush() {
    }

    private static SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences("mob_push", android.content.Context.MODE_PRIVATE);
    }

    /** Starts push once MobSDK holds a context and the privacy grant; stays stopped otherwise. */
    public static void initMobPush() {
        started = MobSDK.getContext() != null && MobSDK.isPolicyGranted() && !prefs().getBoolean("stopped", false);
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Answers on the main thread: the install's id, or null while push is not started. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String rid = null;
            if (started) {
                rid = prefs().getString("registration_id", null);
                if (rid == null) {
                    rid = UUID.randomUUID().toString().replace("-", "");
                    prefs().edit().putString("registration_id", rid).apply();
                }
            }
            callback.onCallback(rid);
        });
    }

    public static boolean isPushStopped() {
        return !started;
    }

    public static void stopPush() {
        started = false;
        if (MobSDK.getContext() != null) prefs().edit().putBoolean("stopped", true).apply();
    }

    public static void restartPush() {
        if (MobSDK.getContext() != null) prefs().edit().putBoolean("stopped", false).apply();
        initMobPush();
    }
}
