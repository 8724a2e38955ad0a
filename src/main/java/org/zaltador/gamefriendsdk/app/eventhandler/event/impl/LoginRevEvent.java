/*
 * Login result event for request types 3, 5, 8, 13 and 43; before posting it stores login status
 * "1" on success and "0" otherwise.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class LoginRevEvent extends BaseReceiveEvent {

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		setLoginStatus(this.isSuccess());
	}
}
