/*
 * Binds the rows of a system-message chat list in a RecyclerView and wires their clicks, long
 * presses and selection state. Every row reads its GFMessage from the shared
 * GFMessageSystemControl by adapter position. onCreateViewHolder picks a layout by view type.
 * onBindViewHolder hands off to bingIMViewHolder, which fills the common header and selection UI
 * and then dispatches to nurtureChat, cardChat or normalChat. Long presses open a floating tooltip
 * that toolTipViewInstall places on the activity's decor view, and card links are sent to
 * JavaScript as "url" events. Clicks read mView.currentStatus at the moment they happen, so
 * switching between NORMAL and EDIT takes effect without rebinding.
 */
package com.GF.platform.im.view.chatsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageSystemControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.richtext.RichText;
import com.GF.platform.im.util.richtext.callback.OnUrlClickListener;
import com.GF.platform.im.view.chatsystem.GFChatSystemView;
import com.GF.platform.im.widget.customimage.GFCustomRlImage;
import com.GF.platform.im.widget.relativelayout.GFRelativeLayout;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.util.List;
import java.util.Map;

/**
 * Holds no message list of its own: item count, view type and bound content all come from
 * mGFMessageControl. Only two layouts exist, so every message type except 6 is shown with the
 * type-1 layout.
 */
public class GFChatSystemAdapter extends RecyclerView.Adapter<GFChatSystemAdapter.ViewHolder> {
    private Context mContext;
    private GFMessageSystemControl mGFMessageControl;
    public String meId;
    /**
     * Used only by cardChat to parse a card message's info string into raw maps and lists.
     */
    private Gson mGson = new Gson();

    /**
     * Places the shared tooltip view for a long-pressed target, either above it or below it when
     * there is too little room. The view goes into the top-level window of
     * NavigationActivity.appActivity, not into the list, so it can overlap rows and the list
     * edges.
     */
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {
       @Override
        public void doShow(GFToolView view, RecyclerView recyclerView, View targetView, Object... params) {
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();  //decorView是window中的最顶层view，可以从window中获取到decorView
            // getDimension returns pixels for the current density, and the casts truncate them.
            // These sizes are used for placement only; the view's own size is not set here.
            int toolViewWidth = (int) mContext.getResources().getDimension(R.dimen.gf_220dp);
            int toolViewHeight = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);

            //把这个弹出菜单加到decorView中去
            decorView.removeView(view);
            // Removing first means a tooltip already attached to decorView is not added a second
            // time. Adding a view that already has a parent throws IllegalStateException. The
            // re-add also makes it decorView's last child, so it draws above the other children.
            decorView.addView(view);

            // This cast works because decorView generates layout params that extend
            // MarginLayoutParams. The margins set below are what position the tooltip.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            int recyclerViewTop = location[1];

            int[] TargetLocation = new int[2];
            targetView.getLocationOnScreen(TargetLocation);
            int targetX = TargetLocation[0];
            int targetY = TargetLocation[1];

            //默认摆放在bubble的上面,初始时toolview正中间需要与bubble的中间对其
            int x = targetX + (targetView.getMeasuredWidth() - toolViewWidth) / 2;
            int y;

            // The gap between the list's top edge and the target decides the side. Example:
            // recyclerViewTop 200, targetY 250 and toolViewHeight 120 give a gap of 50, which is
            // less than 120. The tooltip goes below the target at targetY plus its measured height
            // and is marked UP.
            if (targetY - recyclerViewTop < toolViewHeight) {    //showTip上面的空间太小放不下tipView时，放到目标的下面
                view.setDirection(GFToolView.Direction.UP);
                y = targetY + targetView.getMeasuredHeight();
            } else {    //正常情况放到view的上方
                view.setDirection(GFToolView.Direction.DOWN);
                y = targetY - toolViewHeight;
            }

            //通过判断屏幕边界来修改x的值
            int screenWidth = GFUtil.getScreenWidth(mContext);
            // Keeps the tooltip on screen horizontally. Example: screenWidth 1080, toolViewWidth
            // 660 and x 600 overflow by 180, so x becomes 420 and the right edge lands exactly at
            // 1080. A target 300 wide at targetX 100 gives x = 100 + (300 - 660) / 2 = -80, which
            // the next check clamps to 0.
            if (x + toolViewWidth > screenWidth) {  //右边边界超出屏幕，放到最右边
                x = x - (x + toolViewWidth - screenWidth);
            }
            if (x < 0) { //左边边界超出屏幕，放到最左边
                x = 0;
            }

            //摆放位置
            marginLayoutParams.setMargins(x, y, 0, 0);
            view.setLayoutParams(marginLayoutParams);

            // params[0] is expected to be the message and params[1] the ControlListener, in that
            // order. This matches the show calls in this adapter, which pass a message and then
            // mListener. A different order makes the cast throw ClassCastException.
            view.setGfMessage(params[0]);
            view.setType();
            view.setListener((GFToolView.ControlListener) params[1]);

        }

        @Override
        public void doRemove(View view) {
            // Removes the tooltip from the same decor view doShow added it to.
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();  //decorView是window中的最顶层view，可以从window中获取到decorView
            decorView.removeView(view);
        }
    };
    /**
     * Handed unchanged to every tooltip opened from a row.
     */
    private GFToolView.ControlListener mListener; //回调
    /**
     * Only currentStatus is read from it, and only inside click and long-click handlers.
     */
    private GFChatSystemView mView;

    //消息滑出动画
    private TranslateAnimation mHiddenAction;
    //消息滑入动画
    private TranslateAnimation mShowAction;

    /**
     * Both animations slide the selection checkbox horizontally by its own width over 500 ms. They
     * are shared by every row, not created per holder.
     */
    public GFChatSystemAdapter(Context context, GFMessageSystemControl GFMessageControl, GFToolView.ControlListener listener, GFChatSystemView DTChatSystemView) {
        mContext = context;
        mGFMessageControl = GFMessageControl;
        mListener = listener;
        this.mView = DTChatSystemView;
        // Item ids are simply the adapter positions, as returned by getItemId.
        setHasStableIds(true);
        //动画初始化
        mShowAction= new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        // mShowAction starts one full width to the left (-1f relative to self) and ends in place.
        // mHiddenAction below runs the same path in reverse.
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(500);
    }

    @Override
    public int getItemCount() {
        // Reads the control's list size on every call, so the count always matches what
        // getMessage(position) will index.
        return mGFMessageControl.getGFMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 6 gets its own layout. Every other value, including 31 for card messages, falls
        // back to type 1. cardChat depends on this, because the card views exist only in the
        // type-1 holder.
        GFMessage gfMessage = mGFMessageControl.getMessage(position);

        if (gfMessage.getMsgType() == 1) { // 普通消息
            return 1;
        } else if (gfMessage.getMsgType() == 6) {
            return 6;
        }
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The default case inflates the same layout as case 1. That is harmless, because
        // getItemViewType only returns 1 or 6.
        switch (viewType) {
            case 1: // 普通消息
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_list_system_msg_info_you_item, parent, false);
                break;
            case 6: // 求包养消息
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_list_msg_info_you_nurture_item, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_list_system_msg_info_you_item, parent, false);
                break;
        }
        // The viewType is passed along so the holder looks up only the views that its layout
        // contains.
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // All binding happens in bingIMViewHolder. Nothing here depends on the viewType, because
        // the bind dispatches on the message type instead.
        bingIMViewHolder(holder, position); //数据的初始化
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views. The fields in the type-1 and type-6 blocks stay null for the other
     * type, so binding code must only touch the fields of its own type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivFace, ivWidget, ivAut;
        public TextView tvHelloContent;
        public TextView tvTime, tvChat;
        public ImageView ivChat;
        public RelativeLayout rlMsgChat;
        public GFRelativeLayout rl;
        public ImageView ivSelect;
        // 求包养
        public GFCustomRlImage rlNurtureImage;
        public TextView tvNurtureTitle;
        public SimpleDraweeView sdvNurtureFace;
        public TextView tvNurtureContent;

        public SimpleDraweeView sdvPic;

        // 卡片样式
        public RelativeLayout normalContainer, cardContainer, firstContainer;
        public LinearLayout moreContainer;
        public TextView firstTitle, cardTitle;
        public SimpleDraweeView cardImg;


        /**
         * The face, time, widget, certification, expression, root and select views are looked up
         * for both layouts. The common bind code in bingIMViewHolder expects them to be present.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            ivFace = view.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
            tvTime = view.findViewById(R.id.bjmgf_message_chat_time_tv);
            ivWidget = view.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
            ivAut = view.findViewById(R.id.bjmgf_message_chat_msg_item_aut_iv);
            ivChat = view.findViewById(R.id.bjmgf_message_chat_msg_item_expression);
            rl = view.findViewById(R.id.bjmgf_message_chat_root);
            ivSelect = view.findViewById(R.id.bjmgf_message_chat_list_select);

            switch (viewType) {
                case 1:
                    tvChat = view.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                    sdvPic = view.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
                    rlMsgChat = view.findViewById(R.id.bjmgf_message_chat_ll);
                    tvHelloContent = view.findViewById(R.id.bjmgf_message_chat_hello_content);
                    // 卡片
                    normalContainer = view.findViewById(R.id.bjmgf_message_chat_msg_item_body);
                    cardContainer = view.findViewById(R.id.bjmgf_message_chat_msg_item_card);
                    firstContainer = view.findViewById(R.id.bjmgf_message_chat_msg_item_card_first);
                    moreContainer = view.findViewById(R.id.bjmgf_message_chat_msg_item_card_more);
                    firstTitle = view.findViewById(R.id.bjmgf_message_chat_msg_item_card_first_title);
                    cardImg = view.findViewById(R.id.bjmgf_message_chat_msg_item_card_img);
                    cardTitle = view.findViewById(R.id.bjmgf_message_chat_msg_item_card_title);
                    break;
                case 6:
                    rlNurtureImage = view.findViewById(R.id.bjmgf_message_chat_nurture_bg);
                    tvNurtureTitle = view.findViewById(R.id.bjmgf_message_chat_nurture_title_tv);
                    sdvNurtureFace = view.findViewById(R.id.bjmgf_message_chat_nurture_face);
                    tvNurtureContent = view.findViewById(R.id.bjmgf_message_chat_nurture_content);
                    break;
            }

            // This runs after the switch so that firstContainer is already set. For type 6 it is
            // still null, and initView does nothing.
            initView(view.getContext());
        }

        private void initView(Context ctx) {
            if(ctx != null && firstContainer != null) {
                // Sizes the first card area to the screen width minus 30dp, at an aspect ratio of
                // 640:300. Example: a 1080 px screen with dip2px giving 90 yields width 990 and
                // height 990 * 300 / 640 = 464 after integer division. It edits the existing
                // layout params in place and does not call setLayoutParams.
                int width = GFUtil.getScreenWidth(ctx) - GFUtil.dip2px(ctx, 30);
                int height = width * 300 / 640;
                RelativeLayout.LayoutParams rep =  (RelativeLayout.LayoutParams) firstContainer.getLayoutParams();
                rep.width = width;
                rep.height = height;
            }
        }
    }

    /**
     * Fills the header, date, avatar badges and selection state shared by all rows, then picks the
     * body renderer by message type. Any exception thrown here or in a renderer is caught and
     * logged with the message, so one bad row never crashes the list.
     */
    public void bingIMViewHolder(final ViewHolder holder, final int position) {
        GFMessage message = null;
        try {
            message = mGFMessageControl.getMessage(position);
            // A missing message or an empty uid binds nothing at all, and the holder's views keep
            // whatever they last showed.
            if (message == null || message.getUid() == null || message.getUid().isEmpty()) {
                return;
            }
            // 设置用户头像
            if (message.getHead() != null && message.getHead().length() > 0) {
                holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, message.getHead()));
            } else {
                holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, "res://" + mContext.getPackageName() + "/2131165461"));
            }

            if (message.getWidget() != null && !message.getWidget().equals("")) {
                holder.ivWidget.setVisibility(View.VISIBLE);
                holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
            } else {
                holder.ivWidget.setVisibility(View.GONE);
            }

            if (message.getAut() != null && !message.getAut().equals("")) {
                holder.ivAut.setVisibility(View.VISIBLE);
                holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, message.getAut()));
            } else {
                holder.ivAut.setVisibility(View.GONE);
            }

            // 时间
            if (message.isShowDate()) {
                holder.tvTime.setVisibility(View.VISIBLE);
                // The date is cast from the message's value to long before formatting. Rows with
                // isShowDate false hide the time view completely.
                holder.tvTime.setText(GFUtil.getDate((long) message.getDate(),false));
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }

            //删除相关
            if(message.isShowSelected()){
                // The slide animations run only when the visibility actually changes. Rebinding a
                // row that is already shown in the same mode does not replay the slide.
                if(holder.ivSelect.getVisibility() == View.GONE){
                    holder.ivSelect.startAnimation(mShowAction);
                }
                holder.ivSelect.setVisibility(View.VISIBLE);
                // Sets the root layout's intercept flag while in selection mode and clears it
                // again below. This keeps the flag tied to the message's isShowSelected state.
                holder.rl.intercept = true;
            }else {
                if(holder.ivSelect.getVisibility() == View.VISIBLE){
                    holder.ivSelect.startAnimation(mHiddenAction);
                }
                holder.ivSelect.setVisibility(View.GONE);
                holder.rl.intercept = false;
            }

            // The checkbox picture always follows msg.isChecked(), so a recycled holder shows the
            // right state after rebind.
            if(message.isChecked()){
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
            }else {
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
            }


            // This is a final copy, so the click handler below can capture it.
            final GFMessage msg = message;
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //显示删除消息 时判断
                        GFToolTipView.getInstance().remove();
                        // Any open tooltip is dismissed first on every tap. The checked state
                        // toggles only in EDIT status, and the change is written to the message
                        // itself, so the next bind reads it back. The icon is updated directly on
                        // this holder without notifying the adapter.
                        if (mView.currentStatus == GFChatSystemView.Status.EDIT) {
                            if (msg.isChecked()) {
                                msg.setChecked(false);
                                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                            } else {
                                msg.setChecked(true);
                                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                            }
                        }
                    }catch (Exception e){
                        HWYLog.error("GFChatSystemAdapter bingViewHolder,onClick", e);
                    }
                }
            });

            // Type 31 is compared as 31.0. Anything that is neither 6 nor 31 goes to normalChat,
            // including unknown types.
            if (message.getMsgType() == 6) { // 求包养消息
                nurtureChat(message, holder.itemView, holder, position);
            } else if (message.getMsgType() == 31.0) { // 卡片信息消息
                cardChat(message, holder.itemView, holder, position);
            }else {
                normalChat(message, holder.itemView, holder, position);
            }
        } catch (Exception e) {
            // Logs the failing message along with the exception. message stays null if getMessage
            // itself threw.
            HWYLog.error("GFChatSystemAdapter bingViewHolder " + message, e);
        }
    }

    // 求包养消息处理
    private void nurtureChat( final GFMessage msg, View convertView, final ViewHolder holder, int position) {
        // Nurture rows render the nested message from getGfMessage(), not the row message. If the
        // nested message is null, the exception reaches the catch in bingIMViewHolder.
        final GFMessage gfMessage = msg.getGfMessage();
        // 求包养部分
        if (gfMessage.getNurtureIconUrl() != null && gfMessage.getNurtureIconUrl().length() > 0) {
            // With no icon URL, the controller is left as it was.
            holder.sdvNurtureFace.setController(GFImageUtil.getCommonController(holder.sdvNurtureFace, gfMessage.getNurtureIconUrl()));
        }
        holder.tvNurtureContent.setText(gfMessage.getNurtureMsg());
        holder.rlNurtureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The click asks the JS side to open the screen named in params, passing
                    // jumpType from the nested message and a lockTime of 1.5 as props.
                    WritableMap nurturePassProps = Arguments.createMap();
                    nurturePassProps.putInt("jumpType", gfMessage.getNurtureMsgType());
                    nurturePassProps.putDouble("lockTime", 1.5);

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "求包养");
                    params.putString("screen", "hwy.NurtureScreen");
                    params.putMap("passProps", nurturePassProps);

                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatSystemAdapter 求包养对话框,onClick", e);
                }
            }
        });
        //LongClick
        holder.rlNurtureImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The tooltip opens only in NORMAL status. Returning true in every case consumes
                // the long press, so no click is delivered after it, even in EDIT status.
                if (mView.currentStatus == GFChatSystemView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, gfMessage, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
    }

    // rn 的跳转链接
    private class CarItemOnClickerListener implements View.OnClickListener {
       private String openUrl;
        /**
         * Carries the link for one card area. A new instance is created on each bind, so the link
         * always matches the current message.
         */
        public CarItemOnClickerListener(String openUrl) {
            this.openUrl = openUrl;;
        }

        @Override
        public void onClick(View v) {
            WritableMap params = Arguments.createMap();
            params.putString("url", openUrl);
            // The event is emitted only when mContext is a ReactContext. With any other context
            // the click has no effect.
            if(mContext instanceof ReactContext) {
                ((ReactContext) mContext).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("url", params);
            }
        }
    }

    // 普通聊天消息处理
    private void normalChat(final GFMessage msg, View convertView,  final ViewHolder holder, int position) {
        // 设置消息内容
        holder.normalContainer.setVisibility(View.VISIBLE);
        // Card rows hide normalContainer, so a recycled type-1 holder must have it made visible
        // again here.
        holder.cardContainer.setVisibility(View.GONE);
        // Only type 1 is rendered as rich text with clickable links. Any other type that reaches
        // this method is logged and shown as plain text.
        if(msg.getMsgType() == 1) {
            // 文本消息
            holder.tvChat.setVisibility(View.VISIBLE);
            try{
                if(msg.getInfo()==null){
                    HWYLog.error("MarkDown error ", new Exception("GFChatSystemAdapter 文本消息为空："+msg));
                }
                // A null info string is logged and replaced with a placeholder before rich-text
                // parsing. If parsing throws, the catch below falls back to the raw text.
                RichText.from(msg.getInfo()!=null? msg.getInfo():"消息显示错误")
                        .type(1)
                        .autoFix(true)
                        .clickable(true)
                        .urlClick(new OnUrlClickListener() {
                            @Override
                            public boolean urlClicked(String url) {
                                // A non-empty URL opens the web screen through a JS ShowScreen
                                // request, and true is returned. A null or empty URL is logged,
                                // and false is returned.
                                if (url != null && url.length() > 0) {
                                    WritableMap onePassProps = Arguments.createMap();
                                    onePassProps.putString("url", url);

                                    WritableMap params = Arguments.createMap();
                                    params.putString("title", "网页");
                                    params.putString("screen", "hwy.PageToInterceptScreen");
                                    params.putMap("passProps", onePassProps);
                                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                                    return true;
                                }else {
                                    HWYLog.error("GFChatSystemAdapter Markdown url = "+url, new RuntimeException("url 不符合标准"));
                                }
                                return false;
                            }
                        })
                        .into(holder.tvChat);
            }catch (Exception e){
                // This fallback uses getInfo() as it is, without the placeholder that the
                // rich-text path substitutes.
                holder.tvChat.setText(msg.getInfo());
                HWYLog.error("MarkDown error ", new Exception("GFChatSystemAdapter MarkDown error："+msg));
            }

            holder.ivChat.setVisibility(View.GONE);
            holder.sdvPic.setVisibility(View.GONE);
        } else {
            // Also reached for any message type other than 1, 6 and 31, since bingIMViewHolder
            // sends all of those here.
            HWYLog.error("MarkDown error ", new Exception("GFChatSystemAdapter 未知消息类型："+msg));
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvChat.setText(msg.getInfo()!=null?msg.getInfo():"消息显示错误");
            holder.ivChat.setVisibility(View.GONE);
            holder.sdvPic.setVisibility(View.GONE);
        }

        // 设置回调监听
        holder.sdvPic.setOnClickListener(new OnSystemClickListener(holder, msg, position));

        // These listeners are attached on every bind, whatever the branch above chose. Both long
        // presses open the tooltip for the row message only in NORMAL status, and both consume the
        // event.
        holder.ivChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mView.currentStatus == GFChatSystemView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.sdvPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mView.currentStatus == GFChatSystemView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(view, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
    }

    // 卡片信息展示
    private void cardChat( final GFMessage msg, View convertView,  final ViewHolder holder, int position) {
        // 设置消息内容
        holder.normalContainer.setVisibility(View.GONE);
        // Shows the card container and hides the normal body, the mirror of what normalChat does.
        holder.cardContainer.setVisibility(View.VISIBLE);
        String str = msg.getInfo();
        // The info string must be a JSON object. The keys read are ext_obj (a list of extra rows),
        // content (title), url (image) and link (click target). The casts below require these
        // values to be JSON strings or a list of objects; anything else throws ClassCastException,
        // which bingIMViewHolder's catch logs.
        Map<String, Object> card = mGson.fromJson(str, Map.class);
        List<Map<String, Object>> more= null;
        String title = "", img = "", url = "";

        // An empty JSON object leaves the card container visible but does not touch any of its
        // views.
        if(!card.isEmpty()) {
            // item 是否在显示更多
            if (card.containsKey("ext_obj")){
                more = ((List<Map<String, Object>>) card.get("ext_obj"));
            }
            if (card.containsKey("content")){
                title = (String)card.get("content");
            }
            if (card.containsKey("url")){
                img = (String)card.get("url");
            }
            if (card.containsKey("link")){
                url = (String)card.get("link");
            }
            // 图标
            holder.cardImg.setController(GFImageUtil.getCommonController(holder.cardImg, img));
            // A recycled holder may still hold rows from another card, so they are cleared before
            // any new ones are added.
            holder.moreContainer.removeAllViews();

            // With no extra rows, the plain title shows and the whole card container carries the
            // link. With extra rows, the first area carries the main link and each extra row
            // carries its own.
            if(more == null || more.size() == 0) {
                holder.cardTitle.setVisibility(View.VISIBLE);
                holder.firstTitle.setVisibility(View.GONE);
                holder.moreContainer.setVerticalGravity(View.GONE);
                holder.cardContainer.setOnClickListener(new CarItemOnClickerListener(url));
                holder.cardTitle.setText(title);
            }else {
                holder.firstTitle.setVisibility(View.VISIBLE);
                holder.moreContainer.setVerticalGravity(View.VISIBLE);
                holder.cardTitle.setVisibility(View.GONE);
                holder.firstTitle.setText(title);
                holder.firstContainer.setOnClickListener(new CarItemOnClickerListener(url));
                // 根据 more 渲染出多个项目
                for(int i = 0; i < more.size(); i++) {
                    // Each extra row is inflated from its own layout and is not reused across
                    // binds.
                    View item = LayoutInflater.from(mContext).inflate(R.layout.bjmgf_message_chat_list_system_msg_info_you_card_item,null,false);
                    View itemLine = item.findViewById(R.id.bjmgf_message_chat_msg_item_card_more_line);
                    SimpleDraweeView itemImg = item.findViewById(R.id.bjmgf_message_chat_msg_item_card_more_img);
                    TextView itemTitle = item.findViewById(R.id.bjmgf_message_chat_msg_item_card_more_title);
                    String title2 = "", img2 = "", url2 = "";

                    // The separator line is hidden on the first extra row only, so lines appear
                    // only between rows. Example: three extras give two visible lines.
                    itemLine.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    Map<String, Object> moreItem = more.get(i);
                    if (moreItem.containsKey("content")){
                        title2 = (String)moreItem.get("content");
                    }
                    if (moreItem.containsKey("url")){
                        img2 = (String)moreItem.get("url");
                    }
                    if (moreItem.containsKey("link")){
                        url2 = (String)moreItem.get("link");
                    }
                    itemImg.setController(GFImageUtil.getCommonController(itemImg, img2));
                    itemTitle.setText(title2);
                    // The row opens its own link, not the card's main link.
                    item.setOnClickListener(new CarItemOnClickerListener(url2));
                    holder.moreContainer.addView(item);
                }
            }
        }

    }


    /**
     * Forwards taps on the picture view to onSystemItemClickCallback, together with the holder,
     * message and position captured at bind time.
     */
    private class OnSystemClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private GFMessage gfMessage;
        private int postion;

        public OnSystemClickListener(ViewHolder viewHolder, GFMessage gfMessage, int postion) {
            this.viewHolder = viewHolder;
            this.gfMessage = gfMessage;
            this.postion = postion;
        }

        @Override
        public void onClick(View view) {
            try {
                // The view id is checked because the callback is only for the picture view.
                // Nothing happens while no callback is set.
                if (onSystemItemClickCallback != null
                        && view.getId() == R.id.bjmgf_message_chat_msg_item_picture) {
                    onSystemItemClickCallback. onClickPictureListener(viewHolder, gfMessage, postion);
                }
            }catch (Exception e){
                HWYLog.error("GFChatSystemAdapter 图片点击事件,onClick", e);
            }
        }
    }

    /**
     * Checked for null on every picture tap.
     */
    private OnSystemItemClickCallback onSystemItemClickCallback;

    /**
     * Receives picture taps from rows bound by normalChat.
     */
    public interface OnSystemItemClickCallback {
        public void onClickPictureListener(ViewHolder holder, GFMessage msg, int postion);
    }
}
