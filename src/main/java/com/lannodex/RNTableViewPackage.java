/*
 * Registers the table, header and footer view managers, and keeps a static ReactInstanceManager
 * that the host sets through setReactInstanceManager.
 */
package com.lannodex;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the table view with its header and footer views. The host hands in its instance
 * manager, with which the table starts each cell and section as its own React root.
 */
public class RNTableViewPackage implements ReactPackage {

    /**
     * Static and process-wide; it stays null until setReactInstanceManager is called, and a later
     * call replaces it for every table.
     */
    private static ReactInstanceManager sReactInstanceManager;

    public static void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        sReactInstanceManager = reactInstanceManager;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return sReactInstanceManager;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(new RNTableViewManager(), new RNTableHeaderViewManager(),
                new RNTableFooterViewManager());
    }
}
