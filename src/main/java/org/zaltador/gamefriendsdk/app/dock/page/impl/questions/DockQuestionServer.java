/*
 * Lets the user enter a server name for the question being created, stored in the serverName field
 * of the shared question data. onCreateView binds the views by resource name, prefills the field
 * from the stored value and limits input to 10 characters. The back layout returns without saving,
 * while the finish button writes the text and then returns to the previous page.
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
*创建问题--输入服务器名Page
*/
public class DockQuestionServer extends BaseActivityPage {
	@SuppressWarnings("unused")
	private final String TAG = DockQuestionServer.class.getSimpleName();
	/**
	 * Bound in onCreateView; null until that call runs.
	 */
	private ClearEditText ediService=null;
	private RelativeLayout mBackBtnLayout=null;
	private Button btFINISH=null;
	
	public DockQuestionServer(Context context,PageManager manager,BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_send_question_inputservice"), context, manager, activity);
	}
	@Override
	public void createdSendHttp() {}
	@Override
	public void setView() {}
	@Override
	public void onCreateView(View view) {
		ediService=(ClearEditText)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_input_service"));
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
				// Only the finish button writes serverName; the back layout leaves the stored
				// value untouched.
				bjmgfData.getQuestionData().serverName=ediService.getEditText();
				manager.previousPage();
				
			}
		});
    	// Shows the previously saved server name, so earlier input survives reopening the page.
    	ediService.setEditText(bjmgfData.getQuestionData().serverName);
    	ediService.getEdit().addTextChangedListener(new BJMTextWatcher(ediService.getEdit()));
    	// At most 10 characters are accepted, half the role-name limit; a 12-character paste into
    	// an empty field keeps only the first 10.
    	ediService.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//设置输入长度
    	ediService.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
    	ediService.requestFocus();
		super.onCreateView(view);
	}
}
