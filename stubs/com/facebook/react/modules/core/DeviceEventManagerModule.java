// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule (only its JS module).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    /** JS's DeviceEventEmitter; ReactContext.getJSModule records each emit. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
