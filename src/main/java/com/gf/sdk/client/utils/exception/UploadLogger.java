/*
 * Writes each reported throwable to the device log under the tag UploadLogger.
 */
package com.gf.sdk.client.utils.exception;

import android.util.Log;

/**
 * Reports errors the SDK catches and does not pass on. No log collection service is set up for
 * this app, so they go to the device log.
 */
public class UploadLogger {
    private static final UploadLogger instance = new UploadLogger();

    public static UploadLogger getInstance() {
        return instance;
    }

    public void upload(Throwable throwable) {
        // String.valueOf turns a null message into the text null.
        Log.e("UploadLogger", String.valueOf(throwable.getMessage()), throwable);
    }
}
