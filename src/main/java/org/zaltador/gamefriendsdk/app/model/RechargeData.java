/*
 * Extends the payment library's order, not this package's PayOrderData of the same name. The
 * constructor fills its first seven values and passes empty strings for the last five; the
 * recharge page address is set later.
 */
package org.zaltador.gamefriendsdk.app.model;

import com.obbedex.payment.model.entity.PayOrderData;

/**
 * The game's order being paid for, with its WAP recharge page.
 */
public class RechargeData extends PayOrderData {
	private String rechargeUrl;

	public RechargeData(String orderSerial, String productId, String productName, int count, double money, String serverId,
			String roleId) {
		super(orderSerial, productId, productName, count, money, serverId, roleId, "", "", "", "", "");
	}

	public String getRechargeUrl() {
		return rechargeUrl;
	}

	public void setRechargeUrl(String rechargeUrl) {
		this.rechargeUrl = rechargeUrl;
	}
}
