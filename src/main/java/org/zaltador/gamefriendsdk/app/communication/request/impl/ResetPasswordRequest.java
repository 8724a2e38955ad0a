/*
 * Completes a password reset: beforeRequest stores params[0] as the shared password in
 * BJMGFCommon, and requestToServer calls GFHelpler.mobileResetPwdSDK with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 重置密码请求
 */
public class ResetPasswordRequest extends BaseRequestSession {
    public ResetPasswordRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.mobileResetPwdSDK();
    }

    /**
     * An empty params array throws ArrayIndexOutOfBoundsException and leaves the stored password
     * unchanged.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        BJMGFCommon.setPassword(params[0]);
    }
}
