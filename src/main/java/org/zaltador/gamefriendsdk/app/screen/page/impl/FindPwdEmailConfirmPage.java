/*
 * Shows a closing message once a password has been asked for by email, and its one button sends
 * the player back to the first page of the stack. The calling page builds the text and hands it in
 * ready to show. The page makes no request of its own, so createdSendHttp stays empty.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/** The password was asked for by email: the player is told so and goes back to the login. */
public class FindPwdEmailConfirmPage extends BaseDialogPage {

	/**
	 * Shown exactly as given; it may span several lines, since FindPwdEmailPage joins its
	 * formatted text and the server reply with a newline.
	 */
	private final String text;

	public FindPwdEmailConfirmPage(Context context, PageManager manager, BJMGFDialog dialog, String text) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_find_pwd_email_confirm"), context, manager, dialog);
		this.text = text;
	}

	@Override
	public void setView() {
		((TextView) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_email_confirm_text"))).setText(text);
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_email_confirm_buttonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes to the manager's top page rather than one step back.
				manager.backToTopPage();
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
