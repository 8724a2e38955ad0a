package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.LoginRevEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.AccountUtil;

/**
 * Login with passport and password (request 8); a success saves the account and welcomes.
 */
public class AccountLoginPage extends BaseDialogPage {

	private EditText mAccount;
	private EditText mPassword;

	public AccountLoginPage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_account_login_page"), context, manager, dialog);
	}

	@Override
	public void setView() {
		mAccount = (EditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_login_accountEditTextId"));
		mPassword = (EditText) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_login_passwordEditTextId"));
		mAccount.setText(BJMGFCommon.getPassport());
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_login_buttonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = mAccount.getText().toString().trim();
				String password = mPassword.getText().toString();
				if (checkLoginAccountAndPasswordValid(account, password)) {
					showProgressDialog();
					communicator.sendRequest(8, account, password);
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(LoginRevEvent event) {
		if (event.getRequestType() != 8) {
			return;
		}
		dismissProgressDialog();
		if (event.isSuccess()) {
			AccountUtil.saveAccount(context);
			openWelcomePage();
		}
	}
}
