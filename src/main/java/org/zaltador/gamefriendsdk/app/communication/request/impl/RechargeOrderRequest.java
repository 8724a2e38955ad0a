/*
 * Submits a recharge order by calling GFHelpler.rechargeOrderSDK with no arguments; like the
 * pay-order request, it has no state or setup step of its own.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 提交充值订单
 */
public class RechargeOrderRequest extends BaseRequestSession {
    public RechargeOrderRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.rechargeOrderSDK();
    }
}
