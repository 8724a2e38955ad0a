/*
 * Loads the user's question list through GFHelpler.myQuestionListSDK, optionally setting a role
 * name on BJMGFCommon first.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class GetMyQuestionListRequest extends BaseRequestSession {

	public GetMyQuestionListRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.myQuestionListSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// Null or empty params are allowed and leave the role name already on BJMGFCommon
		// unchanged; params after the first are ignored.
		if (params == null || params.length == 0) {
			return;
		}
		BJMGFCommon.setRoleName(params[0]);
	}
}
