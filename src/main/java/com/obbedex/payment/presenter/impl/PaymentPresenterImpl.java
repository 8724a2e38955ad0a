/*
 * Builds requests to the payment server and routes the answers to a view. Each public call builds
 * an OkHttp request and passes it to send. send queues it on the shared client, moves every
 * outcome onto the main thread and parses the body as JSON. It calls the per-request Answer only
 * for code 0; every other outcome ends in view.showError.
 */
package com.obbedex.payment.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.payment.app.FtPaymentSdk;
import com.obbedex.payment.app.tools.PayTools;
import com.obbedex.payment.model.entity.AppInfoBaseData;
import com.obbedex.payment.model.entity.PayOrderData;
import com.obbedex.payment.presenter.IPaymentPresenter;
import com.obbedex.payment.ui.view.IBaseView;
import com.obbedex.payment.ui.view.IPaymentView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the payment server; answers reach the view on the main thread. A failed request
 * reports "funcName,url" with it.
 */
public class PaymentPresenterImpl implements IPaymentPresenter {
    /**
     * One client serves all presenters, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp callbacks arrive on its own threads; this handler moves view calls to the main
     * thread, where UI work must run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBaseView view;

    public PaymentPresenterImpl(Context context, IBaseView view) {
        this.view = view;
    }

    /**
     * Creates the order; the view gets the pay page URL and the server's order number.
     */
    @Override
    public void submitOrder(Context context, PayOrderData order) {
        FtPaymentSdk sdk = FtPaymentSdk.getDefault();
        // Reads what rechargeProduct stored, so this must run after it; without app data the call
        // fails at once.
        AppInfoBaseData app = sdk.getAppInfo();
        // Key-value pairs laid out flat: each even slot holds a form name and the next slot its
        // value, and the form keeps this order.
        String[] fields = {"appId", app.getAppId(), "platformId", app.getPlatformId(), "channel", app.getChannel(),
                "deviceId", app.getDeviceId(), "version", app.getAppVersion(), "userId", app.getUserId(),
                "token", app.getToken(), "orderSerial", order.getOrderSerial(), "productId", order.getProductId(),
                "productName", order.getProductName(), "count", String.valueOf(order.getCount()),
                "money", String.valueOf(order.getMoney()), "serverId", order.getServerId(), "roleId", order.getRoleId(),
                "ext", order.getExt(), "payChannel", sdk.getChannelCode(), "payExt", sdk.getPayExt(),
                "rechargeType", String.valueOf(sdk.getRechargeType())};
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            // A null value becomes an empty field instead of being left out, so the server
            // receives every key.
            body.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        String url = PayTools.getInstance().getPayDomain(context) + "/order";
        // Only submitOrder casts the view to IPaymentView, so it needs an IPaymentView, while the
        // query needs only IBaseView.
        send(new Request.Builder().url(url).post(body.build()).build(), "submitOrder", json ->
                ((IPaymentView) view).getPayInfo(json.getString("payInfo"), json.getString("orderNo")));
    }

    @Override
    public void requestPay(Context context, PayOrderData payOrderData) {
        throw new UnsupportedOperationException("no pay channel of this build asks for pay info apart from the order");
    }

    @Override
    public void requestUBalance(Context context) {
        throw new UnsupportedOperationException("no pay channel of this build pays from a balance");
    }

    /**
     * Success only when the server reports the order paid.
     */
    @Override
    public void queryWechatH5Order(Context context, String payOrderNo) {
        String url = PayTools.getInstance().getPayDomain(context) + "/order/query?orderNo=" + payOrderNo;
        send(new Request.Builder().url(url).build(), "queryWechatH5Order", json -> {
            // Any status other than "paid", including a missing one, is reported as an error with
            // the server's msg.
            if ("paid".equals(json.getString("status"))) {
                view.showSuccess();
            } else {
                view.showError(json.getString("msg"), "queryWechatH5Order," + url);
            }
        });
    }

    private interface Answer {
        void on(JSONObject json);
    }

    private void send(final Request request, final String funcName, final Answer answer) {
        // func tags each error with the call and its full URL, for example "queryWechatH5Order,"
        // followed by the query address.
        final String func = funcName + "," + request.url();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> view.showError(String.valueOf(e.getMessage()), func));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, before posting, so no network reads
                // run on the main thread.
                final String text = response.body().string();
                mainHandler.post(() -> {
                    JSONObject json;
                    try {
                        // Text that is not JSON throws and is reported with the HTTP status code
                        // in place of a server message.
                        json = JSONObject.parseObject(text);
                    } catch (Exception e) {
                        view.showError("bad answer " + response.code(), func);
                        return;
                    }
                    // Only code 0 counts as success; a null parse result is reported as "empty
                    // answer", and any other code passes on the server's msg.
                    if (json != null && json.getIntValue("code") == 0) {
                        answer.on(json);
                    } else {
                        view.showError(json == null ? "empty answer" : json.getString("msg"), func);
                    }
                });
            }
        });
    }
}
