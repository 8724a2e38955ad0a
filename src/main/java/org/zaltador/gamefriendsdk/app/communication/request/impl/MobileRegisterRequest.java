/*
 * Registers by mobile: beforeRequest stores params[0] as the passport and params[1] as the
 * password through setUserAndPassword, then GFHelpler.mobileRegisterSDK runs.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MobileRegisterRequest extends BaseRequestSession {

	public MobileRegisterRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.mobileRegisterSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// Fewer than two params throws before anything is sent.
		super.setUserAndPassword(params[0], params[1]);
	}

}
