/*
 * Loads one page of the followed-users list by passing a page index and page size from the default
 * BJMGFGlobalData instance to GFHelpler.focusListSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

public class MyAttentListRequest extends BaseRequestSession {

	public MyAttentListRequest(int type) {
		super(type);
	}

	@Override
	public void requestToServer() {
		// Both values are read when requestToServer runs, not when the request is built. The page
		// sent is whatever BJMGFGlobalData holds at that moment, because there is no beforeRequest
		// override.
		int myWishCurrentRequestPageIndex = BJMGFGlobalData.getDefault()
				.getMyAttentCurrentRequestPageIndex();
		int myWishCurrentRequestPerPageCount = BJMGFGlobalData.getDefault()
				.getMyAttentCurrentRequestPerPageCount();
		GFHelpler.focusListSDK(myWishCurrentRequestPageIndex,
				myWishCurrentRequestPerPageCount);
	}
}
