/*
 * Bridges QR scanning to React Native JavaScript in two ways: open launches the camera scan screen
 * and settles its promise later from onActivityResult, while readQR decodes a QR code from an
 * image file and resolves at once. The constructor registers the module as an activity listener,
 * which is what lets onActivityResult receive the scan screen's result. open stores its promise in
 * the shared callback field, so only the latest open call can be settled. A result with the
 * matching request code either resolves that promise with the scanned text or null, or, when the
 * album option was picked, emits a qrcode_scan_album event instead.
 */
package com.GF.platform.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.GF.platform.im.widget.qrcodescan.CaptureActivity;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.reactnativenavigation.controllers.NavigationActivity;

public class QRCodeModule extends ReactContextBaseJavaModule implements ActivityEventListener{

    private ReactApplicationContext reactApplicationContext;
    /**
     * Promise from the latest open call, overwritten by each call; onActivityResult is the only
     * place that settles it.
     */
    private Promise callback;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so results
     * meant for other activities are ignored.
     */
    private static final int  SCANNIN_GREQUEST_CODE = 10001;

    public QRCodeModule(ReactApplicationContext reactContext){
        super(reactContext);
        reactApplicationContext = reactContext;
        reactApplicationContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void open(Promise promise) {
        long timerOld = System.currentTimeMillis();
        Log.i("QRCodeModuleTime", "" + timerOld);
        this.callback = promise;
        Intent intent = new Intent();
        // The scan screen is started from the navigation host activity, so that activity must
        // exist when open is called; the time read above only goes to the log.
        intent.setClass(NavigationActivity.appActivity, CaptureActivity.class);
        NavigationActivity.appActivity.startActivityForResult(intent,SCANNIN_GREQUEST_CODE);
    }


    @ReactMethod
    public void readQR(String url, Promise promise) {
        int width, height;
        String r = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the path cannot be decoded: no code in it.
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(url).getPath(), options);
        if (bitmap == null) {
            promise.resolve(r);
            return;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel, row by row with stride width; for example, a
        // 640x480 image gives 307200 entries for the luminance source.
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        //构建图像二进制流
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pix);
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // Each decode failure (no code found, a checksum error or a format error) is only printed,
        // and the finally block resolves with whatever r holds, so these failures resolve with the
        // empty string rather than rejecting.
        try {
            Result result = reader.decode(bb);
            if (result != null) {
                r = result.getText();
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } finally {
            promise.resolve(r);
        }
    }


    @Override
    public String getName() {
        return "QRCodeModule";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == SCANNIN_GREQUEST_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // A scanAlbum extra means the user chose to pick from the album; the pending
                    // promise is left unsettled, and JavaScript is told through an event carrying
                    // an empty map.
                    if(bundle.containsKey("scanAlbum")){
                        WritableMap map = Arguments.createMap();
                        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("qrcode_scan_album", map);
                    }else {
                        String result = bundle.getString("result");
                        callback.resolve(result);
                    }
                } else {
                    // Any result other than OK, such as a cancelled scan, resolves with null
                    // rather than rejecting.
                    callback.resolve(null);
                }
            } catch (Exception e) {
                callback.reject("","");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

}
