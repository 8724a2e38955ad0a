/*
 * Queries the VIP level through GFHelpler.vipLevelSDK with no arguments; the class adds nothing
 * beyond its constructor and this call.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * VIP等级查询
 */
public class VipLevelRequest extends BaseRequestSession {
    public VipLevelRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.vipLevelSDK();
    }
}
