/*
 * Requests an app check through GFHelpler.appCheckSDK, first copying the package version name into
 * BJMGFCommon when one is available.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;
import org.zaltador.foundation.BJMFoundationHelpler;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class AppCheckRequest extends BaseRequestSession {

	public AppCheckRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		GFHelpler.appCheckSDK();
	}

	@Override
	public void beforeRequest(BJMGFGlobalData data, String... params) {
		// When Util.stringIsEmpty reports the version name as empty, the version already set on
		// BJMGFCommon is left as it is instead of being blanked.
		if (!Util.stringIsEmpty(BJMFoundationHelpler.getVersionName())) {
			BJMGFCommon.setVersion(BJMFoundationHelpler.getVersionName());
		}
	}
}
