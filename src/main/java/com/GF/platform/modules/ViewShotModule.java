/*
 * Native module that exports no methods; only its name is registered on the bridge.
 */
package com.GF.platform.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Long screenshot (截长图) module. GFPackage registers it under its own JS name, which differs from
 * react-native-view-shot's "RNViewShot" (App registers that package too); no JS method of it is
 * called yet.
 */
public class ViewShotModule extends ReactContextBaseJavaModule {
    public ViewShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Must not match any other registered module's name, RNViewShot included, or registration
        // fails unless overriding is allowed.
        return "ViewShotModule";
    }
}
