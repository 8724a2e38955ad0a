/*
 * Links this app with external apps that launch it. It reads images shared in through the startup
 * intent, launches another app with login details, and reports share or login results back by
 * broadcast. sharedImgs records the caller's package name, which appShareCallback later uses as
 * its broadcast target, so those two must run in that order. After sending their result,
 * appShareCallback and appBack end this app by finishing the activity and killing the process.
 */
package com.GF.platform.modules;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.GF.platform.utils.Util;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.NavigationActivity;
import com.velrezo.picker.RealPathUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenSDKModule extends ReactContextBaseJavaModule {
    private String name = "OpenSDKModule";
    private Gson mGson = new Gson();
    private Context mContext;
    private static final String HWY_AUTHORIZATION_LOGIN_ACTION = "com.GF.platform.authorization.login";
    private static final String HWY_SHARE_ACTION = "com.GF.platform.share";

    /**
     * Broadcast action used by appCallback when its map has no action.
     */
    private static final String HWY_FAIL = "com.GF.platform.fail";
    /**
     * The one action for which appCallback sends its broadcast without leaving this app.
     */
    private static final String HWY_BACKGROUND = "com.GF.platform.background";
    /**
     * Set by sharedImgs from the startup intent. Until then it is null, which turns
     * appShareCallback into a no-op.
     */
    private String fromPackageName;

    public OpenSDKModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Resolves with an array of {path,width,height}, one per EXTRA_STREAM Uri of the startup
     * intent. Rejects when there is no startup intent or no stream list. The startup intent is
     * cleared only on the resolve path.
     */
    @ReactMethod
    public void sharedImgs(String string, Promise promise) {
        Intent intent = null;
        if (mContext.getApplicationContext() instanceof NavigationApplication) {
            intent = ((NavigationApplication) mContext.getApplicationContext()).getStartupIntent();
        }

        if (intent != null) {
            ArrayList<Uri> fileUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            fromPackageName = intent.getStringExtra("packageName");
            if (fileUris != null) {
                WritableArray result = Arguments.createArray();
                // An exception from one Uri ends the loop, and the resolved array holds only the
                // images read before it.
                try {
                    for (Uri uri : fileUris) {
                        result.pushMap(getImage(uri, true));
                    }
                } catch (Exception e) {
                    HWYLog.error("getImage show execute", e);
                }
                promise.resolve(result);
                // 清空启动 intent 数据
                ((NavigationApplication) mContext.getApplicationContext()).setStartupIntent(null);
            }else{
                promise.reject("error", "error");
            }
        }else{
            promise.reject("error", "error");
        }
    }

    /**
     * inJustDecodeBounds reads only the image header, so width and height are found without
     * loading pixels. An error is logged, and the map is returned with whatever keys were already
     * set.
     */
    private WritableMap getImage(Uri uri, boolean resolveRealPath) throws IOException {
        WritableMap image = new WritableNativeMap();
        try {
            String path = uri.getPath();
            if (resolveRealPath) {
                path = RealPathUtil.getRealPathFromURI(mContext, uri);
            }
            // Read image path, width, and height
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            image.putString("path", "file://" + path);
            image.putInt("width", options.outWidth);
            image.putInt("height", options.outHeight);
        } catch (Exception e) {
            HWYLog.error("getImage show execute", e);
        }
        return image;
    }

    @ReactMethod
    public void appShareCallback(String url) {
        if (fromPackageName != null && NavigationActivity.appActivity != null) {
            try {
                Uri uri = Uri.parse(url);
                // These defaults survive only if parse returns null. A URL lacking the parameters
                // gives null code and msg.
                String code = "0";
                String msg = "";
                if (uri != null) {
                    code = uri.getQueryParameter("code");
                    msg = uri.getQueryParameter("msg");
                }
                Intent intent = new Intent();
                intent.setAction(HWY_SHARE_ACTION);
                // An empty package name leaves the broadcast implicit, reaching any receiver
                // registered for the action.
                if (!TextUtils.isEmpty(fromPackageName)) {
                    intent.setPackage(fromPackageName);
                }
                
                intent.putExtra("HWY_SHARE_RESULT_CODE", code);
                intent.putExtra("HWY_SHARE_RESULT_MSG", msg);
                NavigationActivity.appActivity.sendBroadcast(intent);
                NavigationActivity.appActivity.finish();
                // The process is killed right after finishing, ending this app once the result is
                // sent.
                Process.killProcess(Process.myPid());
            }catch (Exception e) {
                HWYLog.error("OpenSDKModule appShareCallback", e);
            }
        }
    }

    @ReactMethod
    public void openGame(ReadableMap options, Promise promise) {
        try {
            Intent gameItent = null;
            if (NavigationActivity.appActivity != null) {
                // With no packageName key, or a package that has no launch activity, the promise
                // resolves false rather than rejecting.
                if (options.hasKey("packageName"))
                gameItent = NavigationActivity.appActivity.getPackageManager().getLaunchIntentForPackage(options.getString("packageName"));
            }

            if (gameItent != null) {
                // localTime carries the launch time in milliseconds, as a string.
                gameItent.putExtra("localTime", String.valueOf(System.currentTimeMillis()));
                // CLEAR_TOP with SINGLE_TOP brings an already running target activity forward
                // instead of stacking a new copy.
                gameItent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gameItent.putExtra("token", options.hasKey("token")?options.getString("token"):"");
                gameItent.putExtra("pp", options.hasKey("pp")?options.getString("pp"):"");
                gameItent.putExtra("roleName",  options.hasKey("roleName")?options.getString("roleName"):"");
                gameItent.putExtra("serverName", options.hasKey("serverName")?options.getString("serverName"):"");
                // serverId and roleId may arrive as numbers, and they are cast to long to avoid a
                // decimal string. For example, 1001 read as the double 1001.0 becomes "1001", not
                // "1001.0".
                gameItent.putExtra("serverId",  options.hasKey("serverId") ? 
                (options.getType("serverId") == ReadableType.Number ? 
                String.valueOf((long)options.getDouble("serverId")) : options.getString("serverId")) : "" );
                gameItent.putExtra("uid", options.hasKey("uid")?options.getString("uid"):"");
                gameItent.putExtra("roleId", options.hasKey("roleId") ? 
                (options.getType("roleId") == ReadableType.Number ? 
                String.valueOf((long)options.getDouble("roleId")) : options.getString("roleId")) : "");
                NavigationActivity.appActivity.startActivity(gameItent);
                promise.resolve(true);
            } else {
                promise.resolve(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.resolve(false);
        }
    }

    //回调游戏信息至游戏端
    @ReactMethod
    public void appCallback(ReadableMap map) {
        Log.d("HWY_LOG", "authorizationLogin: params = " + map);

        // For {action: A, pkName: P, token: T}, the broadcast has action A, package P and the
        // extra data {"token":"T"}. action and pkName are removed before the map is serialised.
        String action = map.getString("action");
        String pkName = map.getString("pkName");
        if (TextUtils.isEmpty(action)) {
            action = HWY_FAIL;
        }


        Map<String, Object> data = null;

        // A ReadableNativeMap converts directly, and any other implementation goes through Util.
        if (map instanceof ReadableNativeMap) {
            data = ((ReadableNativeMap) map).toHashMap();
        } else {
            data = Util.transformReadableMap(map);
        }
        data.remove("action");
        data.remove("pkName");
        String json = mGson.toJson(data);

        Intent intent = new Intent();
        intent.setAction(action);
        // No broadcast is sent without a target package, but appBack still runs below.
        if (!TextUtils.isEmpty(pkName)) {
            intent.setPackage(pkName);
            intent.putExtra("data", json);
            NavigationActivity.appActivity.sendBroadcast(intent);
        }
        // Every action except HWY_BACKGROUND ends by returning to the calling app.
        if (!action.equals(HWY_BACKGROUND)) {
            appBack(pkName);
        }
    }

    //返回游戏应用
    private void appBack(String pkName) {
        // 获取 ActivityManager
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        // 获取当前正在运行的任务列表 100
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);

        // Brings the first task whose top activity belongs to pkName to the front. If none
        // matches, a null pkName included, this app finishes and kills its own process.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(pkName)) {
                activityManager.moveTaskToFront(info.id, 0);
                return;
            }
        }

        // 未找到游戏任务时结束自身进程
        NavigationActivity.appActivity.finish();
        Process.killProcess(Process.myPid());
    }
}
