/*
 * A dialog with a title, a message, one text input field and positive and negative buttons, built
 * from a layout that is looked up by name at run time. The constructor inflates the layout, looks
 * up each child view once, and then sizes the window with fitScreen. Window size is a fraction of
 * the screen that depends on orientation, and each side is capped at Size_Max pixels. The setters
 * change the cached views after that, and getInputStr reads back what the user typed.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;

/**
 * 自定义Dialog
 */
public class BJMSdkDialogWithEditText extends Dialog {
    private RelativeLayout mDialogLayout;
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private RelativeLayout mPositiveBtnLayout;
    private RelativeLayout mNegativeBtnLayout;
    private Button mPositiveButton;
    private Button mNegativeButton;
    /**
     * Stays null only if the layout has no view with the input id; getInputStr checks for that
     * case.
     */
    private EditText editText = null ;

    private Window mDialogWindow = null;
    private WindowManager.LayoutParams mLayoutParams = null;

    /**
     * Set to true by setPositiveButton and never reset here, so callers can tell whether a
     * positive button was configured.
     */
    public boolean mIsPositiveButton = false;
    /**
     * Set to true by setNegativeButton and never reset here.
     */
    public boolean mIsNegativeButton = false;

    private final float Landscape_Width_Percent_Normal = 0.6f;//横屏，宽度占屏幕的比例
    private final float Landscape_Height_Percent_Normal = 0.65f;//横屏，高度占屏幕的比例

    private final float Portrait_Width_Percent_Normal = 0.8f;//竖屏，宽度占屏幕的比例
    private final float Portrait_Height_Percent_Normal = 0.4f;//竖屏，高度占屏幕的比例

    /**
     * Upper bound in pixels on both the width and the height that fitScreen computes.
     */
    private final int Size_Max = 850;


    public BJMSdkDialogWithEditText(Context context) {
        super(context);
        // With cancelable false, the back key and outside touches do not dismiss the dialog, so it
        // closes only through code such as the button listeners.
        setCancelable(false);
        InitUI(context);
    }

    private void InitUI(Context context) {
        // Android needs window features to be requested before content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogLayout = (RelativeLayout) View.inflate(context, ReflectResourceId.getLayoutId(getContext(),"bjmgf_sdk_real_dialog_with_edittext"), null);
        mTitleTextView = (TextView) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_title"));
        mMessageTextView = (TextView) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_content"));
        mPositiveBtnLayout = (RelativeLayout) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_positive_btn_layout"));
        mNegativeBtnLayout = (RelativeLayout) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_negative_btn_layout"));
        mPositiveButton = (Button) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_positive_btn"));
        mNegativeButton = (Button) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(), "bjmgf_sdk_dialog_with_input_negative_btn"));
        editText = (EditText) mDialogLayout.findViewById(ReflectResourceId.getViewId(getContext(),"bjmgf_sdk_dialog_with_input_inputId")) ;
        // The content is set before fitScreen so that the window attributes it changes belong to
        // the window already holding this layout.
        setContentView(mDialogLayout);
        fitScreen();
    }

    /**
     *  设置标题
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleSize(float size) {
        mTitleTextView.setTextSize(size);
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * 设置提示内容
     */
    public void setMessage(String message) {
        mMessageTextView.setText(message);
    }

    /**
     * 设置提示内容字体大小
     */
    public void setMessageSize(float size) {
        mMessageTextView.setTextSize(size);
    }

    /**
     * 设置提示内容字体颜色
     */
    public void setMessageColor(int color) {
        mMessageTextView.setTextColor(color);
    }


    /**
     * 获取输入框的内容
     */
    public String getInputStr(){
        if(editText != null && !TextUtils.isEmpty(editText.getText().toString())){
            return editText.getText().toString() ;
        }
        return "" ;
    }

    /**
     * 设置确定按钮
     */
    public void setPositiveButton(String str, View.OnClickListener listener) {
        // Besides setting the label and listener, this forces both the button and its wrapper
        // layout to be visible.
        mPositiveButton.setText(str);
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener(listener);
        mPositiveBtnLayout.setVisibility(View.VISIBLE);
        mIsPositiveButton = true;
    }

    /**
     * 设置取消按钮
     */
    public void setNegativeButton(String str, View.OnClickListener listener) {
        mNegativeButton.setText(str);
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener(listener);
        mNegativeBtnLayout.setVisibility(View.VISIBLE);
        mIsNegativeButton = true;
    }


    /**
     * 设置Dialog大小
     */
    public void setDialogSize(int width, int height) {
        mLayoutParams.width = width;
        mLayoutParams.height = height;
        mDialogWindow.setAttributes(mLayoutParams);
    }

    /**
     * 设置Dialog背景颜色
     */
    public void setDialogBackgroundColor(int color) {
        mDialogLayout.setBackgroundColor(color);
    }


    private void fitScreen() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics describe the default display, not the size of the activity window.
        wm.getDefaultDisplay().getMetrics(dm);

        //获取宽高
        {
            mDialogWindow = this.getWindow();
            mLayoutParams = mDialogWindow.getAttributes();

            boolean landscapeFlag = false;//横屏状态标志位
            // A square display, where width equals height, counts as portrait.
            if (dm.widthPixels > dm.heightPixels) {//横屏
                landscapeFlag = true ;
            }
            Log.d("BJMSystemDialog","landscapeFlag "+landscapeFlag);
            // For example, a 1080x1920 portrait screen gives a width of 1080 * 0.8 = 864 and a
            // height of 1920 * 0.4 = 768. The cap then brings the width to 850. A 1920x1080
            // landscape screen gives 1152, capped to 850, and 702.
            mLayoutParams.width = (int) (dm.widthPixels * (landscapeFlag ? Landscape_Width_Percent_Normal : Portrait_Width_Percent_Normal));
            mLayoutParams.height = (int) (dm.heightPixels * (landscapeFlag ? Landscape_Height_Percent_Normal : Portrait_Height_Percent_Normal));

            //检查宽高
            mLayoutParams.width = checkMax(mLayoutParams.width);
            mLayoutParams.height = checkMax(mLayoutParams.height);
        }

        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setAttributes(mLayoutParams);
    }

    /**
     * Clamps only from above; small or zero sizes pass through unchanged.
     */
    private int checkMax(int size){
        return size > Size_Max ? Size_Max : size ;
    }
}
