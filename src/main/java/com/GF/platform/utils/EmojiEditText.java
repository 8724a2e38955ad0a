/*
 * Chat input that shares EmojiTextView's cached emoji Typeface and offers a backspace that code
 * can call.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The chat input box: draws with the emoji font, and deletes as the delete key would.
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(EmojiTextView.getDefaultTypeface(context));
    }

    /** Deletes the selection, or the character (a whole emoji) before the cursor. */
    public void backspace() {
        // Dispatching a DEL key event runs the same editing path as a pressed delete key, so the
        // framework decides how much text goes.
        dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }
}
