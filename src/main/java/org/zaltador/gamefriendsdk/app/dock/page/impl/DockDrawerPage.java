/*
 * Builds the dock's menu. Each entry opens its page through the activity's page factory and pushes
 * it on the page manager. The wish and message entries are shown only when the data layer reports
 * those features as on. The page sends no request of its own.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * The dock's menu: account, customer service and, for an SDK with the social parts, the wish pages
 * and the messages.
 */
public class DockDrawerPage extends BaseActivityPage {

	public DockDrawerPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_drawer"), context, manager, activity);
	}

	@Override
	public void setView() {
		hideRightBtn();
		entry("bjmgf_sdk_dock_drawer_accountId", BJMGFActivity.PAGE_ACCOUNT);
		entry("bjmgf_sdk_dock_drawer_serviceId", BJMGFActivity.PAGE_CUSTOMER_SERVICE);
		// One flag drives both wish entries, so they appear or vanish together.
		boolean wish = bjmgfData.isOpenWish();
		getView("bjmgf_sdk_dock_drawer_wishId").setVisibility(wish ? View.VISIBLE : View.GONE);
		getView("bjmgf_sdk_dock_drawer_myWishId").setVisibility(wish ? View.VISIBLE : View.GONE);
		entry("bjmgf_sdk_dock_drawer_wishId", BJMGFActivity.PAGE_WISH_GOODS);
		entry("bjmgf_sdk_dock_drawer_myWishId", BJMGFActivity.PAGE_MY_WISHES);
		getView("bjmgf_sdk_dock_drawer_messageId").setVisibility(bjmgfData.isOpenPollMsg() ? View.VISIBLE : View.GONE);
		entry("bjmgf_sdk_dock_drawer_messageId", BJMGFActivity.PAGE_MESSAGES);
	}

	/**
	 * Binds a view to a page number. Every click builds a fresh page through activity.createPage
	 * and pushes it, so two taps push two pages.
	 */
	private void entry(String idName, final int page) {
		getView(idName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.addPage(activity.createPage(page));
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
