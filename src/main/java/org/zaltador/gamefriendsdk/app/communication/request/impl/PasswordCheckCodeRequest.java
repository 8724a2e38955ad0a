/*
 * Sends the password-reset verification code: beforeRequest stores params[0] as the shared verify
 * code in BJMGFCommon, and requestToServer calls GFHelpler.mobileResetCheckSDK with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 重置密码校验验证码
 */
public class PasswordCheckCodeRequest extends BaseRequestSession {
    public PasswordCheckCodeRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.mobileResetCheckSDK();
    }

    /**
     * params must hold at least one element; an empty array throws ArrayIndexOutOfBoundsException
     * before any code is stored.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        BJMGFCommon.setVerifyCode(params[0]);
    }
}
