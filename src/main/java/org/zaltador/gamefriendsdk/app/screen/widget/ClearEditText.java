/*
 * Builds, in code, a horizontal row holding a single-line EditText that takes the spare width and
 * a clear ImageView at its end. The image and the hint come from a styleable that is looked up by
 * name at runtime, so the view needs no compile-time R references. A text watcher shows or hides
 * the icon after each change. Tapping the icon empties the field, which runs the watcher again and
 * hides the icon.
 */
package org.zaltador.gamefriendsdk.app.screen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.zaltador.core.utils.BJMTextWatcher;
import org.zaltador.core.utils.ReflectResourceId;

/**
 * A one-line edit field with a clear button that shows while it holds text. Attributes (styleable
 * bjmgf_sdk_clearEdit): clear_src, the button's image; warn_title, the field's hint.
 */
public class ClearEditText extends LinearLayout {

	/**
	 * Exposed through getEdit for callers that need listeners or focus on the inner field itself.
	 */
	private final EditText edit;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		edit = new EditText(context);
		edit.setSingleLine(true);
		// A width of 0 with weight 1 lets the field fill whatever the row has left after the icon.
		addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		final ImageView clear = new ImageView(context);
		// Starts hidden because the field starts empty; any later text shows it through the
		// watcher.
		clear.setVisibility(GONE);
		addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		int[] styleable = ReflectResourceId.getStyleableArray(context, "bjmgf_sdk_clearEdit");
		// Without the styleable resource or XML attributes, the icon has no image and the field
		// has no hint.
		if (styleable != null && attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, styleable);
			clear.setImageDrawable(a.getDrawable(ReflectResourceId.getStyleable(context, "bjmgf_sdk_clearEdit_clear_src")));
			edit.setHint(a.getString(ReflectResourceId.getStyleable(context, "bjmgf_sdk_clearEdit_warn_title")));
			a.recycle();
		}
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});
		edit.addTextChangedListener(new BJMTextWatcher(edit) {
			@Override
			public void afterTextChanged(Editable s) {
				// The super call keeps BJMTextWatcher's own handling of the field before the icon
				// is updated.
				super.afterTextChanged(s);
				// Typing "a" makes the length 1 and shows the icon; deleting back to length 0
				// hides it.
				clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
			}
		});
	}

	public EditText getEdit() {
		return edit;
	}

	/**
	 * Returns the current text as a String; it is empty after a clear.
	 */
	public String getEditText() {
		return edit.getText().toString();
	}

	public void setEditText(String text) {
		edit.setText(text);
	}
}
