/*
 * Sends the offline-message request through GFHelpler.offlineMsgSDK; no params are read, so the
 * inherited no-op beforeRequest is kept.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MessageNotifyRequestJudgeOffline extends BaseRequestSession {

	public MessageNotifyRequestJudgeOffline(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.offlineMsgSDK();
	}

}
