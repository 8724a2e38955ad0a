/*
 * Registers an account: beforeRequest passes params[0] and params[1] to the inherited
 * setUserAndPassword, and requestToServer calls GFHelpler.registerSDK with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class RegisterRequest extends BaseRequestSession {
    public RegisterRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.registerSDK();
    }

    /**
     * Both params are required; fewer than two throw ArrayIndexOutOfBoundsException before
     * setUserAndPassword runs.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        setUserAndPassword(params[0], params[1]);
    }
}
