/*
 * Shows a React Native screen, named by the bundle's "screenId" entry, inside a centered dialog,
 * with the host activity blurred or dimmed behind it. The constructor keeps the bundle, and
 * onCreate builds the content view and starts the React app on the first show. Each show reads the
 * bundle's "style" map to choose a blur tint or a dim, restarts the React app if the view already
 * exists, and then displays the window 100 ms later. dismiss unmounts the React app and, 100 ms
 * later, removes the blur and resets the activity's alpha.
 */
package com.reactnativenavigation.controllers;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.StatusBarUtil;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.R;

import jp.wasabeef.blurry.Blurry;

public class PopDialog extends Dialog {
    private final AppCompatActivity activity;
    private final Bundle screenParams;

    private ReactRootView layout;
    private int screenHeight;

    public PopDialog(AppCompatActivity activity, Bundle screenParams) {
        super(activity, R.style.custom_dialog_style);
        this.activity = activity;
        this.screenParams = screenParams;
        screenHeight = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContent(screenParams);
        // Back presses do not close the dialog, so it closes only through a dismiss() call.
        setCancelable(false);
        // Makes the status bar translucent on the dialog's own window.
        StatusBarUtil.setStatusBarTranslucent(getWindow());
    }

    private void createContent(Bundle _params) {
        // 设置 弹出dialog 位置
        getWindow().setGravity(Gravity.CENTER);
        LinearLayout layoutMain = new LinearLayout(getContext());
        // Clipping is off here and on the React root, so children that draw outside their bounds
        // stay visible.
        layoutMain.setClipChildren(false);
        layoutMain.setOrientation(LinearLayout.VERTICAL);
        layoutMain.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutMain.setGravity(Gravity.CENTER);
        setContentView(layoutMain);

        this.layout = new ReactRootView(getActivity());
        layout.setClipChildren(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        // The whole bundle becomes the initial props, and "screenId" names the registered
        // component to run.
        layout.startReactApplication(NavigationApplication.instance.getReactGateway().getReactInstanceManager(),
                _params.getString("screenId"), _params);
        layoutMain.addView(layout);
    }

    @Override
    public void show() {
        // Converts the bundle so the nested "style" map can be read as a ReadableMap.
        ReadableMap params = Arguments.fromBundle(screenParams);
        ReadableMap style1 = params.hasKey("style") ? params.getMap("style") : null;
        ReadableMap finalStyle = style1;

        // A bgColor of 0 means "no blur"; any other value is used as the blur tint.
        int bgColor = Color.parseColor("#10101080");
        // Cases: with no style or no backgroundBlur, the default tint is used. With "none", there
        // is no blur and the activity is dimmed to alpha 0.5. Any other value uses backgroundColor
        // if present and parseable, and otherwise keeps the default.
        if (finalStyle != null) {
            String backgroundBlur = finalStyle.hasKey("backgroundBlur") ? finalStyle.getString("backgroundBlur") : null;
            if (backgroundBlur != null) {
                if (backgroundBlur.equals("none")) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    activity.getWindow().setAttributes(lp);
                    bgColor = 0;
                } else {
                    String backgroundColor = finalStyle.hasKey("backgroundColor") ? finalStyle.getString("backgroundColor") : null;
                    if (backgroundColor != null) {
                        try {
                            // parseColor throws on a malformed string, and the catch keeps the
                            // default tint. A parsed "#00000000" yields 0, which also skips the
                            // blur.
                            bgColor = Color.parseColor(backgroundColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (bgColor != 0) {
            showBlurry(bgColor);
        }

        // A dialog shown again after dismiss starts its React screen again.
        if (layout != null) {
            layout.unmountReactApplication();
            layout.startReactApplication(NavigationApplication.instance.getReactGateway().getReactInstanceManager(),
                    screenParams.getString("screenId"), screenParams);
        }

        // The window itself appears 100 ms after the asynchronous blur has been requested, posted
        // on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PopDialog.super.show();
            }
        }, 100);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The root view is kept so a later show can remount it.
        if (layout != null) {
            layout.unmountReactApplication();
        }
        // Undoes both outcomes of show, whichever one was applied: it removes any blur overlay and
        // resets the alpha to 1.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Blurry.delete((ViewGroup) activity.getWindow().getDecorView());
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        }, 100);
    }

    /**
     * Blurs the activity's decor view at radius 60 after downsampling by 4, off the main thread,
     * tints it with bgColor, and applies it without animation.
     */
    public void showBlurry(int bgColor) {
        Blurry.with(getContext())
                .radius(60)
                .sampling(4)
                .async()
                .color(bgColor)
                .animate(0)
                .onto((ViewGroup) activity.getWindow().getDecorView());
    }
}
