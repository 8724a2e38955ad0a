/*
 * Forwards debug, info and error messages to the platform log under the caller's tag.
 */
package com.obbedex.ft_logger;

import android.util.Log;

/**
 * The library's log front: every module logs through here.
 */
public class LogProxy {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", which Log would otherwise reject.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
