/*
 * Shows a centered privacy dialog with cancel and confirm buttons and a description whose links
 * can be tapped. onCreate sets up the window and layout, then finds the views and wires their
 * clicks. A click dismisses the dialog and then reports the choice to the optional
 * PrivacyCallback. Touching outside the dialog does not close it.
 */
package com.GF.platform.im.widget.privacydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.GF.platform.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private TextView tvCancel,tvSure,tvDesc;

    /**
     * Optional. When it is null, a button click only dismisses the dialog.
     */
    private PrivacyCallback ConfirmListener;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity= Gravity.CENTER;
        }
        getWindow().setAttributes(layoutParams);
        // The content view must be set before initView, because findViewById searches this layout.
        setContentView(layoutInflater.inflate(R.layout.privacy_dialog, null));

        initView();
        initEvent();
    }

    public void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_confirm);
        tvDesc = findViewById(R.id.tv_des);
        // Without LinkMovementMethod, link spans in the description would not respond to taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initEvent() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public void setConfirmListener(PrivacyCallback listener) {
        this.ConfirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Dismisses before calling the listener, so the dialog closes even when no
                // listener is set.
                dismiss();
                if (null != ConfirmListener){
                    ConfirmListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (null != ConfirmListener){
                    ConfirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // back key is ignored; the dialog closes only through its buttons
    }
}
