/*
 * Builds React Native events for a table view through static factories. Each factory fills a
 * WritableMap payload and tags the event with an RNTableEventType. The row-based factories start
 * from the caller's Bundle and add target, selectedIndex and selectedSection. The move and
 * momentum factories start from an empty map, and the load-more and refresh factories carry no
 * payload. The type supplies the JS event name, and dispatch passes the view tag, name and payload
 * to RCTEventEmitter.
 */
package com.lannodex;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RNTableEvent extends Event<RNTableEvent> {

    private RNTableEventType mEventType;
    private WritableMap mData;

    public static RNTableEvent pressEvent(int id, int selectedIndex,int selectedSection , Bundle params) {
        // Caller params are copied first, so a Bundle key named target, selectedIndex or
        // selectedSection is overwritten by the values put below.
        WritableMap event = Arguments.fromBundle(params);
        event.putInt("target", id);
        event.putInt("selectedIndex", selectedIndex);
        event.putInt("selectedSection", selectedSection);
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.PRESS,event);
        return eventData;
    }

    public static RNTableEvent itemDeleteEvent(int id, int selectedIndex,int selectedSection , Bundle params) {
        WritableMap event = Arguments.fromBundle(params);
        event.putInt("target", id);
        event.putInt("selectedIndex", selectedIndex);
        event.putInt("selectedSection", selectedSection);
        // Delete and move both use the CHANGE type (topChange); JS tells them apart only by the
        // mode value.
        event.putString("mode", "delete");
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.CHANGE,event);
        return eventData;
    }

    public static RNTableEvent itemCustomEditEvent(int id, int selectedIndex,int selectedSection , Bundle params) {
        WritableMap event = Arguments.fromBundle(params);
        event.putInt("target", id);
        event.putInt("selectedIndex", selectedIndex);
        event.putInt("selectedSection", selectedSection);
        event.putString("mode", "customEdit");
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.CUSTOM_EDIT,event);
        return eventData;
    }


    public static RNTableEvent itemMoveEvent(int id, int sourceIndex,int sourceSection ,
                                               int destinationIndex ,int destinationSection) {
        WritableMap event = Arguments.createMap();
        event.putInt("target", id);
        event.putInt("sourceIndex", sourceIndex);
        event.putInt("sourceSection", sourceSection);
        event.putInt("destinationIndex", destinationIndex);
        event.putInt("destinationSection", destinationSection);
        event.putString("mode", "move");
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.CHANGE,event);
        return eventData;
    }

    /**
     * Load-more and pull-to-refresh pass a null payload, so dispatch sends only the view tag and
     * event name.
     */
    public static RNTableEvent loadMoreEvent(int id ) {
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.LOAD_MORE,null);
        return eventData;
    }


    public static RNTableEvent pullToRefreshEvent(int id ) {
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.PULL_TO_REFRESH,null);
        return eventData;
    }

    /**
     * Unlike the other payloads, this one has no target key; the view is identified only by the
     * tag given to init.
     */
    public static RNTableEvent momentumScrollEndEvent(int id, int section, int row) {
        WritableMap event = Arguments.createMap();
        event.putInt("row", row);
        event.putInt("section", section);
        RNTableEvent eventData = new RNTableEvent();
        eventData.init(id,RNTableEventType.MOMENTUM_END,event);
        return eventData;
    }

    /**
     * Every factory goes through here. super.init records the view tag that dispatch reads with
     * getViewTag, and getEventName depends on mEventType, which only this method sets.
     */
    private void init(int viewId,RNTableEventType type,WritableMap event) {
        super.init(viewId);
        mEventType = type;
        mData = event;
    }

    @Override
    public String getEventName() {
        return mEventType.getJSEventName();
    }

    /**
     * With coalescing off, the dispatcher keeps every queued event instead of merging same-key
     * ones, so the key of 0 below is never used to merge.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mData);
    }
}
