/*
 * Submits a wish order: requestToServer takes the app order number from BJMGFCommon and the goods
 * id, description, delivery, ext, target users, square flag and project id from the
 * BJMGFGlobalData singleton, and sends them all in one GFHelpler.submitWishOrderSDK call.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 提交心愿
 */
public class PublishWishRequest extends BaseRequestSession {
    public PublishWishRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        BJMGFGlobalData data = BJMGFGlobalData.getDefault();
        // The arguments are positional, so changing the order of the getters changes what
        // submitWishOrderSDK receives in each slot.
        GFHelpler.submitWishOrderSDK(BJMGFCommon.getApporderno(), data.getWishGoodsId(), data.getWishDes(), data.getWishDelivery(),
                data.getWishExt(), data.getWishToUsers(), data.getWishSquareFlag(), data.getProjectId());
    }
}
