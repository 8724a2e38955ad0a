/*
 * Starts a payment through FtPaymentSdk from JavaScript. It copies app identity fields from
 * appinfo and order fields from orderinfo into the SDK's positional data objects, then picks an
 * activity to host the payment UI. The SDK's single integer callback is turned into a Promise
 * result. Callback mode is switched on immediately before each recharge call.
 */
package com.GF.platform.modules;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.payment.app.FtPaymentSdk;
import com.obbedex.payment.event.FtPaymentCallback;
import com.obbedex.payment.model.entity.AppInfoBaseData;
import com.obbedex.payment.model.entity.PayOrderData;
import com.reactnativenavigation.controllers.NavigationActivity;

public class PayModule extends ReactContextBaseJavaModule {
    private static final String TAG = "PayModule Result";
    private ReactApplicationContext reactContext;

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void pay(String  userId, String channelCode, String payExt, ReadableMap appinfo, ReadableMap orderinfo, Promise resultpromise) {
        String token = orderinfo.getString("token");
        String appKey = appinfo.getString("appKey");
        String appId = appinfo.getString("appId");
        String platformId = appinfo.getString("platformId");
        String deviceId = appinfo.getString("uuid");
        String chnId = appinfo.getString("channel");
        String appVersion = appinfo.getString("version");
        String appSecret = appinfo.getString("appSecret");
        int orientation = appinfo.getInt("orientation");;
        String OpenId = appinfo.getString("mobile");

        // AppInfoBaseData takes positional arguments, so their order matters. userId fills two
        // slots, and appinfo's mobile value goes where OpenId is expected.
        AppInfoBaseData appInfo = new AppInfoBaseData(userId,
                token,
                appKey,
                appId,
                platformId,
                deviceId,
                chnId,
                appVersion,
                appSecret,
                orientation,
                userId,
                OpenId, false,
                "示例APP");


        String payTradeNum = orderinfo.getString("orderSerial") ;
        String payProductId = orderinfo.getString("productId") ;
        String payProductName = orderinfo.getString("productName");
        // count arrives as a string and is parsed here. A non-numeric value throws
        // NumberFormatException out of pay before any SDK call is made.
        int payNum = Integer.parseInt(orderinfo.getString("count"));
        double payAmount = 0.0;
        payAmount = orderinfo.getDouble("money");

        // The order's serverId is passed as the pay parameter.
        String payParam = orderinfo.getString("serverId");
        String payRoleId = orderinfo.getString("roleId") ;
        String orderExt = orderinfo.getString("ext");

        PayOrderData payOrderData = new PayOrderData(payTradeNum,
                payProductId,
                payProductName,
                payNum,
                payAmount,
                payParam,
                payRoleId,
                "",
                userId,
                orderExt,
                "",
                "");
        Activity curPayActivity = null;
        // Falls back to the navigation library's static activity when React has no current
        // activity.
        if (getCurrentActivity() != null) {
            curPayActivity = getCurrentActivity();
        } else {
            curPayActivity = NavigationActivity.appActivity;
        }
        // Set before every recharge, so callback mode is in effect for this call.
        FtPaymentSdk.getDefault().setIsOpenPayCallbackMode(true);
        FtPaymentSdk.getDefault().rechargeProduct(curPayActivity, 1, userId, channelCode, payExt, appInfo, payOrderData, new FtPaymentCallback() {
            @Override
            public void onPayCallback(int i) {
                String payCallbackMessage = "";
                int paycode = 0;
                boolean success = false;
                // Only 19 resolves the promise, with true. 20 and 45 reject with their own code,
                // and any other value is reported as 20 with the failure message; for example, 45
                // rejects with code "45" and 99 rejects with "20".
                switch (i) {
                    case 19:
                        LogProxy.i(TAG, "recharge success");
                        payCallbackMessage = "" ;
                        paycode = -1;
                        success = true;
                        break;
                    case 20:
                        LogProxy.i(TAG, "recharge fail") ;
                        payCallbackMessage = "充值失败" ;
                        paycode = 20;
                        break;
                    case 45:
                        LogProxy.i(TAG,  "recharge cancel") ;
                        payCallbackMessage = "取消充值" ;
                        paycode = 45;
                        break;
                    default:
                        payCallbackMessage = "充值失败" ;
                        paycode = 20;
                        break;
                }
                if (success) {
                    resultpromise.resolve(true);
                } else {
                    // The code is turned into a string, because Promise.reject takes a string
                    // error code.
                    resultpromise.reject(paycode + "", payCallbackMessage);
                }
            }
        });
    }

    @Override
    public String getName() {
        return "PayModule";
    }
}
