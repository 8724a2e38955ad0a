/*
 * Logs in with a name and password: beforeRequest passes params[0] and params[1] through
 * setUserAndPassword, then GFHelpler.loginSDK runs without arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class LoginRequest extends BaseRequestSession {

	public LoginRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.loginSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// Both positions are required; fewer than two params throws before anything is stored.
		super.setUserAndPassword(params[0], params[1]);
	}

}
