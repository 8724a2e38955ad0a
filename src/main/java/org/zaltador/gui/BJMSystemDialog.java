/*
 * Shows a non-cancelable dialog built from the bjm_gui_dialog layout, which is found by resource
 * name at run time, and sizes it from the screen. The constructor inflates the layout, fits the
 * window and shows it at once, so the setters restyle a dialog that is already on screen.
 * setPositiveButton and setNegativeButton make their button and its layout visible and set the
 * public flag for that button.
 */
package org.zaltador.gui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BJMSystemDialog extends Dialog
{
	private TextView			mMessageTextView;  
	private TextView			mTitleTextView;
	private RelativeLayout		mPositiveBtnLayout;

	private Button				mPositiveButton;

	private RelativeLayout		mNegativeBtnLayout;

	private Button				mNegativeButton;
	private Window				mDialogWindow = null;
	private RelativeLayout		mDialogLayout;

	private WindowManager.LayoutParams mLayoutParams = null;

	public boolean				mIsPositiveButton = false;

	public boolean				mIsNegativeButton = false;

	public BJMSystemDialog(Context context)
	{
		super(context);
		this.setCancelable(false);
		InitUI(context);
		show();
	}

	/**
	 * Resolves a resource by name and type in the app's package; getIdentifier returns 0 when
	 * nothing matches.
	 */
	private int GetResID(String resName, String type)
	{
		return getContext().getResources().getIdentifier(resName, type, getContext().getPackageName());
	}

	private void InitUI(Context context)
	{
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mDialogLayout = (RelativeLayout) RelativeLayout.inflate(context, GetResID("bjm_gui_dialog", "layout"), null);
		mTitleTextView = (TextView) mDialogLayout.findViewById(GetResID("bjm_dialog_title", "id"));
		mMessageTextView = (TextView) mDialogLayout.findViewById(GetResID("bjm_dialog_content", "id"));
		mPositiveBtnLayout = (RelativeLayout) mDialogLayout.findViewById(GetResID("bjm_dialog_positive_btn_layout", "id"));
		mNegativeBtnLayout = (RelativeLayout) mDialogLayout.findViewById(GetResID("bjm_dialog_negative_btn_layout", "id"));
		mPositiveButton = (Button) mDialogLayout.findViewById(GetResID("bjm_dialog_positive_btn", "id"));
		mNegativeButton = (Button) mDialogLayout.findViewById(GetResID("bjm_dialog_negative_btn", "id"));

		setContentView(mDialogLayout);

		fitScreen();
	}
	
	/**
	 * Cap in pixels, applied to width and height separately by checkMax.
	 */
	private final int Size_Max = 850;

	private int checkMax(int len)
	{
		return (len > Size_Max)? Size_Max: len;
	}
	
	private final float Landscape_Width_Percent_Normal = 0.6f;
	private final float Landscape_Height_Percent_Normal = 0.65f;
	private final float Portrait_Width_Percent_Normal = 0.8f;
	private final float Portrait_Height_Percent_Normal = 0.4f;
	
	/**
	 * Takes a share of the display, 60% by 65% in landscape and 80% by 40% in portrait, each
	 * capped at 850. A 1920 by 1080 display is landscape and gives 1152 by 702, and the width is
	 * then capped to 850.
	 */
	private void fitScreen()
	{
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(dm);

		mDialogWindow = getWindow();

		mLayoutParams = mDialogWindow.getAttributes();
		// A square display counts as portrait.
		boolean landscapeFlag = dm.widthPixels > dm.heightPixels; 
		Log.d("BJMSystemDialog", "landscapeFlag " + landscapeFlag);

		mLayoutParams.width = (int) (dm.widthPixels * (landscapeFlag? Landscape_Width_Percent_Normal: Portrait_Width_Percent_Normal));

		mLayoutParams.height = (int) (dm.heightPixels * (landscapeFlag? Landscape_Height_Percent_Normal: Portrait_Height_Percent_Normal));
		
		mLayoutParams.width = checkMax(mLayoutParams.width);
		mLayoutParams.height = checkMax(mLayoutParams.height);

		mDialogWindow.setGravity(Gravity.CENTER);

		mDialogWindow.setAttributes(mLayoutParams);
	}

	public void setDialogBackgroundColor(int aColor)
	{
		mDialogLayout.setBackgroundColor(aColor);
	}

	/**
	 * Sets the window size directly, with no 850 cap.
	 */
	public void setDialogSize(int aWidth, int aHeight)
	{
		mLayoutParams.width = aWidth;

		mLayoutParams.height = aHeight;

		mDialogWindow.setAttributes(mLayoutParams);
	}

	public void setMessage(String aMessage)
	{
		mMessageTextView.setText(aMessage);
	}

	public void setMessageColor(int aColor)
	{
		mMessageTextView.setTextColor(aColor);
	}

	public void setMessageSize(float aSize)
	{
		mMessageTextView.setTextSize(aSize);
	}

	public void setNegativeButton(String aText, android.view.View.OnClickListener aOnClickListener)
	{
		mNegativeButton.setText(aText);

		mNegativeButton.setVisibility(View.VISIBLE);

		mNegativeButton.setOnClickListener(aOnClickListener);

		mNegativeBtnLayout.setVisibility(View.VISIBLE);

		// Records that a negative button was set up; the flag is public for outside checks.
		mIsNegativeButton = true;
	}

	public void setPositiveButton(String aText, android.view.View.OnClickListener aOnClickListener)
	{
		mPositiveButton.setText(aText);

		mPositiveButton.setVisibility(View.VISIBLE);

		mPositiveButton.setOnClickListener(aOnClickListener);

		mPositiveBtnLayout.setVisibility(View.VISIBLE);

		mIsPositiveButton = true;
	}

	public void setTitle(String aTitle)
	{
		mTitleTextView.setText(aTitle);
	}

	public void setTitleColor(int aColor)
	{
		mTitleTextView.setTextColor(aColor);
	}

	public void setTitleSize(float aSize)
	{
		mTitleTextView.setTextSize(aSize);
	}
}
