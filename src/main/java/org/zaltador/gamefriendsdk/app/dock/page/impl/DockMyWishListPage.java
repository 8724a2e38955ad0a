/*
 * Shows the user's own wishes as a paged list that loads the next page on a pull-up. Building the
 * view resets the shared request page index to 1 and wires the back button and pull listener. A
 * pull calls createdSendHttp, which shows a progress dialog and sends request 28. The reply
 * arrives in onEventMainThread, which calls refreshView to read the list from bjmgfData, bind or
 * notify the adapter and toggle the empty image, then advances the page index by one. Leaving
 * through canBack resets the index, while the back layout also clears the stored list data.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.UniversalImageLoaderHelper;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockMyWishListViewAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.model.MyWishDetailData;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.widget.pulltorefresh.PullToRefreshBase;
import org.zaltador.gamefriendsdk.app.widget.pulltorefresh.PullToRefreshListView;

public class DockMyWishListPage extends BaseActivityPage {
	
	private final String TAG = DockMyWishListPage.class.getSimpleName();
	
	private RelativeLayout mBackLayout 					= null;
	public	PullToRefreshListView pullListView 			= null;
	/**
	 * Scroll position that onResume restores through setSelectionFromTop; nothing in this class
	 * assigns them, so they stay 0 unless set from outside.
	 */
	public 	int index, top;
	private ArrayList<MyWishDetailData> myWishDetailDataList = null;
	
	private ImageView noWishImageView;
	
	private UniversalImageLoaderHelper imageLoaderHelper = UniversalImageLoaderHelper.getDefault();
	private DockMyWishListViewAdapter mAdapter = null;
	
	private boolean isFromPublishPage = false;					//是否是从发许愿页跳转过来的
	/**
	 * Text passed to the share dialog after a publish; set it through setWishWordStr before the
	 * first reply arrives.
	 */
	private String wishWordStr = "";

	public DockMyWishListPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_my_wish_list"), context, manager, activity);
		imageLoaderHelper.init(context);
		
		isFromPublishPage = false;
		wishWordStr = "";
	}

	@Override
	public void onCreateView(View view) {
		
		// Each new view starts paging from page 1; every type 28 reply then increments the index.
		bjmgfData.setMyWishCurrentRequestPageIndex(1);
		
		mBackLayout = (RelativeLayout)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_my_wish_list_backLlId"));
		noWishImageView = (ImageView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_no_wish_image"));
		pullListView = (PullToRefreshListView)view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_dock_my_wish_pullListViewId"));
		
		mBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Drops the stored wish list so the next visit starts empty.
				bjmgfData.clearMyWishListData();
				
				manager.backToTopPage();
			}
		});
		
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);					//上拉加载更多
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				createdSendHttp();
			}
		});
		
		super.onCreateView(view);
	}
	
	@Override
	public void createdSendHttp() {
		showProgressDialog();
		// The reply is matched by this same type in onEventMainThread.
		communicator.sendRequest(28);
	}

	@Override
	public void setView() {}
	
	public void refreshView() {
		
		myWishDetailDataList = bjmgfData.getMyWishListData(BJMGFCommon.getMyWishList());
		
		LogProxy.d(TAG, "myWishDetailDataList=" + myWishDetailDataList);
		LogProxy.d(TAG, "myWishDetailDataList.size()=" + myWishDetailDataList.size());
		
		setMyWishList();
		
		// Stops the pull animation even when the reply added no rows.
		pullListView.onRefreshComplete();
		
		// An empty list, for example a first page with no wishes, hides the list and shows the
		// placeholder image instead.
		if(myWishDetailDataList.size() == 0) {
			pullListView.setVisibility(View.GONE);
			noWishImageView.setVisibility(View.VISIBLE);
		}else {
			pullListView.setVisibility(View.VISIBLE);
			noWishImageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		// Scroll is restored before the superclass resume runs.
		pullListView.mRefreshableView.setSelectionFromTop(index, top);
		super.onResume();
	}
	
	@Override
	public boolean canBack() {
		
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			dismissProgressDialog();
		}
		
		// Resets the index so the next open requests page 1 again.
		bjmgfData.setMyWishCurrentRequestPageIndex(1);

		return super.canBack();
	}
	
	@Override
	public void goBack() {
		manager.backToTopPage();
	}
	
	public void onEventMainThread(BaseReceiveEvent revEvent) {
		
		// The dialog is dismissed for every event, not only type 28.
		dismissProgressDialog();
		
		if(revEvent.getRequestType() == 28) {
			refreshView();
			
			// Clearing the flag limits the share dialog to one showing. With the flag set and
			// index 1, the dialog appears and the index becomes 2, so later pulls skip it.
			if(isFromPublishPage && bjmgfData.getMyWishCurrentRequestPageIndex() == 1) {
				isFromPublishPage = false;
				
				Util.showShareDialog(activity,
						getString("bjmgf_sdk_dock_public_wish_share_title"), wishWordStr, BJMGFCommon.getPublisedWishId());
			}
			
			bjmgfData.setMyWishCurrentRequestPageIndex(bjmgfData.getMyWishCurrentRequestPageIndex() + 1);
		}
	}
	
	private void setMyWishList() {
		// A null or empty list leaves the adapter alone, so rows already shown stay.
		if(myWishDetailDataList != null && myWishDetailDataList.size() > 0) {
			
			// The adapter is built once with the list it first receives; later calls only notify
			// it.
			if(mAdapter == null) {
				mAdapter = new DockMyWishListViewAdapter(context, myWishDetailDataList, imageLoaderHelper, manager, activity, this);
				if(pullListView != null) {
					pullListView.setAdapter(mAdapter);
				}
			}
			
			mAdapter.notifyDataSetChanged();
			
		}
	}
	
	public void setFromPublishPage(boolean isFromPublishPage) {
		this.isFromPublishPage = isFromPublishPage;
	}
	
	public void setWishWordStr(String wishWordStr) {
		this.wishWordStr = wishWordStr;
	}
	
	
}
