/*
 * Plain public fields; ct holds the operator's card types, each one a RechargeCard.
 */
package org.zaltador.gamefriendsdk.app.model;

import java.util.ArrayList;

/**
 * An operator's prepaid cards in the recharge-card file; id is the pay type (111 + index).
 */
public class RechargeCardDetailData {
	public String id;
	public String text;
	public String tip;
	public ArrayList<RechargeCard> ct;
}
