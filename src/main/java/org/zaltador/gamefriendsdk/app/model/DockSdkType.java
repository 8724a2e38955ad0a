/*
 * Holds the raw kind number. Both social switches test for exactly 2, so kinds 0 and 1, or any
 * other value, turn both of them off.
 */
package org.zaltador.gamefriendsdk.app.model;

/**
 * The SDK's kind from the game's init: 0 no dock, 1 dock, 2 dock with the social parts (wishes,
 * polled messages).
 */
public class DockSdkType {
	private int type;

	public void setSdkValue(int value) {
		type = value;
	}

	public int getType() {
		return type;
	}

	public boolean isOpenWish() {
		return type == 2;
	}

	public boolean isOpenPollMsg() {
		return type == 2;
	}
}
