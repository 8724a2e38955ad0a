/*
 * Wraps a point map as a React Native view event for the view with the given tag.
 */
package com.GF.platform.views;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The place at the map's centre pin, sent to JS's onMapLocationChange.
 */
public class GFMapViewEvent extends Event<GFMapViewEvent> {

    private final WritableMap mPoint;

    public GFMapViewEvent(int viewTag, WritableMap point) {
        super(viewTag);
        mPoint = point;
    }

    @Override
    public String getEventName() {
        // The name the event is delivered under; JS must register the same name for the view to
        // receive it.
        return "onLocationChange";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The map is handed over as the event payload.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mPoint);
    }
}
