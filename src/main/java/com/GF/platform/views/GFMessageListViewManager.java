/*
 * Registers GFMessageListView with React Native under the name GFMessageListView. It creates one
 * view per request and exposes no props, so all setup happens in the view's constructor.
 */
package com.GF.platform.views;

import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class GFMessageListViewManager extends ViewGroupManager<GFMessageListView> {
  @VisibleForTesting
  public static final String REACT_CLASS = "GFMessageListView";

  @Override
  public GFMessageListView createViewInstance(ThemedReactContext reactContext) {
    return new GFMessageListView(reactContext);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}
