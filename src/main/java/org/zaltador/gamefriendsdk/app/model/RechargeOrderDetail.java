/*
 * Adds the money, coin amount, phone and pay type to the parent's order. Money and amount can be
 * changed after building; the phone and pay type cannot.
 */
package org.zaltador.gamefriendsdk.app.model;

/**
 * A recharge order for the pay centre's order: money paid now (yuan) and the coins it brings
 * (amount), the pay type (payID: 115 Alipay, 117 UnionPay, 111-113 cards), the phone, and the
 * order's own fields.
 */
public class RechargeOrderDetail extends PayOrderData {
	private double money;
	private int amount;
	private final String mobile;
	private final String payID;

	/**
	 * Two prices arrive side by side: money is kept here and cash goes to the parent, with amount
	 * after them. Swapping the two doubles compiles without complaint.
	 */
	public RechargeOrderDetail(String appOrderNumber, double money, double cash, int amount, String userID, String ext,
			String sendUrl, String channel, String appServerID, String extend, String orderType, String mobile, String payID,
			String productName) {
		super(appOrderNumber, cash, userID, ext, sendUrl, channel, appServerID, extend, orderType, productName);
		this.money = money;
		this.amount = amount;
		this.mobile = mobile;
		this.payID = payID;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** The phone, for pay types that bill it. */
	public String getOtherExtend() {
		return mobile;
	}

	public String getPayID() {
		return payID;
	}
}
