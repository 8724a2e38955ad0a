/*
 * Wraps the chat view that GFViewCreator builds from a GFChatViewFactory. It passes the args map
 * to that view and resizes it by a height given in dp. Its requestLayout override posts a forced
 * pass, so every layout request is followed on the UI queue by measuring and laying out the view
 * and its children at exactly their present bounds.
 */
package com.GF.platform.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.GFChatViewDispatcher;
import com.GF.platform.im.view.GFChatViewFactory;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.react.bridge.ReadableMap;

public class GFMessageView extends LinearLayout {

    private GFChatViewDispatcher gfChatRoomViewDispatcher;

    public GFMessageView(Context context) {
        super(context);
        GFViewCreator mGFViewCreator = GFViewCreator.getDefault();
        gfChatRoomViewDispatcher = (GFChatViewDispatcher) mGFViewCreator.makeView(context, new GFChatViewFactory());
        addView(gfChatRoomViewDispatcher, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setArgs(ReadableMap data) {
        gfChatRoomViewDispatcher.setArgs(data);
    }

    public void setHeight(int value) {
        // Reuses the params set in the constructor; the cast holds because they were created as
        // LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) gfChatRoomViewDispatcher.getLayoutParams();
        // Only the height changes, converted from dp to pixels by ScreenUtils, while the width
        // stays MATCH_PARENT.
        layoutParams.height = ScreenUtils.dp2Px(getContext(), value);
        gfChatRoomViewDispatcher.setLayoutParams(layoutParams);
    }

    public static void addMessage(String conent) {
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // super.requestLayout only schedules the normal pass, so posting measureAndLayout adds an
        // explicit pass at the current size when the UI message queue next runs it.
        post(measureAndLayout);
    }

    //按当前尺寸强制重新测量并布局
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // Lays the view out at its existing edges, so the children apply their new
            // measurements without this view moving.
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
