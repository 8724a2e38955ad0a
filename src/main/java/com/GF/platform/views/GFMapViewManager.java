/*
 * Registers GFMapView with React Native and passes the args prop through. The manager also acts as
 * the location-change listener for every map it creates. Each change is wrapped in a
 * GFMapViewEvent and sent through the UIManager event dispatcher. The exported constants register
 * onLocationChange as a direct event that JavaScript receives through the onMapLocationChange
 * prop.
 */
package com.GF.platform.views;

import com.GF.platform.im.view.chatmap.GFChatMapView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

public class GFMapViewManager extends ViewGroupManager<GFMapView> implements GFChatMapView.OnChangeLocationListener {
  @VisibleForTesting
  public static final String REACT_CLASS = "GFMapView";

  /**
   * Overwritten on each createViewInstance, so onChange always uses the context of the most
   * recently created view.
   */
  private ThemedReactContext mReactContext;

  @Override
  protected GFMapView createViewInstance(ThemedReactContext reactContext) {
    this.mReactContext = reactContext;
    GFMapView gfChatRoomView = new GFMapView(reactContext);
    // The single manager listens to every instance, so the viewTag argument is the only thing that
    // tells the maps apart.
    gfChatRoomView.setOnChangeLocationListener(this);
    return gfChatRoomView;
  }

  @ReactProp(name = "args")
  public void setArgs(GFMapView view, @Nullable ReadableMap data) {
    view.setArgs(data);
  }

  @Nullable
  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.of(
            "onLocationChange",
            MapBuilder.of("registrationName", "onMapLocationChange")
    );
  }

  @Override
  public void onChange(int viewTag, WritableMap point) {
    // mReactContext is set only in createViewInstance, so this path expects at least one view to
    // have been created first.
    mReactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
            .dispatchEvent(
                    new GFMapViewEvent(
                            viewTag,
                            point));
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }
}
