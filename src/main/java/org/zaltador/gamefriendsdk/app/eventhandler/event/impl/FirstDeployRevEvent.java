/*
 * Replaces the message of a first-deploy response whose msg is exactly "unresolved domains" with a
 * localized text, whatever the success flag; a null msg never matches and keeps respMsg as
 * afterReceive chose it.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class FirstDeployRevEvent extends BaseReceiveEvent {

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		if ("unresolved domains".equals(respData.getMsg())) {
			this.respMsg = "域名解析错误，请联系客服";
		}
	}

}
