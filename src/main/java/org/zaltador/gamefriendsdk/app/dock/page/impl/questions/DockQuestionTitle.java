/*
 * Lets the user enter a title for the question being created, stored in the title field of the
 * shared question data. onCreateView binds the views by resource name, prefills the field from the
 * stored title and limits input to 30 characters. The back layout returns to the previous page
 * without saving, while the finish button saves the typed text first and then returns.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.questions;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.zaltador.core.utils.BJMTextWatcher;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;

/*
*创建问题--问题标题Page
*/
public class DockQuestionTitle extends BaseActivityPage {
	@SuppressWarnings("unused")
	private final String TAG = DockQuestionTitle.class.getSimpleName();
	/**
	 * Bound in onCreateView; it stays null until that method runs.
	 */
	private ClearEditText ediQuestionTitle=null;
	private RelativeLayout mBackBtnLayout=null;//返回键
	private Button btFINISH=null;//完成按钮
	public DockQuestionTitle(Context context,PageManager manager,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_send_question_title"), context, manager, activity);
	}
	@Override
	public void createdSendHttp() {}
	@Override
	public void setView() {}
	@Override
	public void onCreateView(View view) {
			ediQuestionTitle=(ClearEditText)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_input_questiontitle"));
			mBackBtnLayout=(RelativeLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_customerCenter_closeLlId"));
			btFINISH=(Button)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_finish"));
			
	    	mBackBtnLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					manager.previousPage();
				}
			});
	    	
	    	btFINISH.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Saving happens only here, before navigation; backing out through the back
					// layout keeps whatever title was stored before.
					bjmgfData.getQuestionData().title=ediQuestionTitle.getEditText();
					manager.previousPage();
				}
			});
	    	
	    	// Prefills with the last saved title, so reopening the page shows the earlier input.
	    	ediQuestionTitle.setEditText(bjmgfData.getQuestionData().title);
	    	ediQuestionTitle.getEdit().addTextChangedListener(new BJMTextWatcher(ediQuestionTitle.getEdit()));
	    	// Caps the title at 30 characters, the longest limit of the three input pages; a
	    	// 40-character paste into an empty field keeps only the first 30.
	    	ediQuestionTitle.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//设置输入长度
	    	ediQuestionTitle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
	    	ediQuestionTitle.requestFocus();
		super.onCreateView(view);
	}

}
