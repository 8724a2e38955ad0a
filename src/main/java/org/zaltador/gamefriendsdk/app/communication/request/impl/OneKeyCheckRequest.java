/*
 * Runs the one-key check: beforeRequest copies BJMGFCommon.getUUID into the verify code, and then
 * GFHelpler.onekeyCheckSDK is called.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class OneKeyCheckRequest extends BaseRequestSession {

	public OneKeyCheckRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.onekeyCheckSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// Any params passed are ignored, and getUUID is read again each time beforeRequest runs.
		BJMGFCommon.setVerifyCode(BJMGFCommon.getUUID());
	}
}
