/*
 * Lists the wishable goods from the app's goods file in a grid and meanwhile learns whether the
 * player follows anyone. Building the page posts event 11. createdSendHttp asks for the first page
 * of followed players (request 30). The answer stores their uids as a comma-joined string and sets
 * isHaveFriends.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockWishGoodsGridViewAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.WishGoodsDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's goods one can wish for (the goods file of this app); the players one follows
 * (request 30) decide whether a wish can be told to friends. Opening it asks the game for its
 * server and role (event 11).
 */
public class DockWishGoodsListPage extends BaseActivityPage {

	/**
	 * The grid adapter is given this page. The field stays false until a successful answer to 30
	 * arrives with a non-empty focus list.
	 */
	public boolean isHaveFriends;

	public DockWishGoodsListPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_wish_goods_list"), context, manager, activity);
		eventBus.post(new BJMGFSdkEvent(11)); // the game hands over its server and role, which a wish needs (canShowWish)
	}

	@Override
	public void setView() {
		setTopicStr(getString("bjmgf_sdk_dock_wishlistStr"));
		hideRightBtn();
		ArrayList<WishGoodsDetailData> goods = bjmgfData.getMyWishGoodsListData(context, BJMGFCommon.getGoodsListPath(), true);
		UniversalImageLoaderHelper imageLoader = UniversalImageLoaderHelper.getDefault();
		// The shared image loader is initialised before the adapter that uses it is built. An
		// empty goods list shows the hint text.
		imageLoader.init(context);
		((GridView) getView("bjmgf_sdk_dock_wish_gridviewId")).setAdapter(
				new DockWishGoodsGridViewAdapter(context, goods, imageLoader, manager, activity, this));
		getView("bjmgf_sdk_dock_wish_hint").setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void createdSendHttp() {
		// The follow list is fetched from page 1 each time the page opens.
		bjmgfData.setMyAttentCurrentRequestPageIndex(1);
		communicator.sendRequest(30);
	}

	public void onEventMainThread(BaseReceiveEvent event) {
		if (event.getRequestType() == 30 && event.isSuccess() && !Util.stringIsEmpty(BJMGFCommon.getFocusList())) {
			// The focus list is a JSON array of strings. ["12","34"] is stored as "12,34" and sets
			// isHaveFriends true; "[]" stores an empty string and sets it false.
			List<String> uids = JSON.parseArray(BJMGFCommon.getFocusList(), String.class);
			bjmgfData.setAttentUidListStr(android.text.TextUtils.join(",", uids));
			isHaveFriends = !uids.isEmpty();
		}
	}
}
