/*
 * Runs a recharge through a billing app. The price buttons set cash and show the coin count. The
 * buy button fills the order into bjmgfData and BJMGFCommon and calls pay(), which sends request
 * 41. That answer carries the pay info, which starts UnionPay for pay type "117" and Alipay
 * otherwise. Alipay's result comes back through paid(), which reports it, clears the pay data and
 * closes the page. Subclasses change the layout, the prices and the pay() step.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import alipay.PayResult;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.model.RechargeOrderDetail;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * Recharging coins by Alipay (pay type 115) or UnionPay (117): the player picks an amount (yuan,
 * 10 coins each), the order is made (request 41) and paid in the billing app; Alipay's answer
 * ends in event 19 (paid) or 20. When paying for the pay centre's order (not a plain recharge) the
 * order's coins are bought.
 */
public class DockOtherTypePage extends BaseActivityPage {

	/**
	 * Amounts in yuan. Each needs a view named prefix + "price_" + amount + "_Id" in the layout,
	 * because the constructor looks every one of them up.
	 */
	protected static final int[] PRICES = { 10, 20, 30, 50, 100, 200, 300, 500 };
	protected final boolean isRecharge;
	protected final String payType;
	protected final String prefix;
	/**
	 * Zero until a price is tapped, and the buy button refuses a zero cash.
	 */
	protected int cash;

	public DockOtherTypePage(Context context, PageManager manager, int balance, boolean isRecharge, BJMGFActivity activity,
			String payType) {
		this(context, manager, isRecharge, activity, payType, "ali", PRICES);
	}

	public DockOtherTypePage(Context context, PageManager manager, DockPayCenterPage payCenterPage, boolean isRecharge,
			BJMGFActivity activity, String payType) {
		this(context, manager, payCenterPage.balance, isRecharge, activity, payType);
	}

	protected DockOtherTypePage(Context context, PageManager manager, boolean isRecharge, BJMGFActivity activity,
			String payType, String kind, int[] prices) {
		// kind picks both the layout and the id prefix. For example, "sms" gives the layout
		// bjmgf_sdk_dock_recharge_sms_page and ids starting with bjmgf_sdk_dock_recharge_sms_.
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_recharge_" + kind + "_page"), context, manager, activity);
		this.isRecharge = isRecharge;
		this.payType = payType;
		this.prefix = "bjmgf_sdk_dock_recharge_" + kind + "_";
		for (final int price : prices) {
			getView(prefix + "price_" + price + "_Id").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping 30 sets cash to 30 and formats the goods text with 300.
					cash = price;
					((TextView) getView(prefix + "recharge_goodsStrId"))
							.setText(String.format(getString("bjmgf_sdk_dock_recharge_goods_countStr"), price * 10));
				}
			});
		}
	}

	@Override
	public void setView() {
		setTopicStr(getString(payType.equals("117") ? "bjmgf_sdk_dock_recharge_unionpay_titleStr" : "bjmgf_sdk_dock_recharge_ali_titleStr"));
		hideRightBtn();
		getView(prefix + "buybtnId").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cash == 0) {
					showToast(getString("bjmgf_sdk_dock_recharge_pleaseChooseMoney"));
					return;
				}
				setOrder();
				showProgressDialog();
				pay();
			}
		});
	}

	/** The recharge order for the chosen amount goes into the request's slots. */
	protected void setOrder() {
		PayOrderData order = bjmgfData.getPayOrderData();
		// Money is the chosen cash. The coin amount is cash × 10 for a plain recharge (30 gives
		// 300); otherwise it is the pay-centre order's cash × 10, cast to int (an order cash of 6
		// gives 60).
		RechargeOrderDetail detail = new RechargeOrderDetail(order.getAppOrderNumber(), cash, order.getCash(),
				isRecharge ? cash * 10 : (int) (order.getCash() * 10.0), order.getUserID(), order.getExt(), order.getSendUrl(),
				order.getChannel(), order.getAppServerID(), order.getExtend(), order.getOrderType(), BJMGFCommon.getMobile(),
				payType, order.getProductName());
		bjmgfData.setRechargeOrderDetail(detail);
		BJMGFCommon.setCash(String.valueOf(detail.getCash()));
		BJMGFCommon.setMoney(String.valueOf(detail.getMoney()));
		BJMGFCommon.setAmount(String.valueOf(detail.getAmount()));
		BJMGFCommon.setUserid("");
		BJMGFCommon.setExt(detail.getExt());
		BJMGFCommon.setSendurl(detail.getSendUrl());
		BJMGFCommon.setChannel(detail.getChannel());
		BJMGFCommon.setServerID(detail.getAppServerID());
		BJMGFCommon.setExtend(detail.getExtend());
		BJMGFCommon.setApporderno(detail.getAppOrderNumber());
		// The order type is fetched from bjmgfData with 1 for a plain recharge and 2 for the pay
		// centre's order.
		BJMGFCommon.setOrderType(bjmgfData.getOrderType(isRecharge ? 1 : 2));
		BJMGFCommon.setOtherExtend(detail.getOtherExtend());
		BJMGFCommon.setPayid(detail.getPayID());
		BJMGFCommon.setGoodsname(detail.getProductName());
	}

	protected void pay() {
		communicator.sendRequest(41);
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		if (event.getRequestType() != 41) {
			return;
		}
		dismissProgressDialog();
		if (!event.isSuccess()) {
			return;
		}
		// The pay info is read from BJMGFCommon, not from the event, and is also kept in
		// bjmgfData.
		final String payInfo = BJMGFCommon.getPayInfoFromServer();
		bjmgfData.setPayInfo(payInfo);
		if (payType.equals("117")) {
			// UnionPay is started from the activity and the method returns; nothing on this page
			// waits for its result.
			UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, payInfo, BJMGFCommon.getUnionPayMode());
			return;
		}
		// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The result
		// is posted back through the handler, so paid() touches the UI on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the status "9000" counts as paid; every other status takes the
						// failure path.
						paid(TextUtils.equals(new PayResult(result).getResultStatus(), "9000"));
					}
				});
			}
		}).start();
	}

	/** The billing app's answer: paid (event 19) or not (20). */
	protected void paid(boolean ok) {
		showToastCenter(getString(ok ? "bjmgf_sdk_dock_recharge_ali_pay_order_success" : "bjmgf_sdk_dock_recharge_ali_pay_order_fail"));
		bjmgfData.clearPayDatas();
		eventBus.post(new BJMGFSdkEvent(ok ? 19 : 20));
		quit();
	}
}
