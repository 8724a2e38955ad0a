/*
 * The constructor keeps the activity as a weak reference and stores a main-thread handler, both in
 * static fields that the static entry for native code then uses, so it must run first. The dialog
 * is built and shown on the main thread, and the picked date goes back through a native call.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * A date picker for native code. Months are 1 to 12 on the native side; the picked date goes back
 * on the GL thread.
 */
public class BJMDatePickerHelpler {

	private static WeakReference<Activity> sActivity = null;
	private static Handler sHandler = null;

	public BJMDatePickerHelpler(Activity activity) {
		sActivity = new WeakReference<Activity>(activity);
		sHandler = new Handler(Looper.getMainLooper());
	}

	public static void InvokeShowDatePickerMessage(final int year, final int month, final int day) {
		// The dialog counts months from 0 to 11, so a native month of 3 is passed as 2, and a pick
		// of 2 is sent back as 3.
		sHandler.post(() -> new DatePickerDialog(sActivity.get(), (view, y, m, d) ->
				Cocos2dxHelper.runOnGLThread(() -> nativeDateSelected(y, m + 1, d)), year, month - 1, day).show());
	}

	private static native void nativeDateSelected(int year, int month, int day);
}
