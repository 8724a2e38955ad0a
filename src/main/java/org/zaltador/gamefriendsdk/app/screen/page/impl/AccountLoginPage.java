/*
 * A form page: its two boxes feed three requests, and four links push other pages over this one,
 * so back from any of them returns here. All three requests share one reply handler that ignores
 * other request types and hides progress. On success the handler saves the account and closes the
 * dialog through openWelcomePage; on failure the form stays as it was.
 */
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
 * Login with passport and password (request 8), or registering them (3), or a trial account (43);
 * links lead to the one-key pages, phone registration and finding the password. A success saves
 * the account and welcomes.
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
		// Starts with whatever passport is current, if any.
		mAccount.setText(BJMGFCommon.getPassport());
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_login_buttonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The passport is trimmed but the password is not, so spaces count as part of a
				// password.
				String account = mAccount.getText().toString().trim();
				String password = mPassword.getText().toString();
				if (checkLoginAccountAndPasswordValid(account, password)) {
					showProgressDialog();
					communicator.sendRequest(8, account, password);
				}
			}
		});
		link("bjmgf_sdk_login_registerBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = mAccount.getText().toString().trim();
				// Registering uses checkAccountAndPasswordValid, not the login check, so the two
				// buttons can accept different input from the same boxes.
				if (checkAccountAndPasswordValid(account, mPassword.getText().toString())) {
					showProgressDialog();
					communicator.sendRequest(3, account, mPassword.getText().toString());
				}
			}
		});
		link("bjmgf_sdk_login_tryBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trial key is set first so it is in place before request 43 goes out.
				bjmgfData.setTryKey(context);
				showProgressDialog();
				communicator.sendRequest(43);
			}
		});
		link("bjmgf_sdk_login_forgetPwdBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// addPage keeps this page under the new one, so back returns to the form with its
				// typed text kept.
				manager.addPage(new FindPasswordPage(context, manager, dialog));
			}
		});
		link("bjmgf_sdk_login_oneKeyLoginBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.addPage(new OneKeyLoginPage(context, manager, dialog));
			}
		});
		link("bjmgf_sdk_login_oneKeyRegisterBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.addPage(new OneKeyRegisterPage(context, manager, dialog));
			}
		});
		link("bjmgf_sdk_login_phoneRegisterBtnId", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.addPage(new AskVerifyCodePage(context, manager, dialog));
			}
		});
	}

	/**
	 * Every linked id must exist in the layout, or the page fails while it is being built.
	 */
	private void link(String idName, View.OnClickListener listener) {
		pageView.findViewById(ReflectResourceId.getViewId(context, idName)).setOnClickListener(listener);
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(LoginRevEvent event) {
		int type = event.getRequestType();
		// The same event type carries replies to other requests, so only 8, 3 and 43 are taken;
		// anything else leaves progress showing.
		if (type != 8 && type != 3 && type != 43) {
			return;
		}
		dismissProgressDialog();
		if (event.isSuccess()) {
			AccountUtil.saveAccount(context);
			openWelcomePage();
		}
	}
}
