/*
 * Registers HWYIMView with React Native under the name HWYIMView. It forwards the args prop,
 * including a null map, to the view's setArgs, which returns early on null.
 */
package com.GF.platform.views;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nullable;

public class HWYIMViewManager extends ViewGroupManager<HWYIMView> {

    @Override
    protected HWYIMView createViewInstance(ThemedReactContext reactContext) {
        return new HWYIMView(reactContext);
    }


    @ReactProp(name = "args")
    public void setArgs(HWYIMView view, @Nullable ReadableMap data) {
        view.setArgs(data);
    }

    @Override
    public String getName() {
        return "HWYIMView";
    }
}
