/*
 * Unbinds the account's phone in two steps. The get-code button sends request 19 for a code to the
 * bound number shown on the page, and the right button sends request 20 with the typed code. Both
 * answers arrive in onEventMainThread, which closes the progress dialog. A successful 20 replaces
 * the top page with a new account page.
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
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditTextFix;

/**
 * The bound phone: unbinding sends a code to it (request 19), the code is checked (20) and the
 * account page is shown afresh, where a new phone can be bound.
 */
public class DockModifyPhonePage extends BaseActivityPage {

	private ClearEditTextFix mCode;

	public DockModifyPhonePage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_modifyphone"), context, manager, activity);
	}

	@Override
	public void setView() {
		mCode = getView("bjmgf_sdk_float_account_manager_modifyphone_editTextId");
		((TextView) getView("bjmgf_sdk_float_account_manager_modifyphone_phoneTvId")).setText(BJMGFCommon.getBindMobile());
		setTopicStr(getString("bjmgf_sdk_UnBindPhoneSendVerifyCodeStr"));
		getView("bjmgf_sdk_float_account_manager_modifyphone_getCodeBtnId").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				communicator.sendRequest(19);
			}
		});
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A code that fails the inherited length check never reaches the server; a toast
				// is shown instead.
				if (checkVerifyCodeLength(mCode.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(20, mCode.getEditText());
				} else {
					showToast(getString("bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr"));
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		if (type != 19 && type != 20) {
			return;
		}
		dismissProgressDialog();
		// A failed 19 or 20 only closes the dialog and shows no message.
		if (event.isSuccess() && type == 19) {
			// For 19 the server's own message is shown, and the page stays open so the code can be
			// typed.
			showToast(event.getRespMsg());
		} else if (event.isSuccess()) {
			showToast(getString("bjmgf_sdk_UnBindPhoneSuccessedStr"));
			manager.clearTopPage(new DockAccountPage(context, manager, activity));
		}
	}
}
