// Stand-in for react-native-navigation v1's com.reactnativenavigation.controllers.NavigationActivity, the activity
// JS screens run in, with the app fork's static appActivity (the current one). Started by NavigationReactModule.startApp,
// its content is the React root of the screen named by SCREEN_ID. Results and new intents are handed to the React
// context's ActivityEventListeners.
package com.reactnativenavigation.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.reactnativenavigation.NavigationApplication;

public class NavigationActivity extends AppCompatActivity {
    public static final String SCREEN_ID = "screenId";
    public static final String PASS_PROPS = "passProps";
    public static Activity appActivity;
    private ReactRootView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        // react-native-navigation's activity first checks that the React context has started, else
        // opens its splash screen and finishes; this stub makes no such check.
        String screenId = getIntent().getStringExtra(SCREEN_ID);
        if (screenId != null) {
            screen = new ReactRootView(this);
            screen.startReactApplication(NavigationApplication.instance.getReactGateway().getReactInstanceManager(),
                    screenId, getIntent().getBundleExtra(PASS_PROPS));
            setContentView(screen);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        appActivity = this;
        // Passes no back-button handler; react-native-navigation's activity passes itself as its
        // DefaultHardwareBackBtnHandler.
        NavigationApplication.instance.getReactGateway().onResumeActivity(this, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NavigationApplication.instance.getReactGateway().onPauseActivity();
    }

    @Override
    protected void onDestroy() {
        if (appActivity == this) {
            appActivity = null;
        }
        if (screen != null) {
            screen.unmountReactApplication();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReactContext context = reactContext();
        if (context != null) {
            context.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ReactContext context = reactContext();
        if (context != null) {
            context.onNewIntent(intent);
        }
    }

    private static ReactContext reactContext() {
        return NavigationApplication.instance.getReactGateway().getReactInstanceManager().getCurrentReactContext();
    }
}
