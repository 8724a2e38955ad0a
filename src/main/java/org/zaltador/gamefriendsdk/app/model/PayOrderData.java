/*
 * An order record whose ten values are set only through the full constructor and then read through
 * getters; it has no setters. The string fields start as empty strings, so an order made with the
 * no-argument constructor reads "" rather than null, and its cash reads 0. The full constructor
 * stores whatever it is given, nulls included, without checks.
 */
package org.zaltador.gamefriendsdk.app.model;

/**
 * The game's order that the pay centre pays for: its number, price in yuan (cash), the player's
 * id, the pass-through field (ext, the server), delivery address, channel, server, reserved field,
 * order type and product.
 */
public class PayOrderData {
	private String appOrderNumber = "";
	private double cash;
	private String userID = "";
	private String ext = "";
	private String sendUrl = "";
	private String channel = "";
	private String appServerID = "";
	private String extend = "";
	private String orderType = "";
	private String productName = "";

	public PayOrderData() {
	}

	/**
	 * Arguments follow the field order. ext and extend are both strings, so swapping them still
	 * compiles; callers must keep them apart.
	 */
	public PayOrderData(String appOrderNumber, double cash, String userID, String ext, String sendUrl, String channel,
			String appServerID, String extend, String orderType, String productName) {
		this.appOrderNumber = appOrderNumber;
		this.cash = cash;
		this.userID = userID;
		this.ext = ext;
		this.sendUrl = sendUrl;
		this.channel = channel;
		this.appServerID = appServerID;
		this.extend = extend;
		this.orderType = orderType;
		this.productName = productName;
	}

	public String getAppOrderNumber() {
		return appOrderNumber;
	}

	public double getCash() {
		return cash;
	}

	public String getUserID() {
		return userID;
	}

	public String getExt() {
		return ext;
	}

	public String getSendUrl() {
		return sendUrl;
	}

	public String getChannel() {
		return channel;
	}

	public String getAppServerID() {
		return appServerID;
	}

	public String getExtend() {
		return extend;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getProductName() {
		return productName;
	}
}
