/*
 * Sends a profile update: requestToServer reads the nick, sex and birth fields from the user data
 * held by the BJMGFGlobalData singleton and passes them to GFHelpler.PFModifyInfoSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import android.util.Log;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 修改用户信息
 */
public class PlatformModifyUserInfoRequest extends BaseRequestSession {
    public PlatformModifyUserInfoRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        // The fields are read when the request is sent, so any edits made to the shared user data
        // before this point are included.
        UserData data = BJMGFGlobalData.getDefault().getUserPersonalData();
        // Logs the birth value under the BJMProxy tag so the submitted date can be checked.
        Log.i("BJMProxy", " birth is " + data.birth);
        GFHelpler.PFModifyInfoSDK(data.nick, data.sex, data.birth);
    }
}
