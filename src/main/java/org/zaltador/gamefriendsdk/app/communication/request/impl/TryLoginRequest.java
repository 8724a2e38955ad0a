/*
 * Runs GFHelpler.tryLogin with no arguments each time this request is sent; the class keeps no
 * state and has no setup step.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 每次调用登录时调用情况
 */
public class TryLoginRequest extends BaseRequestSession {
    public TryLoginRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.tryLogin();
    }
}
