/*
 * Bottom popup offering one action on a contact plus a cancel button. setModel must run before the
 * popup is used: it stores the model and picks the action label, its color and the action string
 * from the model's type, or for other types from whether getOpera returns 1. A click on the action
 * hands that string and the model to the listener, and every click dismisses. Showing dims the
 * main activity's window and dismiss restores it.
 */
package com.GF.platform.views.contacttabview.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.reactnativenavigation.controllers.NavigationActivity;

public class GFContactTabSubOperaPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View view;
    private TextView opera;
    private TextView cancle;
    private GFContactModel model;
    private OperaOnCLickListener operaOnClickListener;
    private String type;

    public void setOperaOnClickListener(OperaOnCLickListener operaOnClickListener) {
        this.operaOnClickListener = operaOnClickListener;
    }

    public GFContactTabSubOperaPopup(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Inflated without a parent, so width and height come from the setWidth and setHeight
        // calls below rather than the layout's root parameters.
        view = LayoutInflater.from(mContext).inflate(R.layout.gf_contact_item_opera, null, false);
        setContentView(view);
        initView();
        setContentView(view);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
    }

    private void initView() {
        opera = view.findViewById(R.id.contact_item_opera);
        cancle = view.findViewById(R.id.contact_item_opera_cancel);
        cancle.setText("取消");
        cancle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF6DA1));
        opera.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    //设置数据和关注状态
    public void setModel(GFContactModel model) {
        // Types "好友", "关注" and "黑名单" each get a fixed action; any other type toggles on getOpera,
        // where 1 offers "取消关注" and any other value offers "关注".
        this.model = model;
        if (model.getType().equals("好友")) {
            opera.setText("备注");
            opera.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF6DA1));
            type = "备注";
        } else if (model.getType().equals("关注")) {
            opera.setText("取消关注");
            opera.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF4747));
            type = "取消关注";
        } else if (model.getType().equals("黑名单")) {
            opera.setText("移出黑名单");
            opera.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF6DA1));
            type = "移出黑名单";
        } else {
            if (model.getOpera() == 1) {
                opera.setText("取消关注");
                opera.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF4747));
                type = "取消关注";
            } else {
                opera.setText("关注");
                type = "关注";
                opera.setTextColor(ContextCompat.getColor(mContext, R.color.gf_FF6DA1));
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Dims NavigationActivity.appActivity's window to 0.6 alpha rather than mContext's, so
        // that activity darkens whichever context built the popup.
        WindowManager.LayoutParams params = NavigationActivity.appActivity.getWindow().getAttributes();
        params.alpha = 0.6f;
        NavigationActivity.appActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (operaOnClickListener != null) {
            // Only the action view reaches the listener; the cancel view just dismisses, and with
            // no listener set both views only dismiss.
            if (v.getId() == R.id.contact_item_opera) {
                operaOnClickListener.onClick(type, model);
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismissal, including one from an outside touch, undoing
        // the 0.6 alpha set in showAtLocation.
        WindowManager.LayoutParams params = NavigationActivity.appActivity.getWindow().getAttributes();
        params.alpha = 1f;
        NavigationActivity.appActivity.getWindow().setAttributes(params);
    }

    public interface OperaOnCLickListener {
        public void onClick(String opera, GFContactModel model);
    }
}
