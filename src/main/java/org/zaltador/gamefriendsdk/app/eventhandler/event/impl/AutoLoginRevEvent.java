/*
 * Auto-login result event; before posting it records the login status as "1" on success and "0"
 * otherwise, like LoginRevEvent.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class AutoLoginRevEvent extends BaseReceiveEvent {

	private final String TAG = AutoLoginRevEvent.class.getSimpleName();

	/** 忽略错误 */
	private boolean ignoreError;

	public boolean isIgnoreError() {
		return ignoreError;
	}

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		setLoginStatus(this.isSuccess());
	}
}
