/*
 * Binds an email address: beforeRequest stores params[0], and requestToServer passes it to
 * GFHelpler.bindEmail.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class BindEmailRequest extends BaseRequestSession {

	/**
	 * Stays an empty string, and is sent as one, if requestToServer runs before beforeRequest.
	 */
	private String email = "";

	public BindEmailRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.bindEmail(email);
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		email = params[0];
	}

}
