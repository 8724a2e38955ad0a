/*
 * Logs out through GFHelpler.logoutSDK; it needs no params and keeps the inherited no-op
 * beforeRequest.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class LogoutRequest extends BaseRequestSession {

	public LogoutRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.logoutSDK();
	}

}
