/*
 * An empty native module: it declares no @ReactMethod, so JS sees only its name and can call
 * nothing on it.
 */
package com.GF.platform.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Input helper (输入辅助) module. GFPackage registers it under its own JS name; no JS method of it is called yet.
 */
public class InputHelperModule extends ReactContextBaseJavaModule {
    public InputHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Must not collide with any other registered module name, or registration fails unless
        // overriding is allowed.
        return "InputHelperModule";
    }
}
