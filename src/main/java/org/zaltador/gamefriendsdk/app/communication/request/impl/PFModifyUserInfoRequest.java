/*
 * Sends the user's nick, sex and birth to GFHelpler.PFModifyInfoSDK, taking all three from the
 * UserData held by the default BJMGFGlobalData instance.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * <code>PFModifyUserInfoRequest</code> 用户修改信息请求
 */
public class PFModifyUserInfoRequest extends BaseRequestSession {

	public PFModifyUserInfoRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		// The values are read at send time, so the edits must already be stored on
		// BJMGFGlobalData; a null UserData throws NullPointerException here.
		UserData userPersonalData = BJMGFGlobalData.getDefault()
				.getUserPersonalData();
		GFHelpler.PFModifyInfoSDK(userPersonalData.nick,
				userPersonalData.sex, userPersonalData.birth);
	}

}
