/*
 * Exposes GFDailyListView to React Native as GFDailyListView and maps the receive_state prop to
 * the view's setReceiveState.
 */
package com.GF.platform.views;

import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class GFDailyListViewManager extends ViewGroupManager<GFDailyListView> {
    @VisibleForTesting
    public static final String REACT_CLASS = "GFDailyListView";

    @Override
    protected GFDailyListView createViewInstance(ThemedReactContext reactContext) {
        return new GFDailyListView(reactContext);
    }


    /**
     * 设置接收状态
     * @param view
     * @param receiveState
     */
    @ReactProp(name = "receive_state")
    public void setGFData(GFDailyListView view, int receiveState) {
        // The int from JavaScript is handed over unchanged. The annotation gives no default, so
        // React Native supplies 0 when the prop is removed.
        view.setReceiveState(receiveState);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
