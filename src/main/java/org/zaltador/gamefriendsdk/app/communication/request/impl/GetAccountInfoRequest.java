/*
 * Fetches account information through GFHelpler.passportInfoSDK; no params are needed, so the
 * inherited no-op beforeRequest is kept.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class GetAccountInfoRequest extends BaseRequestSession {
	public GetAccountInfoRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.passportInfoSDK();
	}

}
