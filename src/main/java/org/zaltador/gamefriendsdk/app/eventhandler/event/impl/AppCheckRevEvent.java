/*
 * On a successful app-check response, reads update info from BJMGFCommon and derives whether an
 * update is available and whether it is forced; other responses leave every field at its default.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;
import org.zaltador.foundation.BJMFoundationHelpler;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class AppCheckRevEvent extends BaseReceiveEvent {

	private final String TAG = AppCheckRevEvent.class.getSimpleName();

	/** 是否有更新 */
	private boolean haveUpdate;

	/** 是否强制更新 */
	private boolean forceUpdate;

	/** 最新的版本号 */
	private String version;

	/** 更新链接 */
	private String updateUrl;

	public boolean isHaveUpdate() {
		return haveUpdate;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public String getVersion() {
		return version;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	@Override
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {
		if (this.isSuccess()) {

			forceUpdate = (BJMGFCommon.getForceUpdate().equals("1") ? true : false);
			version = BJMGFCommon.getVersion();
			updateUrl = BJMGFCommon.getForceUpdateUri();
			
			// An update needs a non-empty URL and a passing Util.checkVersion of the installed
			// version name against the server version.
			haveUpdate = !Util.stringIsEmpty(updateUrl) &&
					Util.checkVersion(BJMFoundationHelpler.getVersionName(),
							BJMGFCommon.getVersion());
			if (forceUpdate) {
				
				// A forced flag of "1" survives only if that version check also passes; unlike
				// haveUpdate, the URL is not required here.
				forceUpdate = Util.checkVersion(BJMFoundationHelpler.getVersionName(),
						BJMGFCommon.getVersion());
			}
		}
	}
}
