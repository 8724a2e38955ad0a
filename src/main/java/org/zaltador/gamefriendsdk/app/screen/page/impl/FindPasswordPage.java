/*
 * Collects an account name and starts password recovery for it. Clicking the next-step button runs
 * the inherited account check; if it passes, a progress dialog is shown and request type 10 is
 * sent with the entered text. The event handler waits for the matching type-10 response, dismisses
 * the progress dialog and, on success, replaces this page with a FindPwdCheckPage through the page
 * manager.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;

public class FindPasswordPage extends BaseDialogPage {
	
	private final String TAG = FindPasswordPage.class.getSimpleName();
	private Button mNextStepButton; //下一步
	private ClearEditText mAccountEditText;
	
	public FindPasswordPage(Context context, PageManager manager,
			BJMGFDialog dialog) {
		// The layout is looked up by its resource name at runtime and passed to the base page.
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_find_password_page"), 
				context, manager, dialog);
	}

	@Override
	public void createdSendHttp() {
		
	}

	@Override
	public void onCreateView(View rootView) {	
		mNextStepButton = (Button) rootView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_password_nextStepBtnId"));
		mAccountEditText = (ClearEditText) rootView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_find_pwd_nameEditTextId"));
		mNextStepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent and no progress dialog appears unless the account passes the
				// check.
				if (checkFindPasswordPageAccountValid(mAccountEditText.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(10, mAccountEditText.getEditText());
				}
			}
		});
		super.onCreateView(rootView);
	}

	@Override
	public void setView() {
		
	}

	public void onEventMainThread(BaseReceiveEvent findPwdCheckCodeEvent) {
		// Only responses to request type 10, the one the button sends, are handled; other events
		// are ignored here.
		if (findPwdCheckCodeEvent.getRequestType() == 10) {
			dismissProgressDialog();
			LogProxy.i(TAG, "findPwdCheckCodeEvent "+findPwdCheckCodeEvent.isSuccess());
			// On failure the progress dialog is still dismissed but the page stays, so the user
			// can retry.
			if (findPwdCheckCodeEvent.isSuccess()) {
				FindPwdCheckPage findPwdCheckPage = new FindPwdCheckPage(context, manager, dialog);
				manager.replacePage(findPwdCheckPage);
			}
		}
	}

}
