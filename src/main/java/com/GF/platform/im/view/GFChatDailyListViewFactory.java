/*
 * A GFViewFactory subclass whose createView returns the view produced by
 * GFChatDailyListView.newInstance for the given Context.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

import com.GF.platform.im.view.chatdailylist.GFChatDailyListView;

public class GFChatDailyListViewFactory extends GFViewFactory {
    @Override
    public View createView(Context context) {
        return GFChatDailyListView.newInstance(context);
    }
}
