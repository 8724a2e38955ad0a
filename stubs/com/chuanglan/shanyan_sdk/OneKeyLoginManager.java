// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.OneKeyLoginManager (vendor
// download only). The carrier login needs a SIM and the carrier's mobile network, which this host
// has not: init succeeds (1022), and every carrier step answers 1023 with the reason, as on a phone
// whose carrier gives no number. Answers come on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneKeyLoginManager {
    static final int CODE_INIT_OK = 1022;
    static final int CODE_FAILED = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanUIConfig portraitConfig;
    private OneKeyLoginListener loginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx, String appId, InitListener listener) {
        boolean ok = appId != null && !appId.isEmpty();
        if (ok) context = ctx.getApplicationContext();
        main.post(() -> listener.getInitStatus(ok ? CODE_INIT_OK : CODE_FAILED,
                result(ok ? CODE_INIT_OK : CODE_FAILED, ok ? "init ok" : "no app id")));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_FAILED, result(CODE_FAILED, carrierFailure())));
    }

    public void startAuthentication(AuthenticationExecuteListener listener) {
        main.post(() -> listener.authenticationRespond(CODE_FAILED, result(CODE_FAILED, carrierFailure())));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        // The landscape config is ignored here, whereas the SDK uses it for the login page in
        // landscape.
        portraitConfig = portrait;
    }

    /** The login page opens only after a number was fetched, which never happens here. */
    public void openLoginAuth(boolean holdActivity, OpenLoginAuthListener openListener, OneKeyLoginListener listener) {
        loginListener = listener;
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_FAILED, result(CODE_FAILED, carrierFailure())));
    }

    public void finishAuthActivity() {
        // No login page ever opens here, so this only drops the portrait config, whereas the SDK
        // closes its login page.
        portraitConfig = null;
    }

    public void removeAllListener() {
        // Only clears the listener kept by openLoginAuth; the listeners given to the other calls
        // are held just until their posted answer runs.
        loginListener = null;
    }

    private String carrierFailure() {
        if (context == null) return "not initialised";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) return "no SIM card";
        return "carrier number service unreachable";
    }

    private static String result(int code, String desc) {
        try {
            return new JSONObject().put("innerCode", code).put("innerDesc", desc).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
