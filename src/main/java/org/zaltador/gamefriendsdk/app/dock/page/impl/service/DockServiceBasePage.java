/*
 * Base for service pages that keep a second PageManager, parentManager, next to their own manager,
 * and open pages on it. openPageToParentManager picks how a page is opened from OpenType.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.service;

import android.content.Context;

import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.BasePage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public abstract class DockServiceBasePage extends BaseActivityPage {

	@SuppressWarnings("unused")
	private final String TAG = DockServiceBasePage.class.getSimpleName();
	protected PageManager parentManager;

	public DockServiceBasePage(int layoutID, Context context,
			PageManager manager, BJMGFActivity activity,
			PageManager parentManager) {
		super(layoutID, context, manager, activity);
		this.parentManager = parentManager;

	}

	/**
	 * ClearToTop and ReplaceCurrent first clean this page's own manager, then clear-top or replace
	 * on parentManager; AddNew only adds, and the own manager stays as it is.
	 */
	public void openPageToParentManager(BasePage page, OpenType type) {
		if (type.equals(OpenType.ClearToTop)) {
			cleanManager();
			parentManager.clearTopPage(page);
		} else if (type.equals(OpenType.ReplaceCurrent)) {
			cleanManager();
			parentManager.replacePage(page);
		} else if (type.equals(OpenType.AddNew)) {
			parentManager.addPage(page);
		}
	}

	private void cleanManager() {
		manager.clean();
	}

	@Override
	public abstract void createdSendHttp();

	@Override
	public abstract void setView();

	public enum OpenType {
		ClearToTop, ReplaceCurrent, AddNew
	}

}
