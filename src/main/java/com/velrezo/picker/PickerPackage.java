/*
 * Registers one native module with the React Native bridge and no view managers; each
 * createNativeModules call creates a new PickerModule for the given context.
 */
package com.velrezo.picker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the "ImageCropPicker" module.
 */
public class PickerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new PickerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No custom views are exported, so this list stays empty.
        return Collections.emptyList();
    }
}
