/*
 * Gives the dock its own name for the system dialog; the constructor only passes the context on
 * and adds nothing else.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;

import org.zaltador.gui.BJMSystemDialog;

/**
 * The dock's message dialog: a title, a message and up to two buttons (the game GUI's system dialog).
 */
public class BJMSdkDialog extends BJMSystemDialog {

	public BJMSdkDialog(Context context) {
		super(context);
	}
}
