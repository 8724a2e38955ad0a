/*
 * Drives a one-tap login that works by sending an SMS from the device. A button click asks the
 * server for the SMS details (request 4), and a successful OneKeyInfoRevEvent makes sendSms send
 * the text while smsTimeoutTask caps the wait for the send result. The sendMessage receiver then
 * either starts oneKeyCheckPolling, which repeats request 5 until a successful LoginRevEvent opens
 * the welcome page, or reports a failure. Every failure or timeout dismisses the progress dialog
 * and ends in oneKeyCheckPollingFail, which subclasses can override to choose where the user goes
 * next.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.PollingTimeoutTask;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.LoginRevEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.OneKeyInfoRevEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class OneKeyLoginPage extends BaseDialogPage {
	private final String TAG = OneKeyLoginPage.class.getSimpleName();
	protected final String SENT_SMS_ACTION = "sent_sms_action";
	protected final String DELIVERED_SMS_ACTION = "delivered_sms_action";

	private Button mOneKeyLoginButton;
	private TextView mSmsWarning;
	/**
	 * Runs when the sent PendingIntent from sendSms fires. It suspends the SMS timeout first, so
	 * the 60-second timer cannot also run the failure path once a result has arrived.
	 */
	protected BroadcastReceiver sendMessage = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			LogProxy.i(TAG, "result=" + getResultCode());
			smsTimeoutTask.suspendPolling();// stop timeout task
			// Any code other than RESULT_OK is a failure. Result code 0 is reported as "512" and
			// any other as "513". The failure call passes false so that the generic "515" report
			// is not sent as well.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				oneKeyCheckPolling.startPolling();
				showToast(getString("bjmgf_sdk_sendMessageSuccessedStr"));
				break;
			default:
				dismissProgressDialog();
				showToast(getString("bjmgf_sdk_sendMessageFailStr"));
				if (getResultCode() == 0) {
					communicator.sendGameCollectionRequest("512");
				} else {
					communicator.sendGameCollectionRequest("513");
				}
				oneKeyCheckPollingFail(false);
				break;
			}
		}
	};
	/**
	 * Delivery reports only show a toast; whether login succeeded is decided by the polling, not
	 * by this receiver.
	 */
	private BroadcastReceiver receiverMessage = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			showToast(getString("bjmgf_sdk_receiveMessageSuccessedStr"));
		}
	};

	protected final int Max_Timeout = 30 * 1000;
	protected final int One_Key_Check_Perid_Time = 6 * 1000;
	/**
	 * Built from the 6-second check period, half of it (3 s) and a 30-second cap. Each tick sends
	 * request 5, and reaching the cap dismisses the dialog and runs the default failure path with
	 * its "515" report.
	 */
	protected PollingTimeoutTask oneKeyCheckPolling = new PollingTimeoutTask(One_Key_Check_Perid_Time, One_Key_Check_Perid_Time / 2,
			Max_Timeout, new PollingTimeoutTask.PollingListener() {

				@Override
				public void onTimeout() {
					dismissProgressDialog();
					oneKeyCheckPollingFail();
				}

				@Override
				public void onExecute() {
					LogProxy.i(TAG, "one key check polling onexcute");
					communicator.sendRequest(5);
				}
			});

	protected final int Max_Sms_Timeout = 60 * 1000;
	protected final int Sms_Timeout_Perid = 1 * 1000;
	/**
	 * Built from a 1-second period, 0 as second argument and a 60-second cap. Its onExecute does
	 * nothing; only reaching the cap matters, and that fails the attempt as if sending had failed.
	 */
	protected PollingTimeoutTask smsTimeoutTask = new PollingTimeoutTask(Sms_Timeout_Perid, 0, Max_Sms_Timeout,
			new PollingTimeoutTask.PollingListener() {

				@Override
				public void onTimeout() {
					LogProxy.d(TAG, "smsTimeoutTask timeout");
					dismissProgressDialog();
					showToast(getString("bjmgf_sdk_sendMessageFailStr"));
					oneKeyCheckPollingFail();
				}

				@Override
				public void onExecute() {
				}
			});

	public OneKeyLoginPage(Context context, PageManager pageChangeManager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_one_key_login_page"), context, pageChangeManager, dialog);
	}

	public OneKeyLoginPage(int layoutViewId, Context context, PageManager pageChangeManager, BJMGFDialog dialog) {
		super(layoutViewId, context, pageChangeManager, dialog);
	}

	@Override
	public void onResume() {
		// Receivers are registered only while the page is resumed, so a send result that arrives
		// while paused is missed and smsTimeoutTask ends the attempt instead.
		context.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));
		context.registerReceiver(receiverMessage, new IntentFilter(DELIVERED_SMS_ACTION));
		super.onResume();
	}

	@Override
	public void onPause() {
		context.unregisterReceiver(sendMessage);
		context.unregisterReceiver(receiverMessage);
		super.onPause();
	}

	@Override
	public void createdSendHttp() {
	}

	@Override
	public void setView() {
		mOneKeyLoginButton = (Button) pageView.findViewById(ReflectResourceId.getViewId(context,
				"bjmgf_sdk_oneKey_login_buttonId"));
		mSmsWarning = (TextView) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_oneKey_login_smsWarn"));
		mOneKeyLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Without a UUID no one-key request is made and the user goes back to the top
				// page.
				if (Util.stringIsEmpty(BJMGFCommon.getUUID())) {
					manager.backToTopPage();
				} else {
					BJMGFCommon.setClientState("515");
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
	 * The progress dialog shown here stays up through the SMS and polling stages; the success path
	 * and each failure or timeout path dismiss it.
	 */
	protected void sendOneKeyInfoRequest() {
		showProgressDialog();
		communicator.sendRequest(4);
	}

	/**
	 * On a failed info event the progress dialog is dismissed and the default failure path runs.
	 */
	public void onEventMainThread(OneKeyInfoRevEvent oneKeyInfoEvent) {
		LogProxy.i(TAG, "oneKeyInfoEvent " + oneKeyInfoEvent.isSuccess());
		if (oneKeyInfoEvent.isSuccess()) {
			sendSms(oneKeyInfoEvent);
		} else {
			dismissProgressDialog();
			oneKeyCheckPollingFail();
		}
	}

	public void onEventMainThread(LoginRevEvent oneKeyCheckEvent) {
		// Only responses to check request 5 are handled. A failed check is ignored, so polling
		// goes on until its 30-second cap.
		if (oneKeyCheckEvent.getRequestType() == 5) {
			LogProxy.i(TAG, "oneKeyCheckEvent " + oneKeyCheckEvent.isSuccess());
			if (oneKeyCheckEvent.isSuccess()) {
				if (oneKeyCheckPolling != null) {
					LogProxy.i(TAG, "oneKeyCheckPolling suspend");
					oneKeyCheckPolling.suspendPolling();
				}
				dismissProgressDialog();
				openWelcomePage();
			}
		}
	}

	public void sendSms(OneKeyInfoRevEvent oneKeyInfoEvent) {
		LogProxy.i(TAG, "to=" + oneKeyInfoEvent.getDestPhoneNumber());
		SmsManager smsManager = SmsManager.getDefault();
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, 0);
		// The timeout starts before sending so that a send which never reports back still ends
		// after 60 s.
		smsTimeoutTask.startPolling();
		LogProxy.d(TAG, "smsTimeoutTask start");
		// Texts over 70 characters are split with divideMessage. Every part shares sentPI, so
		// sendMessage may run once per part.
		if (oneKeyInfoEvent.getSmsText().length() > 70) {
			ArrayList<String> msgs = smsManager.divideMessage(oneKeyInfoEvent.getSmsText());
			for (String msg : msgs) {
				smsManager.sendTextMessage(oneKeyInfoEvent.getDestPhoneNumber(), null, msg, sentPI, deliverPI);
			}
		} else {
			smsManager.sendTextMessage(oneKeyInfoEvent.getDestPhoneNumber(), null, oneKeyInfoEvent.getSmsText(), sentPI,
					deliverPI);
		}
	}

	protected void oneKeyCheckPollingFail() {
		oneKeyCheckPollingFail(true);
	}

	/**
	 * false comes from the send-failure branch, which has already reported its own code. All other
	 * callers report "515" before returning to the top page.
	 */
	protected void oneKeyCheckPollingFail(boolean sendCollection) {
		if (sendCollection) {
			communicator.sendGameCollectionRequest("515");
		}
		manager.backToTopPage();
	}
}
