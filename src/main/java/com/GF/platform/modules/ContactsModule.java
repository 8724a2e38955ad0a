/*
 * Registers an empty native module: with no @ReactMethod it exports nothing callable, only its
 * name.
 */
package com.GF.platform.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Address book (通讯录) module. GFPackage registers it under its own JS name; no JS method of it is called yet.
 */
public class ContactsModule extends ReactContextBaseJavaModule {
    public ContactsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The key under NativeModules; React Native refuses a second module with the same name
        // unless overriding is allowed.
        return "ContactsModule";
    }
}
