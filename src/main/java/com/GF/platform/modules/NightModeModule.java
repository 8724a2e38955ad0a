/*
 * Dims or restores the current window's brightness from JavaScript by overriding the window's
 * screenBrightness, using the system brightness setting as the base.
 */
package com.GF.platform.modules;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.reactnativenavigation.controllers.NavigationActivity;

public class NightModeModule extends ReactContextBaseJavaModule {
    private static final String NAME = "NightModeModule";
    private ReactApplicationContext mReactContext;

    public NightModeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void setNightModeOn(final boolean isNightModeOn) {
        // Prefers the navigation library's static app activity and falls back to the React
        // context's current one. If neither exists, the call does nothing.
        Activity activity = null;
        if (NavigationActivity.appActivity != null) {
            activity = NavigationActivity.appActivity;
        } else {
            activity = mReactContext.getCurrentActivity();
        }

        if (null != activity) {
            final Activity ftActivity = activity;
            UiThreadUtil.runOnUiThread(() -> {
                Window window = ftActivity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();;
                // -1 is the window default meaning no override, so turning night mode off hands
                // brightness back to the system.
                float f = -1f;
                if (isNightModeOn) {
                    // A system value of 200 gives 200/255 ≈ 0.78, which is halved to ≈ 0.39.
                    f = getSystemScreenBrightnessValue() / 255f;
                    // 夜间模式多一个减暗
                    f = f * 0.5f;
                }
                // A value outside 0..1, such as one from a system setting above 255, falls back to
                // no override.
                if (f > 1f || f < 0f){
                    f = -1f;
                }
 
                layoutParams.screenBrightness = f;
                window.setAttributes(layoutParams);
            });
        }
    }

    /**
     * 获取当前系统屏幕亮度值 0-255
     */
    public int getSystemScreenBrightnessValue(){
        // Returns 125 when the setting is not found.
        return Settings.System.getInt(mReactContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
