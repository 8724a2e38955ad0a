/*
 * Shows the SDK version from GFHelpler under the about title, with the header's right button
 * hidden.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/** About the SDK: its version and the copyright lines. */
public class DockAboutPage extends BaseActivityPage {

	public DockAboutPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_about_page"), context, manager, activity);
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_aboutStr"));
		hideRightBtn();
		((TextView) getView("bjmgf_sdk_about_versionTvId")).setText(GFHelpler.getSdkVersion());
	}

	/**
	 * Empty, because the page needs no server request when it is created.
	 */
	@Override
	public void createdSendHttp() {
	}
}
