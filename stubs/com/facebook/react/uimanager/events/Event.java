// Stand-in for React Native's com.facebook.react.uimanager.events.Event.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private int mViewTag;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    /**
     * Only stores the tag, where RN's init also records the event's timestamp.
     */
    protected void init(int viewTag) {
        mViewTag = viewTag;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
