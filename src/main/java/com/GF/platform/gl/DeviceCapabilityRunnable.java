/*
 * Gathers GPU and CPU details and stores them. run() only starts GLESInfoTask, and the result
 * arrives later in glesInfoTaskListener. The listener builds JSON from the GL renderer string, the
 * cpuinfo/hardware string, the ABI and the manufacturer. It saves that JSON under "GpuAndCpu",
 * resolves the promise and passes the same text to Environment. The promise held here is resolved
 * only from that callback.
 */
package com.GF.platform.gl;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.GF.platform.utils.Environment;
import com.GF.platform.utils.Util;
import com.facebook.react.bridge.Promise;
import com.obbedex.ft_logger.LogProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCapabilityRunnable implements Runnable {
    private static final String TAG = DeviceCapabilityRunnable.class.getSimpleName();
    private final Activity mActivity;
    private String mVersion;
    private String mModel;
    private String mPackageName;
    private String mAndroidId;
    private String mMAC;
    private String mGOOGLEID;
    private String mOAID;
    private long mTimeStamp;
    private int mSwitchType;
    private JSONObject mDeviceInfo;
    private Promise promise;

    public DeviceCapabilityRunnable(Activity activity, Promise promise) {
        this.mActivity = activity;
        this.promise = promise;
    }
    /**
     * Returns the first line that getprop prints for ro.product.cpu.abi. readLine gives null when
     * there is no output, and an IOException leaves the empty string.
     */
    private String getCPU(){
        String cpu = "";
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            InputStream inputStream=process.getInputStream();
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(isr);
            cpu=reader.readLine();
            LogProxy.d(TAG,"cpu:"+cpu);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpu;
    }
    final GLESInfoTaskListener glesInfoTaskListener = new GLESInfoTaskListener() {
        @Override
        public void applyCallback(JSONObject glesInfo) {
            // Both log lines run the cpuinfo read and the getprop process again, apart from the
            // values put below.
            Log.d(TAG,"GPU:"+glesInfo.toString()+",CPU:"+CpuUtils.getCPUVendor()+","+ Build.MANUFACTURER+",getCpu:"+getCPU());
            Log.d(TAG,"GPU:"+glesInfo.toString()+",CPU:"+CpuUtils.getCPUVendor());
            JSONObject resultObj = new JSONObject();
            try {
                // Renderer is read first, so if glesInfo lacks that key, the JSONException skips
                // every later put, and an empty object is still saved and resolved. A null ABI
                // makes put drop that key.
                resultObj.put("GPU",glesInfo.getString("Renderer"));
                resultObj.put("CPU", CpuUtils.getCPUVendor());
                resultObj.put("ABI", getCPU());// arm64-v8a
                resultObj.put("facture", Build.MANUFACTURER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Util.saveData("GpuAndCpu",resultObj.toString());
            if (promise != null) {
                promise.resolve(resultObj.toString());
            }
            Environment.setGpuAndCpu(resultObj.toString());
        }
    };


    @Override
    public void run() {
        // 获取GPU信息
        GLESInfoTask.applyGLInfo(mActivity,glesInfoTaskListener);
    }
}
