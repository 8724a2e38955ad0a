/*
 * One shared instance runs a payment. rechargeProduct stores the channel, extras, app data and
 * callback in fields before submitting, because PaymentPresenterImpl reads them back through the
 * getters while it builds the order form; a second call replaces them. On success the server's
 * order number goes to FtSDKTools and the pay activity opens; on failure a toast shows, event 20
 * is posted to the bus and postToRnPayResult forwards it.
 */
package com.obbedex.payment.app;

import android.app.Activity;
import android.content.Intent;

import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.payment.app.tools.FtSDKTools;
import com.obbedex.payment.app.tools.PayTools;
import com.obbedex.payment.event.FtPaymentCallback;
import com.obbedex.payment.model.entity.AppInfoBaseData;
import com.obbedex.payment.model.entity.PayOrderData;
import com.obbedex.payment.presenter.impl.PaymentPresenterImpl;
import com.obbedex.payment.ui.activity.WechatH5PayActivity;
import com.obbedex.payment.ui.view.IPaymentView;
import com.obbedex.payment.utils.payment.PaymentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The payment library's entry: rechargeProduct creates the order at the payment server and opens
 * the WeChat H5 pay page; the result comes back as BJMGFSdkEvent 19 (paid) or 20 (failed) on the
 * event bus and, in callback mode, to the FtPaymentCallback.
 */
public class FtPaymentSdk {
    private static final String TAG = "FtPaymentSdk";
    private static final FtPaymentSdk instance = new FtPaymentSdk();

    /**
     * False until the host turns it on; while it is off, results go out only as bus events.
     */
    private boolean isOpenPayCallbackMode;
    private FtPaymentCallback callback;
    private AppInfoBaseData appInfo;
    private String channelCode;
    private String payExt;
    private int rechargeType;

    public static FtPaymentSdk getDefault() {
        return instance;
    }

    public void setIsOpenPayCallbackMode(boolean open) {
        isOpenPayCallbackMode = open;
    }

    /**
     * appInfo and order are dereferenced at once, so neither may be null; every call creates a new
     * presenter.
     */
    public void rechargeProduct(final Activity activity, int rechargeType, String userId, String channelCode, String payExt,
                                AppInfoBaseData appInfo, final PayOrderData order, FtPaymentCallback callback) {
        LogProxy.d(TAG, "rechargeProduct " + order.getOrderSerial() + " by " + userId + " via " + channelCode);
        this.rechargeType = rechargeType;
        this.channelCode = channelCode;
        this.payExt = payExt;
        this.appInfo = appInfo;
        this.callback = callback;
        // Copies the inside-use flag into PayTools before the request, so code that reads PayTools
        // during this payment sees this app's setting.
        PayTools.getInstance().setIsInsideUse(appInfo.isInsideUse());
        new PaymentPresenterImpl(activity, new IPaymentView() {
            @Override
            public void getPayInfo(String info, String orderNo) {
                // Stored in shared state before the activity starts, so the number is already set
                // when the pay activity runs.
                FtSDKTools.getInstance().sdkPaymentOrderNo = orderNo;
                PaymentUtils.getInstance().setPayInfoForCollect(order, "weChatH5Pay");
                // The server's payInfo string reaches the pay activity as the "payInfo" extra.
                activity.startActivity(new Intent(activity, WechatH5PayActivity.class).putExtra("payInfo", info));
            }

            @Override
            public void showError(String errMsg, String funcName) {
                ToastUtil.showMessage(activity, "支付失败," + errMsg);
                // Event 20 carries the game's order serial, so listeners can match the failure to
                // the order they started.
                BJMGFSdkEvent event = new BJMGFSdkEvent(20, order.getOrderSerial());
                EventBus.getDefault().post(event);
                postToRnPayResult(event);
            }

            @Override
            public void showSuccess() {
            }

            @Override
            public void getPayResult(String payres, String extStr) {
            }

            @Override
            public void showResult(String string) {
            }
        }).submitOrder(activity, order);
    }

    /**
     * Hands a pay result to the host's callback when callback mode is on.
     */
    public void postToRnPayResult(BJMGFSdkEvent event) {
        LogProxy.d(TAG, "pay result " + event.getEventCode());
        // Both conditions must hold: a null callback is skipped even when callback mode is on.
        if (isOpenPayCallbackMode && callback != null) {
            callback.onPayCallback(event.getEventCode());
        }
    }

    public AppInfoBaseData getAppInfo() {
        return appInfo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getPayExt() {
        return payExt;
    }

    public int getRechargeType() {
        return rechargeType;
    }
}
