/*
 * Forwards error reports to the logger installed by setLog. Until one is installed, each error
 * overload writes the throwable's message to Android's error log and prints its stack trace, and
 * logs nothing for a null throwable.
 */
package com.facebook.hwylog;

import android.util.Log;

public class HWYLog {

    private static IHWYLog sLogger;

    public static void setLog(IHWYLog logger) {
        // A null argument is ignored, so once a logger is installed it cannot be cleared.
        if (logger == null) {
            return;
        }

        sLogger = logger;
    }

    public static void error(String tag, Throwable throwable) {
        if (sLogger != null) {
            sLogger.error(tag, throwable);
        } else if (throwable != null) {
            Log.e(tag, String.valueOf(throwable.getMessage()));
            throwable.printStackTrace();
        }
    }

    public static void error(Object obj, Throwable throwable) {
        if (sLogger != null) {
            sLogger.error(obj, throwable);
        } else if (throwable != null) {
            Log.e(obj != null ? obj.toString() : "", String.valueOf(throwable.getMessage()));
            throwable.printStackTrace();
        }
    }
}
