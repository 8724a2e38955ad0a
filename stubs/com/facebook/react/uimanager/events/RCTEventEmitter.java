// Stand-in for React Native's com.facebook.react.uimanager.events.RCTEventEmitter (a JS module: calls are recorded
// by ReactContext.getJSModule).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
