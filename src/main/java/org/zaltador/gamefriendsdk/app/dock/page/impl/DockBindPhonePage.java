/*
 * The header's right button starts the flow. A number that passes checkPhoneNumberFormat shows a
 * progress dialog and is sent as request 17. The answer arrives in onEventMainThread, and a
 * failure there only closes the dialog.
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

/**
 * Binding a phone: a code is sent to the number (request 17; the server's answer is shown), then
 * checked on DockCheckPhonePage.
 */
public class DockBindPhonePage extends BaseActivityPage {

	private ClearEditTextFix mPhone;

	public DockBindPhonePage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_bindphone"), context, manager, activity);
	}

	@Override
	public void setView() {
		mPhone = getView("bjmgf_sdk_float_account_manager_bindphone_editTextId");
		setTopicStr(getString("bjmgf_sdk_floatWindow_accountManager_unbindPhoneStr"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkPhoneNumberFormat(mPhone.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(17, mPhone.getEditText());
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		// Only request 17's answer is taken; answers to other requests pass by.
		if (event.getRequestType() == 17) {
			dismissProgressDialog();
			if (event.isSuccess()) {
				showToast(event.getRespMsg());
				// The check page is added on top of this one, so going back from it returns here.
				manager.addPage(new DockCheckPhonePage(context, manager, activity));
			}
		}
	}
}
