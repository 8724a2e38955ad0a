package com.GF.platform.im.widget.chatkeyboard.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.GF.platform.R;

/**
 * What the chat keyboards share: soft keyboard open/close, page dots, the remembered soft keyboard
 * height.
 */
public class GFKeyBoardUtil {

    private static final String PREFS = "GFKeyBoard";
    private static final String DEF_HEIGHT = "def_keyboard_height";

    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A page dot; selected marks the page shown. */
    public static View dotsItem(Context context, int position) {
        ImageView dot = new ImageView(context);
        dot.setImageResource(R.drawable.bjmgf_message_chat_dot);
        int pad = (int) (3 * context.getResources().getDisplayMetrics().density);
        dot.setPadding(pad, pad, pad, pad);
        dot.setId(position);
        return dot;
    }

    /** Remembers the soft keyboard's height, so panels can open at it. */
    public static void setDefKeyboardHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(DEF_HEIGHT, height).apply();
    }
}
