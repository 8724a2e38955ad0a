package com.GF.platform.im.view.chathilist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.manager.messagecontrol.GFHiMessageListControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.utils.EmojiTextView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;

public class GFChatHiListAdapter extends RecyclerView.Adapter<GFChatHiListAdapter.ViewHolder> {

    private Context mContext;

    public GFChatHiListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bjmgf_message_hi_list_view_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bingIMViewHolder(holder, position);
    }


    public void bingIMViewHolder(ViewHolder viewHolder, int position) {
        GFMessage message = null;
        try {
            message = GFHiMessageListControl.getDefault().getHiMessage(position);
            viewHolder.tvInfo.setText(message.getInfo());
            viewHolder.tvNickName.setText(message.getNickName());
            viewHolder.tvDate.setText(GFUtil.getDate(Long.valueOf((long) message.getDate()), true));
            GenericDraweeHierarchy hierarchy = viewHolder.ivHead.getHierarchy();
            if (message.getChatType() == 1) {
                hierarchy.setPlaceholderImage(R.drawable.head_room);
            } else if (message.getChatType() == 3) {
                hierarchy.setPlaceholderImage(R.drawable.head_grop);
            }
            //初始化入口图标
            if (message.getHead() == null || message.getHead().length() <= 0) {
                viewHolder.ivHead.setController(GFImageUtil.getCommonController(viewHolder.ivHead, "res://" + mContext.getPackageName() + "/2131165461"));
            } else {
                viewHolder.ivHead.setController(GFImageUtil.getCommonController(viewHolder.ivHead, message.getHead()));
            }
            //初始化微章
            if (message.getWidget().trim().length() > 0) {
                viewHolder.ivWidget.setVisibility(View.VISIBLE);
                viewHolder.ivWidget.setController(GFImageUtil.getCommonController(viewHolder.ivWidget, message.getWidget()));
            } else {
                viewHolder.ivWidget.setVisibility(View.GONE);
            }
            //初始化等级
            if (message.getAut().trim().length() > 0) {

                viewHolder.ivAut.setVisibility(View.VISIBLE);
                viewHolder.ivAut.setController(GFImageUtil.getCommonController(viewHolder.ivAut, message.getAut()));
            } else {
                viewHolder.ivAut.setVisibility(View.GONE);

            }

            //初始化消息未读
            if (message.getUnreadNum() > 0) {
                viewHolder.tvUnRead.setVisibility(View.VISIBLE);
                if (message.getUnreadNum() > 99) {
                    viewHolder.tvUnRead.setText("\u2026");
                } else {
                    viewHolder.tvUnRead.setText(String.valueOf(message.getUnreadNum()));
                }

            } else {
                viewHolder.tvUnRead.setVisibility(View.GONE);
            }
            if (position == this.getItemCount() - 1) {
                viewHolder.dividerLineAll.setVisibility(View.VISIBLE);
                viewHolder.dividerLineNormal.setVisibility(View.GONE);
            } else {
                viewHolder.dividerLineNormal.setVisibility(View.VISIBLE);
                viewHolder.dividerLineAll.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            HWYLog.error("GFChatHiListAdapter bingViewHolder " + message, e);
        }
    }

    @Override
    public int getItemCount() {
        return GFHiMessageListControl.getDefault().getSize();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlDel = null;
        public SimpleDraweeView ivHead = null;
        public EmojiTextView tvNickName = null;
        public EmojiTextView tvInfo = null;
        public TextView tvDate = null;
        public TextView tvUnRead = null;
        public SimpleDraweeView ivWidget = null;
        public SimpleDraweeView ivAut = null;
        public RelativeLayout rlContent;
        public View dividerLineNormal;
        public View dividerLineAll;

        public ViewHolder(Context context, View convertView) {
            super(convertView);

            rlContent = (RelativeLayout) convertView.findViewById(R.id.bjmgf_message_hi_item_rl);
            rlDel = (RelativeLayout) convertView.findViewById(R.id.bjmgf_message_swipe_del_rl);
            ivHead = (SimpleDraweeView) convertView.findViewById(R.id.bjmgf_message_hi_head);
            tvNickName = (EmojiTextView) convertView.findViewById(R.id.bjmgf_message_hi_top_nickname);
            tvInfo = (EmojiTextView) convertView.findViewById(R.id.bjmgf_message_hi_bottom_info);
            tvDate = (TextView) convertView.findViewById(R.id.bjmgf_message_hi_right_date);
            tvUnRead = (TextView) convertView.findViewById(R.id.bjmgf_message_hi_unread);
            ivWidget = (SimpleDraweeView) convertView.findViewById(R.id.bjmgf_message_hi_widget);
            ivAut = (SimpleDraweeView) convertView.findViewById(R.id.bjmgf_message_hi_aut_iv);
            dividerLineNormal = convertView.findViewById(R.id.divide_line_normal_hi);
            dividerLineAll = convertView.findViewById(R.id.divide_line_all_hi);
        }

    }
}
