/*
 * Checks the code for unbinding a phone: beforeRequest stores params[0] as the shared verify code
 * in BJMGFCommon, and requestToServer calls GFHelpler.unBindMobileCheckCodeSDK with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 解除手机绑定的检查验证码
 */
public class UnBindPhoneCheckCodeRequest extends BaseRequestSession {
    public UnBindPhoneCheckCodeRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.unBindMobileCheckCodeSDK();
    }

    /**
     * Does the same setup as the password-reset code check; an empty params array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        BJMGFCommon.setVerifyCode(params[0]);
    }
}
