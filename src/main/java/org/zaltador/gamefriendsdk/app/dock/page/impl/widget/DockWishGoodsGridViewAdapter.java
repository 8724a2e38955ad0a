/*
 * Fills a grid of wish goods. getView inflates or reuses a row, and bingHolder loads the icon
 * through UniversalImageLoaderHelper with rounded corners and writes the name, price and good id
 * into the holder. The click listener is attached once per holder and reads holder.goodID at tap
 * time, so a recycled row opens the good it currently shows. When the global data allows wishes, a
 * tap records that good as the current wish detail and pushes a DockWishGoodsDetailPage. Otherwise
 * a dialog offers to cancel or to log in.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockWishGoodsDetailPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockWishGoodsListPage;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.WishGoodsDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class DockWishGoodsGridViewAdapter extends BaseAdapter {
	public static final String TAG = DockWishGoodsGridViewAdapter.class.getSimpleName();

	private Context context;
	private ArrayList<WishGoodsDetailData> wishList;
	private DockWishGoodsListPage listPage = null;
	private PageManager manager;
	private BJMGFActivity activity;
	private UniversalImageLoaderHelper imageLoaderHelper = null;
	protected BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();

	public DockWishGoodsGridViewAdapter(Context context, ArrayList<WishGoodsDetailData> wishList, UniversalImageLoaderHelper imageLoaderHelper, PageManager manager, BJMGFActivity activity, DockWishGoodsListPage listPage) {
		this.context = context;
		this.wishList = wishList;
		this.imageLoaderHelper = imageLoaderHelper;
		this.manager = manager;
		this.activity = activity;
		this.listPage = listPage;
	}

	@Override
	public int getCount() {
		return wishList.size();
	}

	@Override
	public Object getItem(int position) {
		return wishList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_wish_goods_list_item"), null);
			viewHolder = createHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bingHolder(viewHolder, wishList.get(postion));
		return convertView;
	}

	public class ViewHolder {
		public View itemView = null;
		public ImageView wishIcon = null;
		public TextView wishPriceTextView = null;
		public TextView wishNameTextView = null;
		/**
		 * Overwritten on each bind; the click handler relies on it to pick the good.
		 */
		public String goodID = "";
	}

	private ViewHolder createHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.itemView = convertView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_wish_list_item"));
		viewHolder.wishIcon = (ImageView) convertView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_wish_item_icon"));
		viewHolder.wishPriceTextView = (TextView) convertView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_wish_item_price_text"));
		viewHolder.wishNameTextView = (TextView) convertView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_wish_item_name"));
		setOnClickListeners(viewHolder);
		return viewHolder;
	}

	private void setOnClickListeners(final ViewHolder holder) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bjmgfData.canShowWish()) {
					// The id goes into the global data before the detail page is built and added;
					// the page itself is given no id.
					bjmgfData.setCurrentWishDetailData(holder.goodID);
					// isHaveFriends is read from the list page at tap time, not when the adapter
					// was built.
					BaseActivityPage page = new DockWishGoodsDetailPage(context, manager, activity, listPage.isHaveFriends);
					manager.addPage(page);
				}else{
					final BJMSdkDialog dialog = new BJMSdkDialog(context);
					dialog.setTitle(Util.getString("bjmgf_sdk_dock_dialog_message_open_Wish_str_no_account", context));
					dialog.setMessage(Util.getString("bjmgf_sdk_dock_dialog_message_open_Wish_str", context));
					dialog.setNegativeButton(Util.getString("bjmgf_sdk_dock_dialog_btn_cancel_str", context), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					
					dialog.setPositiveButton(Util.getString("bjmgf_sdk_dock_dialog_btn_login_str", context), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The login button opens no screen here: it dismisses the dialog,
							// calls clear on the page manager and finishes the activity.
							dialog.dismiss();
							manager.clear();
							activity.finish();
						}
					});
					
					dialog.show();
				}
			}
		});
	}

	private void bingHolder(final ViewHolder holder, WishGoodsDetailData wishDetailData) {
		
		// The icon field is turned into a loadable address by GFHelpler.getOSSImagePath before
		// loading.
		String cover = GFHelpler.getOSSImagePath(wishDetailData.icon);
		// getDimension returns pixels as a float, and the cast truncates it, e.g. 7.5 becomes 7
		// round-corner pixels.
		int roundPixels = (int)context.getResources().getDimension(ReflectResourceId.getDimenId(context, "bjmgf_sdk_goods_icon_roundcorner"));
		// The image is requested again on each bind, including rebinds of a recycled row.
		imageLoaderHelper.loadImageUrl(context, holder.wishIcon, cover, null, roundPixels);
		
		holder.wishNameTextView.setText(wishDetailData.name);
		holder.wishPriceTextView.setText(wishDetailData.price);
		holder.goodID = wishDetailData.goodid;
	}

}
