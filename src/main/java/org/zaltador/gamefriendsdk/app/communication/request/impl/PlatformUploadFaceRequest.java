/*
 * Uploads the user's avatar: requestToServer takes faceUrl from the user data on the
 * BJMGFGlobalData singleton and passes it to GFHelpler.uploadHeadImageSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 上传用户头像
 */
public class PlatformUploadFaceRequest extends BaseRequestSession {
    public PlatformUploadFaceRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        UserData data = BJMGFGlobalData.getDefault().getUserPersonalData();
        // Logs the exact value that is sent through LogProxy at debug level, so a wrong or empty
        // value shows up in the log.
        LogProxy.d("data.faceUrl", "data.faceUrl=" + data.faceUrl);
        GFHelpler.uploadHeadImageSDK(data.faceUrl);
    }
}
