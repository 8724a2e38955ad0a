/*
 * Shows the stored mobile number, lets the user request a verification code and submit it, and
 * counts down before another code can be requested. onCreateView binds the views, disables the
 * send button and starts a one-second polling task tagged with TAG. Each execute event for that
 * tag lowers resendTime and rewrites the button label, and this page's timeout event re-enables
 * the button. The send button restarts the same countdown and sends request 17 with the mobile
 * number, while the complete button sends request 18 with the entered code; replies arrive in
 * onEventMainThread.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;
import org.zaltador.gamefriendsdk.app.utils.GlobalPollingTimeoutTool;

/**
 * @Description 手机验证页面.
 */
public class DockCheckPhonePage extends BaseActivityPage {
	/**
	 * Passed to startPollingTask and compared with each polling event's task tag, so only ticks
	 * and timeouts carrying this tag change the button.
	 */
	private final String TAG = DockModifyPhonePage.class.getSimpleName();
	
	/**
	 * Seconds at the start of each countdown; with period 1000 ms and maxTime 60000 ms the task
	 * spans 60 one-second steps, matching this value.
	 */
	private final int Timeout_Max = 60;
	private int period = 1000;
	private int delay = 0;
	private int maxTime = 60000;
	/**
	 * Seconds left before another code can be requested, lowered once per tick: 60 after a reset,
	 * 57 after three ticks.
	 */
	private int resendTime = 60;
	private RelativeLayout mBackLayout = null;
	private TextView mCountryNumberTextView;
	private TextView mInputBindNumberTextView;
	private ClearEditText mCodeEditText = null;
	private TextView mcompleteTextView;
	private Button mGetVerifyCodeButton = null;

	private GlobalPollingTimeoutTool globalPolling;
	private View keyboardView;

	public DockCheckPhonePage(Context context, PageManager manager,
			BJMGFActivity activity) {
		
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_account_checkphone"), context, manager, activity);
		// Polling tool from getDefault; its events carry a task tag, which the handlers below
		// compare with TAG before touching this page's button.
		globalPolling = GlobalPollingTimeoutTool.getDefault();
	}
	
	
	
	@Override
	public void onCreateView(View contentView) {
		
		
			mBackLayout = (RelativeLayout) contentView.findViewById(ReflectResourceId
								.getViewId(this.context,"bjmgf_sdk_float_account_manager_checkphone_backLlId"));
		mCountryNumberTextView= (TextView) contentView.findViewById(ReflectResourceId
								.getViewId(this.context,"bjmgf_sdk_float_account_manager_checkphone_coumtryNumber_TvId"));
		mInputBindNumberTextView = (TextView) contentView.findViewById(ReflectResourceId
								.getViewId(this.context,"bjmgf_sdk_float_account_manager_checkphone_inputToBindNumber_TvId"));
		mcompleteTextView = (TextView) contentView.findViewById(ReflectResourceId
								.getViewId(this.context,"bjmgf_sdk_account_manager_checkphone_completeId"));
		mGetVerifyCodeButton = (Button) contentView.findViewById(ReflectResourceId
								.getViewId(this.context,"bjmgf_sdk_check_phone_getVerifyCodeBtnId"));
		mCodeEditText = (ClearEditText) contentView
								.findViewById(ReflectResourceId.getViewId(this.context,"bjmgf_sdk_float_account_manager_checkphone_editTextId"));
		keyboardView = contentView.findViewById(ReflectResourceId
					.getViewId(this.context,"bjmgf_sdk_float_account_manager_checkphone_keyboard"));
		// The number shown here is the same BJMGFCommon value sent with request 17.
		mInputBindNumberTextView.setText(BJMGFCommon.getMobile());
		// Starts disabled because the countdown is started at the end of this method.
		initPollingRsendTv(true);
		mBackLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				manager.previousPage();
				
			}
		});
		mGetVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Resets the count to 60 before the new polling task begins; the button itself is
				// disabled again by the first execute event, not here.
				resendTime=Timeout_Max;
				globalPolling.startPollingTask(period, delay, maxTime, TAG);
				showProgressDialog();
				communicator.sendRequest(17, BJMGFCommon.getMobile());
				
			}
		});
		mcompleteTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Request 18 is sent only when checkVerifyCodeLength accepts the text; otherwise a
				// toast reports the bad code and nothing is sent.
				if (checkVerifyCodeLength(mCodeEditText.getEditText())) {
					showProgressDialog();
					communicator.sendRequest(18,mCodeEditText.getEditText());
				} else {
					showToast(getString("bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr"));
				}
				
			}
		});
		globalPolling.startPollingTask(period, delay, maxTime, TAG);
		super.onCreateView(contentView);
	}

	@Override
	public void createdSendHttp() {

	}

	@Override
	public void setView() {

	}

	@Override
	public View getKeyboardView() {
		return keyboardView;
	}
	private String resetTimeText() {
		return String.format(context.getResources()
		.getString(ReflectResourceId.getStringId(this.context,
				"bjmgf_sdk_floatWindow_accountManager_checkPhone_receiveCodeToastRightStr")), resendTime);
	}
	//HTTP请求回调方法
	@SuppressWarnings("unused")
	public void onEventMainThread(BaseReceiveEvent revEvent) {

		// Only request types 18 and 17 are handled; for both, the progress dialog opened by the
		// matching click is dismissed whether or not the call succeeded, and a failure shows
		// nothing further.
		if(revEvent.getRequestType()==18)
		{
			
			dismissProgressDialog();
			if(revEvent.isSuccess()){
				if (globalPolling != null) {
					// Suspends polling before this page is replaced, so the countdown is not left
					// running for it.
					globalPolling.suspendGlobalPolling();
				}
				
				
				showToast(getString("bjmgf_sdk_BindPhoneSuccessedStr"));
				DockAccountPage dockAccountPage = new DockAccountPage(context, manager, activity);
				// Hands a new DockAccountPage to clearTopPage so the account page is shown after a
				// successful bind.
				manager.clearTopPage(dockAccountPage);
			}
		}
		else
		if(revEvent.getRequestType()==17)
		{
			
			dismissProgressDialog();
			
			if(revEvent.isSuccess()){
				showToast(getString("bjmgf_sdk_resendVerifyCodeStr"));
			}
		}
		

		
	}

	public void onEventMainThread(GlobalPollingTimeoutTool.PollingExecuteEvent executeEvent) {
		if (executeEvent.getTaskTag().equals(TAG)) {
			// One step per tick, e.g. 60 becomes 59, and resetTimeText formats that number into
			// the label string.
			resendTime--;

			// Applied on every tick so the button stays disabled while a countdown started by a
			// click is running.
			initPollingRsendTv(true);
			mGetVerifyCodeButton.setText(resetTimeText());
		}
	}

	public void onEventMainThread(GlobalPollingTimeoutTool.PollingTimeoutEvent timeoutEvent) {
		// Runs before the tag check, so a timeout from any task resets the count to 60; only a
		// timeout with this page's tag re-enables the button and shows the resend label.
		resendTime=Timeout_Max;
		if (timeoutEvent.getTaskTag().equals(TAG)) {
			initPollingRsendTv(false);
			mGetVerifyCodeButton.setText(getString("bjmgf_sdk_floatWindow_accountManager_resendStr"));
		}
	}

	/**
	 * true disables the button with the greyed red drawable during a countdown; false enables it
	 * with the blue selector.
	 */
	private void initPollingRsendTv(boolean start) {
		mGetVerifyCodeButton.setEnabled(!start);
		mGetVerifyCodeButton
				.setBackgroundResource(start ? ReflectResourceId
						.getDrawableId(context,
								"bjmgf_sdk_btn_red_not_enable_small")
						: ReflectResourceId.getDrawableId(context,
								"bjmgf_sdk_blue_button_small_selector"));
	}


}
