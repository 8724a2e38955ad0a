/*
 * Registers GFMessageView with React Native. It maps the height prop to a dp height for the inner
 * chat view and the args prop to the view's setArgs. Exceptions thrown inside setArgs are caught,
 * printed and logged together with the map that caused them, so a bad args value does not
 * propagate out of the prop update.
 */
package com.GF.platform.views;

import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nullable;

public class GFMessageViewManager extends ViewGroupManager<GFMessageView> {
    @VisibleForTesting
    public static final String REACT_CLASS = "GFMessageView";

    @Override
    public GFMessageView createViewInstance(ThemedReactContext reactContext) {
        return new GFMessageView(reactContext);
    }

    @ReactProp(name = "height")
    public void setHeight(GFMessageView view,@Nullable int height) {
        // The annotation gives no default, so React Native passes 0 when the prop is removed, and
        // the view sets a height of 0 dp.
        view.setHeight(height);
    }

    @ReactProp(name = "args")
    public void setArgs(GFMessageView view, @Nullable ReadableMap data) {

        try {
            view.setArgs(data);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFMessageViewManager setArgs " + data, e);
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
