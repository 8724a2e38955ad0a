/*
 * Native module with no exported methods; it only reserves its name on the bridge.
 */
package com.GF.platform.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Notification module. GFPackage registers it under its own JS name; no JS method of it is called yet.
 */
public class NotificationModule extends ReactContextBaseJavaModule {
    public NotificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name JS reads it by under NativeModules; it must be unique among registered modules.
        return "NotificationModule";
    }
}
