/*
 * On a successful one-key response, builds the destination number and SMS body that subscribers
 * read through the getters; on failure both stay null.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class OneKeyInfoRevEvent extends BaseReceiveEvent {

	private String destPhoneNumber;
	private String smsText;

	public String getDestPhoneNumber() {
		return destPhoneNumber;
	}

	public String getSmsText() {
		return smsText;
	}

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		if (this.isSuccess()) {
			destPhoneNumber = BJMGFCommon.getMobile();
			// Format: "onekey_" then UUID, app ID, channel and player IP joined by '#', e.g.
			// onekey_u#a#c#ip.
			smsText = "onekey" + "_" + BJMGFCommon.getUUID() + "#" + BJMGFCommon.getAppID() + "#" + BJMGFCommon.getChannel()
					+ "#" + BJMGFCommon.getPlayerIP();
		}
	}
}
