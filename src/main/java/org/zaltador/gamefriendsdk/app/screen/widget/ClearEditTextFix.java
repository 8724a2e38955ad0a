/*
 * Passes changes of focusability on to the inner field as well, so focus given to the row reaches
 * the EditText that takes the typing.
 */
package org.zaltador.gamefriendsdk.app.screen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The clear-button edit field of the dock pages; focusable as its field. */
public class ClearEditTextFix extends ClearEditText {

	public ClearEditTextFix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		getEdit().setFocusable(focusable);
		// Touch mode is set too, so a tap can focus the field exactly when the row is made
		// focusable.
		getEdit().setFocusableInTouchMode(focusable);
	}
}
