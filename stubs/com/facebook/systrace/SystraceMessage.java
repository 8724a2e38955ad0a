// Stand-in for com.facebook.systrace.SystraceMessage (React Native's tracing): no trace is taken here.
package com.facebook.systrace;

public class SystraceMessage {
    private static final SystraceMessage NONE = new SystraceMessage();

    public static SystraceMessage beginSection(long tag, String sectionName) {
        return NONE;
    }

    public SystraceMessage arg(String key, Object value) {
        return this;
    }

    public void flush() {
    }
}
