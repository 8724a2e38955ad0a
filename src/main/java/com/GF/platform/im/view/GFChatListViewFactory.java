/*
 * A GFViewFactory subclass whose createView returns the view that GFChatListView.newInstance
 * builds from the Context.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

import com.GF.platform.im.view.chatlist.GFChatListView;

public class GFChatListViewFactory extends GFViewFactory {
    @Override
    public View createView(Context context) {
        return GFChatListView.newInstance(context);
    }
}
