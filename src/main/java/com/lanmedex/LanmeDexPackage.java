/*
 * React package that registers four view managers and creates new ones each time React asks for
 * them.
 */
package com.lanmedex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the coordinator, app bar, header and tab layout views.
 */
public class LanmeDexPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new CoordinatorLayoutManager(), new AppBarLayoutManager(),
                new HeaderLayoutManager(), new TabLayoutManager());
    }
}
