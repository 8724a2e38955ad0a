/*
 * Callback told when the soft keyboard opens or closes for a given edit field.
 */
package com.jalvivel.foundation.keybroad;

import android.widget.EditText;

public interface OnKeyboardListener {
    void onKeyboardShow(EditText editText);

    void onKeyboardHide(EditText editText);
}
