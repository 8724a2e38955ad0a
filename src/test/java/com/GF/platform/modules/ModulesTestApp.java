/*
 * Hosts React Native in Robolectric tests with GFPackage as the only additional package. onCreate
 * prepares Util and PhysFS before any module needs them. The static start then sets up a
 * NavigationActivity, starts the React context on the shared instance and returns that instance's
 * ReactInstanceManager, so the application has to be created before start is called.
 */
package com.GF.platform.modules;

import com.GF.platform.GFPackage;
import com.GF.platform.utils.Util;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.PhysFS;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

/**
 * The React Native host over GFPackage, set up as App does but without App's launch (privacy,
 * remote config, patches).
 */
public class ModulesTestApp extends NavigationApplication {
    /** As App.onCreate: the utilities' context, and PhysFS for LuaModule's script. */
    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        PhysFS.init(getPackageResourcePath());
    }

    @Override
    public boolean isDebug() {
        // Reports false, so the host does not run as a debug build.
        return false;
    }

    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        return Collections.singletonList(new GFPackage());
    }

    /**
     * Resumes a NavigationActivity (NavigationActivity.appActivity), starts the React context as
     * MainActivity does and gives the host JS talks to.
     */
    static ReactInstanceManager start() {
        Robolectric.buildActivity(NavigationActivity.class).setup();
        // instance is the application object that NavigationApplication keeps statically, which
        // here is this class.
        instance.startReactContext();
        // Returns the gateway's own manager, so callers talk to the host whose context was just
        // started rather than to a new one.
        return instance.getReactGateway().getReactInstanceManager();
    }
}
