/*
 * Edits the nickname in the shared profile held by bjmgfData. The field starts with the current
 * nick, and the right button stores a trimmed, checked value and returns to the previous page.
 * Nothing is sent to the server here.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditTextFix;

/** The nick name: a valid one goes into the profile being edited, which is saved on its page. */
public class DockNickPage extends BaseActivityPage {

	private ClearEditTextFix mNick;

	public DockNickPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_nick"), context, manager, activity);
	}

	@Override
	public void setView() {
		mNick = getView("bjmgf_sdk_float_account_manager_nick_editTextId");
		mNick.setEditText(bjmgfData.getUserPersonalData().nick);
		setTopicStr(getString("bjmgf_sdk_dock_account_nick_title"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nick = mNick.getEditText().trim();
				// Spaces are trimmed before the inherited check, so "  ab " is checked and stored
				// as "ab". A failed check leaves the page open and the profile unchanged.
				if (checkNickName(nick)) {
					bjmgfData.getUserPersonalData().nick = nick;
					goBack();
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
