/*
 * Lets the user enter an email address to bind. The right-hand button reads the field and, if
 * checkEmailFormat accepts it, sends request 45 with that address. When the request succeeds, the
 * global isShowSendEmailDialog flag is set and DockNoVerifiedEmailPage is pushed with the same
 * address. Each resume empties the field.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditTextFix;

public class DockBindEmailPage extends BaseActivityPage {

	private final String TAG = DockAccountPage.class.getSimpleName();
	private ClearEditTextFix mTvEmail;
	private String email = "";

	public DockBindEmailPage(Context context, PageManager pagemanager,
			BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_account_bindemail"), context, pagemanager, activity);
	}

	public void onCreateView(View view) {
		setTitle();
		mTvEmail = (ClearEditTextFix) getView("bjmgf_sdk_float_account_manager_bindemail_editTextId");
		super.onCreateView(view);
	}

	/**
	 * Nothing is requested on creation; the only request this page sends comes from the right-hand
	 * button.
	 */
	public void createdSendHttp() {
	}

	public void setView() {
		setTopicStr(getString("bjmgf_sdk_floatWindow_accountManager_bindInvalidateEmailStr"));
		setRightButtonClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				email = mTvEmail.getEditText();
				// A rejected format sends nothing and shows no progress dialog.
				if (checkEmailFormat(email)) {
					showProgressDialog();
					communicator.sendRequest(45, email);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the text on every resume means the field starts empty whenever the user comes
		// back to this page.
		mTvEmail.getEdit().setText("");
		mTvEmail.setFocusable(true);
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		// Events for other request types are ignored and do not dismiss the dialog.
		if (event.getRequestType() == 45) {
			dismissProgressDialog();
			if (event.isSuccess()) {
				bjmgfData.isShowSendEmailDialog = true;
				DockNoVerifiedEmailPage email = new DockNoVerifiedEmailPage(context, manager, activity);
				email.setEmail(this.email);
				manager.addPage(email);
			}
		}
	}

}
