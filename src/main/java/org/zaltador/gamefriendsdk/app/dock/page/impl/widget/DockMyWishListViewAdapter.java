/*
 * Shows the user's wish list, one row per MyWishDetailData, and adds to each entry the matching
 * goods record from the shared BJMGFGlobalData goods list. getView inflates a row or reuses one,
 * and createHolder caches the row's views and attaches its click listeners once. bingHolder then
 * clears the row through reset and fills in the name, game, price, icon, a status label and a time
 * header. Tapping a row saves the list's scroll position into the owning DockMyWishListPage,
 * stores the selected wish in the global data and pushes a DockWishMyWishDetailPage. Tapping the
 * status area of a status-1 wish calls Util.judgeInstall with the platform package name.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockMyWishListPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockWishMyWishDetailPage;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.MyWishDetailData;
import org.zaltador.gamefriendsdk.app.model.WishGoodsDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class DockMyWishListViewAdapter extends BaseAdapter {
	/**
	 * Row cache kept as the view's tag. Besides views, it holds the data bound last, which the
	 * click listeners read when tapped.
	 */
	public class ViewHolder {
		public TextView createTime = null;
		public View itemView = null;
		public ImageView wishIcon = null;
		public TextView wishPriceTextView = null;
		public TextView wishNameTextView = null;
		public TextView gameNameTextView = null;
		public TextView dealWithText = null;
		public String goodID = "";
		public LinearLayout dealWithLayout = null;
		public WishGoodsDetailData goodsDetailData = null;
		public MyWishDetailData myWishDetailData = null;
	}

	public static final String TAG = DockMyWishListViewAdapter.class
			.getSimpleName();

	private UniversalImageLoaderHelper imageLoaderHelper = null;
	private Context context;
	private ArrayList<MyWishDetailData> myWishList;
	/**
	 * Shared singleton: the goods list is read from it during binding, and row taps write the
	 * selected wish into it.
	 */
	protected BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();
	private PageManager manager;
	private BJMGFActivity activity;
	protected String packageName;
	/**
	 * The row click listener reads and writes this page's pullListView, index and top fields
	 * directly.
	 */
	private DockMyWishListPage dockMyWishListPage;

	public DockMyWishListViewAdapter(Context context,
			ArrayList<MyWishDetailData> myWishList,
			UniversalImageLoaderHelper imageLoaderHelper,
			PageManager manager, BJMGFActivity activity,DockMyWishListPage dockMyWishListPage2) {
		this.context = context;
		this.myWishList = myWishList;
		this.imageLoaderHelper = imageLoaderHelper;
		this.manager = manager;
		this.activity = activity;
		this.dockMyWishListPage = dockMyWishListPage2;
	}

	@Override
	public int getCount() {
		return myWishList.size();
	}

	@Override
	public Object getItem(int position) {
		return myWishList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, ReflectResourceId.getLayoutId(
					context, "bjmgf_sdk_dock_my_wish_list_item"), null);
			viewHolder = createHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The whole list is passed along with the position because the time header compares each
		// row with the previous one.
		bingHolder(viewHolder, myWishList, position);
		return convertView;
	}

	private void bingHolder(ViewHolder holder,
			ArrayList<MyWishDetailData> wishlist, int i) {
		// Clearing first means that a recycled row with no matching goods shows empty fields and
		// holds null data, not the previous row's content.
		reset(holder);
		MyWishDetailData wishDetailData = wishlist.get(i);
		ArrayList<WishGoodsDetailData> list = bjmgfData
				.getGoodsDetailDataList();
		// Linear scan over all goods. An entry matches when its gameid, turned into a string,
		// equals gameId and its goodid equals gameToolId. There is no break, so if several entries
		// match, the last one wins.
		for (WishGoodsDetailData temp : list) {
			if (wishDetailData.gameId.equals(String.valueOf(temp.gameid))
					&& wishDetailData.gameToolId.equals(temp.goodid)) {
				holder.goodsDetailData = temp;
			}
		}
		// With no match, only the log is written: the row keeps reset's empty values, goodID stays
		// empty and myWishDetailData stays null.
		if (holder.goodsDetailData == null) {
			LogProxy.e(TAG, "holder.goodsDetailData error not found ="
					+ wishDetailData.gameToolId + ":" + wishDetailData.gameId);
		} else {
			holder.wishNameTextView.setText(holder.goodsDetailData.name);
			holder.goodID = wishDetailData.gameToolId;
			holder.gameNameTextView.setText(holder.goodsDetailData.gamen);
			holder.myWishDetailData = wishDetailData;

			// A wish with a non-zero status and a positive price shows its own price. Otherwise
			// the goods price string is shown, so status 0 always uses the goods price.
			if (holder.myWishDetailData.status != 0
					&& holder.myWishDetailData.price > 0.0F) {
				holder.wishPriceTextView.setText(String
						.valueOf(holder.myWishDetailData.price));
			} else {
				holder.wishPriceTextView.setText(holder.goodsDetailData.price);
			}
			String url = GFHelpler
					.getOSSImagePath(holder.goodsDetailData.icon);

			// getDimension returns pixels, truncated to int here and passed to the loader as the
			// corner rounding.
			int dimen = (int) context.getResources().getDimension(
					ReflectResourceId.getDimenId(context,
							"bjmgf_sdk_goods_icon_roundcorner"));

			imageLoaderHelper
					.loadImageUrl(context, holder.wishIcon, url, null, dimen);

			// Status picks the label and its colour: 0 is gray, 1 is blue and 2 is pink. Any other
			// value leaves the label empty from reset.
			switch (wishDetailData.status) {
			case 0:
				holder.dealWithText
						.setText(ReflectResourceId
								.getStringId(
										context,
										"bjmgf_sdk_dock_my_wishlist_unrealized_Str"));
				holder.dealWithText
						.setTextColor(context
								.getResources()
								.getColor(
										ReflectResourceId
												.getColorId(
														context,
														"bjmgf_sdk_text_gray")));
				break;
			case 1:
				holder.dealWithText
						.setText(ReflectResourceId
								.getStringId(
										context,
										"bjmgf_sdk_dock_my_wishlist_receive_now_Str"));
				holder.dealWithText
						.setTextColor(context
								.getResources()
								.getColor(
										ReflectResourceId
												.getColorId(
														context,
														"bjmgf_sdk_text_blue")));
				break;
			case 2:
				holder.dealWithText
						.setText(ReflectResourceId
								.getStringId(
										context,
										"bjmgf_sdk_dock_my_wishlist_had_receive_Str"));
				holder.dealWithText
						.setTextColor(context
								.getResources()
								.getColor(
										ReflectResourceId
												.getColorId(
														context,
														"bjmgf_sdk_text_pink")));
				break;
			default:
				break;
			}
			// orderSeqTime is multiplied by 1000 before formatting, so it is treated as seconds.
			String tempTime = Util.getFormatTimeString(Long
					.valueOf(wishDetailData.orderSeqTime) * 1000l);
			// A header shows only where the formatted time differs from the previous row's. If
			// rows 3 and 4 format to the same string, row 4's header is GONE and both sit under
			// row 3's. Row 0 always shows its header. Because formatted strings are compared, the
			// grouping is exactly as fine as Util.getFormatTimeString's output.
			if (i >= 1) {
				String previousItemTime = Util.getFormatTimeString(Long
						.valueOf(wishlist.get(i - 1).orderSeqTime) * 1000l);
				if (tempTime.equals(previousItemTime)) {
					holder.createTime.setVisibility(View.GONE);
				} else {
					holder.createTime.setText(tempTime);
					holder.createTime.setVisibility(View.VISIBLE);
				}
			} else {
				holder.createTime.setText(tempTime);
				holder.createTime.setVisibility(View.VISIBLE);
			}
		}
	}

	private ViewHolder createHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.itemView = view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_dock_my_wish_list_item"));
		holder.wishIcon = (ImageView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_my_wish_item_iconId"));
		holder.wishPriceTextView = (TextView) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_dock_my_wish_item_price_textId"));
		holder.wishNameTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_my_wish_item_nameId"));
		holder.gameNameTextView = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_my_wish_item_game_nameId"));
		holder.dealWithLayout = (LinearLayout) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_dock_my_wish_item_done_btnTouchId"));
		holder.dealWithText = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_my_wish_item_done_btnId"));

		holder.createTime = (TextView) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_dock_my_wish_item_timeId"));
		// Listeners are attached once per inflated row and read the holder at click time, so they
		// act on whichever wish was bound to that row most recently.
		setOnClickListeners(holder);
		return holder;
	}

	private void setOnClickListeners(final ViewHolder holder) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the first visible position and the first child's top offset (0 when the
				// list has no child) into the page before leaving it.
				getListViewShowPosition();
				// The selection is written to the global data before the detail page is
				// constructed and added.
				bjmgfData.setCurrentWishDetailData(holder.goodID);
				bjmgfData.setMyWishDetailData(holder.myWishDetailData);
				BaseActivityPage page = new DockWishMyWishDetailPage(context,
						manager, activity);
				manager.addPage(page);
			}

			private void getListViewShowPosition() {
				dockMyWishListPage.index = dockMyWishListPage.pullListView.mRefreshableView
						.getFirstVisiblePosition();
				View listShowView = dockMyWishListPage.pullListView.mRefreshableView
						.getChildAt(0);
				dockMyWishListPage.top = (listShowView == null) ? 0
						: listShowView.getTop();
			}
		});

		holder.dealWithLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only status 1 (the receive-now label) reacts to taps. If no goods entry matched,
				// myWishDetailData is null and the tap is ignored.
				if (holder.myWishDetailData != null
						&& holder.myWishDetailData.status == 1) {
					// The platform package name is read again on each tap and kept in the
					// packageName field.
					packageName = BJMGFCommon.getPlatformPackageName();
					Util.judgeInstall(activity, packageName);
				}
			}
		});
	}

	/**
	 * Clears the text fields and the icon background, and resets goodID and both data references.
	 * The status-area listener relies on the null myWishDetailData here.
	 */
	private void reset(ViewHolder holder) {
		holder.createTime.setText("");
		Util.setImageViewBackground(holder.wishIcon, null);
		holder.wishPriceTextView.setText("");
		holder.wishNameTextView.setText("");
		holder.gameNameTextView.setText("");
		holder.dealWithText.setText("");
		holder.goodID = "";
		holder.goodsDetailData = null;
		holder.myWishDetailData = null;
	}

}
