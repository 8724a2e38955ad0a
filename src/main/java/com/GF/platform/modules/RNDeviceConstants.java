/*
 * Exposes device layout numbers to JavaScript as module constants, read through getConstants. The
 * status bar and action bar heights are in pixels and are divided by display density to give
 * density-independent units; for example, 72 px at density 3.0 gives 24.0. windowHeight is passed
 * through from ScreenUtils without that division.
 */
package com.GF.platform.modules;

import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.GF.platform.im.util.GFUtil;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class RNDeviceConstants extends ReactContextBaseJavaModule {

    private ReactApplicationContext mReactContext;
    /**
     * Display metrics fetched once in the constructor and used only for the density division.
     */
    private DisplayMetrics mDisplayMetrics;

    public RNDeviceConstants(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        mDisplayMetrics = mReactContext.getResources().getDisplayMetrics();
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("statusBarHeight", GFUtil.getStatusHeight(mReactContext) / mDisplayMetrics.density);
        constants.put("topBarHeight", GFUtil.getActionBarHeight(mReactContext)/ mDisplayMetrics.density);
        constants.put("windowHeight",ScreenUtils.getScreenHeight(mReactContext,true));
        return constants;
    }

    @NonNull
    @Override
    public String getName() {
        return "RNDeviceConstants";
    }
}
