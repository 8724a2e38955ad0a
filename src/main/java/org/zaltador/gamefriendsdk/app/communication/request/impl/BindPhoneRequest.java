/*
 * Asks for a code to bind a phone number: the number in params[0] goes to BJMGFCommon.setMobile
 * before GFHelpler.bindMobileVerifyCodeSDK runs.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class BindPhoneRequest extends BaseRequestSession {

	public BindPhoneRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.bindMobileVerifyCodeSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// A null params array skips setting the mobile, but an empty array still throws at
		// params[0].
		if (params != null) {
			BJMGFCommon.setMobile(params[0]);
		}
	}

}
