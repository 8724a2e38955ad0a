/*
 * Takes all its behaviour from DockBindEmailPage and passes the constructor's arguments straight
 * through, adding nothing of its own.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;

import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/** Another email for the account: bound like the first one (request 45), then waiting for its check. */
public class DockModifyEmailPage extends DockBindEmailPage {

	public DockModifyEmailPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(context, manager, activity);
	}
}
