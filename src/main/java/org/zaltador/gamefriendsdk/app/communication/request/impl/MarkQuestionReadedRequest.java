/*
 * Marks a question as read: beforeRequest parses the id from params[0], and requestToServer sends
 * it through GFHelpler.questionReadSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MarkQuestionReadedRequest extends BaseRequestSession {
	/**
	 * Holds 0 if requestToServer runs before beforeRequest; a non-numeric params[0] throws
	 * NumberFormatException.
	 */
	private int questionID;

	public MarkQuestionReadedRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.questionReadSDK(questionID);
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		questionID = Integer.parseInt(params[0]);
	}
}
