/*
 * Exposes the app bar view to React; each instance it creates is a new AppBarLayoutView.
 */
package com.lanmedex;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * App bar for React: the coordinator layout's first child, holding the header and tab views.
 */
public class AppBarLayoutManager extends ViewGroupManager<AppBarLayoutView> {

    /**
     * Must match the component name the JS side asks for.
     */
    private static final String REACT_CLASS = "CTLAppBarLayoutAndroid";

    @Override
    public AppBarLayoutView createViewInstance(ThemedReactContext reactContext) {
        return new AppBarLayoutView(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
