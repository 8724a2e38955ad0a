// Stand-in for React Native's com.facebook.react.common.SystemClock.
package com.facebook.react.common;

public class SystemClock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
