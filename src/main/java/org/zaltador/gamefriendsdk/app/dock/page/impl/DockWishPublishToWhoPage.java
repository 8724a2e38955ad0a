/*
 * Reuses the wish-detail page with the picker layout. Opening it sends the comma-joined followed
 * uids with request 31. The answer fills a list whose adapter collects choices in bjmgfData's
 * publish data. The right button then publishes to the chosen players through the parent's
 * publish, whose request-27 handling leads to my wishes.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockPublishWishToWhoListViewAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.PFOtherUsersRevEvent;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

import java.util.ArrayList;

/** The players one follows (request 31): up to five are told of the wish; it is published to them. */
public class DockWishPublishToWhoPage extends DockWishGoodsDetailPage {

	public DockWishPublishToWhoPage(Context context, PageManager manager, BJMGFActivity activity) {
		super("bjmgf_sdk_dock_publish_wish_to_who", context, manager, activity, true);
	}

	@Override
	public void setView() {
		// Replaces the parent's setView entirely, so no goods details are drawn. mWords is still
		// looked up because publish reads it.
		setTopicStr(getString("bjmgf_sdk_dock_public_wish_to_Str"));
		mWords = getView("bjmgf_sdk_dock_wish_detail_wordsId");
		// Choices left over from an earlier visit are dropped.
		bjmgfData.getPublishData().clear();
		setRightButtonStr(getString("bjmgf_sdk_release"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder users = new StringBuilder();
				for (UserData user : bjmgfData.getPublishData()) {
					// Choosing uids 7 and 9 gives "7,9" with square flag 0; choosing nobody gives
					// "" with flag 1, the square.
					users.append(users.length() == 0 ? "" : ",").append(user.uid);
				}
				publish(users.toString(), users.length() == 0 ? 1 : 0);
			}
		});
	}

	@Override
	public void createdSendHttp() {
		showProgressDialog();
		communicator.sendRequest(31, bjmgfData.getAttentUidListStr());
	}

	public void onEventMainThread(PFOtherUsersRevEvent event) {
		dismissProgressDialog();
		if (event.isSuccess()) {
			ArrayList<UserData> users = bjmgfData.getOtherUserDataSet();
			((ListView) getView("bjmgf_sdk_dock_publish_wish_to_who_listId")).setAdapter(new DockPublishWishToWhoListViewAdapter(
					context, users, UniversalImageLoaderHelper.getDefault(), manager, activity, this));
		}
	}

	/** The count of players chosen, shown over the list. */
	public void refreshMyView(int count, DockPublishWishToWhoListViewAdapter.ViewHolder holder, boolean added) {
		((TextView) getView("bjmgf_sdk_dock_publish_wish_to_who_countId"))
				.setText(getString("bjmgf_sdk_dock_public_wish_to_select_confirmStrLeftStr") + count);
	}
}
