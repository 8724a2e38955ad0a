/*
 * Logout result event: a successful logout stores login status "0" and a failed one "1"; the token
 * is set to "0" in both cases.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class LogoutRevEvent extends BaseReceiveEvent {

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		setLoginStatus(!this.isSuccess());

		// 注销后TOKEN失去作用
		BJMGFCommon.setToken("0");
	}
}
