/*
 * Queries the account balance through GFHelpler.getUserBalanceSDK with no arguments; the class
 * keeps no state and reads no parameters.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 账户余额查询
 */
public class UserBalanceRequest extends BaseRequestSession {

    public UserBalanceRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.getUserBalanceSDK();
    }
}
