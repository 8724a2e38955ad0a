/*
 * Registers GFHiListView with React Native under the name GFHiListView. It exposes no props, so
 * the view's constructor does all of each instance's setup.
 */
package com.GF.platform.views;

import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class GFHiListViewManager extends ViewGroupManager<GFHiListView> {
  @VisibleForTesting
  public static final String REACT_CLASS = "GFHiListView";

  @Override
  public GFHiListView createViewInstance(ThemedReactContext reactContext) {
    return new GFHiListView(reactContext);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}
