/*
 * Base bus payload carrying an optional React Native map and the name of the posted event.
 */
package com.GF.platform.im.event;

import com.facebook.react.bridge.ReadableMap;

public class GFBaseEvent {
    public ReadableMap map = null;
    public String eventName = "";

    public void setMap(ReadableMap map) {
        this.map = map;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
