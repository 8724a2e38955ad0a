/*
 * Starts service initialisation through GFHelpler.initSDK; it takes no params and keeps the
 * inherited no-op beforeRequest.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class InitRequest extends BaseRequestSession {

	public InitRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.initSDK();
	}

}
