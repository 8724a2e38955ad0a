/*
 * Exposes environment data and app-level controls to JavaScript as the native module "EnvModule".
 * getConstants gathers a snapshot from RemoteConfig, Environment, PatchesManager, the dev-server
 * preference and the channel id. The JS methods restart or kill the process, reload the remote
 * config, forward events to GFEventDispatch, find or download update APKs through one
 * UpdateAPPUtil, and change orientation or open app settings on NavigationActivity.appActivity.
 * reloadW001 stores its promise in a field, which the RemoteConfig.Listener callbacks later
 * settle.
 */
package com.GF.platform.modules;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.utils.DeviceUtils;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.PatchesManager;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.UpdateAPPUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EnvModule extends ReactContextBaseJavaModule implements RemoteConfig.Listener{

  /**
   * The ReactApplicationContext from the constructor, used for system services, the dev-server
   * lookup and the package name.
   */
  private Context context;
  /**
   * Set by each reloadW001 call, so a second call replaces the stored promise; it stays null until
   * the first call, so listener callbacks before that do nothing.
   */
  private Promise reloadW001Promisi;
  /**
   * Built once, so isDownloading in updateAPP asks the same instance that downloadApk started.
   */
  private UpdateAPPUtil mUpdateAppUtil;


  public EnvModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
    mUpdateAppUtil = new UpdateAPPUtil(context);
  }




  private String getDevServerHost(){
    ReactApplicationContext rc = this.getReactApplicationContext();
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(rc);
    String host = sp.getString("debug_http_host", null);
    if (TextUtils.isEmpty(host)) {
      host = AndroidInfoHelpers.getServerHost(context);
    }
    return host;
  }

  @Override
  public Map<String, Object> getConstants() {
    // These are read when React Native asks for the module's constants; a later reloadW001 hands
    // the new dict to JS through its promise, not through this map.
    HashMap<String, Object> constants = new HashMap<>();
    //返回环境相关参数
    constants.put("w001", RemoteConfig.getDict());
    constants.put("path", Environment.getDataPath());
    constants.put("env", Environment.getEnvId());
    constants.put("gpu_cpu_version", Environment.getGpuAndCpu());
    constants.put("env_config", Environment.getEnvConfig());
    constants.put("patch_number", PatchesManager.getPatchNumber());
    constants.put("patch_version", PatchesManager.getResVersion());
    constants.put("review",RemoteConfig.isReviewMode());
    constants.put("dev_server", getDevServerHost());
    constants.put("channel", getChannel());
    return constants;
  }

  public String getChannel() {
    return DeviceUtils.getChannelId();
  }


  @ReactMethod
  public void getGlVersion(Promise promise){
    ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    ConfigurationInfo info = am.getDeviceConfigurationInfo();
    // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower, so
    // 0x30002 pairs with the string "3.2" from getGlEsVersion.
    int glVersion = info.reqGlEsVersion;
    String str_glVersion = info.getGlEsVersion();
    WritableMap result = Arguments.createMap();
    result.putInt("gl_version", glVersion);
    result.putString("gl_version_str", str_glVersion);
    promise.resolve(result);
  }

  @ReactMethod
  public void restart(String envId){
    // The env is switched before the relaunch so the new process starts in the chosen env.
    Environment.changeEnv(envId);
    Activity mCurrentActivity = getCurrentActivity();
    // Launch intent of this app's own package; CLEAR_TOP with SINGLE_TOP and NEW_TASK brings its
    // launcher activity to the front of a task.
    Intent mStartActivity = getCurrentActivity().getPackageManager().getLaunchIntentForPackage(getCurrentActivity().getPackageName());
    mStartActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    // The launch is requested first and the process is killed straight after, so the app comes
    // back as a fresh process reading the new env; no cleanup code runs in between.
    mCurrentActivity.startActivity(mStartActivity);
    //重启
    Process.killProcess(Process.myPid());
    //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
  }

  @ReactMethod
  public void exit(){
    Process.killProcess(Process.myPid());
    System.exit(0);
  }

  @ReactMethod
  public void setupStyle(ReadableMap style){}

  @ReactMethod
  public void setupCache(ReadableArray resources){}

  @ReactMethod
  public void forceDebug(Boolean being){}

  @ReactMethod
  public void reloadW001(Promise promise){
    // Promise and listener are set before load so a callback raised during load already finds the
    // promise.
    this.reloadW001Promisi = promise;
    RemoteConfig.setListener(this);
    RemoteConfig.load();
  }

  @Override
  public String getName() {
    return "EnvModule";
  }

  @Override
  public void remoteConfigLoadSuccessWithHost(String host){
    if(this.reloadW001Promisi != null){
      // Resolves with the freshly loaded dict after conversion by GFRequest.convertParams.
      this.reloadW001Promisi.resolve(GFRequest.convertParams(RemoteConfig.getDict()));
    }
  }

  @Override
  public void remoteConfigLoadFailed(){
    if(this.reloadW001Promisi != null){
      // Rejects with code "error" and no detail from the failure.
      this.reloadW001Promisi.reject("error","error");
    }
  }

  @ReactMethod
  public void post(final java.lang.String event,
                   final ReadableMap jsonParams){
    // Events named "hwy.rn.CustomerRedotNotice" are dropped; every other event goes on with its
    // params unchanged.
    if(!event.equals("hwy.rn.CustomerRedotNotice")){
      GFEventDispatch.post(event, jsonParams);
    }
  }

  @ReactMethod
  public void checkAlreadyDownloaded(final ReadableMap params,final Promise promise){
    final String version = params.getString("version");
    final String md5 = params.getString("md5");
    // Resolves with whatever checkApkExist reports for this version and md5 pair.
    promise.resolve(mUpdateAppUtil.checkApkExist(version,md5));
  }

  @ReactMethod
  public void updateAPP(final ReadableMap params, final Promise promise){
    final String url = params.getString("download_url");
    final String version = params.getString("version");
    final String md5 = params.getString("md5");
    final boolean isForce = params.getBoolean("forced");
    // An APK already downloaded with a matching version and md5 is installed straight from the
    // public Downloads directory (true). Otherwise a download starts unless one for the same URL is
    // already running (false: nothing installed yet; progress comes as events).
    if(mUpdateAppUtil.checkApkExist(version,md5)){
      //已经存在
      String fileName = "hwy_" + version + ".apk";
      // Example: version "2.1.0" gives Downloads/hwy_2.1.0.apk, the same name checkApkExist is
      // asked about.
      String apkUri = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),fileName).getAbsolutePath();
      mUpdateAppUtil.installAPK(apkUri);
      promise.resolve(true);
    }else{
      if(!mUpdateAppUtil.isDownloading(url)){
        // The "forced" flag goes to downloadApk; a repeated call for a URL already downloading
        // only resolves false.
        mUpdateAppUtil.downloadApk(url,version,isForce);
      }
      promise.resolve(false);
    }
  }


  @ReactMethod
  public void setScreenOrientation(String orientation){
    // Nothing happens while the static appActivity is null.
    if(NavigationActivity.appActivity != null){

      android.content.res.Configuration conf = NavigationActivity.appActivity.getResources().getConfiguration();

      // A change is requested only when the screen is in the opposite orientation; any string
      // other than "landscape" or "portrait" is ignored.
      if(orientation.equals("landscape") && conf.orientation  == android.content.res.Configuration.ORIENTATION_PORTRAIT){
        NavigationActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      else if(orientation.equals("portrait") && conf.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE){
        NavigationActivity.appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    }
  }

  @ReactMethod
  public void toAppSetting(){
    if(NavigationActivity.appActivity != null){
      Intent mIntent = new Intent();
      // NEW_TASK lets the settings screen open as its own task; the data URI is "package:" plus
      // this app's package name, which selects its details page.
      mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      Uri uri = Uri.fromParts("package", context.getPackageName(), null);
      mIntent.setData(uri);
      NavigationActivity.appActivity.startActivity(mIntent);
    }
  }


}
