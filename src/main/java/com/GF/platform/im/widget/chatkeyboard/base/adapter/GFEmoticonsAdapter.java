/*
 * Builds the cells of one emoticon page for a grid; each cell shows either emoji text or a
 * sticker's name and picture. Whether the page is an emoji page is read from its first item, and
 * such a page gets one extra cell after the items that acts as the delete key. Taps go to the
 * GFEmojiListener on emoji pages and to the event bus for interaction cells. setBg and resetBg
 * change the backgrounds of cells in the grid last passed to getView.
 */
package com.GF.platform.im.widget.chatkeyboard.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFEmojiListener;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The cells of one emoticon page. An emoji page types its emoji on a tap and ends with a delete
 * key; an interaction cell (dice, finger-guess) is sent on a tap, which its GFEmoticonPageView
 * passes through; a sticker page leaves taps to the page view. setBg marks the cell under the finger.
 */
public class GFEmoticonsAdapter extends BaseAdapter {

    private final Context context;
    private final List<GFEmoticonEntity> data;
    private final GFEmojiListener listener;
    private final boolean emoji;
    /**
     * pageHeight is split evenly over the page's lines: 300 px over 2 lines gives 150 px cells,
     * and a line count of 0 counts as 1.
     */
    private final int cellHeight;
    /** The grid being filled; its children are the cells. */
    private ViewGroup grid;

    public GFEmoticonsAdapter(Context context, GFPageEntity page, GFEmojiListener listener, int pageHeight) {
        this.context = context;
        this.data = page.getEmoticonList();
        this.listener = listener;
        // An empty page is not an emoji page, so it gets no delete cell.
        this.emoji = !data.isEmpty() && data.get(0).isEmoji();
        this.cellHeight = pageHeight / Math.max(1, page.getLine());
    }

    @Override
    public int getCount() {
        // For example, 9 emoji give 10 cells, and position 9 is the delete key.
        return data.size() + (emoji ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Null marks the delete cell, and getView relies on it.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept so that setBg can find cells by position later.
        grid = parent;
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bjmgf_message_chat_emoticon_item, parent, false);
        cell.setMinimumHeight(cellHeight);
        TextView tv = cell.findViewById(R.id.bjmgf_message_emoticon_tv);
        SimpleDraweeView iv = cell.findViewById(R.id.bjmgf_message_emoticon_iv);
        final GFEmoticonEntity entity = (GFEmoticonEntity) getItem(position);
        if (entity == null) {
            tv.setText("⌫");
            iv.setVisibility(View.GONE);
        } else if (entity.isEmoji()) {
            tv.setText(entity.getCode());
            iv.setVisibility(View.GONE);
        } else {
            tv.setText(entity.getName());
            iv.setVisibility(View.VISIBLE);
            // A sticker's icon uri takes priority over its file path.
            iv.setImageURI(entity.getIconUri() != null ? entity.getIconUri() : entity.getPath());
        }
        if (emoji && listener != null) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity == null) {
                        listener.selectedBackSpace();
                    } else {
                        listener.selectedEmoji(entity);
                    }
                }
            });
        } else if (entity != null && "interaction".equals(entity.getValue())) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked item only shows a toast, and nothing is posted.
                    if (entity.isLock()) {
                        ScreenUtils.showToast(context, "请前往游戏解锁");
                    } else {
                        EventBus.getDefault().post(new GFGitEvent(entity));
                    }
                }
            });
        }
        return cell;
    }

    public void setBg(int position) {
        setBg(position, R.drawable.bjmgf_message_chat_emoji_selected);
    }

    public void resetBg(int position) {
        setBg(position, R.drawable.bjmgf_message_chat_emoji);
    }

    public void resetAllBg() {
        for (int i = 0; i < getCount(); i++) {
            resetBg(i);
        }
    }

    private void setBg(int position, int res) {
        // Positions are grid child indexes, so they match cell positions only while every cell is
        // a child; out-of-range positions are ignored. The background is set on the cell's first
        // child.
        if (grid != null && position >= 0 && position < grid.getChildCount()) {
            ((ViewGroup) grid.getChildAt(position)).getChildAt(0).setBackgroundResource(res);
        }
    }
}
