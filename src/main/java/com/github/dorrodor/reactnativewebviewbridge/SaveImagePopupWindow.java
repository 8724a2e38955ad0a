/*
 * Shows a full-width popup with a save option and a cancel option for one image, and dims the
 * app's activity while it is open. The owner sets the image URL and a SaveImageCallback before
 * showing it. Tapping save hands the stored URL to the callback, and tapping cancel closes the
 * popup. showAtLocation and dismiss share one piece of state, the alpha of
 * NavigationActivity.appActivity's window: showing sets it to 0.5 and dismissing restores it to 1.
 */
package com.github.dorrodor.reactnativewebviewbridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.reactnativenavigation.controllers.NavigationActivity;

public class SaveImagePopupWindow extends PopupWindow implements View.OnClickListener {

    // 上下文
    private Context context;
    // 布局视图
    private View view;
    // 保存图片文字
    private TextView saveImage;
    // 取消文字
    private TextView cancel;
    /**
     * When null, tapping save does nothing.
     */
    private SaveImageCallback callback;
    /**
     * Passed unchanged to the callback, so it is null if setImageUrl was never called.
     */
    private String imageUrl;

    public SaveImagePopupWindow(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.save_image_layout, null);
        // Must run after the layout is inflated, because it looks up the two text views inside it.
        initView();
        setContentView(view);
        // A focusable popup takes key input, so the back key can close it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        //点击空白处时，隐藏掉pop窗口
        setOutsideTouchable(true);
    }

    private void initView() {
        saveImage = view.findViewById(R.id.save_pic);
        cancel = view.findViewById(R.id.popup_cancel);
        saveImage.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first and the host window is dimmed afterwards; the dimming targets
        // the static appActivity, not the context given to the constructor.
        super.showAtLocation(parent, gravity, x, y);
        // 让底层的activity半透明变暗
        WindowManager.LayoutParams params = NavigationActivity.appActivity.getWindow().getAttributes();
        params.alpha = 0.5f;
        NavigationActivity.appActivity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Returns the host window to full opacity after the popup closes.
        super.dismiss();
        WindowManager.LayoutParams params = NavigationActivity.appActivity.getWindow().getAttributes();
        params.alpha = 1f;
        NavigationActivity.appActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Save calls the callback but leaves the popup open; only cancel closes it here.
        if (view.getId() == R.id.popup_cancel) {
            dismiss();
        } else if (view.getId() == R.id.save_pic) {
            if (callback != null) {
                callback.save(imageUrl);
            }
        }
    }

    public void setCallback(SaveImageCallback callback) {
        this.callback = callback;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public interface SaveImageCallback {
        void save(String url);
    }
}
