/*
 * Shows a checkout page that compares an order's price, converted to points at ten per unit of
 * cash, with the user's balance fetched from the server, then lets the user pay from the balance
 * or top up the shortfall. onResume sends request 39, and its reply fills balance; renderView then
 * works out the shortfall and shows either the single pay button or the list of payment methods.
 * Balance pay sends request 40. Alipay and UnionPay first store a recharge order in shared state
 * through setRequestParams, then send request 41, and a successful reply carrying pay info hands
 * off to the chosen payment SDK. Alipay's result comes back on a worker thread and reaches
 * mHandler, which reports the outcome and closes the page.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import alipay.PayResult;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.model.RechargeOrderDetail;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class DockPayCenterPage extends BaseActivityPage {

	private final String TAG = DockPayCenterPage.class.getSimpleName();

	private RelativeLayout mBackLayout = null;

	private TextView goodsName = null;

	private TextView goodsPrice = null;

	private TextView myBalanceTextView = null;

	private TextView mPayBalance = null;

	private RelativeLayout rechargeBtnLayout = null;

	private TextView mTitle = null;

	/**
	 * Payment method code placed in the recharge order; when request 41 succeeds, "115" selects
	 * Alipay and any other value selects UnionPay. It stays empty until a method is clicked.
	 */
	private String mType = "";

	/**
	 * Handles only SDK_PAY_FLAG messages, which carry the raw Alipay result string posted by the
	 * thread in aliPay. On success the global pay data is cleared and event 19 is posted; on any
	 * other status the pay data is kept and event 20 is posted. Both paths close the page.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				LogProxy.d(TAG, "alipay resultInfo:" + resultInfo);
				LogProxy.d(TAG, "alipay resultStatus:" + resultStatus);
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(
							activity,
							getString("bjmgf_sdk_dock_recharge_ali_pay_order_success"),
							Toast.LENGTH_SHORT).show();
					bjmgfData.clearPayDatas(); // 清空全局支付数据
					eventBus.post(new BJMGFSdkEvent(19));
					quit();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToastCenter(getString("bjmgf_sdk_dock_recharge_ali_pay_order_comfirming"));
					} else {
						// 其他值判断为支付失败
						showToastCenter(getString("bjmgf_sdk_dock_recharge_ali_pay_order_fail"));
					}
					eventBus.post(new BJMGFSdkEvent(20));
					quit();
				}
				break;
			}
			default:
				break;
			}
		};
	};;
	private LinearLayout payTypeLayout = null;

	private TextView alipayTextView = null;

	private TextView unionPayTextView = null;

	private TextView smsPayTextView = null;

	private TextView rechargeCardPayTextView = null;

	private Button payBtn = null;
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Snapshot of the order taken in the constructor and read again in setRequestParams;
	 * renderView uses it without a null check, so it must be set before a balance reply arrives.
	 */
	private PayOrderData payOrderData = null;

	/**
	 * Balance in points, parsed from BJMGFCommon after a successful request 39; if parsing fails
	 * it keeps its previous value, which is 0 the first time.
	 */
	public int balance = 0;

	/**
	 * Points still missing after the balance is applied, set by renderView; zero or negative means
	 * the balance covers the price.
	 */
	public int deltaMoney = 0;

	public DockPayCenterPage(Context context, PageManager manager,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_dock_pay_center_page"), context, manager,  activity);
		payOrderData = bjmgfData.getPayOrderData();
		deltaMoney = 0;
	}

	@Override
	public void onCreateView(View view) {
		mBackLayout = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_pay_center_closeLlId"));
		goodsName = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_pay_center_prop_count"));
		goodsPrice = (TextView) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_pay_center_priceId"));
		myBalanceTextView = (TextView) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_dock_pay_center_balanceId"));

		mPayBalance = (TextView) getView("bjmgf_sdk_dock_pay_center_pay_balance");
		mTitle = (TextView) getView("bjmgf_sdk_dock_pay_center_id");

		// Placeholder until the balance reply arrives and renderView writes the real value.
		myBalanceTextView.setText("0");

		payTypeLayout = (LinearLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_pay_center_choosePayType_layoutId"));
		payBtn = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_pay_center_buybtnId"));

		alipayTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context,
						"bjmgf_sdk_dock_pay_center_pay_type_alipayId"));

		unionPayTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context,
						"bjmgf_sdk_dock_pay_center_pay_type_unionpayId"));

		smsPayTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context,
						"bjmgf_sdk_dock_pay_center_pay_type_smsPayId"));

		rechargeCardPayTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context,
						"bjmgf_sdk_dock_pay_center_pay_type_rechargeCardPayId"));

		rechargeBtnLayout = (RelativeLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_pay_center_recharge_btnllId"));
		dealWithEvent();

		// This dialog stays up until the reply to the balance query sent from onResume dismisses
		// it in onEventMainThread.
		showProgressDialog();
		
		if (!BJMGFGlobalData.isSmsPayShow()) {
			smsPayTextView.setVisibility(View.GONE);
		} else {
			smsPayTextView.setVisibility(View.VISIBLE);
		}

		super.onCreateView(view);
	}

	@Override
	public boolean canBack() {
		return true;
	}

	private void dealWithEvent() {
		rechargeBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivityPage page = new DockPayCenterRechargePage(
						context, manager, DockPayCenterPage.this,
						activity);
				manager.addPage(page);
			}
		});
		
		mBackLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closing the page this way throws away the pending order data held in global
				// state.
				bjmgfData.clearPayDatas();
				quit();
			}
		});

		alipayTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				// doPay puts this code into the order, and the reply to request 41 dispatches on
				// it.
				mType = "115";
				doPay();
			}

		});

		smsPayTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseActivityPage page = new DockSMSpayTypePage(context,
						manager, DockPayCenterPage.this, false, activity);
				manager.addPage(page);
			}
		});

		rechargeCardPayTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseActivityPage page = new DockRechargeCardpayTypePage(
						context, manager, DockPayCenterPage.this, false, activity);
				manager.addPage(page);
			}
		});

		payBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (payOrderData != null) {
					// Balance pay charges the full price: amount is cash times ten points, so cash
					// 6.0 gives amount "60.0".
					BJMGFCommon.setCash(String.valueOf(payOrderData.getCash()));
					BJMGFCommon
							.setAmount(String.valueOf(payOrderData.getCash() * 10.0));
					BJMGFCommon.setApporderno(payOrderData.getAppOrderNumber());
					BJMGFCommon.setExt(payOrderData.getExt());
					BJMGFCommon.setSendurl(payOrderData.getSendUrl());
					BJMGFCommon.setUserid("");
					BJMGFCommon.setExtend(payOrderData.getExtend());
					BJMGFCommon.setOrderType(bjmgfData
							.getOrderType(2));
					BJMGFCommon.setChannel(payOrderData.getChannel());
					BJMGFCommon.setServerID(payOrderData.getAppServerID());
					BJMGFCommon.setGoodsname(payOrderData.getProductName());
					LogProxy.i(
							TAG,
							BJMGFCommon.getCash() + ", " + BJMGFCommon.getAmount()
									+ "," + BJMGFCommon.getApporderno() + ", "
									+ BJMGFCommon.getOrderType());

					showProgressDialog();

					// A successful reply to request 40 shows a toast and quits; a failed one only
					// dismisses the dialog, leaving the page open.
					communicator.sendRequest(40);
				}
			}
		});

		unionPayTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				mType = "117";
				doPay();
			}
		});
	}

	@Override
	public void createdSendHttp() {

	}

	@Override
	public void onResume() {
		LogProxy.d(TAG, "onResume reqeryBalance");
		// The balance is queried again every time onResume runs, so the shown balance and
		// shortfall follow the server's latest value.
		reqeryBalance();
	}

	private void reqeryBalance() {
		communicator.sendRequest(39);
	}

	public void renderView() {
		// A negative balance is shown as empty text but is still used in the shortfall below.
		if(balance >=0) {
			myBalanceTextView.setText(String.valueOf(balance));
		} else {
			myBalanceTextView.setText("");
		}
		
		// Example: cash 6.0 is 60 points; a balance of 45 gives a shortfall of 15, while a balance
		// of 80 gives -20 and takes the balance-pay branch. The int cast truncates toward zero.
		deltaMoney = (int) (payOrderData.getCash() * 10.0 - balance);

		goodsName.setText(payOrderData.getProductName());
		goodsPrice.setText(String.valueOf((int) (payOrderData.getCash() * 10.0)));

		// Shortfall zero or less: only the pay button shows and the full price is displayed;
		// otherwise the payment methods show along with the shortfall.
		if (deltaMoney <= 0) {
			payBtn.setVisibility(View.VISIBLE);
			payTypeLayout.setVisibility(View.GONE);
			mTitle.setText(getString("bjmgf_sdk_dock_pay_center_balance_pay"));

			mPayBalance.setText(String.valueOf((int) (payOrderData.getCash() * 10.0)));

		} else {
			payBtn.setVisibility(View.GONE);
			payTypeLayout.setVisibility(View.VISIBLE);
			mTitle.setText(getString("bjmgf_sdk_dock_pay_center_balance_pay_need"));

			mPayBalance.setText(String.valueOf(deltaMoney));
		}
	}

	@Override
	public void setView() {
		// Hides the recharge entry on this page.
		rechargeBtnLayout.setVisibility(View.GONE);

	}

	/**
	 * 调用支付宝android支付sdk
	 */
	private void aliPay() {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the user finishes in Alipay, so it runs on its own
				// thread and sends the result to mHandler instead of touching views.
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(bjmgfData.getPayInfo());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();

		// With a delay of 0 the dialog is dismissed right after the pay thread starts, not when
		// the payment ends.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() { 
				dismissProgressDialog();
			}
		}, 0);
	}

	private void unionpay() {
		String serverMode = BJMGFCommon.getUnionPayMode();
		LogProxy.i(TAG, "serverModel : " + serverMode);
		// The dialog is dismissed before the UnionPay activity starts, using the pay info stored
		// from the request 41 reply and the mode read from BJMGFCommon.
		dismissProgressDialog();
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class,
				null, null, bjmgfData.getPayInfo(), serverMode);
	}

	private void doPay() {
		// setRequestParams runs first so the shared order fields hold this order before request 41
		// is sent.
		setRequestParams();
		communicator
				.sendRequest(41);
	}

	private void setRequestParams() {

		// Converts the point shortfall back to cash at ten points per unit: a shortfall of 15
		// gives 1.5.
		double money = deltaMoney / 10.0;
		LogProxy.i(TAG, "money is = " + money);
		// Re-reads the order from global data, so changes made since construction are picked up.
		payOrderData = bjmgfData.getPayOrderData();
		RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail(
				payOrderData.getAppOrderNumber(), // 自定义订单号
				money, // 需补足的金额（元）
				payOrderData.getCash(), // 商品金额
				deltaMoney, // 需补足的点数
				payOrderData.getUserID(), // 接入方用户id
				payOrderData.getExt(), // 透传字段（商户自定义）
				payOrderData.getSendUrl(), // 发货通知地址
				payOrderData.getChannel(), // 渠道信息
				payOrderData.getAppServerID(), // 游戏分区
				payOrderData.getExtend(), // 预留字段
				payOrderData.getOrderType(), // 订单类型(充值或购买)
				BJMGFCommon.getMobile(), // 电话
				mType, // 支付方式（115： 支付宝）
				payOrderData.getProductName());
		bjmgfData.setRechargeOrderDetail(rechargeOrderDetail);

		BJMGFCommon.setCash(String.valueOf(rechargeOrderDetail.getCash()));
		BJMGFCommon.setMoney(String.valueOf(rechargeOrderDetail.getMoney()));
		BJMGFCommon.setAmount(String.valueOf(rechargeOrderDetail.getAmount()));
		BJMGFCommon.setUserid("");
		BJMGFCommon.setExt(rechargeOrderDetail.getExt());
		BJMGFCommon.setSendurl(rechargeOrderDetail.getSendUrl());
		BJMGFCommon.setChannel(rechargeOrderDetail.getChannel());
		BJMGFCommon.setServerID(rechargeOrderDetail.getAppServerID());
		BJMGFCommon.setExtend(rechargeOrderDetail.getExtend());
		BJMGFCommon.setApporderno(rechargeOrderDetail.getAppOrderNumber());
		// Order type comes from bjmgfData.getOrderType(2), not from the order detail, the same as
		// in the balance-pay path.
		BJMGFCommon.setOrderType(bjmgfData.getOrderType(2));
		BJMGFCommon.setOtherExtend(rechargeOrderDetail.getOtherExtend());
		BJMGFCommon.setPayid(rechargeOrderDetail.getPayID());
		BJMGFCommon.setGoodsname(rechargeOrderDetail.getProductName());

		LogProxy.i(TAG, " order detail : " + BJMGFCommon.getPayid() + ", "
				+ BJMGFCommon.getExt() + ", " + BJMGFCommon.getExt());

	}

	/**
	 * Dispatches server replies by request type, and each handled type dismisses the progress
	 * dialog. Any exception is caught and printed, so a malformed reply never leaves this method.
	 */
	public void onEventMainThread(BaseReceiveEvent revEvent) {
		try {
			LogProxy.d(TAG, "Request_Recharge_Order");

			if (revEvent.getRequestType() == 39) {
				dismissProgressDialog();

				if (revEvent.isSuccess()) {
					// An empty balance string counts as a failed query: a toast is shown and the
					// page quits. A reply marked unsuccessful leaves the page as it is.
					if (!Util.stringIsEmpty(BJMGFCommon.getUserBalance())) {
						try {
							balance = Integer.parseInt(BJMGFCommon
									.getUserBalance());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (myBalanceTextView != null) {
							myBalanceTextView.setVisibility(View.VISIBLE);
						}

						renderView();
						LogProxy.d(TAG, "balance=" + balance);
					} else {
						showToastCenter(getString("bjmgf_sdk_dock_pay_center_query_balance_fail_str"));
						quit();
					}
				}
			} else if (revEvent.getRequestType() == 40) {
				dismissProgressDialog();
				if (revEvent.isSuccess()) {
					LogProxy.d(TAG, "pay order success!");
					showToastCenter(getString("bjmgf_sdk_dock_recharge_ali_pay_order_success"));

					quit();
				}
			} else if (revEvent.getRequestType() == 41) {
				dismissProgressDialog();

				if (revEvent.isSuccess()) {
					Log.i("login",
							"payinfo  " + BJMGFCommon.getPayInfoFromServer());
					// The server's pay info is stored in bjmgfData, where aliPay and unionpay read
					// it.
					bjmgfData.setPayInfo(BJMGFCommon.getPayInfoFromServer());
					LogProxy.d(TAG, "Request_Recharge_Order payinfo="
							+ bjmgfData.getPayInfo());
					if (mType.equals("115"))
						aliPay();
					else
						unionpay();
				} else {
					// The page stays open after this toast, so the user can choose another method.
					showToastCenter(getString("bjmgf_sdk_dock_recharge_ali_pay_order_fail"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
