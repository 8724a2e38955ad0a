/*
 * Backs a friend picker used when publishing a wish, where at most five users can be selected at
 * once. Each row shows an avatar, which is loaded from faceUrl or falls back to a sex-based
 * default, plus the nickname and a selection mark. Selection is kept in selectStatusMap, keyed by
 * uid as a string, so it survives row recycling. Each tap updates selectedCount and the global
 * publish data list together, and the owning DockWishPublishToWhoPage is told through
 * refreshMyView. Outside code can call refreshAfterRemove to lower the count and redraw.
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
import java.util.HashMap;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockWishPublishToWhoPage;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.UserData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

public class DockPublishWishToWhoListViewAdapter extends BaseAdapter {
	public class ViewHolder {
		public ImageView headImageView = null;
		public TextView nameTextView = null;
		public LinearLayout select = null;
		public ImageView selectImage = null;
		public boolean selectStatus = false;
		public UserData userData;
	}

	public static final String TAG = DockPublishWishToWhoListViewAdapter.class
			.getSimpleName();

	private UniversalImageLoaderHelper imageLoaderHelper = null;
	private Context context;
	private ArrayList<UserData> mList;
	protected BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();
	/**
	 * Public so other classes can read it. Entries are set to true or false by taps and are never
	 * removed in this class.
	 */
	public HashMap<String, Boolean> selectStatusMap = new HashMap<String, Boolean>();
	/**
	 * Changed in this class only by the click handler and refreshAfterRemove.
	 */
	public int selectedCount = 0;
	private DockWishPublishToWhoPage page;

	public DockPublishWishToWhoListViewAdapter(Context context,
			ArrayList<UserData> mList,
			UniversalImageLoaderHelper imageLoaderHelper,
			PageManager manager, BJMGFActivity activity,
			DockWishPublishToWhoPage page) {
		this.context = context;
		this.mList = mList;
		this.imageLoaderHelper = imageLoaderHelper;
		this.page = page;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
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
					context, "bjmgf_sdk_dock_publish_wish_to_who_list_item"),
					null);
			viewHolder = createHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bingHolder(viewHolder, mList.get(position));
		return convertView;
	}

	private void bingHolder(ViewHolder holder, UserData userData) {
		// resetHolder ends by clearing the avatar drawable and tag, which wipes the default avatar
		// it set. The default returns only through the check below.
		resetHolder(holder, userData);
		int round = (int) context
				.getResources()
				.getDimension(
						ReflectResourceId
								.getDimenId(context,
										"bjmgf_sdk_user_head_icon_size"));
		imageLoaderHelper.loadImageUrl(context, holder.headImageView, userData.faceUrl, null, round);
		// Falls back to the sex-based default only when faceUrl is empty and the loader left no
		// drawable.
		if (holder.headImageView.getDrawable() == null
				&& Util.stringIsEmpty(userData.faceUrl)) {
			setHeadImage(holder, userData);
		}
		// The tag must be set before refreshSelect runs and before any tap, because both read the
		// uid from it.
		holder.headImageView.setTag(userData);
		holder.nameTextView.setText(userData.nick);
		holder.userData = userData;
		refreshSelect(holder);
	}

	private void resetHolder(ViewHolder holder, UserData userData) {
		setHeadImage(holder, userData);
		holder.headImageView.setTag(null);
		holder.headImageView.setImageDrawable(null);
		holder.nameTextView.setText("");
		holder.userData = userData;
		holder.selectStatus = false;
		holder.selectImage
				.setBackgroundResource(ReflectResourceId
						.getDrawableId(context,
								"bjmgf_sdk_dock_pubish_wish_select_no"));
	}

	private void setHeadImage(ViewHolder holder, UserData userData) {
		// Sex "0" gives the female icon and "1" the male one. Any other value leaves the image as
		// it was.
		if (userData.sex.equals("0")) {
			holder.headImageView
					.setImageResource(ReflectResourceId.getDrawableId(context,
							"bjmgf_sdk_user_default_icon_female"));
		} else if (userData.sex.equals("1")) {
			holder.headImageView
					.setImageResource(ReflectResourceId.getDrawableId(context,
							"bjmgf_sdk_user_default_icon_male"));
		}
	}

	private ViewHolder createHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.headImageView = (ImageView) view.findViewById(ReflectResourceId
				.getViewId(context,
						"bjmgf_sdk_dock_publish_wish_to_who_list_item_headId"));
		holder.select = (LinearLayout) view
				.findViewById(ReflectResourceId
						.getViewId(context,
								"bjmgf_sdk_dock_publish_wish_to_who_list_item"));
		holder.nameTextView = (TextView) view
				.findViewById(ReflectResourceId
						.getViewId(context,
								"bjmgf_sdk_dock_publish_wish_to_who_list_item_nicknameId"));

		holder.selectImage = (ImageView) view
				.findViewById(ReflectResourceId
						.getViewId(context,
								"bjmgf_sdk_dock_publish_wish_to_who_list_item_selectId"));
		setOnClickListeners(holder);
		return holder;
	}

	private void setOnClickListeners(final ViewHolder holder) {
		holder.select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap always deselects a selected row, but selects a new one only while the
				// count is not 5. With five selected, tapping an unselected friend does nothing.
				if (holder.selectStatus || selectedCount != 5) {
					holder.selectStatus = !holder.selectStatus;
					if (holder.selectStatus) {
						selectedCount = selectedCount + 1;
						selectStatusMap.put(
								String.valueOf(((UserData) holder.headImageView
										.getTag()).uid), holder.selectStatus);
						// The user is added to the shared publish list. The page then receives the
						// new count, the holder and whether the tap was a selection.
						bjmgfData.getPublishData().add(holder.userData);
						page.refreshMyView(selectedCount, holder, true);
					} else {
						selectedCount = selectedCount - 1;
						selectStatusMap.put(
								String.valueOf(((UserData) holder.headImageView
										.getTag()).uid), holder.selectStatus);
						bjmgfData.getPublishData().remove(holder.userData);
						page.refreshMyView(selectedCount, holder, false);
					}
					refreshSelect(holder);
				}
			}
		});
	}

	/**
	 * Looks up the map with the uid stored in the avatar's tag, and a uid with no entry counts as
	 * unselected. It then sets the matching selected or unselected background.
	 */
	private void refreshSelect(ViewHolder holder) {
		if (selectStatusMap
				.get(String
						.valueOf(((UserData) (holder.headImageView.getTag())).uid)) != null) {
			holder.selectStatus = selectStatusMap.get(
					String.valueOf(((UserData) (holder.headImageView.getTag())).uid))
					.booleanValue();
		} else {
			holder.selectStatus = false;
		}
		if (holder.selectStatus) {
			holder.selectImage
					.setBackgroundResource(ReflectResourceId
							.getDrawableId(context,
									"bjmgf_sdk_dock_pubish_wish_selected"));
		} else {
			holder.selectImage
					.setBackgroundResource(ReflectResourceId
							.getDrawableId(context,
									"bjmgf_sdk_dock_pubish_wish_select_no"));
		}
	}

	/**
	 * Lowers the count by one, never below zero, and redraws every row. It changes neither
	 * selectStatusMap nor the publish list.
	 */
	public void refreshAfterRemove() {
		if (selectedCount > 0) {
			selectedCount = selectedCount - 1;
		}
		DockPublishWishToWhoListViewAdapter.this.notifyDataSetChanged();
	}
}
