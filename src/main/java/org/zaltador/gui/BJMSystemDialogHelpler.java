/*
 * A constructor call must first store the context weakly and a main-thread handler in static
 * fields. The static entry then builds the dialog on the main thread. Each button that has text
 * dismisses the dialog and reports its code through close.
 */
package org.zaltador.gui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Shows a BJMSystemDialog for native code and reports the button pressed (1 positive, 0 negative)
 * back to it on the GL thread. A button with empty text stays hidden.
 */
public class BJMSystemDialogHelpler {

	private static WeakReference<Context> sContext = null;
	private static Handler sHandler = null;

	public BJMSystemDialogHelpler(Context context) {
		sContext = new WeakReference<Context>(context);
		sHandler = new Handler(Looper.getMainLooper());
	}

	public static void InvokeShowDialogMessage(final String title, final String message, final String positive, final String negative) {
		sHandler.post(() -> {
			final BJMSystemDialog dialog = new BJMSystemDialog(sContext.get());
			dialog.setTitle(title);
			dialog.setMessage(message);
			// TextUtils.isEmpty treats null and "" alike, so either one leaves the button unset.
			if (!TextUtils.isEmpty(positive)) {
				dialog.setPositiveButton(positive, v -> close(dialog, 1));
			}
			if (!TextUtils.isEmpty(negative)) {
				dialog.setNegativeButton(negative, v -> close(dialog, 0));
			}
		});
	}

	/**
	 * The dismiss runs on the main thread inside the click, while the native callback is queued so
	 * that native code receives it on the GL thread.
	 */
	private static void close(BJMSystemDialog dialog, final int button) {
		dialog.dismiss();
		Cocos2dxHelper.runOnGLThread(() -> nativeDialogClosed(button));
	}

	private static native void nativeDialogClosed(int button);
}
