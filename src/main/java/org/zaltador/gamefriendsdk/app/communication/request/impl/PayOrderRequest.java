/*
 * Submits a payment order: requestToServer passes no arguments and hands the work to
 * GFHelpler.payOrderSDK, and the class keeps no state of its own.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 提交订单
 */
public class PayOrderRequest extends BaseRequestSession {
    public PayOrderRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.payOrderSDK();
    }
}
