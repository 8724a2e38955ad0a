/*
 * Lets the user enter a role name for the question being created, stored in the roleName field of
 * the question data held by bjmgfData. onCreateView looks up the views by resource name, prefills
 * the field from the stored value and limits input to 20 characters. It also wires two buttons:
 * the back layout returns to the previous page without saving, while the finish button copies the
 * text into the question data and then returns.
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
*创建问题--输入角色名Page
*/
public class DockQuestionRoleName extends BaseActivityPage {
	@SuppressWarnings("unused")
	private final String TAG = DockQuestionRoleName.class.getSimpleName();
	/**
	 * Bound in onCreateView and null before that, so any use before that call fails.
	 */
	private ClearEditText ediRoleName=null;
	private RelativeLayout mBackBtnLayout=null;//返回键
	private Button btFINISH=null;//完成按钮
	public DockQuestionRoleName(Context context,PageManager manager,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_send_question_inputrolename"), context, manager, activity);
	}

	@Override
	public void setView() {
	}

	@Override
	public void onCreateView(View view) {
			ediRoleName=(ClearEditText)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_input_rolename"));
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
					// The value is written before leaving, so it is already in the shared question
					// data when the page closes; the back button skips this step, so backing out
					// keeps the old value.
					bjmgfData.getQuestionData().roleName=ediRoleName.getEditText();
					manager.previousPage();
				}
			});
	    	
	    	// Prefills with the last saved name, so reopening the page shows what was entered
	    	// before.
	    	ediRoleName.setEditText(bjmgfData.getQuestionData().roleName);
	    	ediRoleName.getEdit().addTextChangedListener(new BJMTextWatcher(ediRoleName.getEdit()));
	    	// LengthFilter rejects anything past 20 characters: a 25-character paste into an empty
	    	// field keeps only the first 20.
	    	ediRoleName.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//设置输入长度
	    	ediRoleName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
	    	ediRoleName.requestFocus();
		
		super.onCreateView(view);
	}
	
	@Override
	public void createdSendHttp() {}
}
