/*
 * Shows one support question as a chat, with the question itself first and the replies from
 * request 22 after it. Opening the page loads them and, for an unread question, also sends request
 * 25. A follow-up goes out as request 26, and once it succeeds the conversation is loaded again.
 * Tapping an image opens its path in an outside viewer.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.questions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockQuestionChattingAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.MyQuestionData;
import org.zaltador.gamefriendsdk.app.model.QuestionDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

import java.util.ArrayList;

/**
 * One of my questions: the question, then the conversation with the staff (request 22); an
 * unread reply is marked read (25); a follow-up is sent with request 26.
 */
public class DockQuestionContent extends BaseActivityPage implements DockQuestionChattingAdapter.ChattingAdapterListener {

	private final MyQuestionData question;
	/**
	 * Shared with the adapter, so it is changed in place and the adapter is told afterwards.
	 */
	private final ArrayList<QuestionDetailData> messages = new ArrayList<QuestionDetailData>();
	private DockQuestionChattingAdapter adapter;
	private EditText mAppend;

	public DockQuestionContent(Context context, PageManager manager, BJMGFActivity activity, MyQuestionData question) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_question_detail_content"), context, manager, activity);
		this.question = question;
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_question_details"));
		((TextView) getView("bjmgf_sdk_question_detail_titleTvId")).setText(question.title);
		adapter = new DockQuestionChattingAdapter(context, messages, this);
		((ListView) getView("bjmgf_sdk_question_detail_listViewId")).setAdapter(adapter);
		mAppend = getView("bjmgf_sdk_question_detail_appendEditTextId");
		setRightButtonStr(getString("bjmgf_sdk_question_edit_send"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = mAppend.getText().toString().trim();
				if (Util.stringIsEmpty(text)) {
					showToast(getString("bjmgf_sdk_question_append_content_null"));
					return;
				}
				showProgressDialog();
				communicator.sendRequest(26, String.valueOf(question.id), text, null, null);
			}
		});
	}

	@Override
	public void createdSendHttp() {
		showProgressDialog();
		communicator.sendRequest(22, String.valueOf(question.id));
		// The answer to 25 is not handled here; only 22 and 26 close the dialog.
		if (question.read == 0) {
			communicator.sendRequest(25, String.valueOf(question.id));
		}
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		if (type != 22 && type != 26) {
			return;
		}
		dismissProgressDialog();
		if (!event.isSuccess()) {
			return;
		}
		if (type == 26) {
			// The input is cleared, and the list is reloaded by a new request 22 rather than
			// updated locally.
			mAppend.setText("");
			communicator.sendRequest(22, String.valueOf(question.id));
			return;
		}
		// Marks the passed-in object read, so a page later built from the same object skips
		// request 25.
		question.read = 1;
		messages.clear();
		// Clearing first stops a reload from duplicating entries. The question's own text and time
		// lead the list.
		messages.add(new QuestionDetailData(question.content, question.create));
		messages.addAll(bjmgfData.getQuestionDetailData(BJMGFCommon.getQuestionDetail()));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClickImageView(String imagePath) {
		// The path goes to Uri.parse unchanged. If no installed app can view it, startActivity
		// throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imagePath)));
	}
}
