/*
 * Builds one share tile by inflating an item layout and filling its ImageView and TextView. The
 * image is the drawable resource whose name equals imgname. The same name is stored as the
 * ImageView's tag so a click handler can read it back.
 */
package com.GF.platfrom.uikit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZaltadorImageView {
	private String layName;
	private LinearLayout lay;
	private ImageView iv;
	private TextView tv;

	public ZaltadorImageView(Activity at, String imgname, String text)
	{
		this.layName = imgname;
		// Inflated with a null parent, so the caller must add getView() to its own container.
		lay = (LinearLayout) at.getLayoutInflater().inflate(ZaltadorUtils.getLayoutId(at, "zaltador_dialog_item_layout"), null);

		iv = (ImageView)lay.findViewById(ZaltadorUtils.getViewId(at, "zaltador_dialog_item_imageview"));
		tv = (TextView)lay.findViewById(ZaltadorUtils.getViewId(at, "zaltador_dialog_item_textview"));
		Bitmap bmp = BitmapFactory.decodeResource(at.getResources(), ZaltadorUtils.getDrawableId(at, imgname));
		iv.setImageBitmap(bmp);
		tv.setText(text);
		iv.setTag(imgname);
		Log.d("devuser", imgname+iv);
	}

	public String getName()
	{
		return layName;
	}
	
	public ImageView getImageView()
	{
		return iv;
	}

	public View getView()
	{
		return lay;
	}
}
