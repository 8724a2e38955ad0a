package org.zaltador.gamefriendsdk.app.model;

/**
 * An operator's prepaid cards in the recharge-card file; id is the pay type (111 + index).
 */
public class RechargeCardDetailData {
	public String id;
}
