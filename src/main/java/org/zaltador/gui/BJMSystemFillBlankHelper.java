/*
 * A constructor call must first store the activity, the frame and a main-thread handler. The one
 * input field lives in the static sBlank. Create makes the field and adds it on the first call,
 * and on every call sets its size and its position through margins. Remove takes it out of the
 * frame and clears the reference. All view work is posted to the main thread, and each text change
 * is reported through a native call.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * An input field placed over a blank of the game scene for native code. Each change of its text
 * goes to native code on the GL thread.
 */
public class BJMSystemFillBlankHelper {

	private static WeakReference<Activity> sActivity = null;
	private static WeakReference<FrameLayout> sFrameLayout = null;
	private static Handler sHandler = null;
	private static EditText sBlank = null;

	public BJMSystemFillBlankHelper(Activity activity, FrameLayout frameLayout) {
		sActivity = new WeakReference<Activity>(activity);
		sFrameLayout = new WeakReference<FrameLayout>(frameLayout);
		sHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Places the field at (x, y) with the given size in pixels; a field already placed is moved.
	 */
	public static void InvokeCreateFillBlankMessage(final float x, final float y, final float width, final float height, final String text) {
		sHandler.post(() -> {
			Activity activity = sActivity.get();
			// The text is set only when the field is first made; a later call with other text only
			// moves the field and keeps what has been typed.
			if (sBlank == null) {
				sBlank = new EditText(activity);
				sBlank.setId(activity.getResources().getIdentifier("bjm_fillblank_text", "id", activity.getPackageName()));
				sBlank.setSingleLine(true);
				sBlank.setBackgroundColor(Color.WHITE);
				// Set before the watcher is added, so the initial text is not reported to native
				// code.
				sBlank.setText(text);
				sBlank.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						final String value = s.toString();
						// The text is copied to a String on the main thread before the call is
						// queued, since the Editable keeps changing.
						Cocos2dxHelper.runOnGLThread(() -> nativeFillBlankChanged(value));
					}
				});
				sFrameLayout.get().addView(sBlank);
			}
			// Floats are truncated: an x of 10.7 gives a left margin of 10, and the width and
			// height become fixed pixel sizes.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
			params.leftMargin = (int) x;
			params.topMargin = (int) y;
			// Replacing the layout params on each call moves and resizes the same field in place.
			sBlank.setLayoutParams(params);
		});
	}

	public static void InvokeRemoveFillBlankMessage() {
		sHandler.post(() -> {
			if (sBlank != null) {
				sFrameLayout.get().removeView(sBlank);
				// Clearing the reference makes the next create build a new field with its given
				// text.
				sBlank = null;
			}
		});
	}

	private static native void nativeFillBlankChanged(String text);
}
