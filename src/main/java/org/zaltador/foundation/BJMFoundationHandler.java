/*
 * Holds a Handler bound to the main looper, so anything posted to it runs on the UI thread.
 */
package org.zaltador.foundation;

import android.os.Handler;
import android.os.Looper;

/**
 * The foundation's handler on the main thread, made once by the host activity.
 */
public class BJMFoundationHandler extends Handler {

	public static BJMFoundationHandler sHandler = null;

	public BJMFoundationHandler() {
		super(Looper.getMainLooper());
	}
}
