/*
 * A three-step chain driven by replies. The get-code button sends 6; the register button checks
 * code and password and sends 7; a successful reply to 7 itself sends 13 with the phone and
 * password still in the boxes. Two handlers split the replies: the BaseReceiveEvent one takes 6
 * and 7, the LoginRevEvent one takes 13.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.LoginRevEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;
import org.zaltador.gamefriendsdk.app.utils.AccountUtil;

/**
 * Registration by phone: the code is sent to the phone (request 6), checked (7), then the phone
 * number becomes the passport with the chosen password (13); a success saves the account and welcomes.
 */
public class AskVerifyCodePage extends BaseDialogPage {

	private ClearEditText mPhone;
	private ClearEditText mCode;
	private ClearEditText mPassword;

	public AskVerifyCodePage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_ask_verify_code_page"), context, manager, dialog);
	}

	@Override
	public void setView() {
		mPhone = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_ask_verify_code_phoneEditTextId"));
		mCode = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_ask_verify_code_codeEditTextId"));
		mPassword = (ClearEditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_ask_verify_code_passwordEditTextId"));
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_ask_verify_code_getCodeBtnId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone format is checked before the code is asked for; a bad number sends
				// nothing.
				if (checkPhoneNumberFormat(mPhone.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(6, mPhone.getEditText());
				}
			}
		});
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_ask_verify_code_registerBtnId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code and password are both checked before step 7, so step 13 later runs with a
				// password that has already passed.
				if (checkCodeAndPassword(mCode.getEditText(), mPassword.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(7, mCode.getEditText());
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		if (type != 6 && type != 7) {
			return;
		}
		dismissProgressDialog();
		// Success of 6 only shows the server's message, and the player then types the code. A
		// failure of either step only hides progress.
		if (event.isSuccess() && type == 6) {
			showToast(event.getRespMsg());
		} else if (event.isSuccess()) {
			showProgressDialog();
			// Phone and password are read from the boxes again now, so any edits made after
			// pressing register are what is sent.
			communicator.sendRequest(13, mPhone.getEditText(), mPassword.getEditText());
		}
	}

	public void onEventMainThread(LoginRevEvent event) {
		// Only the reply to 13 is taken, so login replies to other requests leave this page alone.
		if (event.getRequestType() != 13) {
			return;
		}
		dismissProgressDialog();
		if (event.isSuccess()) {
			AccountUtil.saveAccount(context);
			openWelcomePage();
		}
	}
}
