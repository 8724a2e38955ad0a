// Stand-in for com.facebook.systrace.Systrace (React Native's tracing): no trace is taken here.
package com.facebook.systrace;

public class Systrace {
    public static void endSection(long tag) {
    }
}
