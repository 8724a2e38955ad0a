/*
 * Takes the email bound to the current passport and checks its format, then sends request 46 with
 * the email and the passport. The reply arrives on the main thread as a BaseReceiveEvent. Any
 * reply of type 46, success or not, dismisses the spinner started by the click. On success the
 * page is replaced by a confirmation page, whose text is a formatted string resource followed by
 * the server's message.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;

/**
 * The email way of finding the password of the account named in the first step: the account's bound
 * email is asked for the password (request 46), then the confirmation is shown.
 */
public class FindPwdEmailPage extends BaseDialogPage {

	/**
	 * Read once when the button is clicked and again when the reply comes, so the email can be put
	 * into the confirmation text.
	 */
	private ClearEditText mEmail;

	public FindPwdEmailPage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_find_pwd_email"), context, manager, dialog);
	}

	@Override
	public void setView() {
		((TextView) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_email_passport"))).setText(BJMGFCommon.getPassport());
		mEmail = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_nameEditTextId"));
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_email_buttonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the email fails checkEmailFormat, nothing is sent and no spinner is shown.
				if (checkEmailFormat(mEmail.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(46, mEmail.getEditText(), BJMGFCommon.getPassport());
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	/**
	 * While the page is registered, the event bus calls this on the main thread for every
	 * BaseReceiveEvent; replies to other requests are dropped by their type.
	 */
	public void onEventMainThread(BaseReceiveEvent event) {
		if (event.getRequestType() != 46) {
			return;
		}
		dismissProgressDialog();
		// A failed reply only stops the spinner and leaves the page as it is; this handler shows
		// no message for the failure.
		if (event.isSuccess()) {
			// The email fills the format argument of the resource string, and the server's message
			// is added after it on a new line.
			String text = String.format(getString("bjmgf_sdk_find_password_backLoginStr"), mEmail.getEditText());
			manager.replacePage(new FindPwdEmailConfirmPage(context, manager, dialog, text + "\n" + event.getRespMsg()));
		}
	}
}
