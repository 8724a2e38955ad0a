/*
 * Shows the offline messages. Opening the page sends request 35 under a progress dialog. The
 * answer's detail string is turned into a list and bound to a ListView whose rows give the sender
 * and the time. Answers to other requests are ignored.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.MessageNotifyData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

import java.util.List;

/**
 * The messages that came while the player was away (request 35): the special and the system one
 * first, then the players' ones, each with who sent it and when.
 */
public class DockMessagePage extends BaseActivityPage {

	public DockMessagePage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_message_page"), context, manager, activity);
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_messageStr"));
		hideRightBtn();
	}

	@Override
	public void createdSendHttp() {
		showProgressDialog();
		communicator.sendRequest(35);
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		if (event.getRequestType() != 35) {
			return;
		}
		dismissProgressDialog();
		// The list is rebuilt from BJMGFCommon's offline detail on every answer to 35, whether or
		// not the request succeeded. An empty list shows the no-message text instead.
		List<MessageNotifyData> messages = bjmgfData.getMessageDetailData(BJMGFCommon.getOfflineMsgDetail());
		getView("bjmgf_sdk_no_message_tv").setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		((ListView) getView("bjmgf_sdk_messageNotify_listview")).setAdapter(new ArrayAdapter<MessageNotifyData>(context, 0, messages) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				// Recycled rows are reused; only a null row inflates the item layout.
				if (row == null) {
					row = View.inflate(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_message_item"), null);
				}
				// A message of type "2" is labelled with the game-system string, and any other
				// type shows the sender's uid. The time goes to Util.convertQuestionDate as a
				// string.
				MessageNotifyData message = getItem(position);
				((TextView) DockMessagePage.this.getView("bjmgf_sdk_message_titleTv", row)).setText("2".equals(message.msgType)
						? getString("bjmgf_sdk_dock_message_game_system_user") : String.valueOf(message.uid));
				((TextView) DockMessagePage.this.getView("bjmgf_sdk_message_timeTv", row)).setText(Util.convertQuestionDate(String.valueOf(message.time)));
				return row;
			}
		});
	}
}
