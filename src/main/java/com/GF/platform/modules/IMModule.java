/*
 * Native module "IMModule": its constructor hands the React context to the HwyImEventReveiver
 * singleton and points the static cameraOutUri at a new timestamped .jpg in the image picker cache
 * directory. getServiceUid reads the customer uid from that same singleton.
 */
package com.GF.platform.modules;

import android.content.Context;
import android.net.Uri;

import com.GF.platform.hwyim.service.HwyImEventReveiver;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.velrezo.picker.imagepicker.utils.ImagePickerUtil;

import java.io.File;

public class IMModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "IMModule";
    public static boolean userNewHwyIm = false;
    /**
     * Static, so each new module instance overwrites the value every caller sees.
     */
    public static Uri cameraOutUri;
    private Context mContext;

    public IMModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        HwyImEventReveiver.getInstance().initContext(reactContext);

        String tagDir = ImagePickerUtil.getCacheFilePath(mContext.getApplicationContext());
        // The directory and millisecond timestamp are joined with no separator, e.g. "/cache/" and
        // 1700000000000 give "/cache/1700000000000.jpg", so tagDir needs a trailing separator.
        String tagFileName = tagDir + System.currentTimeMillis() + ".jpg";
        File dataTmp = new File(tagFileName);
        cameraOutUri =Uri.fromFile(dataTmp);
    }

    @ReactMethod
    public void getServiceUid(Promise promise) {
        try {
            promise.resolve(HwyImEventReveiver.getInstance().getCustomerUid());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception resolves the promise with "1001" instead of rejecting it.
            promise.resolve("1001");
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

}
