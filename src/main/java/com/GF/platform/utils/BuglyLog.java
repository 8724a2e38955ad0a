/*
 * Sends errors reported through HWYLog to Bugly once init has installed an instance as the HWYLog
 * sink.
 */
package com.GF.platform.utils;

import com.facebook.hwylog.HWYLog;
import com.facebook.hwylog.IHWYLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The HWYLog sink of the app: each error goes to Bugly's log and is reported as a caught exception.
 */
public class BuglyLog implements IHWYLog {

    public static void init() {
        HWYLog.setLog(new BuglyLog());
    }

    @Override
    public void error(String tag, Throwable throwable) {
        // A null throwable is logged with the text "null" as its message but is not posted as a
        // caught exception.
        com.tencent.bugly.crashreport.BuglyLog.e(tag, String.valueOf(throwable), throwable);
        if (throwable != null) {
            CrashReport.postCatchedException(throwable);
        }
    }

    @Override
    public void error(Object obj, Throwable throwable) {
        // A null obj becomes the tag "null".
        error(String.valueOf(obj), throwable);
    }
}
