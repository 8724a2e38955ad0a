// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not on Maven Central; it
// needs Baidu's servers, a key and native code). It records the privacy grant and the app context.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static boolean privacyAgreed;
    private static Context context;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context ctx, boolean agreed) {
        privacyAgreed = agreed;
    }

    /** Like the SDK, refuses to start before the privacy grant. */
    public static void initialize(Context ctx) {
        if (!privacyAgreed) throw new IllegalStateException("SDKInitializer.setAgreePrivacy(context, true) must come first");
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
