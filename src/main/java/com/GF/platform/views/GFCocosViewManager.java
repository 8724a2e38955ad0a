/*
 * Registers a React Native view type named GFCocosView. The manager creates one GFCocosView per
 * request, forwards the args prop map to it and calls its cleanup when React drops the instance.
 */
package com.GF.platform.views;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class GFCocosViewManager extends ViewGroupManager<GFCocosView> {
  @VisibleForTesting
  public static final String REACT_CLASS = "GFCocosView";

  @Override
  public GFCocosView createViewInstance(ThemedReactContext reactContext) {
    return new GFCocosView(reactContext);
  }

  @Override
  public void onDropViewInstance(GFCocosView view) {
    // This runs when React Native removes the view, so cleanup is tied to React's view lifecycle
    // and happens once for each dropped instance.
    view.cleanup();
  }

  @ReactProp(name = "args")
  public void setArgs(GFCocosView view, ReadableMap map) {
    view.setArgs(map);
  }

  @Override
  public String getName() {
    // React Native matches this name against the component name used on the JavaScript side.
    return REACT_CLASS;
  }
}
