/*
 * The constructor must run first, to store the context weakly and a main-thread handler. Show and
 * hide are both posted to that handler, so they run in the order they were called. The static
 * sDialog holds the one spinner: hide dismisses it and drops it, and the next show makes a new
 * one.
 */
package org.zaltador.gui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A waiting spinner with a text over the game, shown and hidden by native code from any thread.
 */
public class BJMSystemWaitingHelpler {

	private static WeakReference<Context> sContext = null;
	private static Handler sHandler = null;
	private static ProgressDialog sDialog = null;

	public BJMSystemWaitingHelpler(Context context) {
		sContext = new WeakReference<Context>(context);
		sHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Shows the spinner; while it is shown, a further call only changes its text.
	 */
	public static void InvokeShowWaitingMessage(final String text) {
		sHandler.post(() -> {
			if (sDialog == null) {
				sDialog = new ProgressDialog(sContext.get());
				// Not cancelable, so the back key cannot close it; only hide can.
				sDialog.setCancelable(false);
			}
			sDialog.setMessage(text);
			// Calling show on a dialog already showing keeps it on screen, now with the new
			// message.
			sDialog.show();
		});
	}

	public static void InvokeHideWaitingMessage() {
		sHandler.post(() -> {
			if (sDialog != null) {
				sDialog.dismiss();
				sDialog = null;
			}
		});
	}
}
