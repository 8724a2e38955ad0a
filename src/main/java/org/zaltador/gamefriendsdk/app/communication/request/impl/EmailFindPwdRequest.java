/*
 * Starts password recovery by email: beforeRequest takes the email from params[0] and the passport
 * from params[1], and requestToServer passes both to GFHelpler.emailFindPwd.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class EmailFindPwdRequest extends BaseRequestSession {

	/**
	 * Both fields start empty and are sent as empty strings if beforeRequest never ran.
	 */
	private String email = "";
	private String passport = "";

	public EmailFindPwdRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.emailFindPwd(email, passport);
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		email = params[0];
		passport = params[1];
	}

}
