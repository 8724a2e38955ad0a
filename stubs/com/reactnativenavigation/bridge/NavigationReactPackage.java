// Stand-in for react-native-navigation v1's com.reactnativenavigation.bridge.NavigationReactPackage: the package the
// navigation gateway adds to the app's packages, with the native module JS's Navigation calls.
package com.reactnativenavigation.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class NavigationReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NavigationReactModule(reactContext));
        return modules;
    }
}
