/*
 * Declares the payment operations a view calls: submitting and paying an order, requesting a
 * balance, and querying a WeChat H5 order by number.
 */
package com.obbedex.payment.presenter;

import android.content.Context;

import com.obbedex.payment.model.entity.PayOrderData;

public interface IPaymentPresenter {

    void submitOrder(Context context, PayOrderData payOrderData);

    void requestPay(Context context, PayOrderData payOrderData);

    void requestUBalance(Context context);

    void queryWechatH5Order(Context context, String payOrderNo);

}
