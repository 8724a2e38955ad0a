/*
 * Reuses the whole SMS one-key flow for registration, with its own layout and client state "516".
 * setView is replaced without calling the parent's, so only this page's views are wired.
 * Overriding oneKeyCheckPollingFail(boolean) sends every parent failure path to AskVerifyCodePage
 * instead of the top page: a failed info request, an SMS send failure, either timeout, and a
 * missing UUID.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.ProtocolDialog;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * 一键注册(内嵌短信)
 */
public class OneKeyRegisterPage extends OneKeyLoginPage {
	/**
	 * Hides the parent's TAG; log lines written by the inherited code still use the parent's.
	 */
	private final String TAG = OneKeyRegisterPage.class.getSimpleName();

	private TextView mProtocolTextView;
	private Button mOneKeyRegisterButton;
	private TextView mSmsWarning;

	public OneKeyRegisterPage(Context context, PageManager pageChangeManager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_one_key_register_page"), context, pageChangeManager,
				dialog);
	}

	@Override
	public void setView() {
		mProtocolTextView = (TextView) pageView.findViewById(ReflectResourceId.getViewId(context,
				"bjmgf_sdk_oneKey_register_protocolTextViewId"));
		mOneKeyRegisterButton = (Button) pageView.findViewById(ReflectResourceId.getViewId(context,
				"bjmgf_sdk_oneKey_register_buttonId"));
		mSmsWarning = (TextView) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_oneKey_login_smsWarn"));
		mProtocolTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ProtocolDialog protocolDialog = new ProtocolDialog(context);
				protocolDialog.show();
			}
		});
		mOneKeyRegisterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Unlike login, a missing UUID goes straight to the failure path, which reports
				// "516" and opens the verify-code page.
				if (Util.stringIsEmpty(BJMGFCommon.getUUID())) {
					oneKeyCheckPollingFail();
				} else {
					BJMGFCommon.setClientState("516");
					sendOneKeyInfoRequest();
				}
			}
		});
		if (bjmgfData.getOnekeyNotice() != null) {
			mSmsWarning.setVisibility(View.VISIBLE);
			mSmsWarning.setText(bjmgfData.getOnekeyNotice());
		} else {
			mSmsWarning.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports "516" in place of "515" when asked, then swaps the page for a verify-code page.
	 */
	@Override
	protected void oneKeyCheckPollingFail(boolean sendCollection) {
		if (sendCollection) {
			communicator.sendGameCollectionRequest("516");
		}
		AskVerifyCodePage askVerifyCodePage = new AskVerifyCodePage(context, manager, dialog);
		manager.replacePage(askVerifyCodePage);
	}

}
