/*
 * Binds a list of MyQuestionData entries to the rows of a question history list. Each row layout
 * is inflated once, and its child views are cached in a ViewHolders object stored as the row's tag
 * so the row can be reused. Each row shows the question text, its formatted creation time, an
 * unread flag and a state string. For state 1 it also shows either an evaluated label or an
 * evaluate button. Row taps and choices from the evaluation dialog go to the
 * MyQuestionItemListener with the row's current position, and the adapter never changes the list
 * itself.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.MyQuestionData;

public class DockMyQuestionAdapter extends BaseAdapter{

	/**
	 * Both callbacks receive a row position, so the receiver must index the same list that was
	 * passed to the constructor.
	 */
	public interface MyQuestionItemListener{
		public void onEvaluateQues(int pos,int score,String text);
		public void onClickMyQuesItem(int pos);
	}
	
	private Context context;
	/**
	 * Kept by reference, so after changing the list the caller must call notifyDataSetChanged for
	 * rows to update.
	 */
	private ArrayList<MyQuestionData> myQuesList;
	private MyQuestionItemListener listener;
	
	public DockMyQuestionAdapter(Context context,int layoutId,MyQuestionItemListener listener,ArrayList<MyQuestionData> quesList) {
		this.context = context;
		this.listener = listener;
		this.myQuesList = quesList;
	}

	@Override
	public int getCount() {
		return myQuesList.size();
	}

	@Override
	public Object getItem(int i) {
		return myQuesList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Child views of one inflated row, stored as its tag; getView casts any reused view's tag to
	 * this type.
	 */
	class ViewHolders {
		public int position;
		public ImageView serverFlageImageView;
		public TextView myQuestionContentTextView;
		public TextView createTextView;
		public TextView evaluatedTextView;
		public Button evaluateButton;
		public TextView stateTextView;
	}

	@Override
	public View getView(int i, View conteView, ViewGroup viewgroup) {
		final ViewHolders holders;
		MyQuestionData quesData = myQuesList.get(i);
		if (conteView == null) {
			holders = new ViewHolders();
			conteView = (LinearLayout)View.inflate(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_customer_myquestions_item"), null);
			
			holders.serverFlageImageView = (ImageView)conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_serverFlage"));
			holders.myQuestionContentTextView = (TextView) conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_TvId"));
			holders.createTextView = (TextView) conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_creat_TvId"));
			holders.stateTextView = (TextView) conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_stateTvId"));
			holders.evaluatedTextView = (TextView) conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_evaluatedTvId"));
			holders.evaluateButton = (Button) conteView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_myquestion_evaluateBtnId"));
			conteView.setTag(holders);
		} else {
			holders = (ViewHolders) conteView.getTag();
		}

		// The position is rewritten on every bind so that listeners report the row a recycled view
		// shows now, not the row it was created for.
		holders.position = i;
		holders.myQuestionContentTextView.setText(quesData.content);
		
		holders.createTextView.setText(Util.convertQuestionDate(quesData.create, "yyyy年MM月dd日 HH:mm:ss"));
		// A read value of 0 shows the unread flag. INVISIBLE rather than GONE keeps the flag's
		// space, so the row layout does not shift.
		holders.serverFlageImageView.setVisibility(quesData.read == 0 ? View.VISIBLE : View.INVISIBLE);
		
		
		setStateText(holders,quesData.state == 1);
		
		// Only state 1 offers evaluation. An evaluate value of 0 shows the evaluated label and
		// hides the button, and any other value shows the button. All other states hide both.
		if (quesData.state == 1) {
			setEvaluaShow(holders,quesData.evaluate == 0);
		} else {
			setEvaluaNull(holders);
		}

		// Listeners are replaced on each bind and read holders.position at click time instead of
		// capturing i.
		conteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClickMyQuesItem(holders.position);
				}
			}
		});
		holders.evaluateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showEvaluatedDialog();
			}
			
			private void showEvaluatedDialog(){
				final String[] items = BJMGFGlobalData.getDefault().getEvaluateTypes(context);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(listener != null){
							// Scores step down evenly by choice index. With three items the
							// integer step is 100/3 = 33, so which values 0, 1 and 2 give 99, 66
							// and 33. The chosen item's text goes along with the score.
							int score = (100 / items.length) * (items.length - which);
							listener.onEvaluateQues(holders.position,score,items[which]);
						}
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
		return conteView;
	}
	
	private void setEvaluaShow(ViewHolders holders,boolean isShowEvaluated){
		holders.evaluatedTextView.setVisibility(isShowEvaluated ? View.VISIBLE : View.GONE);
		holders.evaluateButton.setVisibility(isShowEvaluated ? View.GONE : View.VISIBLE);
	}
	
	private void setEvaluaNull(ViewHolders holders){
		holders.evaluatedTextView.setVisibility(View.GONE);
		holders.evaluateButton.setVisibility(View.GONE);
	}
	
	private void setStateText(ViewHolders holders,boolean isDealed){
		// The string is resolved by resource name at runtime through ReflectResourceId, so it must
		// exist in the host app's resources.
		String charText = isDealed ? "bjmgf_sdk_myQuestionDealedStr" : "bjmgf_sdk_myQuestionDealingStr";
		holders.stateTextView.setText(context.getResources().getString(ReflectResourceId.getStringId(context, charText)));
	}
}
