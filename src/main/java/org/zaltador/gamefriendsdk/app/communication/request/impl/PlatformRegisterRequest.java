/*
 * Registers the platform profile: requestToServer reads nick, sex and birth from the user data on
 * the BJMGFGlobalData singleton and passes them to GFHelpler.PFRegisterSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 平台用户注册
 */
public class PlatformRegisterRequest extends BaseRequestSession {

    public PlatformRegisterRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        // Uses the same source and fields as the modify-info request but does not log them.
        UserData data = BJMGFGlobalData.getDefault().getUserPersonalData();
        GFHelpler.PFRegisterSDK(data.nick, data.sex, data.birth);
    }
}
