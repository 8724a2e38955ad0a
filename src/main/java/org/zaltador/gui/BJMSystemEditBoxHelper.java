/*
 * A constructor call must first store the activity, the frame and a main-thread handler in static
 * fields. Opening builds the bar in code on the main thread, adds it at the top of the frame and
 * focuses the field. The static sEditBar tracks the one open bar: close removes it and clears the
 * field. Opening and finishing both call close, so the frame holds at most one bar. The ids and
 * the button text are looked up by name in the app's resources.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * A text input bar over the top of the game for native code: an edit field and an OK button. OK or
 * the keyboard's done key closes it and hands the text to native code on the GL thread.
 */
public class BJMSystemEditBoxHelper {

	private static WeakReference<Activity> sActivity = null;
	private static WeakReference<FrameLayout> sFrameLayout = null;
	private static Handler sHandler = null;
	private static LinearLayout sEditBar = null;

	public BJMSystemEditBoxHelper(Activity activity, FrameLayout frameLayout) {
		sActivity = new WeakReference<Activity>(activity);
		sFrameLayout = new WeakReference<FrameLayout>(frameLayout);
		sHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * getIdentifier returns 0 when no resource with that name and type exists.
	 */
	private static int GetResID(String name, String type) {
		return sActivity.get().getResources().getIdentifier(name, type, sActivity.get().getPackageName());
	}

	/**
	 * Opens the bar with the given text; maxLength 0 or less means no limit. A bar already open is
	 * replaced.
	 */
	public static void InvokeOpenEditBoxMessage(final String text, final int maxLength) {
		sHandler.post(() -> {
			Activity activity = sActivity.get();
			// Removes any bar still open, so a second call replaces the bar rather than stacking a
			// new one.
			close();
			final EditText edit = new EditText(activity);
			edit.setId(GetResID("bjm_editbox_text", "id"));
			edit.setSingleLine(true);
			edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			if (maxLength > 0) {
				// The filter is set before the text, so the initial text is cut as well:
				// "abcdefghij" with maxLength 8 becomes "abcdefgh".
				edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
			edit.setText(text);
			// Any editor action finishes the bar, not only done.
			edit.setOnEditorActionListener((v, actionId, event) -> finish(edit));
			Button ok = new Button(activity);
			ok.setId(GetResID("bjm_editbox_ok", "id"));
			ok.setText(GetResID("bjm_editbox_ok", "string"));
			ok.setOnClickListener(v -> finish(edit));
			sEditBar = new LinearLayout(activity);
			sEditBar.setBackgroundColor(Color.WHITE);
			sEditBar.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			sEditBar.addView(ok);
			// The bar spans the frame's width and is pinned to its top edge, over the game view.
			sFrameLayout.get().addView(sEditBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
			// Focus is asked for only after the bar is in the frame.
			edit.requestFocus();
		});
	}

	/**
	 * The text is read first because close removes the field. The keyboard is hidden with the
	 * field's window token before close, while the field is still attached and that token is still
	 * there.
	 */
	private static boolean finish(EditText edit) {
		final String text = edit.getText().toString();
		InputMethodManager imm = (InputMethodManager) sActivity.get().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		close();
		Cocos2dxHelper.runOnGLThread(() -> nativeEditBoxClosed(text));
		// Returning true tells the editor listener that the action was handled.
		return true;
	}

	/**
	 * Does nothing when no bar is open, so open and finish may both call it freely.
	 */
	private static void close() {
		if (sEditBar != null) {
			sFrameLayout.get().removeView(sEditBar);
			sEditBar = null;
		}
	}

	private static native void nativeEditBoxClosed(String text);
}
