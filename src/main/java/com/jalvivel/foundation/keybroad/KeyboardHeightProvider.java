/*
 * Measures the soft keyboard's height with an invisible popup that fills the window's height but
 * has zero width, shown over the activity's content view. The popup uses adjust-resize input mode,
 * so a keyboard shrinks its visible display frame. On each layout pass of the popup, the gap
 * between the popup's height and that frame is sent to the registered observer on the UI thread.
 * Call start() once the content view is attached to a window, and close() to drop the observer and
 * dismiss the popup.
 */
package com.jalvivel.foundation.keybroad;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalvivel.foundation.utils.ScreenUtil;
import com.obbedex.ft_logger.LogProxy;

public class KeyboardHeightProvider extends PopupWindow {

    private static final String TAG = "KeyboardHeightProvider";

    private final Activity activity;
    private final View parentView;
    /**
     * May be null, in which case each measurement is dropped; close() clears it.
     */
    private KeyboardHeightObserver observer;

    /**
     * Last nonzero height measured in landscape; a hidden keyboard (zero) never overwrites it.
     */
    private int keyboardLandscapeHeight;
    private int keyboardPortraitHeight;
    private final View popupView;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LinearLayout linearLayout = new LinearLayout(activity);
        popupView = linearLayout;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(layoutParams);
        popupView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(popupView);

        // Adjust-resize makes the popup's window shrink when the keyboard opens, and that
        // shrinking is what handleOnGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The popup asks for input-method interaction so the keyboard's presence changes its
        // layout.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        setImmersiveMode(getContentView());
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering the activity's content, while the full height
        // gives the baseline the keyboard height is subtracted from.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Runs after every layout pass of the popup, including the one caused by the keyboard
        // resizing it.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    private void setImmersiveMode(View contentView) {
        // The immersive flags are set only on API 19 and above; older versions keep their default
        // system UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            contentView.setSystemUiVisibility(uiOptions);
        }
    }

    public void start() {
        try {
            // showAtLocation needs an attached parent window, so before attachment this does
            // nothing and start must be called again later; isShowing stops the popup from being
            // shown twice.
            if (!this.isShowing() && parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void close() {
        try {
            // The observer is cleared before dismissing, so a callback already posted to the UI
            // thread finds it null and reports nothing.
            this.observer = null;
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        // The visible display frame leaves out the area the keyboard covers.
        popupView.getWindowVisibleDisplayFrame(rect);
        LogProxy.d(EditTextHelper.TAG, "getScreenHeight = " + ScreenUtil.instance(popupView.getContext()).getScreenHeight());
        LogProxy.d(EditTextHelper.TAG, "getScreenWidth = " + ScreenUtil.instance(popupView.getContext()).getScreenWidth());
        LogProxy.d(EditTextHelper.TAG, "handleOnGlobalLayout " + rect.toString());
        LogProxy.d(EditTextHelper.TAG, "handleOnGlobalLayout " + popupView.getHeight());
        int orientation = getScreenOrientation();
        // For example, a popup 2340 px tall with a visible frame 1500 px tall gives 840; with no
        // keyboard both are equal, which gives 0.
        int keyboardHeight = popupView.getHeight() - rect.height();
        // A hidden keyboard is reported as 0 without touching the stored per-orientation heights.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation , rect.height());
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation, rect.height());
        } else {
            this.keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation, rect.height());
        }
    }

    private void notifyKeyboardHeightChanged(final int height, final int orientation, final int popupVisibleHeight) {
        // The observer field is read inside the runnable, so it is checked as it stands when the
        // runnable runs, not when the layout was measured.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (observer != null) {
                        observer.onKeyboardHeightChanged(height, orientation, popupVisibleHeight);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
