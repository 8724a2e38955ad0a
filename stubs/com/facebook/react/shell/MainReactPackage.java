// Stand-in for React Native's com.facebook.react.shell.MainReactPackage, the core package react-native-navigation's
// gateway adds: of JS's core components only <Text> (RCTText), so that views a script makes can hold a label.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.text.ReactTextViewManager;

import java.util.Collections;
import java.util.List;

public class MainReactPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactTextViewManager());
    }
}
