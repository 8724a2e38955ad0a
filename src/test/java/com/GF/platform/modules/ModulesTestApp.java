package com.GF.platform.modules;

import com.GF.platform.utils.Util;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.PhysFS;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The React Native host over GFPackage's modules that are in the build, in GFPackage's order
 * (GFPackage itself waits for its view managers).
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
        return false;
    }

    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        return Collections.singletonList(new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext c) {
                return Arrays.asList(new GFEventModule(c), new InputHelperModule(c), new LuaModule(c),
                        new EnvModule(c), new TextSizeModule(c), new PayModule(c), new QRCodeModule(c),
                        new ViewShotModule(c), new ContactsModule(c), new SMSModule(c), new OpenSDKModule(c),
                        new IMModule(c), new NotificationModule(c), new RecordingModule(c), new NightModeModule(c),
                        new RNThumbnailModule(c),
                        new RNIdleModule(c), new LocationModule(c), new RNDeviceConstants(c), new OneKeyModule(c),
                        new GPUAndCPUModule(c));
            }
        });
    }

    /**
     * Resumes a NavigationActivity (NavigationActivity.appActivity), starts the React context as
     * MainActivity does and gives the host JS talks to.
     */
    static ReactInstanceManager start() {
        Robolectric.buildActivity(NavigationActivity.class).setup();
        instance.startReactContext();
        return instance.getReactGateway().getReactInstanceManager();
    }
}
