/*
 * Looks up other users' info: beforeRequest keeps the first parameter as an id string, and
 * requestToServer hands that string to GFHelpler.PFOtherUsersInfoSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 其他用户信息查看
 */
public class PlatformOtherUsersRequest extends BaseRequestSession {
    /**
     * Stays null until beforeRequest gets a non-null first parameter; a later call without a
     * usable parameter keeps the earlier value.
     */
    private String otherUserIds;

    public PlatformOtherUsersRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.PFOtherUsersInfoSDK(otherUserIds);
    }

    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        // Null, empty or null-first params are ignored here instead of throwing.
        if (null != params && params.length > 0 && null != params[0]) {
            otherUserIds = params[0];
        }
    }
}
