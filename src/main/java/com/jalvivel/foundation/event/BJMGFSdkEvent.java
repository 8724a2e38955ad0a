/*
 * Immutable event made of an integer code and a message. The one-argument constructor fills the
 * message with the empty string, so an event built that way never returns null from getMsg.
 */
package com.jalvivel.foundation.event;

/**
 * SDK event posted on the event bus: 19 pay succeeded, 20 pay failed, 30 token expired, 44 login
 * dialog closed, 45 cancelled, 71 in review; msg carries the order info or number.
 */
public class BJMGFSdkEvent {
    private final int eventCode;
    private final String msg;

    public BJMGFSdkEvent(int eventCode) {
        this(eventCode, "");
    }

    public BJMGFSdkEvent(int eventCode, String msg) {
        this.eventCode = eventCode;
        this.msg = msg;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getMsg() {
        return msg;
    }
}
