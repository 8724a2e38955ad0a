// Stand-in for JPush's client API cn.jpush.android.api.JPushInterface (the old alias-and-tags client is not
// on Maven Central, and its push server can't be had). It keeps what the app sets: alias, tags, stopped or
// not, notification builders. push(audience, extras) is the push server's side: it hands a custom message
// with those extras to the app's receivers, as JPush does, when JPush was started, push is not stopped and
// the audience is empty, the alias or one of the tags.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** gotResult's code when JPush was not started. */
    public static final int ERROR_NOT_STARTED = 6001;

    static Context app;
    static boolean stopped;
    static String alias;
    static Set<String> tags;
    static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        Log.i("JPush", "debug mode " + debug);
    }

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    /** No local notification is ever scheduled here, so there is none to clear. */
    public static void clearLocalNotifications(Context context) {
    }

    /**
     * This calls back at once on the caller's thread, whereas JPush answers later from its own
     * thread.
     */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        if (app == null) {
            callback.gotResult(ERROR_NOT_STARTED, newAlias, newTags);
            return;
        }
        alias = newAlias;
        tags = newTags;
        callback.gotResult(0, alias, tags);
    }

    /**
     * This only sets a flag that push checks; unlike JPush, no service is stopped.
     */
    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static boolean push(String audience, String extras) {
        boolean reaches = audience == null || audience.isEmpty() || audience.equals(alias) || tags != null && tags.contains(audience);
        if (app == null || stopped || !reaches) {
            return false;
        }
        app.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName()).putExtra(EXTRA_EXTRA, extras));
        return true;
    }
}
