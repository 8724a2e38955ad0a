/*
 * Confirms a phone binding by its verification code: beforeRequest hands params[0] to
 * BJMGFCommon.setVerifyCode, then GFHelpler.bindMobileCheckCodeSDK is called with no arguments.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class BindPhoneCheckRequest extends BaseRequestSession {

	public BindPhoneCheckRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.bindMobileCheckCodeSDK();

	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// There is no length check here, so an empty params array throws
		// ArrayIndexOutOfBoundsException.
		BJMGFCommon.setVerifyCode(params[0]);
	}

}
