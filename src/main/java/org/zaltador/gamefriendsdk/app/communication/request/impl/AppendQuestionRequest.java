/*
 * Appends to an existing question. beforeRequest reads four positional params: it keeps the id in
 * a field and passes the content, attachment name and attachment path to BJMGFCommon.
 * requestToServer then sends the id.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class AppendQuestionRequest extends BaseRequestSession {

	private int questionID;

	public AppendQuestionRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.appendQuestionSDK(questionID);
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// params[0] must be a decimal integer, so "42" gives questionID 42, while "abc" throws
		// NumberFormatException.
		questionID = Integer.parseInt(params[0]);
		BJMGFCommon.setQuestionContent(params[1]);

		// A null attachment name or path becomes an empty string, so a question without a file
		// still sets both values.
		if (params[2] == null) {
			BJMGFCommon.setUploadFileName("");
		} else {
			BJMGFCommon.setUploadFileName(params[2]);
		}

		if (params[3] == null) {
			BJMGFCommon.setUploadFilePath("");
		} else {
			BJMGFCommon.setUploadFilePath(params[3]);
		}
	}

}
