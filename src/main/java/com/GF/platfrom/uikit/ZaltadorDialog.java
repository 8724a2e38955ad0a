/*
 * Shows a cancelable, untitled dialog with one tile per share icon name in a grid, and reports
 * which tile the user tapped. For each name, ZaltadorImageView builds a tile from the drawable
 * with that name plus a label. Names that ZaltadorUtils.isApkInstall accepts get a click listener
 * that passes the name to ZaltadorDialogListener.back and dismisses the dialog. Other names are
 * drawn in grayscale and get no listener.
 */
package com.GF.platfrom.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ZaltadorDialog extends Dialog  {


	private Activity activity;
	private ZaltadorDialogListener lisener;
	private GridLayout gridLayout;
	private ArrayList<String> shareName;
	
	public interface ZaltadorDialogListener
	{
		public void back(String btnName);
	}

	public ZaltadorDialog(Activity context, ArrayList<String> shareName, ZaltadorDialogListener backLisener) {
		super(context,
				ZaltadorUtils.getStyleId(context, "bjm_share_ShareDialog"));
		this.activity = context;
		this.shareName = shareName;
		this.lisener = backLisener;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ZaltadorUtils.getLayoutId(getContext(), "zaltador_dialog_layout_name"));
		setCancelable(true);

		gridLayout = (GridLayout) findViewById(ZaltadorUtils.getViewId(getContext(), "dialog_gridlay"));

		// With a null or empty list the dialog still shows, only with an empty grid.
		if ((shareName == null) || (shareName.size() == 0))
			return;

		// Horizontal padding in pixels on both sides of every tile; vertical padding is a fixed
		// 10.
		int dx = 20;
		for (int i = 0; i < shareName.size(); i++)
		{
			String tvName = "";
			// Names other than these four known icons still get a tile, but with an empty label.
			if (shareName.get(i).equals("zaltador_share_icon_qq"))
			{
				tvName = "QQ";
			}
			else if (shareName.get(i).equals("zaltador_share_icon_qzone"))
			{
				tvName = "空间";
			}
			else if (shareName.get(i).equals("zaltador_share_icon_wecat"))
			{
				tvName = "微信";
			}
			else if (shareName.get(i).equals("zaltador_share_icon_wecatfriend"))
			{
				tvName = "朋友圈";
			}
			ZaltadorImageView iv = new ZaltadorImageView(activity, shareName.get(i), tvName);

			View view = iv.getView();
			view.setPadding(dx, 10, dx, 10);
			if (ZaltadorUtils.isApkInstall(getContext(), shareName.get(i)))
			{
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag of the layout's first child is what gets sent back.
						// ZaltadorImageView tags its ImageView with the icon name, so this yields
						// that name only when the ImageView is the item layout's first child.
						LinearLayout lay = (LinearLayout) v;//获取列表控件下的第一个控件
						lisener.back((String) lay.getChildAt(0).getTag());//发送用户点击信息
						ZaltadorDialog.this.dismiss();
					}
				});
			}
			else
			{
				// 设置灰色
				ColorMatrix matrix = new ColorMatrix();
				// Saturation 0 removes all colour, which marks targets that failed the install
				// check as unavailable.
				matrix.setSaturation(0);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				iv.getImageView().setColorFilter(filter);
			}

			gridLayout.addView(iv.getView());
		}
	}
}
