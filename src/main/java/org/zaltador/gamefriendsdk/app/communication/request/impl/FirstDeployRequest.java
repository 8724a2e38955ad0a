/*
 * Sends the first-deploy request through GFHelpler.firstDeploySDK; it reads no params and keeps
 * the inherited no-op beforeRequest.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class FirstDeployRequest extends BaseRequestSession {

	public FirstDeployRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.firstDeploySDK();
	}

}
