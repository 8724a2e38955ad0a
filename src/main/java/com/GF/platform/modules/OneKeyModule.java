/*
 * Exposes a one-key phone-number login SDK to JavaScript: initialisation, phone-info prefetch, and
 * a dialog or push-style authorisation page, plus network helpers. Each method forwards to the
 * OneKeyLoginManager singleton and relays its asynchronous listener result as a Promise or a
 * Callback. State lives in that singleton, not in this class. finishAuth and dataProcessing both
 * close the authorisation page and drop every listener registered on the manager.
 */
package com.GF.platform.modules;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.GF.platform.utils.ConfigUtils;
import com.GF.platform.utils.NetworkUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OneKeyModule extends ReactContextBaseJavaModule {

    public static String name = "OneKeyModule";
    private Callback mOtherListener = null;

    public OneKeyModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @ReactMethod
    public void getMobileDataEnabled(Promise resultPromise) {
        // Reports mobile data as 1 or 0 rather than a boolean, wrapped as {result}.
        int result = NetworkUtils.getMobileDataEnabled(getCurrentActivity()) ? 1 : 0;
        WritableMap map = Arguments.createMap();
        map.putInt("result", result);
        resultPromise.resolve(map);
    }

    @ReactMethod
    public void getNetworkType(Promise resultPromise) {
        int result = NetworkUtils.getNetworkType(getCurrentActivity());
        WritableMap map = Arguments.createMap();
        map.putInt("result", result);
        resultPromise.resolve(map);
    }

    @ReactMethod
    public void startAuthentication(Promise res) {
        // Resolves with whatever code the SDK reports and never rejects, so JavaScript must check
        // code itself.
        OneKeyLoginManager.getInstance().startAuthentication(new AuthenticationExecuteListener() {
            @Override
            public void authenticationRespond(int code, String result) {
                WritableMap map = Arguments.createMap();
                map.putInt("code", code);
                map.putString("result", result);
                res.resolve(map);
            }
        });
    }

    public static String getCurrentTime() {
        // A new formatter is made on every call, since SimpleDateFormat is not thread-safe and
        // callbacks may run on other threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    @ReactMethod
    public void startNativeInit(Promise res) {
        // Start time, used to measure how long init takes when the listener fires.
        final long time1 = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().init(getReactApplicationContext(), "YOUR_SHANYAN_APP_ID",
                new InitListener() {
                    @Override
                    public void getInitStatus(int code, String result) {
                        long time2 = System.currentTimeMillis();
                        long time3 = time2 - time1;
                        String resultInfo;
                        // Code 1022 selects the success wording. In both branches the promise
                        // still resolves with the raw code and result and never rejects.
                        if (code == 1022) {
                            resultInfo = "初始化步骤：\n开始时间:" + getCurrentTime() + "\n耗时:" + time3 + "ms\n日志:" + "code=" + code + "result=" + "初始化成功" + "\n";
                        } else {
                            resultInfo = "初始化步骤：\n开始时间:" + getCurrentTime() + "\n耗时:" + time3 + "ms\n日志:" + "code=" + code + "result=" + "初始化失败" + "\n";
                        }
                        WritableMap map = Arguments.createMap();
                        map.putInt("code", code);
                        map.putString("result", result);
                        res.resolve(map);
                    }
                });
    }

    @ReactMethod
    public void getPhoneInfoCallback(Callback callback) {
        // Callback variant that passes the code and raw result straight through with no filtering.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                callback.invoke(code, result);
            }
        });
    }

    @ReactMethod
    public void getPhoneInfo(Promise res) {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // 1023 rejects, with the code as the error code. Every other code resolves.
                if (code == 1023) {
                    res.reject(String.valueOf(code), result);
                } else {
                    try {
                        WritableMap map = Arguments.createMap();
                        // result is parsed as JSON to lift innerDesc into message, and a missing
                        // key gives an empty string. A result that is not JSON throws here; the
                        // exception is only printed and the promise is left unsettled.
                        String innerDesc = new JSONObject(result).optString("innerDesc");
                        map.putInt("code", code);
                        map.putString("data", result);
                        map.putString("message", innerDesc);
                        res.resolve(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @ReactMethod
    public void finishAuth() {
        // Closes the auth page and unregisters all SDK listeners, so the listeners set by the open
        // methods stop receiving status.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /**
     * 数据处理方法：记录结果，注销授权页并移除所有监听
     */
    private void dataProcessing(int code, String result) {
        Log.e("VVV", "拉起授权页code=" + code + "result==" + result);
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /**
     * callback1 gets the page-open status only when it is not 1000, while callback2 gets every
     * login status. Any status other than 1000 also closes the page through dataProcessing.
     */
    @ReactMethod
    public void openDialogLoginAuth(Callback callback1, Callback callback2) {
        Activity mActivity = getCurrentActivity();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogConfig(mActivity), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int i, String s) {
                // 1000 is passed over here. Other codes close the page first and then notify
                // JavaScript.
                if (i != 1000) {
                    try {
                        dataProcessing(i, s);
                        callback1.invoke(i, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int i, String s) {
                callback2.invoke(i, s);
                if (i != 1000) {
                    dataProcessing(i, s);
                }
            }
        });
    }

    @ReactMethod
    public void openPushLoginAuth(Callback callback1, Callback callback2) {
        // Same flow as openDialogLoginAuth but with the push theme. Here callback1 receives only
        // the code, without the message.
        Activity mActivity = getCurrentActivity();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getPushConfig(mActivity), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        if (code != 1000) {
                            try {
                                callback1.invoke(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        // The login status reaches JavaScript before the page is torn down on a
                        // non-1000 code.
                        callback2.invoke(code, result);
                        if (code != 1000) {
                            dataProcessing(code, result);
                        }
                    }
                });
    }
}
