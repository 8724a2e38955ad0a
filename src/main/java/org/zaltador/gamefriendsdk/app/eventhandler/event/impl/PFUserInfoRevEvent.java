/*
 * Platform user-info result event that refreshes the user data held in the shared global data
 * before subscribers receive it.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;
import org.zaltador.gamefriendsdk.app.model.UserData;

/**
 * 平台用户数据
 */
public class PFUserInfoRevEvent extends BaseReceiveEvent {

	private final String TAG = PFUserInfoRevEvent.class.getSimpleName();

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		if (this.isSuccess()) {
			bjmgfData.paresUserData();

		} else {
			// Failure replaces the personal data with a fresh UserData, so no earlier user's data
			// remains.
			bjmgfData.setUserPersonalData(new UserData());
		}
	}
}
