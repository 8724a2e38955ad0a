/*
 * Other-users result event; on success it asks the shared global data to parse the other users'
 * data, and on failure leaves that data untouched.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class PFOtherUsersRevEvent extends BaseReceiveEvent {

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		if (this.isSuccess()) {
			bjmgfData.parseOtherUsersData();
		}
	}
}
