/*
 * Shows a bottom action sheet for one chat message and turns taps on its rows into callbacks. A
 * caller passes the target message through setData, picks at most one optional row with
 * setFunction, optionally enables the QR row with setQRContent, registers a listener, then shows
 * the popup. onClick sends each tap to the general BottomPopupOnClickListener if one is set,
 * otherwise to the save listener, otherwise just dismisses. showAtLocation dims the app activity
 * window and dismiss restores it, so the two act as a pair.
 */
package com.GF.platform.im.widget.bottompopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.entity.GFMessage;
import com.reactnativenavigation.controllers.NavigationActivity;

/**
 * 消息单击效果弹框
 *
 */
public class BottomPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Values for setFunction; values 1 to 5 each reveal exactly one row, while POPUP_ONLY_CANCEL
     * (0) matches no case, so every optional row stays hidden.
     */
    public static final int POPUP_ONLY_CANCEL = 0;
    public static final int POPUP_DELETE = 1;
    public static final int POPUP_RESEND = 2;
    public static final int POPUP_CALL = 3;
    public static final int POPUP_SAVE_IMAGE = 4;
    public static final int POPUP_REVOKE = 5;

    private Context mContext;
    /**
     * Inflated root of the sheet; initView finds all rows inside it, so it must be assigned before
     * initView runs.
     */
    private View view;

    // 呼叫
    private TextView mCall;
    private TextView mReSend;
    //保存到联系人
    private TextView mContact;
    //复制到剪切板
    private TextView mShearplate;
    private TextView mDelete;
    //保存图片
    private TextView mSavePic;
    private TextView mRevoke;
    // 取消按钮
    private TextView mCancel;

    /**
     * Passed unchanged to every message callback; stays null until setData is called, and
     * callbacks then receive null.
     */
    private GFMessage message;
    private BottomPopupOnClickListener mBottomPopupOnClickListener;


    private LinearLayout mQRPicLL;
    /**
     * Text handed to qrImage; setQRContent also uses it to decide whether the QR row is shown.
     */
    private String mQRContent;
    /**
     * Rows shown or hidden by setFunction and resetFunction; the QR row is not among them.
     */
    private LinearLayout mDeleteLL;
    private LinearLayout mResendLL;
    private LinearLayout mCallLL;
    private LinearLayout mSavePicLL;
    private LinearLayout mRevokell;

    /**
     * Consulted only when the general listener is null; see onClick.
     */
    private BottomPopupSaveOnClickerListener mBottomPopupSaveOnClickerListener;

    public void setBottomPopupSaveOnClickerListener(BottomPopupSaveOnClickerListener bottomPopupSaveOnClickerListener) {
        this.mBottomPopupSaveOnClickerListener = bottomPopupSaveOnClickerListener;
    }

    public void setBottomPopupOnClickListener(BottomPopupOnClickListener bottomPopupOnClickListener) {
        this.mBottomPopupOnClickListener = bottomPopupOnClickListener;
    }

    public BottomPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Inflated with a null parent, so the root's layout params are not applied; size comes
        // from the setWidth and setHeight calls below.
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bjmgf_message_chat_bottom_popup, null);
        // initView must come after inflation and before any setFunction or setQRContent call,
        // since those methods use the views it looks up.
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
        mCancel = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_cancel);

        mSavePicLL = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_save_pic_ll);
        mQRPicLL = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_qrcode_pic);
        mSavePic = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_save_pic);

        mDeleteLL = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_delete_ll);
        mDelete = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_delete);

        mRevokell = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_revoke_ll);
        mRevoke = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_revoke);

        mResendLL = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_resend_ll);
        mReSend = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_resend);

        mCallLL = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_call_ll);
        mCall = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_call);
        mContact = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_popup_contact);
        mShearplate = (TextView) view.findViewById(R.id.bjmgf_message_chat_bottom_copy_to_Shearplate);

        // Handlers go on the inner TextViews, except for the QR row, where the whole LinearLayout
        // is clickable; onClick matches on these view ids.
        mCancel.setOnClickListener(this);
        mSavePic.setOnClickListener(this);
        mQRPicLL.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mReSend.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mContact.setOnClickListener(this);
        mShearplate.setOnClickListener(this);
        mRevoke.setOnClickListener(this);
    }

    /**
     * 要操作的消息
     *
     * @param message
     */
    public void setData(GFMessage message) {
        this.message = message;
    }

    public void setQRContent(String content) {
        this.mQRContent = content;
        // A null value hides the QR row, and any non-null string shows it.
        mQRPicLL.setVisibility(mQRContent == null ? View.GONE : View.VISIBLE);
    }

    public GFMessage getData() {
        return message;
    }

    /**
     * 设置功能
     *
     * @param function
     */
    public void setFunction(int function) {
        // Hides all five optional rows first, so only the row from the latest call is visible. For
        // example, setFunction(POPUP_DELETE) after setFunction(POPUP_CALL) shows delete alone, and
        // values outside 1 to 5 leave all of them hidden.
        resetFunction();
        switch (function) {
            case POPUP_CALL:
                mCallLL.setVisibility(View.VISIBLE);
                break;
            case POPUP_DELETE:
                mDeleteLL.setVisibility(View.VISIBLE);
                break;
            case POPUP_RESEND:
                mResendLL.setVisibility(View.VISIBLE);
                break;
            case POPUP_SAVE_IMAGE:
                mSavePicLL.setVisibility(View.VISIBLE);
                break;
            case POPUP_REVOKE:
                mRevokell.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 重置所有功能
     */
    private void resetFunction() {
        // The cancel and QR rows are not touched here; QR visibility stays whatever setQRContent
        // last chose.
        mDeleteLL.setVisibility(View.GONE);
        mResendLL.setVisibility(View.GONE);
        mCallLL.setVisibility(View.GONE);
        mSavePicLL.setVisibility(View.GONE);
        mRevokell.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The general listener takes priority: while it is set, the save listener is never called,
        // and taps on the save-image or QR views do nothing. Neither listener branch dismisses the
        // popup itself.
        if (mBottomPopupOnClickListener != null) {
            if (id == R.id.bjmgf_message_chat_bottom_popup_cancel) {
                // 取消
                mBottomPopupOnClickListener.onClickCancel();
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_delete) {
                // 删除
                mBottomPopupOnClickListener.onClickDelete(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_resend) {
                // 重新发送
                mBottomPopupOnClickListener.onClickResend(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_call) {
                // 呼叫
                mBottomPopupOnClickListener.onCall(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_contact) {
                // 保存到本地通讯录
                mBottomPopupOnClickListener.onContact(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_copy_to_Shearplate) {
                // 复制到剪切板
                mBottomPopupOnClickListener.onShearPlate(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_revoke) {
                mBottomPopupOnClickListener.onRevokeMsg(message);
            }
        } else if (mBottomPopupSaveOnClickerListener != null) {
            // Reached only when there is no general listener; taps on delete, resend, call and the
            // other rows do nothing here.
            if (id == R.id.bjmgf_message_chat_bottom_popup_save_pic) {
                mBottomPopupSaveOnClickerListener.saveImage(message);
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_cancel) {
                mBottomPopupSaveOnClickerListener.cancel();
            } else if (id == R.id.bjmgf_message_chat_bottom_popup_qrcode_pic) {
                // Passes the string from setQRContent, not the message.
                mBottomPopupSaveOnClickerListener.qrImage(mQRContent);
            }
        } else {
            // With no listener at all, a tap on any wired view just closes the popup.
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the whole app activity window, not mContext's, to half opacity while the sheet is
        // shown; dismiss sets it back to 1. Showing the popup through showAsDropDown skips this
        // dimming, since only this method is overridden.
        final WindowManager.LayoutParams lp = NavigationActivity.appActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        NavigationActivity.appActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity whatever closed the popup, whether a caller's dismiss or
        // PopupWindow's own dismissal.
        final WindowManager.LayoutParams lp = NavigationActivity.appActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        NavigationActivity.appActivity.getWindow().setAttributes(lp);
    }

}
