/*
 * Lets the signed-in user change the login password using old, new and confirm fields. setView
 * sets the title and wires both the header's right button and the OK button to confirm, which
 * checks the fields and sends request 15 with the old and new passwords. On a successful reply the
 * handler sets isGetVip, posts BJMGFSdkEvent 18, shows a toast and returns to the previous page.
 * The forget link closes this page and opens a BJMGFDialog of type 9 on the dock manager's
 * activity.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditTextFix;

/**
 * @Description 修改密码.
 */
public class DockModifyPasswordPage extends BaseActivityPage {
	private final String TAG = DockModifyPasswordPage.class.getSimpleName();
	private ClearEditTextFix mOldPwdEditText;
	private ClearEditTextFix mNewPwdEditText;
	private ClearEditTextFix mConfirmPwdEditText;
	
	private View keyboardView = null;
	private TextView mForget = null;
	private Button mBtnOk = null;
	@Override
	public View getKeyboardView(){
		// Returns the keyboard view found in onCreateView; null before then.
		return keyboardView; 
	}

	public DockModifyPasswordPage(Context context, PageManager manager,
			BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_account_modifypwd"), context, manager, activity);
	}

	@Override
	public void onCreateView(View contentView) {

		mOldPwdEditText = (ClearEditTextFix) contentView.findViewById(ReflectResourceId
				.getViewId(this.context,"bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId"));
		mNewPwdEditText = (ClearEditTextFix) contentView.findViewById(ReflectResourceId
				.getViewId(this.context,"bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId"));

		mConfirmPwdEditText = (ClearEditTextFix) contentView.findViewById(ReflectResourceId
				.getViewId(this.context,"bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId"));
		
		keyboardView= contentView.findViewById(ReflectResourceId.getViewId(this.context,
				"bjmgf_sdk_float_account_manager_modifypwd_keyboard"));
		
		
		// setView attaches listeners to mForget and mBtnOk, so it relies on them being found here
		// first.
		mForget = (TextView) getView("bjmgf_sdk_forget_pwd_button",contentView);
		mBtnOk = (Button) getView("bjmgf_sdk_float_account_manager_modifypwd_buttonId",contentView);
		super.onCreateView(contentView);
	}

	@Override
    public void createdSendHttp() {

	}

	@Override
    public void setView() {
		setTopicStr(getString("bjmgf_sdk_floatWindow_accountManager_titleModifyPwdStr"));
		// The right button is hidden but still gets text and the confirm handler, so it and mBtnOk
		// lead to the same confirm.
		hideRightBtn();
		setRightButtonStr(getString("bjmgf_sdk_dock_public_wish_confirm_Str"));
		setRightButtonClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		
		mForget.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Quits this page first, then marks bjmgfData to quit and exit before the type 9
				// dialog opens on the dock manager's activity, which is passed both as context and
				// as activity.
				quit ();
				bjmgfData.isNeedQuit = true;
				bjmgfData.isNeedExit=true;
				BJMGFDialog bjmgfDialog = new BJMGFDialog(BJMGFSdk.getDefault()
						.getDockManager().getActivity(),BJMGFSdk.getDefault()
						.getDockManager().getActivity(), 9);
				bjmgfDialog.show();
			}
		});
		
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}
	
	//http请求返回回调方法
		@SuppressWarnings("unused")
		public void onEventMainThread(BaseReceiveEvent revEvent) {
			
			if(revEvent.getRequestType()==15)
			{
				
				// The dialog is dismissed for any reply to request 15; on failure nothing else
				// happens here, so the fields keep their input.
				dismissProgressDialog();
				if(revEvent.isSuccess()){
					bjmgfData.isGetVip=true;
					eventBus.post(new BJMGFSdkEvent(18));
					
					showToast(getString("bjmgf_sdk_PswModifySuccessedStr"));
					manager.previousPage();
				}
			}
		}
		
		
		private void confirm() {
			// The old password is checked against the passport first, and only that failure shows
			// a toast from this method.
			if (!checkLoginPassword(BJMGFCommon.getPassport(),mOldPwdEditText.getEditText())) {
				showToastCenter(getString("bjmgf_sdk_login_dialog_invalid_old_password"));
			}
			else if (checkPasswordValid(mNewPwdEditText.getEditText(), getString("bjmgf_sdk_new_text"))
					&& checkPasswordValid(mConfirmPwdEditText.getEditText(),getString("bjmgf_sdk_new_confirm_text"))
					&& !checkAccountEqualPassword(BJMGFCommon.getPassport(),mNewPwdEditText.getEditText(),
							getString("bjmgf_sdk_new_text"))
					&& !checkOldAndNewPwdEqual(mNewPwdEditText.getEditText(), mOldPwdEditText.getEditText())
					&& checkTwoPwdEqual(mNewPwdEditText.getEditText(), mConfirmPwdEditText.getEditText())) {
				// Reached only when five checks pass in order: new and confirm are valid, new
				// differs from the account, new differs from old, and new equals confirm; && stops
				// at the first failure.
				showProgressDialog();
				// Sends the old and new passwords; the reply arrives in onEventMainThread as
				// request type 15.
				communicator.sendRequest(15, mOldPwdEditText.getEditText(),mNewPwdEditText.getEditText());
			}

		}
		
	
}
