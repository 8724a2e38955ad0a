/*
 * Wraps the address data as a React Native view event aimed at the view with the given tag.
 */
package com.GF.platform.views.addressview.event;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The place chosen in the address view, sent to JS's onAddressChange.
 */
public class GFAddressViewEvent extends Event<GFAddressViewEvent> {

    private final WritableMap mData;

    public GFAddressViewEvent(int viewTag, WritableMap data) {
        super(viewTag);
        mData = data;
    }

    @Override
    public String getEventName() {
        // JS has to register this same name for the address view to receive the event.
        return "onAddressChange";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The data map goes over unchanged as the payload.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mData);
    }
}
