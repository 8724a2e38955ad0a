/*
 * Requests the verification code for a password reset through GFHelpler.mobileFindPwdSDK, after
 * optionally setting the passport on BJMGFCommon.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class FindPwdVerifyCodeRequest extends BaseRequestSession {

	public FindPwdVerifyCodeRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.mobileFindPwdSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// With null or empty params, the passport already held by BJMGFCommon is left unchanged;
		// params after the first are ignored.
		if (params != null && params.length > 0) {
			BJMGFCommon.setPassport(params[0]);
		}
	}

}
