/*
 * Prepares payment requests. init() caches the global data, its pending PayOrderData and the SDK
 * communicator. The other methods copy order fields into BJMGFCommon as strings and send a
 * numbered request through the communicator: setRequestParams builds a recharge order for a given
 * amount, payByEnoughMoney reuses the cached order, and reqeryBalance asks for the balance. init()
 * must run first, or setRequestParams and reqeryBalance dereference null.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.content.Context;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.communication.Communicator;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.model.RechargeOrderDetail;

public class PayUtil {

	private static final String TAG = PayUtil.class.getSimpleName();

	private static BJMGFGlobalData bjmgfData = null;

	/**
	 * Set once in init() and not re-read, so an order that BJMGFGlobalData hands out later is seen
	 * only after init() runs again.
	 */
	private static PayOrderData payOrderData = null;
	private static Communicator communicator = null;

	public PayUtil() {

	}

	public static void init() {
		bjmgfData = BJMGFGlobalData.getDefault();
		payOrderData = bjmgfData.getPayOrderData();
		communicator = BJMGFSdk.getDefault().getCommunicator();
	}

	public static void setRequestParams(int deltaMoney, String mType) {
		// Scales by a tenth: deltaMoney 55 gives money 5.5, while deltaMoney itself is passed on
		// as the amount.
		double money = deltaMoney / 10.0;
		LogProxy.i(TAG, "money is = " + money);

		RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail(
				payOrderData.getAppOrderNumber(), money,
				payOrderData.getCash(), deltaMoney, payOrderData.getUserID(),
				payOrderData.getExt(), payOrderData.getSendUrl(),
				payOrderData.getChannel(), payOrderData.getAppServerID(),
				payOrderData.getExtend(), payOrderData.getOrderType(),
				BJMGFCommon.getMobile(), mType, payOrderData.getProductName());

		bjmgfData.setRechargeOrderDetail(rechargeOrderDetail);
		BJMGFCommon.setCash(String.valueOf(rechargeOrderDetail.getCash()));
		BJMGFCommon.setMoney(String.valueOf(rechargeOrderDetail.getMoney()));
		BJMGFCommon.setAmount(String.valueOf(rechargeOrderDetail.getAmount()));
		// The user id is cleared rather than taken from the order.
		BJMGFCommon.setUserid("");
		BJMGFCommon.setExt(rechargeOrderDetail.getExt());
		BJMGFCommon.setSendurl(rechargeOrderDetail.getSendUrl());
		BJMGFCommon.setChannel(rechargeOrderDetail.getChannel());
		BJMGFCommon.setServerID(rechargeOrderDetail.getAppServerID());
		BJMGFCommon.setExtend(rechargeOrderDetail.getExtend());
		BJMGFCommon.setApporderno(rechargeOrderDetail.getAppOrderNumber());
		// Order type comes from bjmgfData.getOrderType(2), not from the order type passed into the
		// RechargeOrderDetail constructor.
		BJMGFCommon.setOrderType(bjmgfData
				.getOrderType(2));
		BJMGFCommon.setOtherExtend(rechargeOrderDetail.getOtherExtend());
		BJMGFCommon.setPayid(rechargeOrderDetail.getPayID());
		BJMGFCommon.setGoodsname(rechargeOrderDetail.getProductName());

		LogProxy.i(
				TAG,
				" order detail : " + BJMGFCommon.getPayid() + ", "
						+ BJMGFCommon.getExt() + ", " + BJMGFCommon.getExt());

	}

	public static void payByEnoughMoney(Context context) {
		// With no cached order, nothing is set, no dialog appears and no request is sent.
		if (payOrderData != null) {
			BJMGFCommon.setCash(String.valueOf(payOrderData.getCash()));
			// Amount is ten times cash, the inverse of the division in setRequestParams: a cash of
			// 5 gives the string "50.0".
			BJMGFCommon.setAmount(String.valueOf(payOrderData.getCash() * 10.0));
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
			LogProxy.i(TAG, BJMGFCommon.getCash() + ", " + BJMGFCommon.getAmount()
					+ "," + BJMGFCommon.getApporderno() + ", "
					+ BJMGFCommon.getOrderType());
			// showProgressDialog toggles: if a dialog is already held, it is dismissed and none is
			// shown, so this shows one only when no dialog is open.
			ProgressUtil.showProgressDialog(context);
			// pay with the existing balance
			communicator
					.sendRequest(40);
		}
	}

	public static void reqeryBalance() {
		// query the user's balance
		communicator
				.sendRequest(39);
	}

}
