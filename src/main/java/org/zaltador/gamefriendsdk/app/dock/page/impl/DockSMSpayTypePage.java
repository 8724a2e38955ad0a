/*
 * Reuses the recharge page for phone-bill payment with the "sms" layout and smaller prices. pay()
 * hands the order to GFHelpler.smsRechargeOrderSDK instead of sending request 41. The answer to
 * request 47 goes straight to paid().
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;

import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * Paying by the phone bill: the player picks an amount, the SMS order is sent (smsRechargeOrder,
 * request type 47); the operator's answer ends in event 19 or 20.
 */
public class DockSMSpayTypePage extends DockOtherTypePage {

	/**
	 * Tapping 15 shows 150 coins, because the parent multiplies by 10.
	 */
	private static final int[] SMS_PRICES = { 5, 10, 15, 20, 30 };

	public DockSMSpayTypePage(Context context, PageManager manager, int balance, boolean isRecharge, BJMGFActivity activity) {
		super(context, manager, isRecharge, activity, "", "sms", SMS_PRICES);
	}

	public DockSMSpayTypePage(Context context, PageManager manager, DockPayCenterPage payCenterPage, boolean isRecharge,
			BJMGFActivity activity) {
		this(context, manager, payCenterPage.balance, isRecharge, activity);
	}

	@Override
	public void setView() {
		// With payType empty, the parent sets the Alipay title, which the next line replaces.
		super.setView();
		setTopicStr(getString("bjmgf_sdk_dock_pay_center_smsPayStr"));
	}

	@Override
	protected void pay() {
		GFHelpler.smsRechargeOrderSDK();
	}

	@Override
	public void onEventMainThread(BaseReceiveEvent event) {
		// This handler overrides the parent's, so an answer to request 41 is not acted on here.
		if (event.getRequestType() == 47) {
			dismissProgressDialog();
			paid(event.isSuccess());
		}
	}
}
