/*
 * Wraps a GFChatDailyRoomView in a full-size LinearLayout with the message background colour, and
 * passes receive-state updates straight through to it.
 */
package com.GF.platform.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.chatdailyroom.GFChatDailyRoomView;

public class GFDailyListView extends LinearLayout {

    /**
     * Assigned in the constructor, so setReceiveState can dereference it on any instance built
     * through that constructor.
     */
    private GFChatDailyRoomView view = null;

    public GFDailyListView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gf_message_bg));
        // Called only for its effect; the returned creator is not kept or used here.
        GFViewCreator.getDefault();
        view = GFChatDailyRoomView.getInstance(context);
        addView(view, layoutParams);
        view.setUidAndMeIdAndHiddenKeyboard("0", "0");
    }


    public void setReceiveState(int receiveState) {
        view.setReceiveState(receiveState);
    }
}
