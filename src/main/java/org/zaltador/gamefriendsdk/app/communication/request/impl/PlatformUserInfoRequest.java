/*
 * Requests user info by calling GFHelpler.PFUserInfoSDK with no arguments; the class holds no
 * fields and has no setup step.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 用户信息查看
 */
public class PlatformUserInfoRequest extends BaseRequestSession {
    public PlatformUserInfoRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.PFUserInfoSDK();
    }
}
