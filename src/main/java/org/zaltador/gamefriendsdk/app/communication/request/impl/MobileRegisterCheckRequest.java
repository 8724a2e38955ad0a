/*
 * Verifies a mobile registration: beforeRequest hands the code in params[0] to
 * BJMGFCommon.setVerifyCode, and then GFHelpler.mobileRegCheckSDK is called without arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MobileRegisterCheckRequest extends BaseRequestSession {

	public MobileRegisterCheckRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.mobileRegCheckSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// At least one param is required; an empty array throws ArrayIndexOutOfBoundsException.
		BJMGFCommon.setVerifyCode(params[0]);
	}

}
