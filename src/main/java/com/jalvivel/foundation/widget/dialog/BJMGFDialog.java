/*
 * Themed dialog that can close the soft keyboard for whichever view currently has focus.
 */
package com.jalvivel.foundation.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Dialog that hosts the SDK's pages (see ui.page.BaseDialogPage).
 */
public class BJMGFDialog extends Dialog {

    public BJMGFDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void hideInputWindow() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide from, so the method does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
