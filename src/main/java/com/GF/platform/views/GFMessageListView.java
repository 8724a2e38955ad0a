/*
 * Fills a LinearLayout with the message background colour and a GFChatListView that the shared
 * GFViewCreator makes from a new GFChatListViewFactory.
 */
package com.GF.platform.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.GFChatListViewFactory;
import com.GF.platform.im.view.chatlist.GFChatListView;

public class GFMessageListView extends LinearLayout {

    public GFMessageListView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gf_message_bg));

        GFChatListViewFactory factory = new GFChatListViewFactory();
        GFViewCreator mGFViewCreator = GFViewCreator.getDefault();
        // The cast throws ClassCastException during construction if the factory yields another
        // type. The child is added with LinearLayout's default params rather than the full-size
        // params set on this wrapper.
        addView((GFChatListView) mGFViewCreator.makeView(getContext(), factory));

    }
}
