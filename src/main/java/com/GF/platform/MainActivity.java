/*
 * Runs the app's launch and splash screen through a chain of asynchronous stages. A deep-link URL
 * is handed to the application first. The user must accept the privacy dialog before anything
 * starts. Then services start, remote config loads, an optional crash catcher is installed, and
 * patches load. Once the patch list arrives, PhysFS mounts the base bundle and each patch, and
 * React Native renders the "Splash" module into the splash layout. A config failure opens a
 * blocking retry dialog instead. mDialog and mReactRootView carry state between these callbacks,
 * and onDestroy releases both.
 */
package com.GF.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.GF.platform.gl.DeviceCapabilityRunnable;
import com.GF.platform.im.widget.privacydialog.PrivacyCallback;
import com.GF.platform.im.widget.privacydialog.PrivacyDialog;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.PatchesManager;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.Util;
import com.GF.platform.utils.cockroach.Cockroach;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.PhysFS;
import com.facebook.react.common.StatusBarUtil;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.react.RedboxPermission;
import com.lannodex.RNTableViewPackage;

public class MainActivity extends AppCompatActivity implements RemoteConfig.Listener, PatchesManager.Listener, PrivacyCallback {
    /**
     * Used only for the capability logging in collectGPUAndCpu; other logs pass their own tag
     * literal.
     */
    private static String TAG = "MainActivity";

    /**
     * Created on the UI thread in initReactNative and unmounted and cleared in onDestroy; it stays
     * null if the React start fails.
     */
    private ReactRootView mReactRootView;

    /**
     * Network-error dialog; it is non-null while shown, which is how remoteConfigLoadFailed avoids
     * stacking a second dialog on repeated failures.
     */
    private AlertDialog mDialog;
    private SharedPreferences preferences;
    private AlertDialog mPermissionDialog;

    private AlertDialog mPrivacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the redbox permission check fails, the activity closes at once; super.onCreate must
        // still run before finish, because Android throws if an activity's onCreate skips it.
        if (!RedboxPermission.permissionToShowRedboxIfNeeded(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // A React context is already being created, so this is a relaunch, for example from a deep
        // link. The intent and its URL go to the application and this activity closes, so no
        // second splash or React root is built.
        if (NavigationApplication.instance.hasStartedCreatingInitialContext()) {
            super.onCreate(savedInstanceState);
            NavigationApplication.instance.setStartupURL(getIntent().getDataString());
            Intent intent = getIntent();
            NavigationApplication.instance.setStartupIntent(intent);
            finish();
            return;
        }
        // First launch: any deep-link data is stored for later and normal startup continues.
        if (getIntent() != null && getIntent().getDataString() != null) {
            NavigationApplication.instance.setStartupURL(getIntent().getDataString());
            Intent intent = getIntent();
            NavigationApplication.instance.setStartupIntent(intent);
        }
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("hwy_permission",MODE_PRIVATE);
        // Either shows the privacy dialog or, if consent was saved earlier, starts the whole
        // config and patch chain right away.
        tryRequestPermissions();

        StatusBarUtil.setStatusBarTranslucent(getWindow());
        StatusBarUtil.setStatusBarTextColorScheme(getWindow(), true);
        // On API levels above 21, content is laid out behind a transparent navigation bar and the
        // light-navigation-bar flag is requested.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window mWindow = getWindow();
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash);

        collectGPUAndCpu();
    }

    /**
     * 隐私权限协议
     */
    private void tryPrivacyDialog() {
        // The dialog reports the user's choice back through onConfirm or onCancel on this
        // activity.
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    /**
     * Runs only after consent; the listener is set before load so the success or failure callback
     * reaches this activity.
     */
    private void startApp() {
        ((App)getApplication()).initService();
        RemoteConfig.setListener(this);
        RemoteConfig.load();
        initLogin();
    }

    private void initLogin() {
        // Once the one-key login SDK reports its init status, phone info is requested; the
        // phone-info result is not used.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int i, String s) {
                Log.d("MainActivity", "getInitStatus: code = "+i+",result = "+s);
                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                    }
                });
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Font scale is forced back to 1 before the configuration reaches super, so the system
        // font-size setting never rescales this screen.
        if(newConfig.fontScale != 1)
            getResources();
        newConfig.fontScale = 1;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API levels above 24, the base context is replaced by one whose fontScale is 1, so
        // resources resolve unscaled from attach onward; older versions keep the system scale
        // here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = 1;
            Context context = newBase.createConfigurationContext(config);
            super.attachBaseContext(context);
        }else{
            super.attachBaseContext(newBase);
        }

    }

    //设置屏幕显示为默认尺寸
    public void setDefaultDisplay(Context context) {
        // DENSITY_DEVICE_STABLE exists from API 24, so older devices skip this. The configuration
        // is rewritten only when the current density differs from the device's stable density.
        if (Build.VERSION.SDK_INT > 23) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            if (dm.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result for request code 10000 re-runs the consent check; other codes only go to super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            tryRequestPermissions();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from a screen opened with code 10001 re-runs the consent check in the same
        // way.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            tryRequestPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean PERMISSION_CHECKED = false;

    private static final int PERMISSION_REQUEST_CODE = 10000;
    private static final int SETTINGS_REQUEST_CODE = 10001;

    private void tryRequestPermissions() {
            // onConfirm saves "confirm" under this key. A missing or empty value shows the dialog,
            // and any non-empty value starts the app directly.
            String isAccept = Util.getData("privacy_permission");
            if (TextUtils.isEmpty(isAccept)) {
                tryPrivacyDialog();
            } else {
                startApp();
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the React gateway so the React instance follows this activity's
        // lifecycle.
        NavigationApplication.instance.getReactGateway().onPauseActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to the gateway as the current activity on resume.
        NavigationApplication.instance.getReactGateway().onResumeActivity(this, null, null);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none outlives the activity's window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        if (mReactRootView != null) {
            // Unmounts the Splash React app before the view reference is dropped.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        super.onDestroy();
    }

    @Override
    public void patchManagerContinueWithPatchList(String[] downloadedPatchList) {
        Log.d("PhysFS", "init: " + System.currentTimeMillis());
        // The order is fixed: PhysFS is initialised with this APK's path, the bundles are mounted,
        // and only then does React start.
        PhysFS.init(getPackageResourcePath());
        mountPatches(downloadedPatchList);
        initReactNative();
    }

    @Override
    public void patchManagerAllPatchesDownloadedWithRestartMode(int reastartMode) {
    }

    private void mountPatches(String[] downloadedPatchList) {
        Log.d("PhysFS", "mount: " + System.currentTimeMillis());
        // The base "bundle.apk" is always mounted first, then each downloaded patch in list order;
        // a null list mounts only the base.
        PhysFS.mount("bundle.apk");
        if (downloadedPatchList != null) {
            for (int i = 0; i < downloadedPatchList.length; ++i) {
                PhysFS.mount(downloadedPatchList[i]);
            }
        }
    }

    private void initReactNative() {

        // Views must be created on the UI thread, and this callback's thread is not fixed, so the
        // React setup is posted there.
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    NavigationApplication.instance.startReactContext();
                    ReactInstanceManager instanceManager = NavigationApplication.instance.getReactGateway().getReactInstanceManager();
                    // The table-view package gets the same instance manager that the Splash root
                    // uses.
                    RNTableViewPackage.setReactInstanceManager(instanceManager);
                    mReactRootView = new ReactRootView(MainActivity.this);
                    // 使用 Splash 作为启动页模块
                    mReactRootView.startReactApplication(instanceManager, "Splash", null);
                    FrameLayout splash_content = (FrameLayout) findViewById(R.id.splash_content);
                    // Index -1 appends the React root as the last child of splash_content.
                    splash_content.addView(mReactRootView, -1);
                } catch (Error error) {
                    HWYLog.error("MainActivity initReactNative error", error);
                }
            }
        });
    }

    @Override
    public void remoteConfigLoadSuccessWithHost(String host) {
        Log.d("PhysFS", "deinit: " + System.currentTimeMillis());
        //闪退日志
        boolean isValue = RemoteConfig.getDict().containsKey("switch_cockroach");
        if (isValue) {
            String switch_cockroach = RemoteConfig.getDict().get("switch_cockroach").toString();
            if (switch_cockroach.equals("1")) {
                Cockroach.install(new Cockroach.ExceptionHandler() {
                    @Override
                    public void handlerException(final Thread thread, final Throwable throwable) {
                        // Each caught throwable is logged. If logging itself throws, the original
                        // throwable goes to the default uncaught handler instead.
                        try {
                            throwable.printStackTrace();
                            HWYLog.error("Cockroach catch Exception Thead :  " + thread, throwable);
                        } catch (Exception e) {
                            e.printStackTrace();
                            HWYLog.error("Cockroach own  Exception ", e);
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, throwable);
                        }
                    }
                });
            }
        }
        // PhysFS is deinitialised before patches load, so the init in
        // patchManagerContinueWithPatchList starts from a fresh state each time config succeeds.
        PhysFS.deinit();
        // The listener is registered before load so the patch-list callback reaches this activity.
        PatchesManager.setListener(this);
        PatchesManager.load();
    }

    @Override
    public void remoteConfigLoadFailed() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                // Only one error dialog can exist at a time; later failures are ignored while it
                // is up.
                if (mDialog != null)
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder
                        .setIcon(android.R.drawable.ic_menu_info_details)
                        .setTitle(R.string.title_network_error)
                        .setMessage(R.string.text_network_error)
                        .setCancelable(false)
                        .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                            // OK dismisses the dialog and clears mDialog before retrying, so a new
                            // failure from this load can show a fresh dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                if (MainActivity.this.mDialog != null && MainActivity.this.mDialog.isShowing())
                                    MainActivity.this.mDialog.dismiss();
                                MainActivity.this.mDialog = null;
                                RemoteConfig.load();
                            }
                        });
                mDialog = builder.create();
                mDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false without calling super drops the back key, so the user cannot leave
            // the splash with it.
            case KeyEvent.KEYCODE_BACK:
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfirm() {
        // Saves the flag that tryRequestPermissions reads, so later launches skip the dialog.
        Util.saveData("privacy_permission","confirm");
        startApp();
    }

    @Override
    public void onCancel() {
        // Declining the privacy terms ends the whole process, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void collectGPUAndCpu() {
        // Environment receives the cached value even when it is empty; the capability probe runs
        // on the UI thread only when nothing is cached.
        String GpuAndCpu = Util.getData("GpuAndCpu");
        Environment.setGpuAndCpu(GpuAndCpu);
        Log.d(TAG, "collectGPUAndCpu: " + GpuAndCpu);
        if (TextUtils.isEmpty(GpuAndCpu)) {
            Runnable checkCapabilityRunnable = new DeviceCapabilityRunnable(this, null);
            runOnUiThread(checkCapabilityRunnable);
        }
    }
}
