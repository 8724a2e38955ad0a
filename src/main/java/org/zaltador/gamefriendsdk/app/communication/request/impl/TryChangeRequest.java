/*
 * Runs when switching users: requestToServer reads the temporary passport and password from the
 * BJMGFGlobalData singleton and passes both to GFHelpler.tryChange.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 切换用户时调用
 */
public class TryChangeRequest extends BaseRequestSession {
    public TryChangeRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        // Both values are read when the request is sent, so the latest temporary values stored on
        // the singleton are the ones used.
        String tempPW = BJMGFGlobalData.getDefault().getTempPassport();
        String tempPWD = BJMGFGlobalData.getDefault().getTempPwd();
        GFHelpler.tryChange(tempPW, tempPWD);
    }
}
