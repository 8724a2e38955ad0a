/*
 * Fetches offline message details through GFHelpler.offlineMsgDetailSDK; no params are read, so
 * the inherited no-op beforeRequest is kept.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MessageNotifyRequestDetail extends BaseRequestSession {

	public MessageNotifyRequestDetail(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.offlineMsgDetailSDK();
	}

}
