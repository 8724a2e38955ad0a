/*
 * Shows the good held as current in bjmgfData and takes its wish through two server steps. The
 * publish button sends request 38. Its answer is checked against the project's publish flag and
 * the time limit, then either opens the friends picker or publishes to the square. publish()
 * stores the wish in bjmgfData and calls the game's callback. A successful request 27 records the
 * time and replaces the top page with my wishes.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.WishGoodsDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * A good to wish for, with the player's words. Publishing asks the server (request 38), respects
 * one wish an hour per project, then (with friends) lets the player pick who is told; the game
 * makes the wish's order, and its callback publishes the wish (27): my wishes are shown.
 */
public class DockWishGoodsDetailPage extends BaseActivityPage {

	protected final WishGoodsDetailData goods;
	protected final boolean haveFriends;
	protected EditText mWords;

	public DockWishGoodsDetailPage(Context context, PageManager manager, BJMGFActivity activity, boolean haveFriends) {
		this("bjmgf_sdk_dock_wish_good_detail", context, manager, activity, haveFriends);
	}

	protected DockWishGoodsDetailPage(String layout, Context context, PageManager manager, BJMGFActivity activity,
			boolean haveFriends) {
		super(ReflectResourceId.getLayoutId(context, layout), context, manager, activity);
		// The good is read once when the page is built, so later changes to the current wish data
		// do not reach this page.
		this.goods = bjmgfData.getCurrentWishDetailData();
		this.haveFriends = haveFriends;
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_dock_wishDetailStr"));
		((TextView) getView("bjmgf_sdk_dock_wish_detail_nameId")).setText(goods.name);
		((TextView) getView("bjmgf_sdk_dock_wish_detail_priceId")).setText(goods.price);
		((TextView) getView("bjmgf_sdk_dock_wish_detail_descId")).setText(goods.desc);
		UniversalImageLoaderHelper.getDefault().loadImageUrl(context, (ImageView) getView("bjmgf_sdk_dock_wish_detail_iconId"),
				GFHelpler.getOSSImagePath(goods.icon), null, 0);
		mWords = getView("bjmgf_sdk_dock_wish_detail_wordsId");
		setRightButtonStr(getString("bjmgf_sdk_release"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				communicator.sendRequest(38);
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	/** The wish goes to the game, told to these users (ids joined by ","), or to the square (1). */
	protected void publish(String toUsers, int squareFlag) {
		// goods.price must parse as a float, or parseFloat throws. The same value is passed as
		// both prices, and the count is 1.
		float price = Float.parseFloat(goods.price);
		bjmgfData.publishMyWish(price, goods.goodid, 1, goods.name, mWords.getText().toString(), toUsers, squareFlag,
				String.valueOf(goods.pid));
		showProgressDialog();
		BJMGFSdk.getDefault().publishWishCallback(goods.goodid, price, price, 1, goods.name);
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		if (type != 38 && type != 27) {
			return;
		}
		dismissProgressDialog();
		if (!event.isSuccess()) {
			return;
		}
		if (type == 27) {
			// The publish time is saved under the app id, but only after a successful 27.
			bjmgfData.saveWishPublishTime(BJMGFCommon.getAppID());
			DockMyWishListPage list = new DockMyWishListPage(context, manager, activity);
			list.setFromPublishPage(true);
			list.setWishWordStr(mWords.getText().toString());
			// The list receives the typed words and the from-publish mark, then takes the place of
			// the top page.
			manager.clearTopPage(list);
			return;
		}
		int minutes;
		try {
			// This is the number of minutes still to wait. If the check throws, 60 is used, which
			// blocks publishing with a 60-minute toast.
			minutes = bjmgfData.canPublishWishByTime(BJMGFCommon.getAppID());
		} catch (Exception e) {
			minutes = 60;
		}
		// The flag is checked first: anything but "1" blocks publishing whatever the time.
		if (!"1".equals(BJMGFCommon.getCanPublishWishFlag())) {
			showToast(getString("bjmgf_sdk_dock_public_wish_disable_publish"));
		} else if (minutes > 0) {
			// With 15 minutes left, the toast shows the first string, then 15, then the second
			// string.
			showToast(getString("bjmgf_sdk_dock_public_wish_confirm_message_time_limit_1_Str") + minutes
					+ getString("bjmgf_sdk_dock_public_wish_confirm_message_time_limit_2_Str"));
		} else if (haveFriends) {
			manager.addPage(new DockWishPublishToWhoPage(context, manager, activity));
		} else {
			// With no friends, no one is told and the wish goes to the square (flag 1).
			publish("", 1);
		}
	}
}
