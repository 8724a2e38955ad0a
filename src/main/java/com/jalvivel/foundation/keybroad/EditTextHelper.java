package com.jalvivel.foundation.keybroad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Size;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvivel.foundation.R;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;

import java.util.Stack;

public class EditTextHelper {

    public static final String TAG = "EditTextHelper";

    /**
     * Field last tapped; the overlay copies its settings and writes every edit back to it.
     */
    private static EditText originEditText;
    /**
     * Inflated overlay root; null until showEditText first runs and again after release, which
     * makes the next showEditText inflate a new one.
     */
    private static ViewGroup etContainer;
    private static EditText etEditText;
    private static ViewGroup llContainer;
    private static OnKeyboardListener onKeyboardListener;
    private static KeyboardHeightProvider provider;

    private static final Stack<Dialog> dialogs = new Stack<>();//已打开的dialog栈
    /**
     * Dialog the overlay is placed into: the latest addShowDialog argument even if it was already
     * stacked, or the stack top after removeDialog.
     */
    private static Dialog showDialog;

    /**
     * Last height, in pixels, judged to be a shown keyboard; it is kept across hides and release
     * does not reset it, so zero means no keyboard has been seen yet.
     */
    private static int keybroadHeight;
    private static Activity activity;

    private static boolean isInit;

    private static int realStatusBarHeight = 0;
    /**
     * Set when two successive shown heights differ by exactly the status bar height; it then adds
     * that height to the overlay offset until release.
     */
    private static boolean isShowStatusBar = false;

    /**
     * When true, keyboard events only reach the listener; the overlay is never shown, moved or
     * removed.
     */
    private static boolean isOnlyListenSoftInput = false;

    /**
     * 添加当前打开的dialog，用于键盘弹起时使用
     */
    public static void addShowDialog(final Dialog dialog) {
        LogProxy.d(TAG, "addShowDialog " + dialog);
        if (dialog != null) {
            // A dialog is pushed at most once, but a repeated call still makes it the current
            // showDialog.
            if (!dialogs.contains(dialog)) {
                try {
                    //rn流程中，让dialog能够适配刘海屏
                    if (BaseSdkTools.getInstance().isRNSdkRunning()) {
                        // ADJUST_NOTHING keeps the dialog window from resizing or panning for the
                        // keyboard, leaving the overlay's own padding to bring the input into
                        // view.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // layoutInDisplayCutoutMode exists only from API 28.
                        if (android.os.Build.VERSION.SDK_INT >= 28) {
                            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        }
                        dialog.getWindow().setAttributes(lp);
                    }

                } catch (Exception e) {
                    // A failure here, such as a dialog with no window, is only printed; the dialog
                    // is still pushed.
                    e.printStackTrace();
                }
                dialogs.push(dialog);
            }
            EditTextHelper.showDialog = dialog;
        }
    }

    /**
     * 当dialog被移除时，移除记录的值
     */
    public static void removeDialog(final Dialog dialog) {
        LogProxy.d(TAG, "removeDialog " + dialog);
        if (dialog != null) {
            try {
                // Removing a dialog that was never added changes nothing; showDialog then falls
                // back to the most recently pushed remaining dialog, or null.
                dialogs.remove(dialog);
                if (dialogs.isEmpty()) {
                    showDialog = null;
                } else {
                    showDialog = dialogs.peek();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 目标dialog，弹出键盘会做相应的调整，比如需要登录界面弹键盘时，设置登录界面的dialog
     */
    public static void setShowDialog(final Dialog dialog) {
        addShowDialog(dialog);
    }

    public static void setOnTouchListener(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {

            // Press time for this listener, set on each down event and read on the matching up.
            long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only presses shorter than the long-press timeout count as taps, so long
                    // presses fall through to the field's normal handling.
                    if (System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()) {
                        //短于长按时间才视为点击
                        if (isInit()) {
                            try {
                                // Recorded even in listen-only mode or with no dialog, so keyboard
                                // callbacks still name the tapped field.
                                setOriginEditText((EditText) v);
                                LogProxy.d(TAG, "isOnlyListenSoftInput = " + isOnlyListenSoftInput);
                                if (!isOnlyListenSoftInput && showDialog != null) {
                                    EditTextHelper.showEditText();
                                    // Consuming the up event keeps the tapped field from handling
                                    // the tap itself; input goes through the overlay instead.
                                    return true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Down events and every other case stay with the field's own touch handling.
                return false;
            }
        });
    }

    public static void init(Activity activity) {
        LogProxy.d(TAG, "init");
        isOnlyListenSoftInput = false;
        commonInit(activity);
    }

    public static void initOnlyListenSoftInput(Activity activity) {
        LogProxy.d(TAG, "initOnlyListenSoftInput");
        isOnlyListenSoftInput = true;
        commonInit(activity);
    }

    private static void commonInit(Activity activity) {

        // Releasing first closes any earlier provider and drops views tied to a previous activity;
        // it also clears onKeyboardListener, so setOnKeyboardListener must be called after init.
        EditTextHelper.release();

        EditTextHelper.activity = activity;

        realStatusBarHeight = com.jalvivel.foundation.utils.ScreenUtil.instance(activity).getStatusBarHeight();
        LogProxy.d(TAG, "realStatusBarHeight = " + realStatusBarHeight);

        isInit = true;
        provider = new KeyboardHeightProvider(activity);
        provider.setKeyboardHeightObserver(new KeyboardHeightObserver() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight, int orientation, int visibleBottom) {

                LogProxy.d(TAG, "onKeyboardHeightChanged " + keyboardHeight + "\t" + orientation + "\t" + visibleBottom);

                int devicesHeight = EditTextHelper.activity.getResources().getDisplayMetrics().heightPixels;

                LogProxy.d(TAG, "height = " + devicesHeight);

                //硬件高度的几分之一，根据实际情况进行修改
                int temp = devicesHeight / 3;

                // A height above a third of the screen counts as shown: on a 2400 px tall screen
                // the limit is 800, so 900 is shown and 600 is hidden.
                if (keyboardHeight > temp) {
                    // Example: previous height 900, new height 980 and a status bar of 80 give a
                    // difference of exactly 80, which marks the status bar as shown.
                    if (keyboardHeight - keybroadHeight == realStatusBarHeight) {
                        isShowStatusBar = true;
                    }
                    keybroadHeight = keyboardHeight;

                    try {
                        // With no listener set this call throws; the catch keeps the overlay
                        // positioning below running.
                        onKeyboardListener.onKeyboardShow(originEditText);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (!isOnlyListenSoftInput) {
                        adjustEditTextLocation();
                    }


                } else if (isVivo() && isPasswordEdittext(originEditText) && !isOnlyListenSoftInput && keyboardHeight == 0) {
                    // Example: screen 2400 and visibleBottom 1500 give a gap of 900, above the 800
                    // limit, so the keyboard is treated as shown with height 900.
                    if (devicesHeight - visibleBottom > temp) {
                        int tempHeight = devicesHeight - visibleBottom;
                        if (tempHeight - keybroadHeight == realStatusBarHeight) {
                            isShowStatusBar = true;
                        }
                        keybroadHeight = tempHeight;

                        try {
                            onKeyboardListener.onKeyboardShow(originEditText);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!isOnlyListenSoftInput) {
                            adjustEditTextLocation();
                        }
                        // Returning skips the hide handling that follows.
                        return;
                    }
                    // A gap no larger than a third of the screen is handled as a hidden keyboard.
                    try {
                        onKeyboardListener.onKeyboardHide(originEditText);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!isOnlyListenSoftInput) {
                        removeEditText();
                    }

                } else {
                    // Every other height at or below the limit, including zero on other devices,
                    // means the keyboard is hidden.
                    try {
                        onKeyboardListener.onKeyboardHide(originEditText);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (!isOnlyListenSoftInput) {
                        removeEditText();
                    }
                }
            }
        });

        // Started only after the observer is set, so the first reported height reaches it.
        provider.start();

    }

    private static void adjustEditTextLocation() {
        // Does nothing until showEditText has inflated the overlay and a dialog is recorded.
        if (showDialog != null && etContainer != null) {
            try {

                int[] pos = new int[2];
                View rootView = showDialog.getWindow().getDecorView();
                View contentView = rootView.findViewById(android.R.id.content);
                // Decor height minus content height, e.g. 2400 - 2320 = 80; it is added back into
                // the overlay offset below.
                int statusBarHeight = rootView.getHeight() - contentView.getHeight();

                ViewGroup dialogContainer = (ViewGroup) showDialog.getWindow().getDecorView().findViewById(android.R.id.content);
                dialogContainer.getLocationInWindow(pos);
                int memoryY = pos[1];
                // Screen Y minus window Y is the window's own vertical offset on the screen.
                dialogContainer.getLocationOnScreen(pos);
                int dialogY;
                if (isLandscape(EditTextHelper.activity) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // getRawSize returns the short side as width, which is the screen height in
                    // landscape. Example: short side 1080, decor 960 and offset 60 give 1080 - 960
                    // = 120 = 60 * 2, so the offset is treated as 0.
                    if (getRawSize().getWidth() - rootView.getHeight() == (pos[1] - memoryY) * 2) {
                        //statusBar和底部的半透明导航栏各占 一半的高度
                        dialogY = 0;
                    } else {
                        dialogY = pos[1] - memoryY;
                    }
                } else {
                    dialogY = pos[1] - memoryY;
                }

                LogProxy.d(TAG, "dialogY = " + dialogY);

                //如果原始窗口是铺满屏幕的，也就是包括了statusBar的，那么editHelper的container高度也要算上statusBarHeight
                final int finalDialogY = dialogY;
                // Posted so the container layout has been measured after showEditText attached the
                // overlay.
                etContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int containerHeight = llContainer.getMeasuredHeight();
                            // Top padding that puts the input row just above the keyboard, e.g.
                            // screen 2400, dialogY 0, keyboard 900, row 150, statusBarHeight 80
                            // gives 2400 - 0 - 900 - 150 + 80 = 1430.
                            int etContainerY = activity.getResources().getDisplayMetrics().heightPixels - finalDialogY - keybroadHeight - containerHeight + statusBarHeight;
                            if (isShowStatusBar) {
                                etContainerY += realStatusBarHeight;
                            }

                            int showDialogHeight = activity.getResources().getDisplayMetrics().heightPixels;
                            //计算底部导航栏高度
                            if (rootView.getHeight() > showDialogHeight) {
                                // Example: a decor of 2520 against display metrics of 2400 adds
                                // 120.
                                etContainerY += (rootView.getHeight() - showDialogHeight);
                            }

                            LogProxy.d(TAG, "etContainerY = " + etContainerY);
                            // The container fills the dialog, and the input row is placed by this
                            // top padding rather than by moving the view.
                            etContainer.setPadding(0,
                                    etContainerY,
                                    0,
                                    0);
                            // Shown only now; showEditText keeps it invisible while the keyboard
                            // height is still unknown.
                            etContainer.setVisibility(View.VISIBLE);


                            //延时多次requestFocus，确保获取焦点
                            etContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!etEditText.isFocused()) {
                                        etEditText.requestFocus();
                                    }
                                }
                            }, 150);

                            etContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!etEditText.isFocused()) {
                                        etEditText.requestFocus();
                                    }
                                }
                            }, 250);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog stack, keybroadHeight, llContainer and the listen-only flag survive release;
     * showDialog is cleared even though dialogs stay stacked, so a new addShowDialog is needed
     * before the overlay can show.
     */
    public static void release() {
        LogProxy.d(TAG, "release");
        isInit = false;
        if (provider != null) {
            provider.close();
            provider = null;
        }
        onKeyboardListener = null;
        etEditText = null;
        originEditText = null;
        etContainer = null;
        activity = null;
        showDialog = null;
        isShowStatusBar = false;
    }

    public static void setOriginEditText(EditText originEditText) {
        EditTextHelper.originEditText = originEditText;
    }

    public static void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        EditTextHelper.onKeyboardListener = onKeyboardListener;
    }

    public static void showEditText() {
        if (!isInit) {
            LogProxy.d(TAG, "EditTextHelper is not inited");
            return;
        }
        if (showDialog == null) {
            LogProxy.d(TAG, "showDialog is null, don't show edittext");
            return;
        }
        LogProxy.d(TAG, "showEditText");
        // The overlay is inflated once and reused until release clears etContainer.
        if (etContainer == null) {
            etContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ft_foundation_layout_edittext, null);
            etEditText = (EditText) etContainer.findViewById(R.id.et_dialog);
            llContainer = (ViewGroup) etContainer.findViewById(R.id.ll_container);

            //非RN流程或RN竖屏时，给输入框容器加内边距
            if (!BaseSdkTools.getInstance().isRNSdkRunning() ||
                    (BaseSdkTools.getInstance().isRNSdkRunning() && !isLandscape(EditTextHelper.activity))) {
                int dp8 = com.jalvivel.foundation.utils.ScreenUtil.instance(EditTextHelper.activity).dip2px(8);
                llContainer.setPadding(dp8, dp8, dp8, dp8);
            }
            TextView btnOk = (TextView) etContainer.findViewById(R.id.btn_ok);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button only hides the keyboard; the provider's hide callback then
                    // removes the overlay.
                    Utility.hideInputMethod(activity, etEditText);
                }
            });

            etEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Every edit is copied to originEditText, so that field holds the text even though
                // typing happens in the overlay.
                public void afterTextChanged(Editable editable) {

                    if (originEditText != null) {
                        originEditText.setText(editable);
                    }
                }
            });
        }

        ViewGroup rootView = (ViewGroup) showDialog.getWindow().getDecorView();
        // Full-size parameters with gravity 0; the input row's position comes from padding set in
        // adjustEditTextLocation.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.leftMargin = 0;
        lp.topMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;

        if (originEditText != null) {
            etEditText.setHint(originEditText.getHint());
            etEditText.setFilters(originEditText.getFilters());
            etEditText.setText(originEditText.getText());
            etEditText.setInputType(originEditText.getInputType());
            // Puts the cursor at the end of the copied text.
            etEditText.setSelection(etEditText.getText().length());
            // The copied key listener gives the overlay the same key handling as the original
            // field.
            etEditText.setKeyListener(originEditText.getKeyListener());
        }

        // With no keyboard height known yet, the overlay stays invisible until the keyboard
        // callback positions it.
        if (keybroadHeight == 0) {
            etContainer.setVisibility(View.INVISIBLE);
        }

        // Detaches the overlay from any earlier dialog before adding it to the current one.
        if (etContainer.getParent() != null) {
            ((ViewGroup) etContainer.getParent()).removeView(etContainer);
        }
        rootView.removeView(etContainer);
        rootView.addView(etContainer, lp);
        // With a height already known, the overlay is positioned now; otherwise the next keyboard
        // report does it.
        if (keybroadHeight != 0) {
            adjustEditTextLocation();
        }
        // The delay lets the overlay attach before it takes focus and requests the keyboard.
        etEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                etEditText.requestFocus();
                Utility.showInputMethod(activity, etEditText);
            }
        }, 100);
    }

    public static boolean isInit() {
        return isInit;
    }

    public static boolean isIsOnlyListenSoftInput() {
        return isOnlyListenSoftInput;
    }

    private static void removeEditText() {
        if (etEditText != null) {
            // Focus is cleared first so the overlay's field no longer holds input once it is
            // detached.
            etEditText.clearFocus();
        }
        if (etContainer != null) {
            try {
                ViewGroup parent = (ViewGroup) etContainer.getParent();
                if (parent != null) {
                    parent.removeView(etContainer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (originEditText != null) {
            // Focus goes back to the original field after a delay and its cursor moves to the end
            // of its text.
            originEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (originEditText instanceof ReactEditTextPlus) {
                            ((ReactEditTextPlus) originEditText).callSuperRequestFocus(View.FOCUS_UP, null);
                        } else {
                            originEditText.requestFocus(View.FOCUS_UP);
                        }
                        originEditText.setSelection(originEditText.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isPasswordEdittext(EditText editText) {
        // Only an exact match counts: a password field with extra input type flags or a non-text
        // class does not.
        return editText != null && editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Returns the stacked dialogs oldest first, as a new array; an empty array if copying fails.
     */
    public static Dialog[] getShowDialogs() {
        try {
            Dialog[] dialogArray = new Dialog[dialogs.size()];
            return dialogs.toArray(dialogArray);
        } catch (Exception e) {
            e.printStackTrace();
            return new Dialog[0];
        }
    }

    /**
     * Physical display size as (short side, long side), combining the real size with the display
     * mode's physical size on API 23 and later.
     */
    @TargetApi(21)
    private static Size getRawSize() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        final Point realSize = new Point();
        display.getRealSize(realSize);

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            final int width;
            final int height;
            final Display.Mode mode = display.getMode();
            final int mWidth = mode.getPhysicalWidth();
            final int mHeight = mode.getPhysicalHeight();

            // True when the real size and the mode size have the same orientation; otherwise the
            // mode's sides are swapped, e.g. real 2400x1080 with mode 1080x2400 gives 2400x1080.
            final boolean sizeOk =
                    ((realSize.x * 1.0 / realSize.y >= 1.0 && mWidth * 1.0 / mHeight >= 1.0) ||
                            (realSize.y * 1.0 / realSize.x >= 1.0 && mHeight * 1.0 / mWidth >= 1.0));

            if (sizeOk) {
                width = mWidth;
                height = mHeight;
            } else {
                width = mHeight;
                height = mWidth;
            }

            // Each side keeps the larger of the real and mode values.
            realSize.x = Math.max(realSize.x, width);
            realSize.y = Math.max(realSize.y, height);
        }

        // Swaps so that x is always the shorter side, whatever the current orientation.
        if (realSize.x > realSize.y) {
            final int temp = realSize.x;
            realSize.x = realSize.y;
            realSize.y = temp;
        }

        return new Size(
                realSize.x,
                realSize.y);
    }


}
