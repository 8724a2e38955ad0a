// Stand-in for react-native-navigation v1's com.reactnativenavigation.NavigationApplication (npm only; React Native's
// JS engine cannot run here), with the app fork's startup URL / intent and startReactContext.
package com.reactnativenavigation;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactnativenavigation.react.NavigationReactGateway;
import com.reactnativenavigation.react.ReactGateway;

import java.util.List;

public abstract class NavigationApplication extends Application {
    public static NavigationApplication instance;

    private NavigationReactGateway reactGateway;
    private String startupURL;
    private Intent startupIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        reactGateway = new NavigationReactGateway(this);
    }

    public ReactGateway getReactGateway() {
        return reactGateway;
    }

    public ReactNativeHost getReactNativeHost() {
        return reactGateway;
    }

    public boolean hasStartedCreatingInitialContext() {
        return reactGateway.hasStartedCreatingContext();
    }

    public void startReactContext() {
        reactGateway.startReactContextOnceInBackgroundAndExecuteJS();
    }

    public void setStartupURL(String url) {
        startupURL = url;
    }

    public void setStartupIntent(Intent intent) {
        startupIntent = intent;
    }

    public Intent getStartupIntent() {
        return startupIntent;
    }

    /** Tells the JS navigator navigatorEventId that its button eventId was pressed. */
    public void sendNavigatorEvent(String eventId, String navigatorEventId) {
        ReactContext context = reactGateway.getReactInstanceManager().getCurrentReactContext();
        if (context == null) {
            return;
        }
        WritableMap data = Arguments.createMap();
        data.putString("type", "NavBarButtonPress");
        data.putString("id", eventId);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(navigatorEventId, data);
    }

    public abstract boolean isDebug();

    public abstract List<ReactPackage> createAdditionalReactPackages();
}
