// Stand-in for react-native-navigation v1's gateway: the app's ReactGatewayHost (React Native host and gateway in one)
// over React Native's core package, the packages the application names and the navigation package.
package com.reactnativenavigation.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.bridge.NavigationReactPackage;

import java.util.ArrayList;
import java.util.List;

public class NavigationReactGateway extends ReactGatewayHost {
    public NavigationReactGateway(Application application) {
        super(application);
    }

    @Override
    protected List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.addAll(NavigationApplication.instance.createAdditionalReactPackages());
        packages.add(new NavigationReactPackage());
        return packages;
    }

    @Override
    public void startReactContextOnceInBackgroundAndExecuteJS() {
        getReactInstanceManager().createReactContextInBackground();
    }

    @Override
    public boolean hasStartedCreatingContext() {
        return getReactInstanceManager().hasStartedCreatingInitialContext();
    }

    @Override
    public void onResumeActivity(Activity activity, Object defaultHardwareBackBtnHandler, Object permissionListener) {
        // Both handler arguments are ignored; react-native-navigation's gateway hands its
        // back-button handler on to onHostResume.
        getReactInstanceManager().onHostResume(activity);
    }

    @Override
    public void onPauseActivity() {
        getReactInstanceManager().onHostPause();
    }
}
