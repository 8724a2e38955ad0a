/*
 * Asks through GFHelpler.canPublishWishSDK whether a wish may be published; no params are read, so
 * the inherited no-op beforeRequest is kept.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class CanPublishWishRequest extends BaseRequestSession {

	public CanPublishWishRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.canPublishWishSDK();
	}

}
