package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay task (billing service, not rebuilt): every order is answered
 * unpaid ("6001", cancelled) unless a test set another status.
 */
public class PayTask {

	/** The status the next payments get; only tests change it. */
	public static volatile String status = "6001";

	public PayTask(Activity activity) {
	}

	/**
	 * Unlike Alipay's SDK, no payment runs; the order comes back with the static status.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "paid" : "unpaid")
				+ "};result={" + orderInfo + "}";
	}
}
