/*
 * Edit field that adds a way around any override of the inherited focus request.
 */
package com.jalvivel.foundation.keybroad;

import android.content.Context;
import android.graphics.Rect;
import android.widget.EditText;

/**
 * Edit field whose own requestFocus may be overridden; EditTextHelper hands focus back through
 * the plain EditText behaviour.
 */
public class ReactEditTextPlus extends EditText {

    public ReactEditTextPlus(Context context) {
        super(context);
    }

    /**
     * Always runs the EditText implementation, so it returns true only if the view actually took
     * focus.
     */
    public boolean callSuperRequestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
