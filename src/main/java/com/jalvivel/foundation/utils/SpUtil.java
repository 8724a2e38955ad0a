/*
 * Thin access to two private preference files, one for general SDK strings and one for messages
 * keyed by error code.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences; error-code texts sent by the server are kept in a file of their own,
 * one key per code.
 */
public class SpUtil {
    private static final String FILE = "ft_foundation_sdk";
    private static final String ERROR_CODE_FILE = "ft_foundation_sdk_error_code";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context, FILE).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // afterwards already sees the new value.
        prefs(context, FILE).edit().putString(key, value).apply();
    }

    public static boolean containsErrorCode(Context context, String errorCode) {
        // Tells a stored code from a missing one, which getErrorCodeContent cannot do because it
        // returns the empty string both for a missing entry and for an empty one.
        return prefs(context, ERROR_CODE_FILE).contains(errorCode);
    }

    public static String getErrorCodeContent(Context context, String errorCode) {
        return prefs(context, ERROR_CODE_FILE).getString(errorCode, "");
    }
}
