/*
 * Runs the engine's main activity on top of Cocos2dxActivity. onCreate loads the publish settings
 * before the base class builds its view, so the status-bar flag is on the window early and the
 * wake-lock choice uses loaded values. It then builds process-wide static UI helpers once.
 * OnSoLoaded connects the proxy mediator and foundation helper after the native library loads.
 * Lifecycle and back-key events are sent to mediators as ordered broadcasts named by the event
 * under the "BjmProxyMediator" action. The activity holds a screen wake lock while resumed unless
 * auto-lock is enabled, and it forwards SMS send results to native code.
 */
package org.zaltador.publish;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import base.proxy.BJMProxyHandler;
import base.proxy.mediator.BJMProxyMediator;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.zaltador.foundation.BJMFoundationDefine;
import org.zaltador.foundation.BJMFoundationHandler;
import org.zaltador.foundation.BJMFoundationHelpler;
import org.zaltador.gui.BJMDatePickerHelpler;
import org.zaltador.gui.BJMQRCodeHelpler;
import org.zaltador.gui.BJMSystemDialogHelpler;
import org.zaltador.gui.BJMSystemEditBoxHelper;
import org.zaltador.gui.BJMSystemFillBlankHelper;
import org.zaltador.gui.BJMSystemGalleryHelpler;
import org.zaltador.gui.BJMSystemImageSelectorHelpler;
import org.zaltador.gui.BJMSystemWaitingHelpler;
import org.zaltador.gui.BJMWebHelpler;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class PublishActivity extends Cocos2dxActivity {

    /**
     * Held weakly so that the static isAppOnForeground can reach a Context without keeping a
     * destroyed activity alive.
     */
    private static WeakReference<Context> sContext;
    /**
     * The helpers are static and built only while null. A recreated activity reuses the helpers
     * made with the first instance and its mFrameLayout.
     */
    private static BJMWebHelpler sWebHelpler = null;
    private static BJMSystemWaitingHelpler sWaitingHelpler = null;
    private static BJMSystemDialogHelpler sDialogHelpler = null;
    private static BJMDatePickerHelpler sDatePickerHelper = null;
    private static BJMSystemImageSelectorHelpler sSystemImageSelectorHelpler = null;
    private static BJMSystemGalleryHelpler sSystemGalleryHelpler = null;
    private static BJMSystemEditBoxHelper sSystemEditHelper = null;
    private static BJMSystemFillBlankHelper sSystemFillBlankHelper = null;
    private static BJMQRCodeHelpler sQRCodeHelpler = null;

    /**
     * Stays 0 unless onCreate ran with UseShowStatusBar on and API 19 or later.
     */
    private static int statusBarHeight = 0;

    private PowerManager.WakeLock mWakeLock;
    private static String WAKE_LOCK_TAG = "BJMEngineWakeLock";
    /**
     * Has the same text as the literal "BjmProxyMediator" used by other broadcasts here, so both
     * forms reach the same receivers.
     */
    private static String ACTION_NAME="BjmProxyMediator";
    /**
     * Cleared in onStop only when the whole app has left the foreground, and set again in
     * onResume.
     */
    private static boolean isAppForeground = true;

    public static native void nativeBtnBack();

    public static native void nativeExit();

    public static native void nativeAfterSendSMS(String result);

    /**
     * Turns the result code of the "SENT_SMS_ACTION" broadcast into a string for native code:
     * RESULT_OK gives "success" and any other code gives "fail".
     */
    private static BroadcastReceiver sendMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (getResultCode()){
                case Activity.RESULT_OK:
                    nativeAfterSendSMS("success");
                    break;
                default:
                    nativeAfterSendSMS("fail");
                    break;

            }
        }
    };

    @Override
    public void OnSoLoaded() {
        // Runs once the native library is loaded. The mediator receives the activity, GL view and
        // main-thread handler before the onInit broadcast, so receivers can already use them.
        super.OnSoLoaded();

        BJMProxyMediator.setCurActivity(this);
        BJMProxyMediator.setGLView(mGLSurfaceView);
        BJMProxyMediator.setMainThreadHandler(new BJMProxyHandler());

        BJMFoundationHelpler.init(this);
        // Passes on the launch URL that PublishMainActivity stored from the launching intent.
        if (BJMFoundationHelpler.startupUrl != null) {
            BJMFoundationDefine.LogD("starupUrl " + BJMFoundationHelpler.startupUrl);
            BJMFoundationHelpler.nativeSetStartupUrl(BJMFoundationHelpler.startupUrl);
        }

        // The shared foundation handler is created only once per process and kept across activity
        // instances.
        if (BJMFoundationHandler.sHandler == null) {
            BJMFoundationHandler.sHandler = new BJMFoundationHandler();
        }

        PublishReceiver.init(this);

        BJMFoundationHelpler.sendOrderedBroadcast(this, "onInit", "param", ACTION_NAME);
    }

    @Override
    public void notifyBackKeyDown() {
        //Gallery is in use, let the mediators handle the back key.
        if(sSystemGalleryHelpler != null && sSystemGalleryHelpler.isOperate()){
            BJMFoundationHelpler.sendOrderedBroadcast(this, "onBackKey", "param",ACTION_NAME);
            return;
        }

        if( BJMPublishLoader.GetUseBackKey() ) {
            // Posts the call to the engine's GL thread instead of invoking native code from the UI
            // thread.
            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeBtnBack();
                }
            });
        }
        else{
            BJMFoundationHelpler.sendOrderedBroadcast(this, "onExitGame", "param",ACTION_NAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When any mediators are registered, each one gets the result. The single sInstance is
        // used only when the list is empty.
        if ( BJMProxyMediator.sMediatorList.size() > 0 ) {
            for (BJMProxyMediator mediator : BJMProxyMediator.sMediatorList) {
                mediator.onActivityResult(requestCode, resultCode, data);
            }
        } else if ( BJMProxyMediator.sInstance != null ) {
            BJMProxyMediator.sInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        BJMFoundationDefine.LogD("config is " + newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate: the translucent-status flag and the wake-lock decision
        // below both read the loaded settings.
        BJMPublishLoader.loadConfiguration(this);

        if(BJMPublishLoader.GetUseShowStatusBar() && Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final Resources resources = getResources();
            // Height in pixels, or 0 if the framework has no such dimension.
            statusBarHeight = getInternalDimensionSize(resources, "status_bar_height");
        }

        super.onCreate(savedInstanceState);

        // The screen is kept bright unless UseAutoLock is "1". onPause releases the lock and
        // onResume acquires a new one.
        if ( !BJMPublishLoader.GetUseAutoLock()) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, WAKE_LOCK_TAG);
            mWakeLock.acquire();
        }

        Cocos2dxActivity.bUseMultiTouch = BJMPublishLoader.mUseMultiTouch;
        sContext = new WeakReference<Context>(this);

        if (sWebHelpler == null) {
            sWebHelpler = new BJMWebHelpler(this, mFrameLayout);
        }

        if (sWaitingHelpler == null) {
            sWaitingHelpler = new BJMSystemWaitingHelpler(getContext());
        }

        if (sDialogHelpler == null) {
            sDialogHelpler = new BJMSystemDialogHelpler(getContext());
        }

        if (sSystemImageSelectorHelpler == null) {
            sSystemImageSelectorHelpler = new BJMSystemImageSelectorHelpler(this);
        }

        if(sSystemGalleryHelpler == null){
            sSystemGalleryHelpler = new BJMSystemGalleryHelpler(this);
        }

        if(sSystemEditHelper == null){
            sSystemEditHelper = new BJMSystemEditBoxHelper(this, mFrameLayout);
        }

        if(sQRCodeHelpler == null){
            sQRCodeHelpler = new BJMQRCodeHelpler(this);
            // Also registered as an activity-result listener with Cocos2dxHelper. This happens
            // once per process, together with the helper's creation.
            Cocos2dxHelper.addOnActivityResultListener(sQRCodeHelpler);
        }

        if(sDatePickerHelper == null){
            sDatePickerHelper = new BJMDatePickerHelpler(this);
        }

        if( sSystemFillBlankHelper == null ){
            sSystemFillBlankHelper = new BJMSystemFillBlankHelper(this, mFrameLayout);
        }

        doNavigationBarStatus(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
        // 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        BJMFoundationDefine.LogD("Publish Activity OnDestroy...........");

        // Mediators are sent onDestroy before the process is killed on the next line.
        BJMFoundationHelpler.sendOrderedBroadcast(this, "onDestroy","param","BjmProxyMediator");

        android.os.Process.killProcess(android.os.Process.myPid());

        getContext().unregisterReceiver(sendMessage);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        BJMFoundationDefine.LogD("Publish Activity onPause...........");

        BJMFoundationHelpler.sendOrderedBroadcast(this, "onPause", "param", "BjmProxyMediator");
        super.onPause();

        // Nulling the field lets onResume build and acquire a fresh lock, and keeps a second pause
        // from releasing the same lock again.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onRestart() {

        BJMFoundationHelpler.sendOrderedBroadcast(this, "onRestart","param", ACTION_NAME);

        super.onRestart();
    }

    @Override
    protected void onResume() {
        BJMFoundationDefine.LogD("Publish Activity onResume...........");
        BJMFoundationDefine.LogD(getPackageName());

        BJMFoundationHelpler.sendOrderedBroadcast(this,"onResume","param","BjmProxyMediator");

        // bSoLoaded keeps this from reaching native code before the library is loaded. A relaunch
        // through PublishMainActivity with new data is forwarded here on resume.
        if (getIntent() != null && this.bSoLoaded && BJMFoundationHelpler.startupUrl != null) {
            BJMFoundationDefine.LogD("onResume starupUrl " + BJMFoundationHelpler.startupUrl);
            BJMFoundationHelpler.nativeSetStartupUrl(BJMFoundationHelpler.startupUrl);
        }

        super.onResume();

        // The null check skips a second acquire on the first resume, when onCreate already holds
        // the lock.
        if (!BJMPublishLoader.GetUseAutoLock() && mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, WAKE_LOCK_TAG);
            mWakeLock.acquire();
        }

        //isAppForeground is false, then this app came back to the foreground.
        if (!isAppForeground) {
            isAppForeground = true;
        }
        // Registered on each resume. The only unregister call in this class is in onDestroy.
        getContext().registerReceiver(sendMessage, new IntentFilter("SENT_SMS_ACTION"));
    }

    @Override
    protected void onStop() {
        BJMFoundationDefine.LogD("Publish Activity onStop...........");
        // onStop is sent only when no foreground process entry exists for the package. Another
        // activity of this app covering this one keeps the process foreground, so no onStop is
        // sent then.
        if (!isAppOnForeground()) {
            isAppForeground = false;
            try {
                BJMFoundationHelpler.sendOrderedBroadcast(this, "onStop", "param","BjmProxyMediator");
            } catch (Exception e) {
                BJMFoundationDefine.LogD("Call onStop exception...");
            }
        }

        super.onStop();
    }

    //判断应用是否在前台
    public static boolean isAppOnForeground() {
        // Returns false until onCreate has stored a context.
        if (sContext == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) sContext.get().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = sContext.get().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // A process counts only if its name equals the package name and its importance is
        // IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the window manager service through reflection whether the device has a navigation bar.
     * If it does and the window is fullscreen, it sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on
     * mFrameLayout. Any reflection failure is swallowed, leaving the window unchanged.
     */
    private void doNavigationBarStatus(Context context) {
        // Uses hidden APIs through reflection to check for a navigation bar.
        try {
            Class windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWms = windowManagerGlobal.getMethod("getWindowManagerService");
            Object wms = null;
            wms = getWms.invoke(null);

            Class windowManager = Class.forName("android.view.IWindowManager");
            Method hasNavigationBar = windowManager.getMethod("hasNavigationBar");
            // The invoke result is an Object and is unboxed to the primitive boolean here.
            boolean hasNav = (boolean) hasNavigationBar.invoke(wms);
            BJMFoundationDefine.LogD("Has nav bar " + hasNav);

            if( hasNav ){
                WindowManager.LayoutParams params = getWindow().getAttributes();
                int flags = params.flags;
                // Tests all bits of FLAG_FULLSCREEN, so the layout flag is applied only to windows
                // already marked fullscreen.
                if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        Method systemUI = View.class.getDeclaredMethod("setSystemUiVisibility", int.class);
                        systemUI.invoke(mFrameLayout, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                        BJMFoundationDefine.LogD("set SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                    }
                }
            }
        } catch (NoSuchMethodException|ClassNotFoundException|IllegalAccessException|IllegalArgumentException|InvocationTargetException e) {

        }
    }

    private int getInternalDimensionSize(final Resources res, final String key) {
        int result = 0;
        // Looks the name up as a dimen resource of the "android" framework package. getIdentifier
        // returns 0 when it is missing, which skips the lookup and yields 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Status-bar height in pixels as measured in onCreate, or 0 when it was not measured.
     */
    public static int getStatusBarHeight() {
        return statusBarHeight;
    }
}
