/*
 * Loads one page of the user's wish list by passing a page index and page size from the default
 * BJMGFGlobalData instance to GFHelpler.getMyWishListSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MyWishListRequest extends BaseRequestSession {

	public MyWishListRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		// Both values are read when requestToServer runs, not when the request is built. The page
		// sent is whatever BJMGFGlobalData holds at that moment, because there is no beforeRequest
		// override.
		int myWishCurrentRequestPageIndex = BJMGFGlobalData.getDefault()
				.getMyWishCurrentRequestPageIndex();
		int myWishCurrentRequestPerPageCount = BJMGFGlobalData.getDefault()
				.getMyWishCurrentRequestPerPageCount();
		GFHelpler.getMyWishListSDK(myWishCurrentRequestPageIndex,
				myWishCurrentRequestPerPageCount);
	}
}
