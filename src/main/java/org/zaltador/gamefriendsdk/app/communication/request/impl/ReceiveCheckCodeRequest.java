/*
 * Asks for a verification code for a mobile number: beforeRequest stores the number and the
 * command string "mobileReg" in BJMGFCommon, and requestToServer calls
 * GFHelpler.receiveCheckCodeSDK with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class ReceiveCheckCodeRequest extends BaseRequestSession {
    public ReceiveCheckCodeRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.receiveCheckCodeSDK();
    }

    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        // With null or empty params, neither value is set, and the mobile and command already held
        // in BJMGFCommon stay unchanged.
        if (null != params && params.length > 0) {
            BJMGFCommon.setMobile(params[0]);
            BJMGFCommon.setCmd("mobileReg");
        }
    }
}
