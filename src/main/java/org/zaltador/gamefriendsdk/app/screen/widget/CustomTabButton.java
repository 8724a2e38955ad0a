/*
 * A Button acting as a tab keeps its own selected flag and applies a text colour and background
 * resource for the selected or unselected state. Colours, drawables and the initial state come
 * from a styleable looked up by name; when that lookup returns null, fixed defaults are used.
 * Touching down on an unselected button selects it and notifies the listener, while touching a
 * selected one does nothing, so deselecting the other tabs is left to the callback. Every state
 * change goes through tabChange, which reapplies both colour and background.
 */
package org.zaltador.gamefriendsdk.app.screen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;

/**
 * custom button with attributes settings, you can set the selected or not selected state font background.
 *
 */
public class CustomTabButton extends Button {
    private final String TAG = CustomTabButton.class.getSimpleName();
    /** selected or not */
    private boolean selected;
    /** get xml custom attrs */
    private boolean getAttrs;

    private int selectedFontColor;

    private int unSelectedFontColor;

    private int selectedDrawableId;

    private int unSelectedDrawableId;

    private TabButtonListener tabButtonListener;

    public interface TabButtonListener {
        public void tabOnSeleced(CustomTabButton me);
    }

    public CustomTabButton(Context context) {
        // This constructor applies no state, so the fields keep their zero values until
        // setSelected or setSelectDrawableRes is called.
        super(context);
    }

    public CustomTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(context, attrs);
    }

    public CustomTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithAttrs(context, attrs);
    }

    private void initWithAttrs(Context context, AttributeSet attrs) {
        int[] tabButtonStyleable = ReflectResourceId.getStyleableArray(context,
                "bjmgf_sdk_tabButton");
        // A null array means the styleable was not found by name, so no attribute is read.
        if (tabButtonStyleable != null) {
            getAttrs = true;
            TypedArray ta = context.obtainStyledAttributes(attrs, tabButtonStyleable);
            selected = ta.getBoolean(
                    ReflectResourceId.getStyleable(context, "bjmgf_sdk_tabButton_selected"), false);
            selectedDrawableId = ta.getResourceId(
                    ReflectResourceId
                            .getStyleable(context, "bjmgf_sdk_tabButton_selected_background"), 0);
            // The fallback 0x000000 has zero alpha, so an unset colour draws fully transparent
            // text; the same holds for the unselected colour below.
            selectedFontColor = ta.getColor(
                    ReflectResourceId.getStyleable(context, "bjmgf_sdk_tabButton_selected_font_color"), 0x000000);

            unSelectedDrawableId = ta
                    .getResourceId(ReflectResourceId.getStyleable(context,
                            "bjmgf_sdk_tabButton_unselected_background"), 0);
            unSelectedFontColor = ta.getColor(ReflectResourceId.getStyleable(context,
                    "bjmgf_sdk_tabButton_unselected_font_color"), 0x00000);
        } else {
            // set default value
            getAttrs = false;
            selected = false;
            // The defaults are opaque white when selected and opaque black when not; the drawable
            // ids stay 0, so no background is set.
            selectedFontColor = 0xFFFFFFFF;
            unSelectedFontColor = 0xFF000000;
        }
        LogProxy.i(TAG, "custom button atts " + getAttrs);
        // Applies the initial state at once, so the button is drawn correctly before any touch.
        tabChange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both DOWN and UP return true without reaching super, so the Button's own click handling
        // never sees these events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Selection only moves from unselected to selected, so the listener fires once per
            // selection and never on a repeat tap.
            if (!selected) {
                this.setSelected(true);
                if (tabButtonListener != null)
                    tabButtonListener.tabOnSeleced(this);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean isGetAttrs() {
        return getAttrs;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        tabChange();
    }

    public TabButtonListener getTabButtonListener() {
        return tabButtonListener;
    }

    public void setTabButtonListener(TabButtonListener tabButtonListener) {
        this.tabButtonListener = tabButtonListener;
    }

    /**
     * Takes effect immediately for whichever state is current.
     */
    public void setSelectDrawableRes(int selectedResId, int unselectedResId) {
        this.selectedDrawableId = selectedResId;
        this.unSelectedDrawableId = unselectedResId;
        setTabBackground();
    }

    private void setTabTextColor() {
        if(selected) {
            this.setTextColor(selectedFontColor);
        } else {
            this.setTextColor(unSelectedFontColor);
        }
    }

    private void setTabBackground() {
        if (selected) {
            // Ids of 0 or below are skipped, leaving the current background in place.
            if (selectedDrawableId > 0)
                this.setBackgroundResource(selectedDrawableId);
        } else {
            if (unSelectedDrawableId > 0)
                this.setBackgroundResource(unSelectedDrawableId);
        }
    }

    private void tabChange() {
        setTabTextColor();
        setTabBackground();
    }
}
