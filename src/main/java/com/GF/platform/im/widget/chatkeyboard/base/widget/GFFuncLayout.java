/*
 * Holds the panels shown under the input bar, keyed by int, with at most one visible at a time.
 * toggleFuncView switches between a panel and the soft keyboard, hideAllFuncView closes all
 * panels, and updateHeight sizes the whole layout.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;

/**
 * The panel under the input bar (emoticons, functions): one panel shown at a time, keyed; a second
 * toggle of the shown panel brings the soft keyboard back.
 */
public class GFFuncLayout extends LinearLayout {

    private final SparseArray<View> panels = new SparseArray<>();
    /**
     * Integer.MIN_VALUE means no panel is shown.
     */
    private int currentKey = Integer.MIN_VALUE;

    public GFFuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // A second view for a key already in use is ignored, and the first view is kept.
        if (panels.get(key) != null) {
            return;
        }
        panels.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    public void toggleFuncView(int key, boolean softKeyboardPop, EditText editText) {
        // Toggling the shown panel again hides it and opens the keyboard on editText.
        if (currentKey == key && getVisibility() == VISIBLE) {
            hideAllFuncView();
            GFKeyBoardUtil.openSoftKeyboard(editText);
            return;
        }
        // The keyboard is closed only when the caller says it is up.
        if (softKeyboardPop) {
            GFKeyBoardUtil.closeSoftKeyboard(editText);
        }
        for (int i = 0; i < panels.size(); i++) {
            panels.valueAt(i).setVisibility(panels.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(true);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < panels.size(); i++) {
            panels.valueAt(i).setVisibility(GONE);
        }
        currentKey = Integer.MIN_VALUE;
        setVisibility(false);
    }

    public void updateHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The height is changed only when it differs, which avoids a relayout; nothing happens
        // before the view has layout params.
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
