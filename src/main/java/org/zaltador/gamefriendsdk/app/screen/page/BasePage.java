/*
 * Base for SDK screens: the constructor binds each page to the shared global data and the SDK
 * communicator, and onCreateView drives the subclass hooks in a fixed order. Failed response
 * events arriving on the main thread are shown to the user as short toasts. A single progress
 * dialog field is shared by showProgressDialog, dismissProgressDialog, isLoading, canBack and
 * onDetach, so back navigation is ignored while a request is in progress. The check methods
 * validate form input; each shows a centered toast explaining the first rule broken and returns a
 * boolean for the caller to act on.
 */
package org.zaltador.gamefriendsdk.app.screen.page;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.communication.Communicator;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;

public abstract class BasePage extends ViewPage {
	private final String TAG = BasePage.class.getSimpleName();
	
	protected Dialog mProgressDialog;
	protected BJMGFGlobalData bjmgfData;
	protected Communicator communicator;
	
	
	public BasePage(int layout, Context context, PageManager manager) {
		super(layout, context, manager);
		
		// Both references come from the default instances at construction time, so every page
		// works on the same global data and communicator.
		bjmgfData = BJMGFGlobalData.getDefault();
		communicator = BJMGFSdk.getDefault().getCommunicator();
	}

	/**
	 * The order matters to subclasses: the title and views are set up before createdSendHttp fires
	 * the page's first request, so response handling can rely on the views already existing.
	 */
	@Override
	public void onCreateView(View parentView) {
		setTitle();
		setView();
		createdSendHttp();
	}
	
	protected abstract void setTitle();
	
	public abstract void setView();

	public abstract void hideInput();
	
	public abstract void goBack();
	
	public abstract void quit();
	
	public abstract void createdSendHttp();
	
    /**
     * Only failed BaseReceiveEvents with a non-empty message produce a toast; successful events,
     * events without a message and other event types are ignored here.
     */
    public void onEventMainThread(Object event) {
		if (event instanceof BaseReceiveEvent) {
			BaseReceiveEvent revEvent = (BaseReceiveEvent) event;
			LogProxy.d(TAG, "onEventMainThread    ---1- ");
			if (!revEvent.isSuccess() && !Util.stringIsEmpty(revEvent.getRespMsg())) {
				LogProxy.d(TAG, "onEventMainThread    ---2- ");
				LogProxy.d(TAG, "revEvent.getRespMsg()=" + revEvent.getRespMsg());
				LogProxy.d(TAG, "Util.getString(Resource.string.bjmgf_sdk_dock_message_game_notify_update_user_title, context)=" + Util.getString("bjmgf_sdk_dock_message_game_notify_update_user_title", context));
				// A failure whose message equals the localized update-user notification title is
				// only logged, not toasted.
				if(revEvent.getRespMsg().equals(Util.getString("bjmgf_sdk_dock_message_game_notify_update_user_title", context))){
					LogProxy.d(TAG, "revEvent.getRespMsg() return");
				}else{
					LogProxy.d(TAG, "revEvent.getRespMsg()=" + revEvent.getRespMsg());
					showToast(revEvent.getRespMsg());
				}
			}
		}
	}
    
    public void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
    
    public void showToast(int messageId){
    	 Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
    
    public void showToastCenter(String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        showToastCenter(toast);
    }

    public void showToastCenter(int messageId) {
        Toast toast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT);
        showToastCenter(toast);
    }

    /**
     * Shared by both public overloads; zero x and y offsets place the toast exactly in the screen
     * center.
     */
    private void showToastCenter(Toast toast) {
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.show();
    }
    
    /**
     * Resolves the resource name to an id by reflection before loading the text, so a name with no
     * matching string resource fails inside the lookup.
     */
    public String getString(String stringId) {
        return context.getResources().getString(ReflectResourceId.getStringId(context, stringId));
    }
    
    /**
     * Masks the four characters at indexes 3 to 6, e.g. "13812345678" becomes "138****5678"; input
     * shorter than 8 characters is returned unchanged.
     */
    public String transformPhoneNumberType(String phoneNumbre) {
        StringBuffer stringBuffer = new StringBuffer(phoneNumbre);
        if (stringBuffer.length() >= 8) {
            stringBuffer.replace(3, 7, "****");
            phoneNumbre = stringBuffer.toString();
        }
        return phoneNumbre;
    }
    
	/**
	 * Only the length is checked (exactly 6 characters); the content is not checked for digits.
	 */
	public boolean checkVerifyCodeLength(String phoneNumbre) {
		return phoneNumbre.length() == 6;
	}

	/**
	 * The input is hidden first, but a dialog is only shown when this page is the manager's
	 * current page. An already-showing dialog is left alone; a dismissed one is replaced by a new
	 * instance.
	 */
	public void showProgressDialog() {
		hideInput();
		if(this.equals(manager.getCurrentPage())){
			if (mProgressDialog != null) {
				LogProxy.i(TAG, "progress is showing");
				if (!mProgressDialog.isShowing()) {
					mProgressDialog = Util.createTransparentProgressDialog(context, context.getResources().getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_dataSubmitingStr")));
					mProgressDialog.show();
				}
			} else {
				mProgressDialog = Util.createTransparentProgressDialog(context, context.getResources().getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_dataSubmitingStr")));
				mProgressDialog.show();
			}
		}
	}
	
	/**
	 * The reference is kept after dismissal; isLoading then reports false because the dialog is no
	 * longer showing.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
	
	@Override
	public void onResume() {}

	@Override
	public void onPause() {
		hideInput();
	}
	
	/**
	 * goBack runs only when no progress dialog is showing; false is returned in both cases.
	 */
	@Override
	public boolean canBack() {
		if(!isLoading()){
			goBack();
		}
		return false;
	}
	
	/**
	 * Dismissing here keeps the progress dialog from staying on screen after the page is detached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		dismissProgressDialog();
	}
	
	/**
	 * 检查账号和密码的规则
	 */
	public boolean checkAccountAndPasswordValid(String register_account, String register_password) {
        // Short-circuits, so only the first failing rule shows a toast. The equality check runs
        // last and is negated because it returns true when account and password match.
        return checkAccountNameValid(register_account)
        	&&checkPasswordValid(register_password)
			&& !checkAccountEqualPassword(register_account,register_password);
    }
	
	/**
	 * 检查登录界面的账号和密码
	 */
	public boolean checkLoginAccountAndPasswordValid(String account,String password) {
		// An empty account gets its toast from checkLoginAccountValid; only an empty password is
		// toasted here.
		boolean result = false;
		if(checkLoginAccountValid(account)){
			if(!checkLoginPassword(account, password)){
				showToastCenter(getString("bjmgf_sdk_login_dialog_invalid_password"));
			}else{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 检查登录界面的账号规则
	 */
	public boolean checkLoginAccountValid(String account){
		boolean result = true;
		if (Util.stringIsEmpty(account)) {
			result = false;
			showToastCenter(getString("bjmgf_sdk_login_dialog_invalid_account"));
		} 
		return result;
	}
	
	/**
	 * 检查找回密码界面的账号规则
	 */
	public boolean checkFindPasswordPageAccountValid(String account){
		// Accounts made only of digits must be an 11-digit number starting with 1, e.g.
		// "13800000000". Other accounts must pass length 4 to 20, contain a letter, and not be a
		// repeated, ascending or descending sequence. Every failure shows the same prompt.
		boolean result = false;
		if (Util.stringIsEmpty(account)) {
			LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  1");
			showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
        } else if (account.matches("^([0-9]+)$")) {
        	if(account.matches("^(1[0-9]{10})$")){
        		result = true;
        	}else{
        		LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  2");
        		showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
        	}
        }else {
        	if(!Util.stringInRange(account,4, 20)){
        		LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  3");
        		showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
        	}else if (!account.matches("^\\w*[a-zA-Z]{1}\\w*$")) {
        		LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  4");
        		showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
            } else {
            	if(Util.stringIsSameLetter(account)){
            		LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  5");
            		showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
            	}else{
            		if(Util.stringIsASC(account)){
            			LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  6");
            			showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
            		}else{
            			if(Util.stringIsDESC(account)){
            				LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  7");
            				showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
            			}else if(!account.matches("^[0-9a-zA-Z_]{4,20}$")){
            				LogProxy.d(TAG, "checkFindPasswordPageAccountValid  ---------  8");
                    		showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_findPassword_account_prompt"));
            			}else{
            				result = true;
                        }
            		}
            	}
            }
        }
		return  result;
	}
	
	/**
	 * 检测输入的邮箱格式
	 */
	public boolean checkEmailFormat(String email) {
		boolean result = false;
		if (TextUtils.isEmpty(email)) {
			showToastCenter(this.getString("bjmgf_sdk_InputEmailNullStr"));
		} else if (!email.matches("^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$")) {
			showToastCenter(this.getString("bjmgf_sdk_InputEmailErrorStr"));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 检查登录界面的密码
	 */
	public boolean checkLoginPassword(String account,String password){
		boolean result = true;
		if (Util.stringIsEmpty(password)) {
			result = false;
		} 
		return result;
	}
	
	/**
	 * 检测账号
	 */
	public boolean checkAccountNameValid(String account) {
		// Rules are tested in order (length 4 to 20, character set with a letter, repeated letter,
		// ascending or descending run), and only the first failure is toasted. A character-set
		// failure gets a different message depending on whether the account contains any letter.
		boolean result = false;
		if (!Util.stringInRange(account,4, 20)) {
			showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_account_length"));
		} else if (!account.matches("^\\w*[a-zA-Z]{1}\\w*$")) {
			if (Util.stringIncludeLetter(account)) {
				showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_account_special_symbol"));
			} else {
				showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_account_no_letter"));
			}
		}else if(Util.stringIsSameLetter(account)){
			showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_account_same_letter"));
		} else if (Util.stringIsASC(account)|| Util.stringIsDESC(account)) {
			showToastCenter(this.getString("bjmgf_sdk_login_dialog_invalid_account_simple"));
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 检测密码
	 */
	public boolean checkPasswordValid(String password) {
		return checkPasswordValid(password,"");
	}
	
	/**
	 * 检测密码
	 *
	 * @param prefix 错误提示前缀
	 */
	public boolean checkPasswordValid(String password,String prefix) {
		boolean result = false;
		// The prefix is put in front of every message, so callers can label which field failed;
		// the one-argument overload passes an empty prefix.
		if (!Util
				.stringInRange(
						password,
						6,20)) {

			showToastCenter(prefix + this.getString("bjmgf_sdk_login_dialog_invalid_password_length"));
		} else if (!password.matches("[a-zA-Z0-9_]*")) {
			showToastCenter(prefix + this.getString("bjmgf_sdk_login_dialog_invalid_password_special_symbol"));
		} else if(!password.matches("[^%$&]{1,}")){
			showToastCenter(prefix + this.getString("bjmgf_sdk_login_dialog_invalid_password_special_symbol"));
		}else if (Util.stringIsSameLetter(password)
				|| Util.stringIsASC(password)
				|| Util.stringIsDESC(password)) {
			showToastCenter(prefix + this.getString("bjmgf_sdk_login_dialog_invalid_password_simple"));
		}else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 检查新密码和旧密码是否一样
	 */
	public boolean checkOldAndNewPwdEqual(String newPwd,String oldPwd){
		// Unlike most checks, true means a problem: the new password equals the old one. An empty
		// new password returns false without a toast.
		boolean result = false;
		if(!Util.stringIsEmpty(newPwd)){
			if(newPwd.equals(oldPwd)){
				showToastCenter(this.getString("bjmgf_sdk_login_dialog_new_password_unequal"));
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 检查两次密码是否一样
	 */
	public boolean checkTwoPwdEqual(String newPwd,String rePwd){
		// Returns false and shows a toast when the confirmation does not match the new password
		// exactly.
		boolean result = true;
		if(!newPwd.equals(rePwd)){
			showToastCenter(this.getString("bjmgf_sdk_login_dialog_confirm_password_unequal"));
			result = false;
		}
		return result;
	}
	

	/**
	 * 检测手机号码
	 */
	public boolean checkPhoneNumberFormat(String phoneNumber) {
		boolean result = false;
		if (TextUtils.isEmpty(phoneNumber)) {
			showToastCenter(this.getString("bjmgf_sdk_InputPhoneNumberNullStr"));
		} else if (!phoneNumber.matches("^(1[0-9]{10})$")) {
			showToastCenter(this.getString("bjmgf_sdk_InputPhoneNumberErrorStr"));
		} else {
			result = true;
		}
		return result;
	}

	public boolean checkAccountEqualPassword(String account,String password){
		return checkAccountEqualPassword(account,password,"");
	}
	
	/**
	 * True means the account and password are identical and an error toast was shown; callers
	 * negate it.
	 */
	public boolean checkAccountEqualPassword(String account,String password,String prefix){
		boolean result = false;
		if(account.equals(password)){
			showToastCenter(prefix + this.getString("bjmgf_sdk_login_dialog_account_unequal_password"));
			result = true;
		}
		return result;
	}

	/**
	 * True only while a dialog exists and is showing; canBack uses this to block navigation during
	 * requests.
	 */
	public boolean isLoading(){
		return mProgressDialog!= null && mProgressDialog.isShowing();
	}
	
	/**
	 * The do-while(false) block lets each failing rule break out early. The length must be 2 to 8
	 * UTF-16 chars inclusive, and failures use a normal rather than a centered toast.
	 */
	public boolean checkNickName(String nickName){
		boolean result = false;
		do{
			if (nickName == null ){
				showToast(this.getString("bjmgf_sdk_input_nick_len_hint"));
				break;
			}
			int nickLength =  nickName.length();
			if( nickLength < 2 || nickLength > 8){
				showToast(this.getString("bjmgf_sdk_input_nick_len_hint"));
				break;
			}
			result = true;
		}while(false);
		return result;
	}
	
}
