/*
 * Lays out a row in three parts: fixed buttons on the left, the scrollable icons of the emoticon
 * sets, and fixed buttons on the right. Each set icon is tagged with its set's uuid, so
 * setToolBtnSelect can mark the shown set by comparing tags. A tap on an icon reports the set to
 * the listener. The first set added is selected at once.
 */
package com.GF.platform.im.widget.chatkeyboard.base.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.GF.platform.R;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * The tab bar of the emoticon sets (one icon each, the shown set marked), between fixed buttons
 * at either end.
 */
public class GFEmoticonsToolBarView extends LinearLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(GFPageSetEntity pageSetEntity);
    }

    private final LinearLayout left, items, right;
    private OnToolBarItemClickListener listener;

    public GFEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        left = new LinearLayout(context);
        items = new LinearLayout(context);
        right = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(items);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A width of 0 with weight 1 lets the scroll area take the space left between the two
        // fixed groups.
        addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public void addToolItemView(final GFPageSetEntity pageSetEntity) {
        View item = itemView(pageSetEntity.getIconId(), pageSetEntity.getIconUri());
        item.setTag(pageSetEntity.getUuid());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        items.addView(item);
        // Only the first icon is selected when added; later icons start unselected.
        if (items.getChildCount() == 1) {
            setToolBtnSelect(pageSetEntity.getUuid());
        }
    }

    /** A button at the right or left end, outside the sets (pageSetEntity may be null). */
    public void addFixedToolItemView(boolean isRight, int iconRes, GFPageSetEntity pageSetEntity, OnClickListener onClick) {
        View item = itemView(iconRes, null);
        // Fixed buttons sit outside items, so setToolBtnSelect and reset never touch them.
        item.setOnClickListener(onClick);
        (isRight ? right : left).addView(item);
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // A null uuid clears every mark.
            item.setBackgroundResource(uuid != null && uuid.equals(item.getTag())
                    ? R.drawable.bjmgf_message_chat_emoji_selected : R.drawable.bjmgf_message_chat_emoji);
        }
    }

    /** Removes the sets' icons; the fixed buttons stay. */
    public void reset() {
        items.removeAllViews();
    }

    private View itemView(int iconId, String iconUri) {
        SimpleDraweeView icon = new SimpleDraweeView(getContext());
        // 44 dp in pixels, for example 88 px at density 2, with a fifth of that as padding (17
        // px).
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        int pad = size / 5;
        icon.setLayoutParams(new LayoutParams(size, size));
        icon.setPadding(pad, pad, pad, pad);
        if (iconUri != null) {
            // A value containing a scheme is used as a uri; anything else is taken as a file path.
            icon.setImageURI(iconUri.contains("://") ? Uri.parse(iconUri) : Uri.fromFile(new File(iconUri)));
        } else if (iconId != 0) {
            icon.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + iconId));
        }
        return icon;
    }
}
