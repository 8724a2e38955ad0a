// Stand-in for react-native-navigation v1's com.reactnativenavigation.bridge.NavigationReactModule ("NavigationReactModule",
// npm only), as far as JS's Navigation.startSingleScreenApp / startTabBasedApp need to show a screen: startApp starts a
// NavigationActivity whose content is the React root of the screen ({"screen":{"screenId":..,"passProps":{..}}}) or of
// the first tab ({"tabs":[{"screenId":..}, ..]}). Title bars, tab bars, drawers and animations are not drawn.
package com.reactnativenavigation.bridge;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.reactnativenavigation.controllers.NavigationActivity;

public class NavigationReactModule extends ReactContextBaseJavaModule {
    public NavigationReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NavigationReactModule";
    }

    @ReactMethod
    public void startApp(ReadableMap params) {
        ReadableMap screen = params.hasKey("tabs") ? params.getArray("tabs").getMap(0) : params.getMap("screen");
        Intent intent = new Intent(getReactApplicationContext(), NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NavigationActivity.SCREEN_ID, screen.getString("screenId"));
        if (screen.hasKey("passProps")) {
            intent.putExtra(NavigationActivity.PASS_PROPS, Arguments.toBundle(screen.getMap("passProps")));
        }
        getReactApplicationContext().startActivity(intent);
    }
}
