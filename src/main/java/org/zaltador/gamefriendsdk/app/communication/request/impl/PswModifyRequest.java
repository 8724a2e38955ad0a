/*
 * Changes the password: beforeRequest stores params[0] as the shared password in BJMGFCommon and
 * keeps params[1], which requestToServer passes to GFHelpler.changePWDSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 密码修改
 */
public class PswModifyRequest extends BaseRequestSession {
    private String newPswStr;

    public PswModifyRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.changePWDSDK(newPswStr);
    }

    /**
     * Needs two params. With none, the method throws at once. With exactly one, the shared
     * password is set and then params[1] throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        BJMGFCommon.setPassword(params[0]);

        newPswStr = params[1];
    }
}
