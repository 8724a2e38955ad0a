/*
 * Bare native module: no @ReactMethod is declared, so nothing on it is callable from JS.
 */
package com.GF.platform.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Idle module. GFPackage registers it under its own JS name; no JS method of it is called yet.
 */
public class RNIdleModule extends ReactContextBaseJavaModule {
    public RNIdleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Its bridge name; a duplicate among registered modules makes registration fail unless
        // overriding is allowed.
        return "RNIdleModule";
    }
}
