package com.zaltador.collect.tools;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;

import java.util.Map;

/**
 * Records user behaviour (clicks, recharge steps, network errors) to the log; no collection
 * server is known to this build.
 */
public class AcquisitionTools {
    private static final String TAG = "AcquisitionTools";
    private static final AcquisitionTools instance = new AcquisitionTools();

    public static AcquisitionTools getInstance() {
        return instance;
    }

    public void collectAccountRegisterAndLoginClickEvent(Context context, String layoutName, String viewId, String ext) {
        LogProxy.i(TAG, "click " + layoutName + "/" + viewId + " " + ext);
    }

    /**
     * @param step recharge step, e.g. "3" pay page opened, "4" back from the wallet, "5" paid
     */
    public void collectRechargeBehavior(Context context, String type, String step, String ext) {
        LogProxy.i(TAG, type + " step " + step + " " + ext);
    }

    public void collectNetWorkError(Context context, String url, String errorType, String funcName, String msg, Map<String, String> params) {
        LogProxy.e(TAG, "network error " + errorType + " " + funcName + " " + url + ": " + msg + " " + params);
    }
}
