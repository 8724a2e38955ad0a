/*
 * Shows the daily-room message list in a RecyclerView, reading each message by position from the
 * shared GFDailyRoomMessageControl. A message flagged middle-show gets a privacy-settings row
 * whose click asks the JS side to open a screen. Every other message gets a card built from the
 * JSON array in its info: one entry shows a single title with a detail line and picture, while
 * several entries put the first in the header and inflate a row for each later one. Entry clicks
 * go through ItemOnClickListener, which emits the entry's open_path as a "url" event when the
 * context is a ReactContext.
 */
package com.GF.platform.im.view.chatdailyroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFDailyRoomMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.widget.emojitextview.GFEmojiTextView;
import com.GF.platform.im.widget.relativelayout.GFRelativeLayout;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class GFChatDailyRoomAdapter extends RecyclerView.Adapter<GFChatDailyRoomAdapter.ViewHolder> {
    private Context mContext = null;
    /**
     * Both animations are built once in the constructor and shared by every holder this adapter
     * binds.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private GFDailyRoomMessageControl mGFDailyRoomMessageControl = null;

    public GFChatDailyRoomAdapter(Context context, GFDailyRoomMessageControl GFDailyRoomMessageControl) {
        mContext = context;
        mGFDailyRoomMessageControl = GFDailyRoomMessageControl;
        // Stable ids are enabled, and getItemId below returns the position itself as the id.
        setHasStableIds(true);
        // With RELATIVE_TO_SELF, an X start of -1.0f places the view one full width to its left,
        // so the select icon slides in to its resting place over 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // 用于控制勾选控件不出现的动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
    }

    @Override
    public int getItemCount() {
        // The count is read from the control on every call, so the adapter keeps no list of its
        // own and the control's list decides what is shown.
        return mGFDailyRoomMessageControl.getGFMessages().size();
    }


    @Override
    public int getItemViewType(final int position) {
        GFMessage message = mGFDailyRoomMessageControl.getMessage(position);
        if (message.isMiddleShow()) {
            // Integer.MAX_VALUE marks the privacy row; onCreateViewHolder and the ViewHolder
            // constructor test for the same value, so all three must agree.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks both the layout and which holder fields get looked up.
        if (viewType == Integer.MAX_VALUE) {
            return new ViewHolder
                    (LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_daily_middle_setting
                            , parent, false), viewType);
        } else {
            return new ViewHolder
                    (LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_daily_room_msg_info__item
                            , parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GFMessage message = mGFDailyRoomMessageControl.getMessage(position);
        // A middle-show holder only has dailyStateSetting set and its other fields are null, so
        // this branch must match the type that built the holder.
        if (message.isMiddleShow()) {
            // 设置隐私
            holder.dailyStateSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 设置隐私更多
                    WritableMap params = Arguments.createMap();
                    params.putString("title", "隐私");
                    params.putString("screen", "hwy.PrivacySettingScreen");

                    // The request goes to the JS side with a title and the screen name to open.
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                }
            });
        } else {
            if (message.isShowDate()) {
                holder.tvTime.setVisibility(View.VISIBLE);
                // The stored date is cast to long before formatting, so any fraction is dropped.
                holder.tvTime.setText(GFUtil.getDate(Long.valueOf((long) message.getDate()), false));
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
            // 根据是否勾选更改“对应”的控件为2状态
            if (message.isShowSelected()) {
                // 若是不在展示，则显示勾选控件仅仅控件展示动画效果
                if (holder.ivSelect.getVisibility() == View.GONE) {
                    // The animation plays only on a change from GONE, so rebinding an icon that is
                    // already showing does not replay the slide.
                    holder.ivSelect.startAnimation(mShowAction);
                }
                holder.ivSelect.setVisibility(View.VISIBLE);

                // 此时属于删除消息的模式，点击某条消息应该是对该条消息进行check或者uncheck操作
                holder.rl.intercept = true;
            } else {
                // 若是为显示状态，则隐藏勾选控件仅仅控件展示动画效果
                if (holder.ivSelect.getVisibility() == View.VISIBLE) {
                    // Likewise, the slide-out plays only when the icon was visible before this
                    // bind.
                    holder.ivSelect.startAnimation(mHiddenAction);
                }
                holder.ivSelect.setVisibility(View.GONE);

                // 取消删除消息操作，长按消息之后，将弹出长按弹框
                holder.rl.intercept = false;
            }
            // 更改“对应”控件的状态
            if (message.isChecked()) {
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
            } else {
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
            }
            String info = message.getInfo();
            Gson gson = new Gson();
            // Gson with the raw List.class yields a list whose JSON objects become maps. A null or
            // empty result skips the whole block, so the recycled holder keeps whatever content it
            // had before.
            List<Map<String, Object>> dailyList = gson.fromJson(info, List.class);
            if (dailyList != null && dailyList.size() > 0) {
                // A recycled holder may still hold rows from another message, so the container is
                // emptied before anything is added.
                holder.dailyListLL.removeAllViews();
                int num = dailyList.size();
                if (num == 1) {
                    // 日常显示
                    holder.titleOne.setVisibility(View.VISIBLE);
                    holder.titleMore.setVisibility(View.GONE);
                    // 日常来源细则
                    TextView textView = new TextView(mContext);
                    // setTextSize(float) is in sp; the margins below are raw pixels, 5 above and
                    // 13 below.
                    textView.setTextSize(12);
                    textView.setTextColor(ContextCompat.getColor(mContext, com.GF.platform.R.color.gf_424242));
                    textView.setText(R.string.daily_room_text_detail);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.setMargins(0, 5, 0, 13);
                    textView.setLayoutParams(textParams);
                    holder.dailyListLL.addView(textView, textParams);

                    final Map<String, Object> item = dailyList.get(0);
                    String title = (String) item.get("title");
                    // The image URL is the remote resource base, a slash and the entry's img
                    // value. A missing img is concatenated as the text "null".
                    final String img = RemoteConfig.getPfResURL() + "/" + item.get("img");
                    String openPath = (String) item.get("open_path");

                    holder.titleOne.setText(title);
                    // The post runs after layout, once the picture has a real width. The height is
                    // then set to half the width, so width 600 gives height 300. notifyItemChanged
                    // rebinds the item, and on that pass j equals the height, so the loop stops.
                    holder.titlePic.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = holder.titlePic.getWidth();
                            int height = holder.titlePic.getHeight();
                            // The cast truncates, so width 301 gives 150.
                            int j = (int) (width * 0.5);
                            if (j != height) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titlePic.getLayoutParams();
                                layoutParams.height = j;
                                holder.titlePic.setLayoutParams(layoutParams);
                                notifyItemChanged(position);
                            }
                        }
                    });
                    holder.titlePic.setController(GFImageUtil.getCommonController(holder.titlePic, img));
                    // The listener is set on itemLL here, but the several-entry branch sets it on
                    // titleMoreRL. Each branch clears the other container's listener.
                    holder.titleMoreRL.setOnClickListener(null);
                    holder.titleMoreRL.setClickable(false);
                    holder.itemLL.setOnClickListener(new ItemOnClickListener(openPath));
                } else {
                    holder.titleMore.setVisibility(View.VISIBLE);
                    holder.titleOne.setVisibility(View.GONE);
                    // Clears a listener left on itemLL by an earlier single-entry bind of this
                    // holder.
                    holder.itemLL.setOnClickListener(null);
                    for (int i = 0; i < dailyList.size(); i++) {
                        Map<String, Object> item = dailyList.get(i);
                        String title = (String) item.get("title");
                        String img = RemoteConfig.getPfResURL() + "/" + item.get("img");
                        final String openPath = (String) item.get("open_path");

                        // Entry 0 fills the header views; entries 1 and later each get an inflated
                        // row in dailyListLL.
                        if (i == 0) {
                            holder.titleMore.setText(title);
                            holder.titlePic.post(new Runnable() {
                                @Override
                                public void run() {
                                    int width = holder.titlePic.getWidth();
                                    int height = holder.titlePic.getHeight();
                                    int j = (int) (width * 0.5);
                                    if (j != height) {
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titlePic.getLayoutParams();
                                        layoutParams.height = j;
                                        holder.titlePic.setLayoutParams(layoutParams);
                                        notifyItemChanged(position);
                                    }
                                }
                            });
                            holder.titlePic.setController(GFImageUtil.getCommonController(holder.titlePic, img));

                            holder.titleMoreRL.setOnClickListener(new ItemOnClickListener(openPath));
                        } else {
                            // The row is inflated without a parent, and the separator's params are
                            // cast to LinearLayout.LayoutParams, which relies on the row layout.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.bjmgf_message_chat_daily_room_msg_info__item_list, null, false);
                            View listSplit = view.findViewById(R.id.daily_room_list_split);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listSplit.getLayoutParams();
                            // 50 dp is converted to pixels for the separator's right margin.
                            int left = Util.dip2px(mContext, 50);
                            // With exactly two entries, the single extra row shows a full-width
                            // separator. With three or more, the separators get the 50 dp right
                            // margin and the first row (i == 1) hides its separator; for three
                            // entries, row 1 has none and row 2 has one.
                            if (dailyList.size() == 2) {
                                linearParams.setMargins(0, 0, 0, 0);
                                listSplit.setLayoutParams(linearParams);
                                listSplit.setVisibility(View.VISIBLE);
                            } else {
                                linearParams.setMargins(0, 0, left, 0);
                                listSplit.setLayoutParams(linearParams);
                                if (i == 1) {
                                    listSplit.setVisibility(View.GONE);
                                } else {
                                    listSplit.setVisibility(View.VISIBLE);
                                }
                            }

                            final SimpleDraweeView listTitlePic = (SimpleDraweeView) view.findViewById(R.id.daily_room_list_pic);
                            GFEmojiTextView listTitle = (GFEmojiTextView) view.findViewById(R.id.daily_room_list_title);
                            listTitle.setText(title);
                            listTitlePic.setController(GFImageUtil.getCommonController(listTitlePic, img));

                            holder.dailyListLL.addView(view);
                            // Each row carries its own entry's open_path, so a tap opens that
                            // entry and not the header's.
                            view.setOnClickListener(new ItemOnClickListener(openPath));
                        }
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Since the id equals the position, an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    /**
     * Holds the views for either layout. Fields for the layout that was not inflated stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        SimpleDraweeView ivFace;
        SimpleDraweeView ivWidget;
        ImageView ivChat;
        ImageView ivSelect;
        LinearLayout dailyStateSetting;
        LinearLayout dailyListLL;
        RelativeLayout itemLL;
        GFEmojiTextView titleOne;
        RelativeLayout titleMoreRL;
        SimpleDraweeView titlePic;
        GFEmojiTextView titleMore;
        GFRelativeLayout rl;

        /**
         * 初始化界面中控件
         *
         * @param view
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            // Only the privacy layout's container is looked up for the middle type.
            if (viewType == Integer.MAX_VALUE) {
                dailyStateSetting = (LinearLayout) view.findViewById(R.id.daily_state_setting);
            } else {
                ivFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                // 显示时间
                tvTime = (TextView) view.findViewById(R.id.bjmgf_message_chat_time_tv);

                ivWidget = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                ivChat = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_expression);
                rl = (GFRelativeLayout) view.findViewById(R.id.bjmgf_message_chat_root);

                ivSelect = (ImageView) view.findViewById(R.id.bjmgf_message_chat_list_select);

                itemLL = view.findViewById(R.id.bjmgf_message_chat_ll);
                titleOne = view.findViewById(R.id.daily_room_title_one);
                titleMoreRL = view.findViewById(R.id.daily_room_title_more_ll);
                titlePic = view.findViewById(R.id.daily_room_pic);
                titleMore = view.findViewById(R.id.daily_room_title_more);
                dailyListLL = view.findViewById(R.id.daily_room_list);
            }
        }
    }

    /**
     * Carries the open_path of one entry and sends it to JS when the view it is set on is tapped.
     */
    private class ItemOnClickListener implements View.OnClickListener {
        private String openUrl;

        ItemOnClickListener(String openUrl) {
            this.openUrl = openUrl;
        }

        @Override
        public void onClick(View view) {
            // 详情
            WritableMap params = Arguments.createMap();
            params.putString("url", openUrl);
            // If the context is not a ReactContext, nothing is emitted and the tap does nothing.
            if (mContext instanceof ReactContext) {
                ((ReactContext) mContext).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("url", params);
            }
        }
    }

}
