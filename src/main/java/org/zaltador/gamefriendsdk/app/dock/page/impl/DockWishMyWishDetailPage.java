/*
 * Fills its views from the wish that bjmgfData holds as current. The right button becomes a share
 * button that passes the wish's description and id to Util.showShareDialog. No request is sent.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.model.MyWishDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/** One of my wishes: its words, price, day and whether it came true; it can be shared. */
public class DockWishMyWishDetailPage extends BaseActivityPage {

	public DockWishMyWishDetailPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_wish_mywish_detail"), context, manager, activity);
	}

	@Override
	public void setView() {
		// orderSeqTime is in seconds. Multiplying by 1000L makes the product a long in
		// milliseconds, because 2,000,000 s × 1000 already exceeds the int range. Status 0 shows
		// the unrealised tip, and any other value shows the realised one.
		final MyWishDetailData wish = bjmgfData.getMyWishDetailData();
		setTopicStr(getString("bjmgf_sdk_dock_wishDetailStr"));
		((TextView) getView("bjmgf_sdk_dock_mywish_detail_descId")).setText(wish.description);
		((TextView) getView("bjmgf_sdk_dock_mywish_detail_priceId")).setText(String.valueOf(wish.price));
		((TextView) getView("bjmgf_sdk_dock_mywish_detail_timeId")).setText(Util.getFormatTimeString(wish.orderSeqTime * 1000L));
		((TextView) getView("bjmgf_sdk_dock_mywish_detail_stateId")).setText(getString(wish.status == 0
				? "bjmgf_sdk_dock_mywishDetailUnrealizedTipsStr" : "bjmgf_sdk_dock_mywishDetailTipsStr"));
		setRightButtonStr(getString("bjmgf_sdk_dock_dialog_btn_share_str"));
		setRightButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.showShareDialog(activity, getString("bjmgf_sdk_dock_public_wish_share_title"), wish.description, wish.wishId);
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
