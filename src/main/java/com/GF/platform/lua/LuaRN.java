/*
 * Lua module that relays named events with map payloads either to JavaScript through the device
 * event emitter or to GFEventDispatch.
 */
package com.GF.platform.lua;

import com.GF.platform.im.event.GFEventDispatch;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class LuaRN extends BaseLuaModule {

    public LuaRN(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @LuaMethod
    public void emit(String eventName, ReadableMap params) {
        try {
            // Copies params into a new WritableMap through a Bundle round trip before emitting,
            // and any exception from the conversion or the emitter lookup is logged rather than
            // passed back to Lua.
            WritableMap writableMap = Arguments.fromBundle(Arguments.toBundle(params));
            DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            deviceEventEmitter.emit(eventName, writableMap);
        } catch (Exception e) {
            HWYLog.error("LuaRN emit", e);
        }
    }

    @LuaMethod
    public void post(String eventName, ReadableMap params) {
        // params is passed on as received, without the copy emit makes, and exceptions are not
        // caught here.
        GFEventDispatch.post(eventName, params);
    }

    @Override
    public void destroy() {

    }


    @Override
    public String getName() {
        return "LuaRN";
    }
}
