/*
 * Binds a list of QuestionDetailData messages to chat rows, using a "you" layout when disposer is
 * 1 and a "me" layout otherwise. getView takes the message at the position and reuses the recycled
 * row only when its holder was built for the same disposer; otherwise createContentView inflates a
 * fresh row and tags it with a new holder. It then sets visibility, text and time. The attachment
 * label reports an image path to the ChattingAdapterListener, and tapping the row hides the soft
 * keyboard.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.model.QuestionDetailData;

public class DockQuestionChattingAdapter extends BaseAdapter {
	protected static final String TAG = DockQuestionChattingAdapter.class.getSimpleName();
	
	public interface ChattingAdapterListener {
		public abstract void onClickImageView(String imagePath);
	}
	
	private Context context;
	private ArrayList<QuestionDetailData> questionDetailData;
	private ChattingAdapterListener listener;

	public DockQuestionChattingAdapter(Context context, ArrayList<QuestionDetailData> adaList, ChattingAdapterListener _listener) {
		this.context = context;
		this.questionDetailData = adaList;
		this.listener = _listener;
	}

	@Override
	public int getCount() {
		return questionDetailData.size();
	}

	@Override
	public Object getItem(int position) {
		return questionDetailData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final QuestionDetailData message = this.questionDetailData.get(position);
		View umView = convertView;
		ViewHolder holder;

		if (umView == null) {
			holder = new ViewHolder();

			umView = createContentView(holder, message);

		} else {
			holder = (ViewHolder) umView.getTag();
			// recycled view was built for the other side of the conversation
			if (holder.flag != message.disposer) {
				holder = new ViewHolder();

				umView = createContentView(holder, message);
			}
		}

		// Rows with disposer 0 hide the time block, the text and the attachment label whenever the
		// matching field is empty, so an empty attachment leaves no label to tap.
		if (message.disposer == 0) {
			holder.relatime.setVisibility(Util.stringIsEmpty(message.disposetime) ? View.GONE : View.VISIBLE);
			holder.text.setVisibility(Util.stringIsEmpty(message.content) ? View.GONE : View.VISIBLE);
			holder.textWatch.setVisibility(Util.stringIsEmpty(message.attachment) ? View.GONE : View.VISIBLE);
		}

		if (message.disposer == 1) {
			holder.textWatch.setVisibility(View.GONE);
		}
		
		holder.text.setText(message.content);
		holder.textTime.setText(Util.convertQuestionDate(message.disposetime));
		
		if (holder.textWatch != null) {
			// The listener is replaced on every bind, so it captures the message now at this
			// position rather than the one the recycled view first showed.
			holder.textWatch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					String imagePath = null;
					if (Util.stringIsEmpty(message.galleryPath)) {
						imagePath = message.attachment;
					} else {
						imagePath = "file://" + message.galleryPath;
					}
					
					if (listener != null) {
						listener.onClickImageView(imagePath);
					}
				}
			});
		}
		
		setDockViewItemListener(umView);

		return umView;
	}
	
	private void setDockViewItemListener(View view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
		});
	}

	public class ViewHolder {
		public int flag;
		public TextView text;
		public TextView texttime;
		public TextView textWatch;
		public TextView textTime;
		public RelativeLayout relafile;
		public RelativeLayout relatime;
	}

	/**
	 * Any disposer other than 1 is stored as flag 0 with the "me" layout, so a disposer such as 2
	 * never equals a recycled holder's flag and its row is inflated afresh on every bind.
	 */
	private View createContentView(ViewHolder holder, QuestionDetailData message) {
		View umView;
		holder.flag = message.disposer;

		if (holder.flag == 1) {

			umView = (RelativeLayout) View.inflate(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_question_detail_dialog_you"),
					null);
		} else {
			holder.flag = 0;

			
			umView = (RelativeLayout) View.inflate(context,
					ReflectResourceId.getLayoutId(context, "bjmgf_sdk_question_detail_dialog_me"), null);
		}

		holder.text = (TextView) umView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_respond"));
		holder.textTime = (TextView) umView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_respond_time"));

		holder.textWatch = (TextView) umView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_watch_file"));
		holder.relatime = (RelativeLayout) umView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_respond_time_total"));
		// texttime is looked up by the same id as textTime, so both fields refer to the same view.
		holder.texttime = (TextView) umView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_respond_time"));

		umView.setTag(holder);
		return umView;
	}

}
