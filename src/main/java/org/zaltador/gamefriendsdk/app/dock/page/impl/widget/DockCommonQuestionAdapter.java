/*
 * A list adapter for FAQ entries. Each row shows "id、question" and keeps its answer hidden until
 * the user taps it. getView inflates or reuses a row and caches its child views in a ViewHolder
 * stored as the view's tag. Tapping the row, its title area or its arrow button calls putDown,
 * which reports the position to an optional AdapterListener and then toggles the answer and the
 * arrow icon. Expansion state lives only in each view's visibility, so every rebind collapses the
 * row again.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.model.FAQData;

public class DockCommonQuestionAdapter extends BaseAdapter {
	private final String TAG = DockCommonQuestionAdapter.class.getSimpleName();

	private ArrayList<FAQData> mData;
	private Context context;
	private AdapterListener mListener = null ;

	public DockCommonQuestionAdapter(Context context, ArrayList<FAQData> data, int layout, String[] from, int[] to) {
		this.mData = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from the list passed to the constructor, so a null list fails here.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FAQData at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row views are looked up by name once for each new row; recycled rows reuse the
			// holder from the tag.
			convertView = (RelativeLayout) View.inflate(context, ReflectResourceId.getLayoutId(context,"bjmgf_sdk_common_quesstions_item"), null);
			holder.bjmgf_sdk_common_text_title = (TextView) convertView.findViewById(ReflectResourceId.getViewId(context,"bjmgf_sdk_common_text_title"));
			holder.bjmgf_sdk_common_text_answer = (TextView) convertView.findViewById(ReflectResourceId.getViewId(context,"bjmgf_sdk_common_text_answer"));
			holder.bjmgf_sdk_questions_putdown = (ImageButton) convertView.findViewById(ReflectResourceId.getViewId(context,"bjmgf_sdk_questions_putdown"));
			holder.bjmgf_sdk_questions_title = (LinearLayout) convertView.findViewById(ReflectResourceId.getViewId(context,"bjmgf_sdk_questions_title"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, an entry with id 3 and question "How?" shows "3、How?".
		holder.bjmgf_sdk_common_text_title.setText(mData.get(position).id + "、" + mData.get(position).question);
	    holder.bjmgf_sdk_common_text_answer.setText(mData.get(position).answer);
	    // Resets a recycled row to collapsed with the forward icon, whatever state its earlier
	    // position had.
	    holder.bjmgf_sdk_common_text_answer.setVisibility(View.GONE);
	    holder.bjmgf_sdk_questions_putdown.setBackgroundResource(ReflectResourceId.getDrawableId(context,"bjmgf_sdk_forward"));
	    
		// 点击事件
		final ViewHolder clickedHolder = holder;
		// Listeners are set again on every bind so that they capture this row's holder and its
		// current position rather than those of an earlier bind.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				putDown(clickedHolder, position);
			}
		});
		holder.bjmgf_sdk_questions_putdown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				putDown(clickedHolder, position);
			}
		});
		holder.bjmgf_sdk_questions_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				putDown(clickedHolder, position);
			}
		});
		return convertView;
	}

	/**
	 * 下拉合并
	 */
	private void putDown(ViewHolder holder, int position) {
		Log.i("BJMEngine", "adapter position = " + position);
		if(mListener != null){
			mListener.setPositionListener(position);
		}
		// The answer's current visibility decides the direction: GONE opens it with the down icon,
		// and anything else closes it with the forward icon.
		if (holder.bjmgf_sdk_common_text_answer.getVisibility() == View.GONE) {
			holder.bjmgf_sdk_common_text_answer.setVisibility(View.VISIBLE);
			holder.bjmgf_sdk_questions_putdown.setBackgroundResource(ReflectResourceId.getDrawableId(context,"bjmgf_sdk_btn_down"));
		} else {
			holder.bjmgf_sdk_common_text_answer.setVisibility(View.GONE);
			holder.bjmgf_sdk_questions_putdown.setBackgroundResource(ReflectResourceId.getDrawableId(context,"bjmgf_sdk_forward"));
		}
	}

	/**
	 * 自定义ListView需求时ViewHolder的使用本质就是一个内部类
	 */
	static class ViewHolder {		
		public TextView bjmgf_sdk_common_text_title;
		public TextView bjmgf_sdk_common_text_answer;
		public ImageButton bjmgf_sdk_questions_putdown;
		public LinearLayout bjmgf_sdk_questions_title;
	}
	
	/**
	 * Callback for tapped rows; setPositionListener receives the adapter position of each tap.
	 */
	public static interface AdapterListener{
		public void setPositionListener(int position) ;
	}
	
	public void setListener(AdapterListener listener){
		this.mListener = listener ;
	}
}
