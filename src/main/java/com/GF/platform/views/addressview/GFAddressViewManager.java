/*
 * Registers GFAddressView with React Native under the name GFAddressView. It builds each view with
 * the themed React context, which GFAddressView.onSelected casts to ReactContext. It passes the
 * args prop to setArgs and exports onAddressChange as a direct event with the same registration
 * name.
 */
package com.GF.platform.views.addressview;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

public class GFAddressViewManager extends ViewGroupManager<GFAddressView> {

    @VisibleForTesting
    public static final String REACT_CLASS = "GFAddressView";

    @Override
    protected GFAddressView createViewInstance(ThemedReactContext reactContext) {
        return new GFAddressView(reactContext);
    }

    @ReactProp(name = "args")
    public void setArgs(GFAddressView mapView, @Nullable ReadableMap args) {
        mapView.setArgs(args);
    }


    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                "onAddressChange",
                MapBuilder.of("registrationName", "onAddressChange")
        );
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
