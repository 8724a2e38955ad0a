// Stand-in for react-native-navigation v1's com.reactnativenavigation.react.ReactGateway (app fork: onResumeActivity
// takes three arguments).
package com.reactnativenavigation.react;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;

public interface ReactGateway {
    void startReactContextOnceInBackgroundAndExecuteJS();

    boolean hasStartedCreatingContext();

    ReactInstanceManager getReactInstanceManager();

    void onResumeActivity(Activity activity, Object defaultHardwareBackBtnHandler, Object permissionListener);

    void onPauseActivity();
}
