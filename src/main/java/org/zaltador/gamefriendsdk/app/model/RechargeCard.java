/*
 * Plain public fields with no checks; the two lengths let a form test the typed card number and
 * password.
 */
package org.zaltador.gamefriendsdk.app.model;

import java.util.ArrayList;

/** A prepaid card type: its number and password lengths and its denominations (yuan). */
public class RechargeCard {
	public String id;
	public String name;
	public int cardNumberLength;
	public int cardPwdLength;
	public ArrayList<Integer> rule;
}
