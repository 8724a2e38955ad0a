/*
 * A GFViewFactory subclass whose createView returns the view that GFChatHiListView.newInstance
 * builds from the Context.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

import com.GF.platform.im.view.chathilist.GFChatHiListView;

public class GFChatHiListViewFactory extends GFViewFactory {
    @Override
    public View createView(Context context) {
        return GFChatHiListView.newInstance(context);
    }
}
