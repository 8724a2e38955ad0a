/*
 * Sets a new password in two replies. The button checks code and password and sends 14 with the
 * code. A successful 14 reply sends 11 with the password then in the box, and a successful 11
 * shows a toast and returns to the bottom page of the stack. The email link pushes another page
 * over this one.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;

/**
 * The code sent to the account's phone is checked (request 14), then the new password is set (11);
 * a success goes back to the first page. The player may take the email way instead.
 */
public class FindPwdCheckPage extends BaseDialogPage {

	private ClearEditText mCode;
	private ClearEditText mPassword;

	public FindPwdCheckPage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_find_password_check_page"), context, manager, dialog);
	}

	@Override
	public void setView() {
		mCode = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_findPwd_nameEditTextId"));
		mPassword = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_findPwd_passwordEditTextId"));
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_password_splash_email")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.addPage(new FindPwdEmailPage(context, manager, dialog));
			}
		});
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_findPwd_buttonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkCodeAndPassword(mCode.getEditText(), mPassword.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(14, mCode.getEditText());
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		// Replies to other requests are ignored and leave any progress dialog as it is.
		if (type != 14 && type != 11) {
			return;
		}
		dismissProgressDialog();
		// A failure of either step only hides progress, leaving the typed code and password for
		// another try.
		if (event.isSuccess() && type == 14) {
			showProgressDialog();
			communicator.sendRequest(11, mPassword.getEditText());
		} else if (event.isSuccess()) {
			showToast(getString("bjmgf_sdk_PswModifySuccessedStr"));
			// Drops every page between this one and the bottom; for example, with stack [A, B]
			// under this page, this page and B go and A is shown again.
			manager.backToTopPage();
		}
	}
}
