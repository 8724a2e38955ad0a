/*
 * Opens the device's SMS composer filled in with a number and body, and resolves the caller's
 * promise when that screen returns. callSMS and callSilentSMS build the same smsto intent and
 * store their promise in one shared field. onActivityResult resolves it with true for the matching
 * request code whatever the result code, so a sent message and a cancelled one look the same to
 * JavaScript.
 */
package com.GF.platform.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.reactnativenavigation.controllers.NavigationActivity;

public class SMSModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Pending promise of the latest call, shared by both methods, so a new call replaces one that
     * is still unsettled.
     */
    private Promise promise;

    private final static int SMS_SEND_REQUEST = 10000;

    public SMSModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @ReactMethod
    public void callSMS(ReadableMap numberAndContent, Promise promise) {
        this.promise = promise;
        // Both the phone and body keys are required; if either is missing, the call rejects with
        // code and message "0".
        if (!numberAndContent.hasKey("phone") || !numberAndContent.hasKey("body")) {
            promise.reject("0", "0");
            return;
        }

        Uri uri = Uri.parse("smsto:" + numberAndContent.getString("phone"));

        final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        intent.putExtra("sms_body", numberAndContent.getString("body"));

        NavigationActivity.appActivity.startActivityForResult(intent, SMS_SEND_REQUEST);
    }

    @ReactMethod
    public void callSilentSMS(ReadableMap numberAndContent, Promise promise) {
        try {
            this.promise = promise;
            if (!numberAndContent.hasKey("phone") || !numberAndContent.hasKey("body")) {
                promise.reject("0", "0");
                return;
            }

            Uri uri = Uri.parse("smsto:" + numberAndContent.getString("phone"));

            final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

            intent.putExtra("sms_body", numberAndContent.getString("body"));

            NavigationActivity.appActivity.startActivityForResult(intent, SMS_SEND_REQUEST);
        } catch (Exception e) {
            promise.resolve("cancel");
            HWYLog.error("SMSModule callSilentSMS",e);
        }
    }


    @Override
    public String getName() {
        return "SMSModule";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == SMS_SEND_REQUEST) {
            if (this.promise != null) {
                promise.resolve(true);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
