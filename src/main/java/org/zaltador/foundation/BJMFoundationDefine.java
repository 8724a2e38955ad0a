/*
 * Sends the engine's debug and error log lines under one shared tag.
 */
package org.zaltador.foundation;

import android.util.Log;

public class BJMFoundationDefine {

	public static final String TAG = "BJMEngine";

	public static void LogD(String msg) {
		Log.d(TAG, msg);
	}

	public static void LogE(String msg) {
		Log.e(TAG, msg);
	}
}
