/*
 * Sets up the React Native application. onCreate does the basic native and asset setup, and
 * initService posts the SDK, crash-reporting, storage, font and launch-report work to the main
 * thread. App also configures WebViews for the WebView bridge package and handles React exceptions
 * by forwarding them to the crash reporter. Launch reporting relies on two pieces of persisted
 * state: a ver.data file holding the last seen app version, and a LAST_SEND_TIME preference that
 * throttles start reports. getResources and onConfigurationChanged hold the font scale at its
 * default, so the system text-size setting does not change the layout.
 */
package com.GF.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.reactnative.modules.SharePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.utils.BuglyLog;
import com.GF.platform.utils.DeviceUtils;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.Util;
import com.airbnb.android.react.lottie.LottiePackage;
import com.baidu.mapapi.SDKInitializer;
import com.beefe.picker.PickerViewPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.PhysFS;
import com.facebook.react.modules.core.ExceptionsManagerModule;
import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.soloader.SoLoader;
import com.welmeria.mob_push.MobpushPackage;
import com.github.dorrodor.reactnativewebviewbridge.WebViewBridgePackage;
import com.github.dorrodor.reactnativewebviewbridge.rn.WebViewConfig;
import com.horcrux.svg.SvgPackage;
import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.mob.MobSDK;
import com.reactlibrary.SmartRefreshPackage;
import com.velrezo.picker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativenavigation.NavigationApplication;
import com.lannodex.RNTableViewPackage;
import com.lanmedex.LanmeDexPackage;
import com.rnfs.RNFSPackage;
import com.rnnestedscrollview.RNNestedScrollViewPackage;
import com.rnziparchive.RNZipArchivePackage;
import com.tencent.bugly.crashreport.CrashReport;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class App extends NavigationApplication implements WebViewConfig, ExceptionsManagerModule.ExceptionHandler {

    /**
     * The value is in seconds. checkSendCollectDataValid multiplies it by 1000 to compare it with
     * millisecond timestamps, so 20 gives a 20000 ms window.
     */
    public static final int SEND_COLLECT_DATA_INTERVAL = 20;// 20秒内 不重复发送采集数据接口


    /**
     * Passed as the maximum size of the React storage database, so the cap is as large as a long
     * allows.
     */
    private static final long mMaximumDatabaseSize = Long.MAX_VALUE;


    @Override
    public void onCreate() {
        super.onCreate();

        setTheme(R.style.AppTheme);
        // SoLoader 初始化
        SoLoader.init(getApplicationContext(), false);
        Util.init(getApplicationContext());
        LuaJavaBridge.setContext(getApplicationContext());


        PhysFS.init(getPackageResourcePath());
        PhysFS.setAssetManager(getAssets());
    }


    /**
     * This method only posts work, and nothing runs until the main looper handles the block.
     * onCreate does not call it, so the caller decides when these services start.
     */
    public void initService() {
        // 环境初始化
        Environment.init(getApplicationContext());
        MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        // All steps share one try block. An Exception at any step is printed and every later step
        // is skipped, so a failure in sendDataCollect, for example, leaves the event master and
        // the finalizer timeout untouched.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {

                // After this call, React exceptions reach onException, which passes them to the
                // crash reporter.
                ExceptionsManagerModule.setExceptionHandler(App.this);


                // 扩大数据库容量
                ReactDatabaseSupplier sup = ReactDatabaseSupplier.getInstance(getApplicationContext());
                sup.setMaximumSize(mMaximumDatabaseSize);

                // 远程配置所需环境变量初始化
                RemoteConfig.mContext = getApplicationContext();

                // TCP关闭log
                Logger.enable = false;

                // The crash reporter is initialised before the BuglyLog calls and setUserId below
                // use it.
                CrashReport.initCrashReport(getApplicationContext());
                BuglyLog.init();
                // 地图隐私政策
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                // 初始化SDK
                SDKInitializer.initialize(getApplicationContext());

                // 初始化表情字体
                initEmojiFonts();
                // This call comes after Environment.init and the RemoteConfig.mContext assignment
                // because it reads the app version and data path and sends its reports through
                // RemoteConfig.
                sendDataCollect();

                // The same device id is logged here and used, with the prefix "s:", as the
                // crash-report user id.
                com.tencent.bugly.crashreport.BuglyLog.i("s_mac=", DeviceUtils.getDeviceId());
                com.tencent.bugly.crashreport.BuglyLog.i("s_Environment=", Environment.getEnvId());
                // bugly 记录userId
                CrashReport.setUserId("s:" + DeviceUtils.getDeviceId());

                GFEventMaster.getDefault().init();

                // This call is last, so it runs only if every earlier step succeeded.
                fix();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Uses reflection to set the static MAX_FINALIZE_NANOS of java.lang.Daemons to Long.MAX_VALUE,
     * so the finalizer watchdog timeout is never reached. The field is static, which is why the
     * target passed to set is null.
     */
    private void fix() {
        // Only the three reflection exceptions are caught here. Any other runtime exception, such
        // as a SecurityException from setAccessible, goes on to the catch in initService.
        try {
            // 取消 Finalizer watchdog 的超时限制
            Class<?> clazzDaemons = Class.forName("java.lang.Daemons");
            Field field = clazzDaemons.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    /**
     * A single typeface from EmojiTextView becomes the default for both React text views and
     * text-input views, so the two share it.
     */
    private void initEmojiFonts() {
        Typeface ty = EmojiTextView.getDefaultTypeface(getApplicationContext());
        ReactTextView.setDefaultTypeface(ty);
        ReactEditText.setDefaultTypeface(ty);
    }

    @Override
    public void onException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    @Override
    @NonNull
    public List<ReactPackage> createAdditionalReactPackages() {
        // GFPackage carries this app's own modules. WebViewBridgePackage receives this App, which
        // implements WebViewConfig through configWebView.
        return Arrays.asList(
                new PickerPackage(),
                new WebViewBridgePackage(this),
                new RNTableViewPackage(),
                new RNDeviceInfo(),
                new RNZipArchivePackage(),
                new LinearGradientPackage(),
                new SharePackage(),
                new GFPackage(),
                new RNFSPackage(),
                new PickerViewPackage(),
                new ReactVideoPackage(),
                new NetInfoPackage(),
                new AsyncStoragePackage(),
                new MobpushPackage(),
                new RNCViewPagerPackage(),
                new SvgPackage(),
                new RNViewShotPackage(),
                new CameraRollPackage(),
                new LottiePackage(),
                new LanmeDexPackage(),
                new RNNestedScrollViewPackage(),
                new SmartRefreshPackage()
        );
    }

    @Override
    public void configWebView(WebView webView) {
        // The marker and the version are appended with no separator, so a user agent ending in
        // "Mobile" becomes "MobileHWYAPP/" followed by the version.
        String ua = webView.getSettings().getUserAgentString();
        ua += "HWYAPP/";
        ua += Environment.getAppVersion();
        webView.getSettings().setUserAgentString(ua);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install needs the base context to be attached first, so it comes after the
        // super call.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public boolean isDebug() {
        // Returns a hard-coded false, so this application always reports itself as not in debug
        // mode.
        return false;
    }


    /**
     * Compares the current app version with the one stored in ver.data to detect a first launch or
     * an upgrade, then sends a start report if the throttle allows it.
     */
    private void sendDataCollect() {
        Context applicationContext = getApplicationContext();

        String oldVerMD5 = "";

        String currentVerMD5 = Environment.getAppVersion();

        File verDataFile = new File(applicationContext.getFilesDir() + "/ver.data");
        if (verDataFile.exists()) {
            // The bytes are decoded with the platform charset, which matches the getBytes call
            // used when writing. If readFileByteArray returns null, requireNonNull throws, and the
            // catch in initService stops the rest of the setup.
            oldVerMD5 = new String(Objects.requireNonNull(Util.readFileByteArray(verDataFile.getAbsolutePath())));
        }

        // With no ver.data, the old value is "", so a first install sends activation with "" and
        // deletes nothing. With "1.0" stored and "1.1" current, activation is sent with "1.0" and
        // the patches directory is deleted. When the versions are equal, this whole block is
        // skipped.
        if (!currentVerMD5.equals(oldVerMD5)) {
            // 发送版本激活数据
            RemoteConfig.sendAppActive(oldVerMD5);

            // 清除老版本的补丁
            if (!oldVerMD5.isEmpty()) {
                if (oldVerMD5.length() > 0) {
                    File dataPatchesPath = new File(Environment.getDataPath(), "patches");
                    if (dataPatchesPath.exists()) {
                        Util.deleteDir(dataPatchesPath);
                    }
                }
            }

            byte[] newCastContent = currentVerMD5.getBytes();
            // If the write fails, an error is reported and ver.data keeps its old content, so the
            // next launch sees a change again and resends activation.
            if (!Util.writeFileByteArray(verDataFile.getAbsolutePath(), newCastContent)) {
                RemoteConfig.sendNetError("9999", verDataFile.getAbsolutePath(), "ver.data");
            }
        }

        if (checkSendCollectDataValid()) {
            // 发送启动数据
            RemoteConfig.sendAppStart();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // change is passed on.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // When the font scale is not 1, a fresh configuration is reset to defaults with
        // setToDefaults, which clears every field and leaves fontScale at 1, and is applied to
        // these Resources. Later calls then see 1 and skip this step.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * Returns true and stores the current time when more than 20 s have passed since the stored
     * time. A missing key reads as 0, so the first call is valid, and Math.abs also lets a clock
     * set back by more than 20 s pass. For example, stored 100000 and now 115000 gives 15000,
     * which is not valid; now 125000 gives 25000, which is valid and gets stored.
     */
    private boolean checkSendCollectDataValid() {
        boolean valid = false;
        SharedPreferences sharedPreferences = getSharedPreferences("GF", MODE_PRIVATE);
        long lastSendTime = sharedPreferences.getLong("LAST_SEND_TIME", 0);
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastSendTime) > SEND_COLLECT_DATA_INTERVAL * 1000) {
            // commit writes synchronously, so the timestamp is saved before the start report is
            // sent.
            sharedPreferences.edit().putLong("LAST_SEND_TIME", currentTime).commit();
            valid = true;
        }
        return valid;
    }
}
