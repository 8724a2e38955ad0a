package com.GF.platform.im.widget.chatkeyboard.util;

import android.text.Editable;

import com.GF.platform.utils.EmojiEditText;

/**
 * Emoji in the input box.
 */
public class GFEmojiUtil {

    /** Puts the emoji's code in place of the selection. */
    public static void insert(EmojiEditText et, String code) {
        if (code == null) {
            return;
        }
        Editable text = et.getText();
        int start = Math.max(0, Math.min(et.getSelectionStart(), et.getSelectionEnd()));
        int end = Math.max(0, Math.max(et.getSelectionStart(), et.getSelectionEnd()));
        text.replace(start, end, code);
    }
}
