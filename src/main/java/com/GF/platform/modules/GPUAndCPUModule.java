/*
 * Exposes collectGPUAndCPU to JavaScript, which posts a DeviceCapabilityRunnable with the current
 * activity and the promise onto the UI thread; that runnable, not this module, settles the promise
 * when a current activity exists.
 */
package com.GF.platform.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.GF.platform.gl.DeviceCapabilityRunnable;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GPUAndCPUModule extends ReactContextBaseJavaModule {

    /**
     * The name under which React Native registers this module, returned by getName.
     */
    private static String Name = "GPUAndCPUModule";

    public GPUAndCPUModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return Name;
    }

    /**
     * The capability probe runs on the UI thread. With no current activity the promise is
     * rejected.
     */
    @ReactMethod
    public void collectGPUAndCPU(Promise promise){
        try {
            Activity activity = getCurrentActivity();
            if (activity != null){
                // The activity is passed along so the probe can use it on the UI thread.
                activity.runOnUiThread(new DeviceCapabilityRunnable(activity, promise));
            } else {
                promise.reject("E_NO_ACTIVITY", "No current activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
