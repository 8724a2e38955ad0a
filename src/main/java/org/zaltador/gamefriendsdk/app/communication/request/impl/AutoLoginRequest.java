/*
 * Starts an auto login through GFHelpler.autoLoginSDK; it takes no params and keeps the inherited
 * no-op beforeRequest.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class AutoLoginRequest extends BaseRequestSession {

	public AutoLoginRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.autoLoginSDK();
	}

}
