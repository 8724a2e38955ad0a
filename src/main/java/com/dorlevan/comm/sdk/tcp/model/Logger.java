/*
 * Static logging front end. error and info return at once when enable is false. Otherwise they
 * forward to the ILogger set through setLogger, or print a tagged line to standard output followed
 * by the exception's stack trace. The one-argument forms pass a null exception.
 */
package com.dorlevan.comm.sdk.tcp.model;

public class Logger {

    /**
     * Public and mutable; setting it to false drops every message, including those that would
     * reach a custom ILogger.
     */
    public static boolean enable = true;

    /**
     * Null until setLogger is called; setting it back to null returns output to standard out.
     */
    private static ILogger logger;

    /**
     * A set ILogger gets every call; without one, it goes to standard output.
     */
    public static synchronized void error(String s_message, Exception _e) {
        if (!enable)
            return;
        try {
            if (logger != null) {
                logger.error(s_message, _e);
                return;
            }
            // A null message prints as the bare prefix, e.g. "[ERR]:".
            System.out.println(new StringBuffer().append("[ERR]:").append(s_message != null ? s_message : "").toString());
            if (_e != null)
                _e.printStackTrace();
        } catch (Exception _e2) {
            // An exception thrown by the sink is printed here instead of reaching the caller.
            _e2.printStackTrace();
        }

    }

    public static synchronized void error(String s_message) {
        error(s_message, null);
    }

    public static synchronized void info(String s_message, Exception _e) {
        if (!enable)
            return;
        try {
            if (logger != null) {
                logger.info(s_message, _e);
                return;
            }
            System.out.println(new StringBuffer().append("[INF]:").append(s_message != null ? s_message : "").toString());
            if (_e != null)
                _e.printStackTrace();
        } catch (Exception _e2) {
            _e2.printStackTrace();
        }

    }

    public static synchronized void info(String s_message) {
        info(s_message, null);
    }

    public static void setLogger(ILogger logger) {
        Logger.logger = logger;
    }

    public static interface ILogger {

        public void error(String s_message, Exception _e);

        public void info(String s_message, Exception _e);

    }
}
