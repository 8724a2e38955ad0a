/*
 * Sends the one-key information request through GFHelpler.sendInfoSDK; it takes no params and
 * keeps the inherited no-op beforeRequest.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class OneKeyInfoRequest extends BaseRequestSession {

	public OneKeyInfoRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.sendInfoSDK();
	}

}
