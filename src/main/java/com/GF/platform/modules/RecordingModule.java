/*
 * Lets JavaScript record voice clips to AMR files and play them back, driving the shared
 * GFAudioEncoder and GFAudioDecoder instances. startRecording checks the microphone permission,
 * stops any running recording, and starts a new one into a cache file named by the current second;
 * stopRecording stops it and resolves that file's path if the file exists. playRecording keeps its
 * promise pending in mPlayPromise until playback ends, is stopped or is replaced by another
 * playback, and each of these resolves it with true. Recording failures reach JavaScript as an
 * hwy.rn.RecordingFailed event, not through a promise.
 */
package com.GF.platform.modules;

import com.GF.platform.im.GFConstant;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioEncoder;
import com.GF.platform.im.util.audio.GFAudioListener;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordingModule extends ReactContextBaseJavaModule {

    private static final String NAME = "RecordingModule";
    private ReactContext mContext;
    /**
     * Promise of the playback in progress. At most one is held, and it is cleared once resolved so
     * it is not settled twice.
     */
    private Promise mPlayPromise;
    /**
     * Path of the latest recording, set by startRecording and read by stopRecording; it stays set
     * after stopping, so a later stop without a new start resolves the same path again if that
     * file exists.
     */
    private String mCacheFile;

    public RecordingModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void startRecording(Promise promise) {
        // Without the permission, a system dialog is requested and the call rejects at once;
        // recording only starts on a later call once the permission is granted.
        if (GFUtil.lacksPermissions(mContext,GFConstant.RECORD_AUDIO)){
            GFUtil.startPermissionDialog(NavigationActivity.appActivity,GFConstant.RECORD_AUDIO);
            promise.reject("-1","RECORD_AUDIO Permission deny");
            return;
        }

        // A recording that is already running is stopped and its listener detached before the new
        // file is started.
        if (GFAudioEncoder.getDefault().isRunning()) {
            GFAudioEncoder.getDefault().stop();
            GFAudioEncoder.getDefault().setListener(null);
        }
        // The file name is the current time in whole seconds plus .amr, so two starts within the
        // same second get the same name.
        mCacheFile = GFUtil.getCacheFilePath(mContext) + (System.currentTimeMillis() / 1000) + ".amr";
        GFAudioEncoder.getDefault().setListener(mAudioListene);
        GFAudioEncoder.getDefault().start(mCacheFile,null);
        promise.resolve(true);
    }

    @ReactMethod
    public void stopRecording(Promise promise) {
        if (GFAudioEncoder.getDefault().isRunning()) {
            GFAudioEncoder.getDefault().stop();
        }
        if (mCacheFile != null && new File(mCacheFile).exists()) {
            promise.resolve(mCacheFile);
        } else {
            promise.reject("1", "recording failed");
        }
        // The listener is detached after the result is settled, so failure events stop once
        // recording is over.
        GFAudioEncoder.getDefault().setListener(null);
     }

    @ReactMethod
    public void recordingTime(String path,Promise promise) {
        // Resolves the estimated duration as a string; a file that cannot be opened yields "0".
        promise.resolve(audioTime(path)+"");
    }

    @ReactMethod
    public void playRecording(String path,Promise promise) {
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
            GFAudioDecoder.getDefault().setPlayEndListener(null);
            // When a new playback replaces the previous one, the previous promise resolves true.
            if (mPlayPromise != null){
                mPlayPromise.resolve(true);
                mPlayPromise = null;
            }
        }
        // A missing file resolves false rather than rejecting, and no playback starts.
        if(new File(path).exists()){
            GFAudioDecoder.getDefault().start(path);
            GFAudioDecoder.getDefault().setPlayEndListener(mAudioPlayEndListener);
            mPlayPromise = promise;
        }else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void stopPlayer(Promise promise) {
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
            GFAudioDecoder.getDefault().setPlayEndListener(null);
            // Stopping ends the playback, so a pending playRecording call resolves true.
            if (mPlayPromise != null) {
                mPlayPromise.resolve(true);
                mPlayPromise = null;
            }
        }
        promise.resolve(true);
    }

    @Override
    public String getName() {
        return NAME;
    }

    private long audioTime(String path) {
        File file = new File(path);
        FileInputStream fis = null;
        int flen = 0;
        try {
            fis = new FileInputStream(file);
            flen = fis.available();
        } catch (Exception e) {
            e.printStackTrace();
            return  0L;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Estimates duration in ms from file size assuming 61 bytes per 20 ms frame, e.g. 6100
        // bytes gives 100 * 20 = 2000 ms; the stream is closed after reading.
        return flen / 61 * 20;
    }

    private void sendEvent(String eventName, int code, String msg) {
        if (mContext != null) {
            WritableMap map = Arguments.createMap();
            map.putInt("code", code);
            map.putString("msg", msg);
            mContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, map);
        }
    }

    /**
     * Called when playback finishes on its own; it resolves and clears the pending playback
     * promise.
     */
    private GFAudioPlayEndListener mAudioPlayEndListener = new GFAudioPlayEndListener() {
        @Override
        public void playEnd() {
            if (mPlayPromise != null){
                mPlayPromise.resolve(true);
                mPlayPromise = null;
            }
        }
    };
    private GFAudioListener mAudioListene = new GFAudioListener() {

        @Override
        public void record(int db) {
        }

        @Override
        public void recordFailed() {
            sendEvent("hwy.rn.RecordingFailed", 1, "recording failed");
        }

    };

}
