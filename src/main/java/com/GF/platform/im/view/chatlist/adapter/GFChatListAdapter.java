/*
 * Binds rows of the conversation list straight from the shared GFMessageListControl singleton. The
 * count and every row are read from it by position, and the adapter keeps no list of its own. Each
 * bind writes every view in the row, including hiding the optional ones, and aggregate rows are
 * titled by title in a fixed order of checks.
 */
package com.GF.platform.im.view.chatlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;

/**
 * Rows of the conversation list (GFMessageListControl): head, badge, name, last message, date,
 * unread count; the aggregate rows (say hi, daily, subscriptions, system, group notices) show
 * their titles. Names and heads that arrive later are drawn by GFChatListView.notifyMessageItem.
 */
public class GFChatListAdapter extends RecyclerView.Adapter<GFChatListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read outside the try, so the log line can still name the message when binding fails.
        GFMessage message = GFMessageListControl.getDefault().getMessage(position);
        try {
            holder.tvNickName.setText(title(message));
            holder.tvInfo.setText(message.getInfo());
            holder.tvDate.setText(GFUtil.getDate((long) message.getDate(), true));
            String head = message.getHead() == null || message.getHead().isEmpty()
                    ? "res://" + holder.itemView.getContext().getPackageName() + "/" + R.drawable.bjmgf_message_user_face
                    : message.getHead();
            holder.ivHead.setController(GFImageUtil.getCommonController(holder.ivHead, head));
            // Widget and aut badges appear only with a non-blank uri.
            show(holder.ivWidget, message.getWidget());
            show(holder.ivAut, message.getAut());
            holder.ivGame.setVisibility(message.isGame() ? View.VISIBLE : View.GONE);
            String tag = message.getGameTagName();
            // The tag shows only for chat type 21 with a non-empty tag name; the text is set even
            // when hidden.
            holder.tvTag.setVisibility(message.getChatType() == 21 && tag != null && !tag.isEmpty() ? View.VISIBLE : View.GONE);
            holder.tvTag.setText(tag);
            holder.tvUnRead.setVisibility(message.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show an ellipsis instead of digits, e.g. 120; 99 itself shows as 99.
            holder.tvUnRead.setText(message.getUnreadNum() > 99 ? "\u2026" : String.valueOf(message.getUnreadNum()));
            // Label of the swipe pin action: unpin for a pinned conversation, pin otherwise.
            holder.tvTop.setText(message.isTop() ? "取消置顶" : "置顶");
        } catch (Exception e) {
            HWYLog.error("GFChatListAdapter onBindViewHolder " + message, e);
        }
    }

    /**
     * Checked in this order, so the first matching flag wins; ordinary chats fall back to the
     * nickname.
     */
    private static String title(GFMessage message) {
        if (message.isSayHi()) {
            return "打招呼";
        } else if (message.isDaily()) {
            return "玩友日报";
        } else if (message.isSubscribe()) {
            return "订阅消息";
        } else if (message.isSystem()) {
            return "系统消息";
        } else if (message.isGroupNotify()) {
            return "群通知";
        }
        return message.getNickName();
    }

    private static void show(SimpleDraweeView view, String uri) {
        // Whitespace-only uris count as missing and hide the view.
        boolean shown = uri != null && uri.trim().length() > 0;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            view.setController(GFImageUtil.getCommonController(view, uri));
        }
    }

    @Override
    public int getItemCount() {
        return GFMessageListControl.getDefault().getMessageSize();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivHead;
        public SimpleDraweeView ivWidget;
        public SimpleDraweeView ivAut;
        public ImageView ivGame;
        public TextView tvNickName;
        public TextView tvInfo;
        public TextView tvDate;
        public TextView tvTag;
        public TextView tvUnRead;
        /**
         * Package-private, unlike the other fields; it holds the swipe pin label.
         */
        TextView tvTop;

        public ViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.bjmgf_message_item_head);
            ivWidget = view.findViewById(R.id.bjmgf_message_item_widget);
            ivAut = view.findViewById(R.id.bjmgf_message_item_aut);
            ivGame = view.findViewById(R.id.bjmgf_message_item_game);
            tvNickName = view.findViewById(R.id.bjmgf_message_item_nickname);
            tvInfo = view.findViewById(R.id.bjmgf_message_item_info);
            tvDate = view.findViewById(R.id.bjmgf_message_item_date);
            tvTag = view.findViewById(R.id.bjmgf_message_item_tag);
            tvUnRead = view.findViewById(R.id.bjmgf_message_item_unread);
            tvTop = view.findViewById(R.id.bjmgf_message_swipe_top_tv);
        }
    }
}
