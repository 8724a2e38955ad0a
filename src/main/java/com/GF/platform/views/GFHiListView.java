/*
 * Builds a GFChatHiListView through the shared GFViewCreator with a fresh GFChatHiListViewFactory,
 * then places it in a full-size LinearLayout with the message background colour.
 */
package com.GF.platform.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.GFChatHiListViewFactory;
import com.GF.platform.im.view.chathilist.GFChatHiListView;

public class GFHiListView extends LinearLayout {

    public GFHiListView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gf_message_bg));

        GFChatHiListViewFactory factory = new GFChatHiListViewFactory();
        GFViewCreator mGFViewCreator = GFViewCreator.getDefault();
        // The cast throws ClassCastException during construction if the factory yields anything
        // other than a GFChatHiListView.
        GFChatHiListView view = (GFChatHiListView) mGFViewCreator.makeView(getContext(), factory);
        addView(view, layoutParams);
    }
}
