/*
 * Fetches one question's details: beforeRequest parses the id from params[0] and logs it, then
 * requestToServer passes that id to GFHelpler.questionDetailSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class GetQuestionDetailRequest extends BaseRequestSession {

	private int questionID;

	public GetQuestionDetailRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.questionDetailSDK(questionID);
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// A non-numeric id such as "abc" throws NumberFormatException before the log line is
		// reached, so questionID keeps its previous value.
		questionID = Integer.parseInt(params[0]);
		LogProxy.d("questionID -->", params[0]);
	}

}
