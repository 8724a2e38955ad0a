/*
 * Shows an email that is bound but not yet checked. setEmail records the address in a private
 * preferences file, and setView shows it and wires the resend and change buttons. A successful
 * answer to request 45 shows a toast.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * An email waiting for its check: remembered for the account as "address&&nocheck" (the account
 * page shows it so); it can be sent again (request 45) or changed.
 */
public class DockNoVerifiedEmailPage extends BaseActivityPage {

	/**
	 * Starts empty, so the address appears only when setEmail runs before setView.
	 */
	private String email = "";

	public DockNoVerifiedEmailPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_noverified_email"), context, manager, activity);
	}

	public void setEmail(String email) {
		this.email = email;
		// The key includes the passport, so each account keeps its own entry; an address "x" is
		// stored as "x&&nocheck".
		context.getSharedPreferences("BJMGF_SDK_USER_EMAIL", Context.MODE_PRIVATE).edit()
				.putString("email" + BJMGFCommon.getPassport(), email + "&&nocheck").apply();
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_floatWindow_accountManager_bindEmailStr_nocheck"));
		((TextView) getView("bjmgf_sdk_float_account_manager_noverified_emailTvId")).setText(email);
		// A one-shot flag: it is cleared before the toast, so the sent-message toast appears once
		// even if the page is drawn again.
		if (bjmgfData.isShowSendEmailDialog) {
			bjmgfData.isShowSendEmailDialog = false;
			showToast(getString("bjmgf_sdk_sendMessageSuccessedStr"));
		}
		getView("bjmgf_sdk_float_account_manager_noverified_resendBtnId").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				communicator.sendRequest(45, email);
			}
		});
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing the address pushes DockModifyEmailPage on top of this page.
				manager.addPage(new DockModifyEmailPage(context, manager, activity));
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		if (event.getRequestType() == 45) {
			dismissProgressDialog();
			if (event.isSuccess()) {
				showToast(getString("bjmgf_sdk_sendMessageSuccessedStr"));
			}
		}
	}
}
