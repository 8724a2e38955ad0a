/*
 * A dock page with one text box for the question's body. It opens with whatever text the shared
 * question data already holds, and only the finish button copies the box back into that data
 * before returning to the page below. The close button returns without saving, so any edits made
 * here are dropped.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.questions;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.zaltador.core.utils.BJMTextWatcher;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/** The new question's text: kept in the question being written when finished. */
public class DockQuestionDetail extends BaseActivityPage {

	private EditText mContent;

	public DockQuestionDetail(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_send_question_detailtext"), context, manager, activity);
	}

	@Override
	public void setView() {
		mContent = getView("bjmgf_sdk_input_questiondetail");
		mContent.setText(bjmgfData.getQuestionData().content);
		mContent.addTextChangedListener(new BJMTextWatcher(mContent));
		getView("bjmgf_sdk_customerCenter_closeLlId").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.previousPage();
			}
		});
		getView("bjmgf_sdk_finish").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the only place the text is written back, so the page below sees the new
				// text when it is shown again.
				bjmgfData.getQuestionData().content = mContent.getText().toString();
				manager.previousPage();
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
