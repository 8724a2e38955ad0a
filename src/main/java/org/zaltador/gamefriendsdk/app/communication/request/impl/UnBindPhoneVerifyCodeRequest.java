/*
 * The phone-number check of unbinding: requestToServer calls GFHelpler.unBindMobileVerifyCodeSDK
 * with no arguments, and the class has no fields or setup of its own.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 解绑手机时验证手机号码
 */
public class UnBindPhoneVerifyCodeRequest extends BaseRequestSession {
    public UnBindPhoneVerifyCodeRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.unBindMobileVerifyCodeSDK();
    }
}
