// Stand-in for react-native-navigation v1's com.reactnativenavigation.controllers.NavigationActivity, the activity
// JS screens run in, with the app fork's static appActivity (the current one). Results and new intents are handed to
// the React context's ActivityEventListeners.
package com.reactnativenavigation.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReactContext;
import com.reactnativenavigation.NavigationApplication;

public class NavigationActivity extends AppCompatActivity {
    public static Activity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        appActivity = this;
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
