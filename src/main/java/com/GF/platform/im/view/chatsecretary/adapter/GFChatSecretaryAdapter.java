/*
 * Shows a chat conversation's messages in a RecyclerView and wires each row's taps and long
 * presses. Every row is read by position from the message control: getItemViewType picks a view
 * type from the middle-show flag, the category and the message type, onCreateViewHolder inflates a
 * layout for that type, and ViewHolder looks up only the views that this layout has. Binding fills
 * the avatar, date, selection and send-status views, then hands the content to one helper per kind
 * of message. Taps open screens through GFRequest or call the registered callbacks. Long presses
 * show a shared toolbar, and the chat view's status decides whether selection toggling or the
 * toolbar applies.
 */
package com.GF.platform.im.view.chatsecretary.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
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
import com.GF.platform.im.base.manager.messagecontrol.GFMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.view.chatsecretary.GFChatSecretaryView;
import com.GF.platform.im.view.chattools.GFChatUtils;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.customimage.GFCustomRlImage;
import com.GF.platform.im.widget.emojitextview.GFTPEmojiTextView;
import com.GF.platform.im.widget.relativelayout.GFRelativeLayout;
import com.GF.platform.im.widget.shapedraweeview.ShapedDraweeView;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.RemoteConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * ChatSecretaryAdapter
 */

public class GFChatSecretaryAdapter extends RecyclerView.Adapter<GFChatSecretaryAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context and reused for every layout that
     * onCreateViewHolder inflates.
     */
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Holds the message list. The positions that RecyclerView passes in are looked up directly in
     * it, so its order is the display order and its size is the item count.
     */
    private final GFMessageControl mGFMessageControl;
    /**
     * Pixel bounds for the audio bubble width, worked out once in the constructor from the screen
     * width at that moment, so a later change in screen width does not update them.
     */
    private final int mMinItemWidth;
    private final int mMaxItemWidth;
    /**
     * Reset whenever a row or an audio bubble is tapped, right after any open toolbar is removed.
     */
    private final GFKeyBoardPorts mPorts;
    /**
     * Passed to every toolbar opened on a long press; doShow later reads it back from params[1]
     * and casts it to ControlListener.
     */
    private final GFToolView.ControlListener mListener;
    /**
     * Its currentStatus is read when a click happens, not when the row is bound. EDIT makes row
     * taps toggle the checkbox, and NORMAL is the only status in which long presses open the
     * toolbar.
     */
    private final GFChatSecretaryView mView;
    /**
     * Shared by the parsing in the share-card, hello and sticker code; the type 22 gift branch
     * creates its own Gson instance instead.
     */
    private final Gson mGson = new Gson();
    /**
     * A single animation object shared by every row; it slides the selection checkbox in from two
     * of its own widths to the left.
     */
    TranslateAnimation mShowAction;
    /**
     * The reverse slide, started on a row's checkbox just before that checkbox is hidden.
     */
    TranslateAnimation mHiddenAction;
    //屏蔽频繁点击事件
    public boolean im_precent_multiple_clicks = true;

    // 对方UserId
    public String uid;
    /**
     * Used in two ways: as the fallback uid when a message carries no uid, and as a directory
     * segment in the local sticker file path.
     */
    public String meId; // 自己UserId
    // 重新发送点击事件监听
    private ResendOnClickListener onResendClickListener;
    /**
     * Receives picture taps, audio taps and hello taps. The picture and audio paths check it for
     * null first and skip the call when it is null.
     */
    private OnRoomItemClickCallback onRoomItemClickCallback;
    //鲜花礼物id
    private static final int theFlowerId = 1;
    //显示工具栏的提示信息
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {
        // Places the shared toolbar over the whole window, just above or below the long-pressed
        // content. It expects params[0] to be the message and params[1] a ControlListener, and the
        // cast fails on anything else. Positions come from on-screen coordinates, so margins
        // measured from the decor view's top-left line up with them.
        @Override
        public void doShow(final GFToolView view, RecyclerView recyclerView,View contentView, Object... params) {
            //停止播放音频
            if(GFAudioDecoder.getDefault().isRunning()) {
                // Audio playing through the shared decoder is stopped before the toolbar is shown.
                GFAudioDecoder.getDefault().stop();
            }
            //获取decorView,添加到上面
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow()
                    .getDecorView();
            //自己的宽度
            int width = (int) mContext.getResources().getDimension(R.dimen.gf_260dp);
            // The placement math below uses these fixed dimensions as the toolbar's size, not a
            // measured size.
            int height = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);

            //先移除自己
            decorView.removeView(view);
            // Removing the view first lets the same toolbar instance be shown again without error,
            // because addView throws when the child already has a parent.
            decorView.addView(view);

            // Once added to the decor view, the toolbar has layout params that support margins,
            // and the whole placement is done through those margins.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            //recycler的top
            int[] recyclerPlace = new int[2];
            recyclerView.getLocationOnScreen(recyclerPlace);
            // The list's top edge on screen. A message closer to it than the toolbar height gets
            // no room above and is handled separately below.
            int recyStartY = recyclerPlace[1];

            //消息的top和bottom
            int[] starts = new int[2];
            contentView.getLocationOnScreen(starts);
            int startX = starts[0];
            int startY = starts[1];
            int endY = startY + contentView.getMeasuredHeight();

            // Centers the toolbar over the content and chooses the side. Example: startX 100,
            // content width 300, toolbar width 260 gives a left margin of 100 + (300 - 260) / 2 =
            // 120. With the list top at 200, startY 220 and height 40, the gap of 20 is under 40,
            // so the top margin is endY (below the message); otherwise it would be startY - 40.
            params1.setMargins(startX + (contentView.getMeasuredWidth() - width) / 2,
                    startY - recyStartY < height ? endY : startY - height, 0, 0);  //这里根据屏幕，进行对显示进行计算
            // The direction follows the same test as the top margin: UP when the toolbar sits
            // below the message, DOWN when it sits above.
            if (startY - recyStartY < height) {
                view.setDirection(GFToolView.Direction.UP);
            } else {
                view.setDirection(GFToolView.Direction.DOWN);
            }

            int screenWidth = GFUtil.getScreenWidth(mContext);
            int right = params1.leftMargin + width;
            // Pulls the toolbar back inside the right edge. Example: screen 1080, left margin 900,
            // width 260 gives right 1160, so the left margin becomes 900 - 80 = 820.
            if (right > screenWidth) {
                params1.setMargins(params1.leftMargin - (right - screenWidth), params1.topMargin, 0, 0);  //这里根据屏幕，进行对显示进行计算
            }
            // Runs after the right-edge clamp, so a toolbar wider than the screen ends up pinned
            // at 0 and runs past the right edge.
            if (params1.leftMargin < 0) {
                params1.setMargins(0, params1.topMargin, 0, 0);  //这里根据屏幕，进行对显示进行计算
            }

            // The new margins are applied first; the toolbar then gets its message, its type and
            // finally the listener it reports to.
            view.setLayoutParams(params1);
            view.setGfMessage(params[0]);
            view.setType();
            view.setListener((GFToolView.ControlListener) params[1]);
        }
        // Removes the toolbar from the same decor view that doShow attached it to.
        @Override
        public void doRemove(View view) {
            //获取decorView,从上面移除
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow()
                    .getDecorView();
            decorView.removeView(view);
        }
    };

    /**
     * Keeps the collaborators, works out the audio width bounds, turns on stable ids and builds
     * the two checkbox animations shared by all rows.
     */
    public GFChatSecretaryAdapter(Context context, GFMessageControl GFMessageControl, GFToolView.ControlListener listener, GFChatSecretaryView view,GFKeyBoardPorts ports) {
        mContext = context;
        mGFMessageControl = GFMessageControl;
        mListener = listener;
        mView = view;
        mPorts = ports;

        mInflater = LayoutInflater.from(context);
        mMinItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.20f); // 最小的item 宽度是屏幕宽度的20%
        mMaxItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.50f); // 最大的item 宽度是屏幕宽度的50%
        // Because getItemId returns the position, each row's stable id is simply its index in the
        // list.
        setHasStableIds(true);

        //创建动画对象，平移0.5秒
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // The show slide starts at -2.0 of the view's own width and ends at 0 over 500 ms. For a
        // 40 px checkbox it starts 80 px to the left.
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        // Same 500 ms length as the show slide, moving from the resting place out to two widths to
        // the left.
        mHiddenAction.setDuration(500);

    }

    /**
     * 重新发送点击事件监听器
     *
     * @param listener
     */
    public void setOnResendClickListener(ResendOnClickListener listener) {
        // While this is null, taps on the send-failed icon do nothing.
        onResendClickListener = listener;
    }

    /**
     * Counts straight from the message control, so the count always matches the list that
     * getMessage indexes.
     */
    public int getItemCount() {
        return mGFMessageControl.getGFMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        GFMessage model = mGFMessageControl.getMessage(position);
        if (model.isMiddleShow()) {//this is middle show
            // The message type is cast to int before the compare, so a value such as 10000.0 still
            // matches 10000.
            if((int)model.getMsgType() == 10000){
                return 10000;
            }
            return Integer.MAX_VALUE;
        } else {
            // Eight types share the universal share-card layout. The same list appears again in
            // bingIMViewHolder, so both must change together or the holder will lack the card
            // views.
            if (model.getCategory() == GFMessage.Category.NORMAL_ME && (model.getMsgType() == 50
                    || model.getMsgType() == 11
                    || model.getMsgType() == 16
                    || model.getMsgType() == 15
                    || model.getMsgType() == 14
                    || model.getMsgType() == 19
                    || model.getMsgType() == 13
                    || model.getMsgType() == 30)) {
                return 51;
            }

            // The same type set for the other party selects the left-hand card layout 50.
            if (model.getCategory() == GFMessage.Category.NORMAL_YOU && (model.getMsgType() == 50
                    && model.getCategory() == GFMessage.Category.NORMAL_YOU
                    || model.getMsgType() == 11
                    || model.getMsgType() == 16
                    || model.getMsgType() == 15
                    || model.getMsgType() == 14
                    || model.getMsgType() == 19
                    || model.getMsgType() == 13
                    || model.getMsgType() == 30)) {
                return 50;
            }

            // Types 22 and 27 share the gift layout; giftChat then tells them apart.
            if ((model.getMsgType() == 22 || model.getMsgType() == 27)
                    && model.getCategory() == GFMessage.Category.NORMAL_ME) {
                return 11;
            }
            if ((model.getMsgType() == 22 || model.getMsgType() == 27)
                    && model.getCategory() == GFMessage.Category.NORMAL_YOU) {
                return 10;
            }

            // Type 6 uses the card layout, which cardChat fills from the nested message.
            if (model.getMsgType() == 6 && model.getCategory() == GFMessage.Category.NORMAL_ME) {
                return 5;
            }

            if (model.getMsgType() == 6 && model.getCategory() == GFMessage.Category.NORMAL_YOU) {
                return 4;
            }

            // Every remaining sent or received message uses the general layout that normalChat
            // fills.
            if (model.getCategory() == GFMessage.Category.NORMAL_ME) {
                return 1;
            } else if (model.getCategory() == GFMessage.Category.NORMAL_YOU) {
                return 0;
            }
        }
        // Reached only by a non-middle message whose category is neither NORMAL_ME nor NORMAL_YOU;
        // onCreateViewHolder gives that type a blank View.
        return 1000;
    }


    /**
     * Inflates the layout for each view type id and passes the id to ViewHolder, which uses it to
     * decide which child views to look up.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 10000:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_root_system_msg, parent, false);
                break;
            case 0:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_item, parent, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_item, parent, false);
                break;
            case 4:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_card_item, parent, false);
                break;
            case 5:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_card_item, parent, false);
                break;
            case 10:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_yellow_gift_item, parent, false);
                break;
            case 11:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_yellow_gift_item, parent, false);
                break;
            case 50:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_universal_share_card_item, parent, false);
                break;
            case 51:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_universal_share_card_item, parent, false);
                break;
            case Integer.MAX_VALUE: //居中的提示信息
                view = mInflater.inflate(R.layout.bjmgf_message_chat_middle_msg, parent, false);
                break;
            default:
                // An unknown type gets a bare View, so every findViewById in ViewHolder returns
                // null for it.
                view = new View(mContext);
                break;

        }
        return new ViewHolder(mContext, view, viewType);
    }


    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding takes place in bingIMViewHolder, which is also public for callers that want to
        // rebind a holder directly.
        bingIMViewHolder(holder, position);
    }

    /**
     * Binds one row. Middle-shown messages only set text. Other rows get, in this order: avatar,
     * widget, certification badge, date, selection mode, checkbox, row tap, send status, the
     * content helper for the type, and the avatar tap. Any exception from these steps, including
     * those from the helpers, is caught and logged with the message, so a malformed message leaves
     * the row partly bound instead of ending the bind.
     */
    public void bingIMViewHolder(final ViewHolder holder, final int position) {
        GFMessage msg = null;
        try {
            msg = mGFMessageControl.getMessage(position);
            if (msg.isMiddleShow()) {
                if(msg.getMsgType() == 10000){
                    holder.rootSystemMsg.setText(msg.getInfo());
                    // TextView.setTextSize(float) takes scaled pixels, so this is 10 sp.
                    holder.rootSystemMsg.setTextSize(10);
                }else{
                    middle(msg, holder.itemView, holder, position);
                }
            } else {
                //头像
                if (msg.getHead() != null && msg.getHead().length() > 0) {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, msg.getHead()));
                } else {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
                }
                //头像挂件
                if (msg.getWidget() != null && !msg.getWidget().equals("")) {
                    // The widget is shown only when its URL is non-empty. That visibility later
                    // decides which view receives the avatar tap.
                    holder.ivWidget.setVisibility(View.VISIBLE);
                    holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, msg.getWidget()));
                } else {
                    holder.ivWidget.setVisibility(View.GONE);
                }
                //头像认证
                if (msg.getAut() != null && !msg.getAut().equals("")) {
                    holder.ivAut.setVisibility(View.VISIBLE);
                    holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, msg.getAut()));
                } else {
                    holder.ivAut.setVisibility(View.GONE);
                }

                //时间
                if (msg.isShowDate()) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(GFUtil.getDate((long) msg.getDate(), false));
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
                //编辑状态处理
                if (msg.isShowSelected()) {
                    //开始动画
                    if(holder.ivSelect.getVisibility() == View.GONE){
                        holder.ivSelect.startAnimation(mShowAction);
                    }

                    holder.ivSelect.setVisibility(View.VISIBLE);


                    // The row layout's intercept flag follows selection mode: true while the
                    // checkbox is shown, false when it is hidden.
                    holder.rl.intercept = true;
                } else {
                    // Likewise the slide-out runs only on the change from visible to hidden.
                    if(holder.ivSelect.getVisibility() == View.VISIBLE){
                        holder.ivSelect.startAnimation(mHiddenAction);
                    }

                    holder.ivSelect.setVisibility(View.GONE);
                    holder.rl.intercept = false;
                }
                //checkbox
                if (msg.isChecked()) {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                } else {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                }

                final GFMessage finalMsg = msg;
                // The row tap always dismisses the toolbar and resets the keyboard ports. Only in
                // EDIT status does it also flip the message's checked flag and swap the checkbox
                // image in place, without notifying the adapter.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            //隐藏tip，设置键盘处于重置状态
                            GFToolTipView.getInstance().remove();
                            mPorts.reset();
                            if (mView.currentStatus == GFChatSecretaryView.Status.EDIT) {
                                if(finalMsg.isChecked()){
                                    finalMsg.setChecked(false);
                                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                                }else{
                                    finalMsg.setChecked(true);
                                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                                }


                            }
                        } catch (Exception e) {
                            HWYLog.error("GFChatRoomAdapter bingViewHolder,onClick", e);
                        }
                    }
                });
                //这里进行覆盖管理，处理消息发送失败提示消息
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {

                    // Send state of own messages: 1 shows the loading spinner (except for type 2,
                    // whose upload progress normalChat shows), 2 hides both indicators, and any
                    // other value shows the failed icon. Example: state 0 leaves the spinner
                    // hidden and shows the failed icon.
                    if (msg.getSendState() == 1) {
                        //非图片消息展示loadding
                        if(msg.getMsgType() != 2){
                            holder.ivLoading.setVisibility(View.VISIBLE);
                        }else{
                            holder.ivLoading.setVisibility(View.GONE);
                        }
                        holder.ivSendFail.setVisibility(View.GONE);
                    } else {
                        holder.ivLoading.setVisibility(View.GONE);
                        if (msg.getSendState() == 2) {
                            holder.ivSendFail.setVisibility(View.GONE);
                        } else {
                            holder.ivSendFail.setVisibility(View.VISIBLE);
                        }
                    }

                    //发送失败情况，进行重新发送
                    holder.ivSendFail.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (onResendClickListener != null) {
                                    //重新发送事件
                                    onResendClickListener.onResendClickListener(v, finalMsg.getMsgId());
                                }
                            } catch (Exception e) {
                                HWYLog.error("GFChatRoomAdapter 重新发送,onclick", e);
                            }
                        }
                    });
                }

                // The same type set as in getItemViewType, so this message's holder was built with
                // the share-card views. Types 22 and 27 go to the gift layout, type 6 to the card
                // layout, and everything else to normalChat.
                if (msg.getMsgType() == 50 ||
                        msg.getMsgType() == 11 ||
                        msg.getMsgType() == 16 ||
                        msg.getMsgType() == 15 ||
                        msg.getMsgType() == 14 ||
                        msg.getMsgType() == 19 ||
                        msg.getMsgType() == 13 ||
                        msg.getMsgType() == 30) {
                    universalShareCard(msg,holder.itemView,holder,position);
                }else if(msg.getMsgType() == 22 ||
                        msg.getMsgType() == 27){
                    giftChat(msg, holder.itemView, holder, position);
                }else if (msg.getMsgType() == 6) {
                    //名片消息
                    cardChat(msg, holder.itemView, holder, position);
                } else {
                    //普通消息、图片、gif消息、位置消息
                    normalChat(msg, holder.itemView, holder, position);
                }
                //点击头像，查看对方资料
                View vv= holder.ivWidget.getVisibility()==View.GONE?holder.ivFace:holder.ivWidget;
                vv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                            try {
                                // A public guard shared with the card tap. It is cleared here
                                // after the first profile request and is never set back in this
                                // adapter, so any later avatar or card taps wait for outside code
                                // to set it true again.
                                if (im_precent_multiple_clicks) {
                                WritableMap map = Arguments.createMap();
                                // This local uid hides the field of the same name. A message
                                // without a uid falls back to meId, so the profile opened is the
                                // current user's.
                                String uid = ( finalMsg.getUid()==null || finalMsg.getUid().equals("") )?meId:finalMsg.getUid();
                                // When both ids are empty, only a toast is shown. The guard stays
                                // true, so the next tap is still handled.
                                if (uid== null || uid.equals("")){
                                    GFUtil.showToast(mContext, "*****");
                                }else{
                                    map.putString("uid", uid);
                                    WritableMap params = Arguments.createMap();
                                    params.putString("title", "个人资料");
                                    params.putString("screen", "hwy.UserInfoDetailScreen");
                                    params.putMap("passProps", map);
                                    // Asks the JS side for the hwy.UserInfoDetailScreen screen,
                                    // with the uid placed under passProps.
                                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);

                                    //屏蔽连续点击
                                    im_precent_multiple_clicks =false;
                                }
                            }
                        } catch (Exception e) {
                            HWYLog.error("GFChatRoomAdapter 点击头像，查看个人资料,headOnClick", e);
                        }
                    }
                });
            } //is my show

        } catch (Exception e) {
            HWYLog.error("GFChatRoomAdapter bingViewHolder " + msg, e);
        }
    }

    /**
     * Fills a middle line. For type 26 it shows the recall text and hides the hello view. For
     * other types it shows or hides the hello view by the message flag and sends hello taps to the
     * room callback.
     */
    private void middle(final GFMessage msg, final View view, final ViewHolder holder, final int position) {

        if (msg.getMsgType() == 26) {
            holder.sendMsgRevoke.setVisibility(View.VISIBLE);
            holder.hello.setVisibility(View.GONE);
            String name = msg.getNickName();
            holder.sendMsgRevoke.setVisibility(View.VISIBLE);
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.sendMsgRevoke.setText("你撤回了一条消息");
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                // The other party's nickname is wrapped in quotes; for a nickname X the text is
                // "X" followed by the recall phrase. Categories other than the two handled leave
                // the text as it was.
                holder.sendMsgRevoke.setText("\"" + name + "\"撤回了一条消息");
            }
        } else {
            if (msg.isMiddleIsShow()) {
                holder.hello.setVisibility(View.VISIBLE);
            } else {
                holder.hello.setVisibility(View.GONE);
            }
            holder.sendMsgRevoke.setVisibility(View.GONE);
            holder.hello.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // This call has no null check on the callback. An exception from it stops
                        // at this try and is logged.
                        onRoomItemClickCallback.setHelloInfo(holder, msg, position);
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter 类系统消息，中间显示,onclick", e);
                    }
                }
            });
        }
    }

    /**
     * Picks the share-card binder for the message type. Each binder sets the background, text
     * colors, labels, face and tap for its kind. Type 50 has no binder: its title and content are
     * cleared, the default face is shown and the card tap is removed. The long press is attached
     * afterwards for every share-card type.
     */
    private void universalShareCard(final GFMessage msg, View view, final ViewHolder holder, int position) {
        //更新点击事件 + 游戏点击事件
        if (msg.getMsgType() == 11) {
            nurtureChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 16) {
            pkChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 15) {
            yuezhanChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 14) {
            gameShareChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 19) {
            groupShareChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 13
                || msg.getMsgType() == 30) {
            shareChat(msg, view, holder, position);
        } else {
            holder.universalCardTitle.setText("");
            holder.universalCardContent.setText("");
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
            holder.universalCardBg.setOnClickListener(null);
        }

        //展示工具条
        holder.universalCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });

    }

    @SuppressWarnings("deprecation")
    private void giftChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        String widthData = null;
        String sayHiFlowerData = null;

        Map<String, Object> gift = null;
        if (msg.getMsgType() == 22) { // 送礼物

            widthData = msg.getInfo();
            // Gson parses every JSON number into a Map as Double, which is why each numeric field
            // is cast to Double and then truncated to int. A missing key raises an exception, and
            // the bind method catches it.
            Map map = new Gson().fromJson(widthData, Map.class);
            String text = (String) map.get("text");
            gift = (Map) map.get("gift");
            // The id is turned into a string so it can be compared with theFlowerId: an id of 1.0
            // becomes "1" and picks the red backgrounds, while any other id picks the yellow ones.
            String aid = "" + (int) ((Double) gift.get("id")).doubleValue();
            int charmRec = (int) ((Double) gift.get("charmRec")).doubleValue(); //魅力值
            int charmSen = (int) ((Double) gift.get("charmSen")).doubleValue(); //增加送礼物者的魅力值
            int pointRec = (int) ((Double) gift.get("pointRec")).doubleValue(); //积分
            String pic = (String) gift.get("pic");
            if (aid.equals("" + theFlowerId)) {
                if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_red_left));
                } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_red_right));
                }
            } else {
                if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_yellow_left));
                } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_yellow_right));
                }
            }
            holder.giftCharmvalueIntegralLayout.setVisibility(View.VISIBLE);
            // Puts back the label text saved in the view's tag, because the type 27 branch
            // replaces this label with its own sentence when a holder is reused.
            holder.tvbGiftCharmvalue.setText((CharSequence) holder.tvbGiftCharmvalue.getTag());
            holder.tvbGiftCharmvalue_values.setVisibility(View.VISIBLE);
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvGiftContent.setText(text);
                // Posted so it runs after layout, when getRight holds a real value. The gift image
                // is then placed 5 dp past the text's right edge. The new LayoutParams keep only
                // width, height and this margin.
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int tvRight = holder.tvGiftContent.getRight();
                        ViewGroup.LayoutParams layoutParams = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        // Start-relative margins are used above API 17; on older versions a plain
                        // left margin is used.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            layoutParams1.setMarginStart(tvRight + GFUtil.dip2px(mContext, 5));
                        } else {
                            layoutParams1.setMargins(tvRight + GFUtil.dip2px(mContext, 5), 0, 0, 0);
                        }
                        holder.giftImage.setLayoutParams(layoutParams1);
                    }
                });
                if (pic != null && !pic.equals("")) {
                    holder.giftImage.setVisibility(View.VISIBLE);
                    holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, pic));
                } else {
                    holder.giftImage.setVisibility(View.GONE);
                }
                // The receiver sees the receiver charm value; the sender branch below shows the
                // sender value instead. For a charmRec of 5 the text reads "+5".
                holder.tvbGiftCharmvalue_values.setText("+" + Integer.toString(charmRec));
                // Both views are hidden only if both are visible, and shown again for a non-zero
                // value.
                if (pointRec == 0) {
                    if (holder.tvbGiftIntegralvalue.getVisibility() == View.VISIBLE && holder.tvbGiftIntegralvalue_values.getVisibility() == View.VISIBLE) {
                        holder.tvbGiftIntegralvalue.setVisibility(View.GONE);
                        holder.tvbGiftIntegralvalue_values.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvbGiftIntegralvalue.setVisibility(View.VISIBLE);
                    holder.tvbGiftIntegralvalue_values.setVisibility(View.VISIBLE);
                    holder.tvbGiftIntegralvalue_values.setText("+" + Integer.toString(pointRec));
                }
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.tvGiftContent.setText(text);
                // In own messages, the gift image is placed 5 dp past the text's left edge,
                // measured as an end margin.
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int tvRight = holder.tvGiftContent.getLeft();
                        ViewGroup.LayoutParams layoutParams = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            layoutParams1.setMarginEnd(tvRight + GFUtil.dip2px(mContext, 5));
                        } else {
                            layoutParams1.setMargins(0, 0, tvRight + GFUtil.dip2px(mContext, 5), 0);
                        }
                        holder.giftImage.setLayoutParams(layoutParams1);
                    }
                });
                if (pic != null && !pic.equals("")) {
                    holder.giftImage.setVisibility(View.VISIBLE);
                    holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, pic));
                } else {
                    holder.giftImage.setVisibility(View.GONE);
                }
                // The sender sees charmSen, and the integral views are always hidden for the
                // sender.
                holder.tvbGiftCharmvalue_values.setText("+" + Integer.toString(charmSen));
                holder.tvbGiftIntegralvalue.setVisibility(View.GONE);
                holder.tvbGiftIntegralvalue_values.setVisibility(View.GONE);
            }
        } else if (msg.getMsgType() == 27) { // 打招呼
            // The hello data is JSON whose content field is itself a JSON string, so it is parsed
            // twice to reach the picture path.
            sayHiFlowerData = msg.getHelloData();
            if (sayHiFlowerData != null && sayHiFlowerData.length() > 0) {
                holder.giftImage.setVisibility(View.VISIBLE);
                Map contentMap = mGson.fromJson(sayHiFlowerData, Map.class);
                String contentS = (String) contentMap.get("content");
                Map map = mGson.fromJson(contentS, Map.class);
                String fileUrl = (String) map.get("pic");
                // The picture path is joined to the remote resource base after a "/m" segment; a
                // pic of "/x.png" gives base + "/m/x.png".
                fileUrl = RemoteConfig.getPfResURL() + "/m" + fileUrl;
                holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, fileUrl));
            } else {
                holder.giftImage.setVisibility(View.GONE);
            }
            String text = msg.getInfo();
            holder.tvGiftContent.setText(text);
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int tvRight = holder.tvGiftContent.getLeft();
                        ViewGroup.LayoutParams layoutParams = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            layoutParams1.setMarginEnd(tvRight + GFUtil.dip2px(mContext, 5));
                        } else {
                            layoutParams1.setMargins(0, 0, tvRight + GFUtil.dip2px(mContext, 5), 0);
                        }
                        holder.giftImage.setLayoutParams(layoutParams1);
                    }
                });
                // Own greetings use the plain own-message bubble and hide the value text, leaving
                // only the fixed sentence in the label.
                holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_list_msg_me_info));
                holder.tvbGiftCharmvalue_values.setVisibility(View.GONE);
                holder.tvbGiftCharmvalue.setText("48小时之内对方回复,可以收到对方送出的鲜花");
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int tvRight = holder.tvGiftContent.getRight();
                        ViewGroup.LayoutParams layoutParams = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            layoutParams1.setMarginStart(tvRight + GFUtil.dip2px(mContext, 5));
                        } else {
                            layoutParams1.setMargins(tvRight + GFUtil.dip2px(mContext, 5), 0, 0, 0);
                        }
                        holder.giftImage.setLayoutParams(layoutParams1);
                    }
                });
                // The text was already set above this branch, so only placement, background and
                // label differ by side.
                holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_red_left));
                holder.tvbGiftCharmvalue.setText("48小时之内回复,可以收到对方送出的鲜花");
            }
            // For type 27 every value view is hidden, and only the label line stays visible.
            holder.giftCharmvalueIntegralLayout.setVisibility(View.VISIBLE);
            holder.tvbGiftCharmvalue_values.setVisibility(View.GONE);
            holder.tvbGiftIntegralvalue.setVisibility(View.GONE);
            holder.tvbGiftIntegralvalue_values.setVisibility(View.GONE);
        }

        final Map<String, Object> finalGift = gift;
        final String finalSayHiFlowerData = sayHiFlowerData;
        // A tap on type 22 sends the parsed gift map to the JS animation request and also logs the
        // gift button. A tap on type 27 parses the hello content again at tap time. In both cases
        // the uid is meId when the message uid is empty and the peer uid field otherwise.
        holder.animationWithGiftAndSayHello.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (msg.getMsgType() == 22) {
                        //动画本地显示
                        WritableMap args = GFRequest.convertParams(finalGift);
                        WritableMap params = Arguments.createMap();
                        params.putMap("data", args);
                        params.putString("uid", (msg.getUid().isEmpty()) ? meId : uid);
                        GFRequest.request("hwy.showGiftAnimaiton", params, GFRequest.Type.JS);
                        GFUtil.getInfoAcquisition("giftBtn");
                    } else if (msg.getMsgType() == 27) {
                        if (finalSayHiFlowerData != null && finalSayHiFlowerData.length() > 0) {
                            Map contentMap = mGson.fromJson(finalSayHiFlowerData, Map.class);
                            String td = (String) contentMap.get("content");

                            Map tdd = mGson.fromJson(td, Map.class);
                            WritableMap args = GFRequest.convertParams(tdd);
                            WritableMap tddd = Arguments.createMap();
                            tddd.putMap("data", args);
                            tddd.putString("uid", (msg.getUid().isEmpty()) ? meId : uid);
                            GFRequest.request("hwy.showGiftAnimaiton", tddd, GFRequest.Type.JS);
                        }
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  礼物对话框，中间显示,onclick", e);
                }
            }
        });
        // The long press opens the toolbar only in NORMAL status and consumes the event in every
        // status.
        holder.animationWithGiftAndSayHello.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener, toolTipViewInstall);
                }
                return true;
            }
        });
    }

    /**
     * Fills a card from the nested message: face, nickname and sign. When the nested message is
     * null these three views are left untouched. The tap opens a profile and shares the avatar's
     * repeat-tap guard.
     */
    private void cardChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        GFMessage cardMsg = msg.getGfMessage();
        if (cardMsg != null) {
            if (cardMsg.getHead() != null && cardMsg.getHead().length() > 0) {
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, cardMsg.getHead()));
            } else {
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
            }
            holder.tvCardName.setText(cardMsg.getNickName());
            holder.tvCardSign.setText(cardMsg.getSign());
        }
        // 名片点击事件
        holder.rlCardBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (im_precent_multiple_clicks) {
                    WritableMap map = Arguments.createMap();
                    // The profile uid comes from the outer message's info string, not from the
                    // nested message.
                    map.putString("uid", msg.getInfo());

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "个人资料");
                    params.putString("screen", "hwy.UserInfoDetailScreen");
                    params.putMap("passProps", map);
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);

                    //屏蔽连续点击
                    im_precent_multiple_clicks= false;
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  名片对话框,onclick", e);
                }
            }
        });
        // The same toolbar long press as the other content views, attached to the card background.
        holder.rlCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });
    }

    /**
     * 动态分享消息卡片
     */
    private void shareChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));

        String info = msg.getInfo();
        final Map msgMap = mGson.fromJson(info, Map.class);
        // An empty JSON object skips all of the binding below, the tap included. A null or empty
        // info string makes Gson return null, and the exception that follows is caught in the bind
        // method.
        if (!msgMap.isEmpty()) {
            String content;
            if (msgMap.containsKey("content")) {
                content = (String) msgMap.get("content");
            } else {
                content = "";
            }
            // Example: {"content":"hi"} with no title gives the title "hi". A present but empty
            // title uses the default question text, and a missing or empty content uses "[发布]".
            String name;
            if (msgMap.containsKey("title")) {
                name = (String) msgMap.get("title");
            } else {
                name = content;
            }
            if (name == null || name.length() <= 0) {
                name = "确认不进来看一下我分享的发布吗？";
            }
            if (content == null || content.length() <= 0) {
                content = "[发布]";
            }
            // With no url, the face falls back to the bundled head image.
            String url = (String) msgMap.get("url");
            if (url != null && url.length() > 0) {
                holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, url));
            } else {
                holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
            }
            holder.universalCardTitle.setText(name);
            holder.universalCardContent.setText(content);
            if (msg.getMsgType() == 13) {
                holder.universalCardFunTitle.setText(R.string.fun_dynamic);
                holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_dynamic);
            } else if (msg.getMsgType() == 30) {
                // Type 30 takes its label from "from", or "分享" when the key is missing. Type 13
                // uses fixed resources.
                String from;
                if (msgMap.containsKey("from")) {
                    from = (String) msgMap.get("from");
                } else {
                    from = "分享";
                }
                holder.universalCardFunTitle.setText(from);
                holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_common);
            }
            //卡片点击事件
            holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (msg.getMsgType() == 13) {
                            // Both ids arrive from Gson as Double and are truncated to int. They
                            // are passed on as doubles under quanId and dynamicId.
                            int dynId = (int) ((Double) msgMap.get("dynId")).doubleValue();
                            int circleId = (int) ((Double) msgMap.get("circleId")).doubleValue();
                            WritableMap map = Arguments.createMap();
                            map.putDouble("quanId", circleId);
                            map.putDouble("dynamicId", dynId);
                            WritableMap params = Arguments.createMap();
                            params.putString("title", "动态详情");
                            params.putString("screen", "hwy.CircleDynamicDetailsScreen");
                            params.putMap("passProps", map);
                            GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                        } else if (msg.getMsgType() == 30) {
                            // With no link key, a tap does nothing.
                            if (msgMap.containsKey("link")) {
                                String link = (String) msgMap.get("link");
                                WritableMap map = Arguments.createMap();
                                map.putString("url", link);
                                WritableMap params = Arguments.createMap();
                                params.putString("title", "网页");
                                params.putString("screen", "hwy.PageToInterceptScreen");
                                params.putMap("passProps", map);
                                GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                            }
                        }
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter  圈子 分享，中间显示,onclick", e);
                    }
                }
            });
        }
    }

    /**
     * 群组分享
     */
    private void groupShareChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        //卡片背景
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            // Sets the white group card background for the message side, then the fixed group
            // label and icon. The title, face and content come from the JSON info; missing strings
            // show as empty text and a missing face uses the bundled head image.
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        holder.universalCardFunTitle.setText(R.string.fun_group);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_group);

        //数据解析
        String info = msg.getInfo();
        final Map msgMap = mGson.fromJson(info, Map.class);
        String name = (String) msgMap.get("name");
        String face = (String) msgMap.get("face");
        String content = (String) msgMap.get("content");

        //展示
        holder.universalCardTitle.setText(name == null ? "" : name);
        if (face != null && face.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, face));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
        }
        holder.universalCardContent.setText(content == null ? "" : content);
        //卡片点击事件
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The group id may be a JSON number or a string. 12.0 becomes "12", while a
                    // string id such as "g12" is kept as it is.
                    String id = (String) (msgMap.get("id") instanceof Double ? String.valueOf((int) ((Double) msgMap.get("id")).doubleValue()) : String.valueOf(msgMap.get("id")));
                    WritableMap map = Arguments.createMap();
                    map.putString("gid", id);
                    WritableMap params = Arguments.createMap();
                    params.putString("title", "群资料");
                    params.putString("screen", "hwy.GroupInfoDetailScreen");
                    params.putMap("passProps", map);
                    // Opens hwy.GroupInfoDetailScreen with the id under gid.
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);

                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter 群组分享,onclick", e);
                }
            }

        });
    }

    /**
     * 游戏分享
     */
    private void gameShareChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            // Game share cards show the title, text and head from the JSON info. The tap sends
            // only the address value to hwy.rn.ShareGame.
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));

        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);

        String info = msg.getInfo();
        final Map msgMap = mGson.fromJson(info, Map.class);
        String name = (String) msgMap.get("title");
        String content = (String) msgMap.get("text");

        String url = (String) msgMap.get("head");
        holder.universalCardTitle.setText(name);
        if (url != null && url.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, url));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
        }
        holder.universalCardContent.setText(content == null ? "" : content);

        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The address is read at tap time from the map captured at bind time.
                    String address = (String) msgMap.get("address");
                    //调用原生壳去打开游戏
                    WritableMap hh = Arguments.createMap();
                    hh.putString("address", address);
                    GFRequest.request("hwy.rn.ShareGame", hh, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  游戏分享,onclick", e);
                }
            }
        });
    }
    /**
     * 约战游戏
     */
    private void yuezhanChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            // Shows a card whose info is a '|'-separated record rather than JSON. The content and
            // face come from it at bind time, and the tap turns its embedded JSON into a data map.
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_game_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_game_right);
        }

        // -1 as an ARGB int is 0xFFFFFFFF, opaque white text on the game background.
        holder.universalCardTitle.setTextColor(-1);
        holder.universalCardContent.setTextColor(-1);

        holder.universalCardTitle.setText(R.string.game);
        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);
        String info = msg.getInfo();
        if (info != null && info.length() > 0) {
            // The bar is escaped because split takes a regex. At least nine fields are needed:
            // "a|b|N|c|U|d|J|e|1" gives the name N, url U, JSON J and flag 1; fewer fields throw,
            // and the bind method catches it.
            final String[] arr = info.split("\\|");

            String name = arr[2];
            String url = arr[4];
            Integer.parseInt(arr[8]);
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, url));
            holder.universalCardContent.setText(name);
            holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        String json = arr[6];
                        // Each field is read from the record captured at bind time; the JSON in
                        // field 6 is parsed only when the card is tapped.
                        int flag = Integer.parseInt(arr[8]);
                        Map map2 = mGson.fromJson(json, Map.class);
                        String createDate = (String) map2.get("createDate");
                        int gameId = (int) ((Double) map2.get("gameId")).doubleValue();
                        String id = (String) map2.get("id");
                        int recipientUid = (int) ((Double) map2.get("recipientUid")).doubleValue();
                        String sponsorMsg = (String) map2.get("sponsorMsg");
                        int sponsorPoints = (int) ((Double) map2.get("sponsorPoints")).doubleValue();
                        // recipientPoints is the only optional number and defaults to 0. Every
                        // other numeric key must be present, or the cast fails and the tap is only
                        // logged.
                        int recipientPoints = map2.containsKey("recipientPoints") ? (int) ((Double) map2.get("recipientPoints")).doubleValue() : 0;
                        int sponsorUid = (int) ((Double) map2.get("sponsorUid")).doubleValue();
                        int sate = (int) ((Double) map2.get("state")).doubleValue();
                        int syncState = (int) ((Double) map2.get("syncState")).doubleValue();
                        WritableMap list = Arguments.createMap();
                        list.putString("createDate", createDate);
                        list.putInt("gameId", gameId);
                        list.putString("id", id);
                        list.putInt("recipientUid", recipientUid);
                        list.putString("sponsorMsg", sponsorMsg);
                        list.putInt("sponsorPoints", sponsorPoints);
                        list.putInt("recipientPoints", recipientPoints);
                        list.putInt("sponsorUid", sponsorUid);
                        list.putInt("state", sate);
                        list.putInt("syncState", syncState);
                        WritableMap params = Arguments.createMap();
                        params.putInt("flag", flag);
                        params.putMap("data", list);
                        // The flag from field 8 goes at the top level next to the data map rather
                        // than inside it.
                        GFRequest.request("hwy.rn.GetYZInfo", params, GFRequest.Type.JS);
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter  约战,onclick", e);
                    }
                }
            });
        }
    }

    /**
     * PK游戏
     */
    private void pkChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            // PK cards read text and head from JSON info. A missing head uses the bundled image,
            // and missing text shows as empty.
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_pk_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_pk_right);
        }
        holder.universalCardTitle.setTextColor(-1);
        holder.universalCardContent.setTextColor(-1);
        holder.universalCardTitle.setText(R.string.pk);
        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);
        String info = msg.getInfo();
        Map map3 = mGson.fromJson(info, Map.class);
        String content = (String) map3.get("text");
        String url = (String) map3.get("head");
        if (url != null && url.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, url));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_get_head));
        }
        holder.universalCardContent.setText(content == null ? "" : content);
        // 游戏点击事件
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    String info = msg.getInfo();
                    Map map = mGson.fromJson(info, Map.class);
                    // The tap parses the info again and forwards the dentity_id value as it is
                    // under the same key.
                    String target_id = (String) map.get("dentity_id");

                    WritableMap params = Arguments.createMap();
                    params.putString("dentity_id", target_id);
                    GFRequest.request("hwy.rn.InviteFriends", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  PK擂台,onclick", e);
                }
            }
        });
    }

    /**
     * 求包养消息卡片
     */
    private void nurtureChat(final GFMessage msg, View view, final ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            // Nurture cards prefer the nurture icon URL and fall back to the message head. When
            // both are empty, the face keeps whatever it showed before.
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_nurture_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_nurture_right);
        }

        holder.universalCardTitle.setTextColor(-1);
        holder.universalCardContent.setTextColor(-1);

        holder.universalCardTitle.setText(R.string.nurture);
        holder.universalCardFunTitle.setText(R.string.nurture);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_nurture);

        if (!msg.getNurtureIconUrl().equals("")) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, msg.getNurtureIconUrl()));
        } else {
            if (msg.getHead() != null && msg.getHead().length() > 0) {
                holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, msg.getHead()));
            }
        }
        holder.universalCardContent.setText(msg.getNurtureMsg());
        // 求包养点击事件
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    WritableMap map = Arguments.createMap();
                    // The jump type comes from the message, and the lock time is a fixed 1.5.
                    // UserID is added only for the other party's messages.
                    map.putInt("jumpType", msg.getNurtureMsgType());
                    map.putDouble("lockTime", 1.5);
                    if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        map.putString("UserID", msg.getUid());
                    }
                    WritableMap params = Arguments.createMap();
                    params.putString("title", "求包养");
                    params.putString("screen", "hwy.NurtureScreen");
                    params.putMap("passProps", map);
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  求包养对话框,onclick", e);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void normalChat(final GFMessage msg, final View view, final ViewHolder holder, final int position) {
        // A message with an expression bitmap takes this branch whatever its type.
        if (msg.getExpression() != null) {//this is expression
            holder.ivChat.setImageBitmap(msg.getExpression());
            holder.ivChat.setVisibility(View.VISIBLE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // Only layout type 1 has the upload progress view, so it is null in received rows and
            // needs this check.
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
            // Only the expression and text branches reset the text view's drawables, width and
            // gravity.
            resetView(holder);
        } else if (msg.getMsgType() == 2) {
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);

            int width = msg.getPicWidth();
            int height = msg.getPicHeight();

            ViewGroup.LayoutParams para = holder.rlPic.getLayoutParams();
            int maxSideSize = GFUtil.dip2px(mContext, 140);
            // The ratio is clamped to 0.2..5 and the longer side set to 140 dp. Example: 1000x100
            // gives ratio 10, clamped to 5, so the width is 140 dp and the height 28 dp. A height
            // of 0 gives Infinity, clamped to 5. 0x0 gives NaN, which no compare catches, but the
            // equal-sides branch still makes it square.
            float imageRatio = (float) (width * 1.0 / height);
            if (imageRatio > 5) {
                imageRatio = 5;
            } else if (imageRatio < 0.2f) {
                imageRatio = 0.2f;
            }

            if (width > height) {
                para.width = maxSideSize;
                para.height = (int) (maxSideSize / imageRatio);
            } else if (width == height) {
                para.width = maxSideSize;
                para.height = maxSideSize;
            } else {
                para.height = maxSideSize;
                para.width = (int) (maxSideSize * imageRatio);
            }
            Uri uri;
            // A local picture, or a path that exists on disk, is loaded directly; otherwise the
            // big picture URL is used. With neither, a square placeholder is shown at full size.
            if (msg.hasPicOrUri()) {
                if (msg.isLocalPicture() || GFUtil.fileExists(msg.getPicture())) {
                    uri = Uri.parse(msg.getPicture());
                } else {
                    uri = Uri.parse(msg.getBigPicUrl());
                }
            } else {
                uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.bjmgf_msg_placeholder_image);
                para.height = maxSideSize;
                para.width = maxSideSize;
            }

            holder.rlPic.setLayoutParams(para);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri).build();

            holder.sdvPic.setController(controller);
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                // The upload progress shows only on own pictures that are still uploading. A total
                // of 0 shows "0%" to avoid dividing by zero; 30 of 120 gives 30*100/120 = 25.
                if (msg.isUploading()) {
                    holder.pictureProgress.setVisibility(View.VISIBLE);
                    if (msg.getPicTotal() == 0) holder.pictureSpeed.setText("0%");
                    else {
                        String speed = msg.getPicLoad() * 100 / msg.getPicTotal() + "%";
                        holder.pictureSpeed.setText(speed);
                    }
                } else {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
            }
        } else if (msg.getMsgType() == 3) {
            double time = msg.getAudioTime();
            ViewGroup.LayoutParams para = holder.rlVedio.getLayoutParams();
            // The width grows by one sixtieth of the maximum per second. With a 1080 px screen the
            // bounds are 216 and 540: 10 s gives 216 + 9*10 = 306, while 40 s would give 576 and
            // is clamped to 540.
            para.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f) * time);// 单位为秒
            if (para.width > mMaxItemWidth) {
                para.width = mMaxItemWidth;
            }
            holder.rlVedio.setLayoutParams(para);
            // The seconds are truncated, so 12.7 shows as 12".
            String text = (int) time + "\"";
            holder.tvVedioTime.setText(text);
            // While downloading, the icon is a loading animation that is started at once.
            if (msg.isDownloading()) {
                AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_dropdown_loading);
                holder.ivVedioPic.setImageDrawable(anim);
                anim.start();
            } else {
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                } else {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));
                }
                // While playing, an animated icon for the side is set and started; otherwise the
                // static icon for the side is shown.
                if (msg.isAudioReading()) {

                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_right));
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_left));
                    }
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.ivVedioPic.getDrawable();
                    animationDrawable.start();
                } else {
                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));
                    }
                }
            }
            holder.rlVedio.setVisibility(View.VISIBLE);

            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 10) {
            // Shows the map thumbnail from the message url and the address text. A tap opens
            // hwy.MapViewScreen as a modal, passing the address and coordinates under args.
            holder.rlMap.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(msg.getUrl())).build();
            holder.sdvMapPic.setController(controller);

            holder.tvPicAddress.setText(msg.getAddress());
            holder.rlMap.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        WritableMap map1 = Arguments.createMap();
                        map1.putString("address", msg.getAddress());
                        map1.putDouble("latitude", msg.getLatitude());
                        map1.putDouble("longitude", msg.getLongitude());
                        WritableMap map2 = Arguments.createMap();
                        map2.putMap("args", map1);
                        WritableMap params = Arguments.createMap();
                        params.putString("title", "位置");
                        params.putInt("modal", 1);
                        params.putString("screen", "hwy.MapViewScreen");
                        params.putMap("passProps", map2);
                        GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter  位置,onclick", e);
                    }
                }
            });

            holder.rlGif.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 24) {
            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.GONE);
            holder.sdvGif.setVisibility(View.VISIBLE);

            String info = msg.getInfo();
            Map map = mGson.fromJson(info, Map.class);
            // The local sticker path is data path/meId/sticker/resource/filePath/fileName.
            // Example: filePath p and fileName f.png resolve to
            // dataPath/meId/sticker/resource/p/f.png.
            File file = new File(Environment.getDataPath() + File.separator + meId +
                    File.separator + "sticker" + File.separator + "resource" + File.separator + map.get("filePath") + File.separator + map.get("fileName"));
            String path;
            if (file.exists() && file.isFile()) {
                path = "file://" + file.getPath();
            } else {
                path = RemoteConfig.getPfResURL() + "/m/mall/icon/" + map.get("fileName");
            }
            GenericDraweeHierarchy hierarchy = holder.sdvGif.getHierarchy();
            // Only received stickers get fit-center scaling and the progress and failure images.
            // These settings stay on the holder's view hierarchy when it is reused.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                GFImageUtil.setFrescoProgressAndFailure(mContext, holder.sdvGif);
            }

            holder.sdvGif.setController(GFImageUtil.getCommonController(holder.sdvGif, path));

            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 23) {

            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.VISIBLE);
            holder.sdvGif.setVisibility(View.GONE);

            String info = msg.getInfo();
            Map map = mGson.fromJson(info, Map.class);

            String custom = null;
            // The custom key picks the animation: "shear" and "dice" each set a gif resource. Any
            // non-empty value is still passed to doInteraction with the gif view.
            if (map.containsKey("custom")) {
                custom = (String) map.get("custom");
            }
            if (custom != null && !custom.equals("")) {
                //猜拳
                if (custom.equals("shear")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_finger_gif);
                }
                // 骰子
                else if (custom.equals("dice")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_dice_gif);
                }
                GFChatUtils gfChatUtils = new GFChatUtils();
                gfChatUtils.doInteraction(msg, holder.givGif, custom, 6);
            }

            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
        }  else {
            // Plain text is the fallback for every type not handled above.
            holder.tvChat.setText(msg.getInfo());
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
            resetView(holder);
        }

        String sayHiFlowerData = msg.getHelloData();
        if (sayHiFlowerData != null && !sayHiFlowerData.equals("")) {
            // The hello content is a JSON string nested inside the hello data, so it is parsed
            // twice. charmRec and pointRec must both be numbers.
            String td = (String) mGson.fromJson(sayHiFlowerData, Map.class).get("content");

            Map tdd = mGson.fromJson(td, Map.class);
            int charmRec = (int) ((Double) tdd.get("charmRec")).doubleValue();
            int pointRec = (int) ((Double) tdd.get("pointRec")).doubleValue();
            // Received messages only hide the two value views and leave the whole hello layout as
            // it was. Own messages show the layout and a "+" charm value.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvbHelloCharmvalue_values.setVisibility(View.GONE);
                holder.tvbHelloIntegralvalue_values.setVisibility(View.GONE);
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.sayHelloLayout.setVisibility(View.VISIBLE);
                holder.tvbHelloCharmvalue_values.setText("+" + charmRec);
                // A point value of 0 hides the integral label and its value; any other value shows
                // both, for example "+3".
                if (pointRec == 0) {
                    holder.tvbHelloIntegralvalue.setVisibility(View.GONE);
                    holder.tvbHelloIntegralvalue_values.setVisibility(View.GONE);
                } else {
                    holder.tvbHelloIntegralvalue.setVisibility(View.VISIBLE);
                    holder.tvbHelloIntegralvalue_values.setVisibility(View.VISIBLE);
                    holder.tvbHelloIntegralvalue_values.setText("+" + pointRec);
                }
            }
        } else {
            holder.sayHelloLayout.setVisibility(View.GONE);
        }
        // Caps the text width at the screen width minus 100 dp; a 1080 px screen at density 3
        // allows 1080 - 300 = 780 px.
        holder.tvChat.setMaxWidth(GFUtil.getScreenWidth(mContext) - GFUtil.dip2px(mContext, 100));
        //图片点击事件，聊天区域长按事件
        holder.sdvPic.setOnClickListener(new OnRoomClickListener(holder, msg, position));
        // Each content container gets the same long press: toolbar in NORMAL status, consumed in
        // every status.
        holder.tvChat.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });
        holder.rlVedio.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });
        holder.ivChat.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.sdvPic.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });

        holder.rlMap.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg,mListener,toolTipViewInstall);
                }
                return true;
            }
        });
        holder.rlGif.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(final View view) {
                if (mView.currentStatus == GFChatSecretaryView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg, mListener,toolTipViewInstall);
                }
                return true;
            }
        });

        holder.tvChat.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
            }
        });
        //已读 未读
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU
                && holder.ivVedioUnread != null) {
            if (msg.getMsgType() == 3
                    && !msg.isReadedAudio()) {
                //未读
                holder.ivVedioUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivVedioUnread.setVisibility(View.GONE);
            }
        }

        // Audio taps go to the callback when one is set, then dismiss the toolbar and reset the
        // keyboard ports, even without a callback.
        holder.rlVedio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (onRoomItemClickCallback != null) {
                        onRoomItemClickCallback.onPlayAudio(holder, msg, position);
                    }
                    GFToolTipView.getInstance().remove();
                    mPorts.reset();
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  播放语音,onclick", e);
                }

            }
        });

    }

    /**
     * Clears the text view's compound drawables and returns it to wrap-content width and left
     * gravity, so a reused row starts from the plain text look.
     */
    private void resetView(final ViewHolder holder) {
        holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ViewGroup.LayoutParams param = holder.tvChat.getLayoutParams();
        param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tvChat.setLayoutParams(param);
        holder.tvChat.setGravity(Gravity.LEFT);
    }

    /**
     * Setting this enables audio taps, picture taps and middle-line hello taps.
     */
    public void setOnRoomItemClickCallback(OnRoomItemClickCallback callback) {
        onRoomItemClickCallback = callback;
    }

    /**
     * The id equals the position, so inserting a message shifts the id of every row after it.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Invoked from the send-failed icon with the tapped view and the message id.
     */
    public interface ResendOnClickListener {

        void onResendClickListener(View v, Double msgId);

    }

    /**
     * Holds the child views of one row. Only the views of the layout chosen by viewType are looked
     * up, and the rest stay null, so each binder must touch only the views of its own type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rootSystemMsg;
        public SimpleDraweeView ivAut;
        public SimpleDraweeView ivWidget;
        public SimpleDraweeView ivFace;
        public TextView tvTime;
        public ImageView ivLoading;
        public ImageView ivSendFail;
        public ImageView ivSelect;
        public GFRelativeLayout rl;

        public EmojiTextView sendMsgRevoke;
        public LinearLayout hello;
        public LinearLayout pictureProgress;
        public ImageView pictureLoading;   // 图片上传中
        public TextView pictureSpeed;

        public GFTPEmojiTextView tvChat;
        public ImageView ivChat;
        public RelativeLayout rlPic;
        public ShapedDraweeView sdvPic;
        public RelativeLayout rlVedio;
        public ImageView ivVedioPic;
        public TextView tvVedioTime;
        public ImageView ivVedioUnread;

        public LinearLayout sayHelloLayout;
        public TextView tvbHelloCharmvalue;
        public TextView tvbHelloCharmvalue_values;
        public TextView tvbHelloIntegralvalue;
        public TextView tvbHelloIntegralvalue_values;

        public SimpleDraweeView sdvGif;
        public GifImageView givGif;
        public RelativeLayout rlGif;
        public RelativeLayout rlMap;
        public SimpleDraweeView sdvMapPic;
        public TextView tvPicAddress;

        public GFCustomRlImage rlCardBg;
        public EmojiTextView tvCardName;
        public EmojiTextView tvCardSign;
        public SimpleDraweeView sdvCardFace;

        public RelativeLayout rlMsgChat;

        public RelativeLayout animationWithGiftAndSayHello;
        public RelativeLayout giftLayout;
        public TextView tvGiftContent;
        public SimpleDraweeView giftImage;

        public LinearLayout giftCharmvalueIntegralLayout;
        public TextView tvbGiftCharmvalue;
        public TextView tvbGiftCharmvalue_values;
        public TextView tvbGiftIntegralvalue;
        public TextView tvbGiftIntegralvalue_values;

        //通用分享卡片
        public GFCustomRlImage universalCardBg;
        public EmojiTextView universalCardTitle;
        public EmojiTextView universalCardContent;
        public SimpleDraweeView universalCardFace;
        public View universalCardLine;
        public SimpleDraweeView universalCardFunIcon;
        public EmojiTextView universalCardFunTitle;

        public ViewHolder(Context context, View view, int viewType) {
            super(view);
            // The system line layout has one text view and no avatar or status views, so the
            // constructor returns early.
            if (viewType == 10000) {
                rootSystemMsg = (TextView) view.findViewById(R.id.root_system_msg);
                return;
            }

            // Middle lines get only the hello and recall views, and the status block below is
            // skipped for them.
            if (viewType == Integer.MAX_VALUE) {//this is system info
                hello = (LinearLayout) view.findViewById(R.id.bjmgf_message_middle_hello);
                sendMsgRevoke = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_revoke_message);
            }
            //通用分享卡片
            else if (viewType == 50 || viewType == 51) {
                universalCardBg = (GFCustomRlImage) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_bg);
                universalCardTitle = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_title);
                universalCardContent = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_content);
                universalCardFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_face);
                universalCardLine = (View) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_line);
                universalCardFunIcon = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_icon);
                universalCardFunTitle = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_title);
            } else if (viewType == 10 || viewType == 11) { //赠送礼物消息
                animationWithGiftAndSayHello = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_gift_bg_layout);

                // 送的礼物背景
                giftLayout = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_gift_bg);
                // 礼物的对话框内容
                tvGiftContent = (TextView) view.findViewById(R.id.bjmgf_message_chat_gift_content);
                // 礼物的图片显示
                giftImage = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_gift_face);
                // 积分跟魅力值合集
                giftCharmvalueIntegralLayout = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_gift_charmvalue_integral);
                // 魅力值
                tvbGiftCharmvalue = (TextView) view.findViewById(R.id.bjmgf_gift_charmvalue);
                // Keeps the layout's original label text in the tag, so giftChat can put it back
                // after a type 27 row has replaced it.
                tvbGiftCharmvalue.setTag(tvbGiftCharmvalue.getText());
                // 魅力的值的显示
                tvbGiftCharmvalue_values = (TextView) view.findViewById(R.id.bjmgf_gift_charmvalue_values);
                // 积分
                tvbGiftIntegralvalue = (TextView) view.findViewById(R.id.bjmgf_gift_integral);
                // 积分的值的显示
                tvbGiftIntegralvalue_values = (TextView) view.findViewById(R.id.bjmgf_gift_integral_values);
            } else if (viewType == 4 || viewType == 5) { // 名片消息
                rlCardBg = (GFCustomRlImage) view.findViewById(R.id.bjmgf_message_chat_card_bg);
                sdvCardFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_card_face);
                tvCardName = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_card_name);
                tvCardSign = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_card_sign);
            } else {
                // 文字,图片,语音,位置,表情

                // 语音未读标记
                if (viewType == 0) {
                    // The unread dot is looked up only for received general rows.
                    ivVedioUnread = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_unread);
                }
                sayHelloLayout = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_sayhello_charmvalue_integral_values);
                tvbHelloCharmvalue = (TextView) view.findViewById(R.id.bjmgf_sayhello_charmvalue);
                tvbHelloCharmvalue_values = (TextView) view.findViewById(R.id.bjmgf_sayhello_charmvalue_values);
                tvbHelloIntegralvalue = (TextView) view.findViewById(R.id.bjmgf_sayhello_integral);
                tvbHelloIntegralvalue_values = (TextView) view.findViewById(R.id.bjmgf_sayhello_integral_values);
                // 文字消息显示
                tvChat = (GFTPEmojiTextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                rlVedio = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_rl);
                ivVedioPic = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_pic);
                tvVedioTime = (TextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_time);
                rlPic = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_picture);
                sdvPic = (ShapedDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
                rlMsgChat = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_ll);

                //地址
                rlMap = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_item_map);
                sdvMapPic = (ShapedDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_map_pic);
                tvPicAddress = (TextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_map_address);
                rlGif = (RelativeLayout) view.findViewById(R.id.bjmgf_message_gif);
                sdvGif = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_gif);
                // The upload progress views exist only in the own general layout. Their loading
                // animation is started once, when the holder is created.
                if (viewType == 1) {
                    pictureProgress = (LinearLayout) view.findViewById(R.id.picture_upload_progress);
                    pictureLoading = (ImageView) view.findViewById(R.id.picture_upload_progress_loading);
                    AnimationDrawable ad = (AnimationDrawable) pictureLoading.getDrawable();
                    ad.start();
                    pictureSpeed = (TextView) view.findViewById(R.id.picture_upload_progress_speed);
                }
                givGif = (GifImageView) view.findViewById(R.id.bjmgf_message_chat_gif_interaction);
            }
            // Status Bars
            // 除了中间的提示信息，其他都要有的个人头像, 消息状态栏
            if (viewType != Integer.MAX_VALUE && viewType != 10000) {
                // 重发按钮
                if (viewType % 2 == 1) { // 单数都是右边的消息
                    // Only odd, own-side types have these views. The spinner animation starts here
                    // once, and binding then only toggles its visibility.
                    ivSendFail = (ImageView) view.findViewById(R.id.bjmgf_message_chat_send_fail);
                    ivLoading = (ImageView) view.findViewById(R.id.bjmgf_message_chat_loading);
                    AnimationDrawable ad = (AnimationDrawable) ivLoading.getDrawable();
                    ad.start();
                }
                tvTime = (TextView) view.findViewById(R.id.bjmgf_message_chat_time_tv);
                ivFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                ivAut = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_aut_iv);
                ivWidget = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                ivChat = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_expression); // 表情显示
                rl = (GFRelativeLayout) view.findViewById(R.id.bjmgf_message_chat_root);
                ivSelect = (ImageView) view.findViewById(R.id.bjmgf_message_chat_list_select);
            }


        }
    }

    /**
     * Hooks to the hosting screen: picture tap, audio tap and hello tap, each with the holder,
     * message and position.
     */
    public interface OnRoomItemClickCallback {

        void onClickPictureListener(ViewHolder holder, GFMessage msg, int position);

        void onPlayAudio(ViewHolder holder, GFMessage msg, int position);

        void setHelloInfo(ViewHolder holder, GFMessage msg, int position);
    }

    /**
     * Captures the holder, message and position at bind time, so the callback receives the values
     * of the bind that attached it.
     */
    private class OnRoomClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;     // 当前项的view holder
        private GFMessage gfMessage;       // 当前的聊天消息
        private int postion;                // 列表中的索引

        public OnRoomClickListener(ViewHolder viewHolder, GFMessage gfMessage, int postion) {
            this.viewHolder = viewHolder;
            this.gfMessage = gfMessage;
            this.postion = postion;
        }

        public void onClick(View v) {
            try {
                if (onRoomItemClickCallback != null) {
                    int i = v.getId();
                    // Only a click from the picture view's id reaches the callback; other ids are
                    // ignored.
                    if (i == R.id.bjmgf_message_chat_msg_item_picture) {
                        onRoomItemClickCallback.onClickPictureListener(viewHolder, gfMessage, postion);
                    }
                }
            } catch (Exception e) {
                HWYLog.error("GFChatRoomAdapter  图片点击事件,onclick", e);
            }
        }

    }
}
