/*
 * Turns the game-room message list held by a GFGameMessageControl into RecyclerView rows.
 * getItemViewType maps each message to a row type: a system row (10000), a middle row
 * (Integer.MAX_VALUE), an own-message row (1), another user's row (0), or a fallback (1000).
 * onCreateViewHolder inflates the layout for that type, and ViewHolder looks up only the child
 * views that layout carries. Binding fills in the avatar, date, edit-mode checkbox and send state;
 * normalChat then shows one body (expression, picture, voice or text) and hides the others. Taps
 * go out through the resend and room-item callbacks, and a tooltip installer places a tool view
 * over the activity's decor view.
 */
package com.GF.platform.im.view.chatgameroom.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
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
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.view.chatgameroom.GFChatGameRoomView;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.relativelayout.GFRelativeLayout;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.EmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;

import pl.droidsonroids.gif.GifImageView;

public class GFChatGameRoomAdapter extends RecyclerView.Adapter<GFChatGameRoomAdapter.ViewHolder> {
    private final Gson mGson = new Gson();
    /**
     * Every method here reads this list by position: the item count, view types and binding. It
     * has to change together with the adapter's notify calls, or positions will point at the wrong
     * messages.
     */
    private final GFGameMessageControl mGFMessageControl;
    private OnRoomItemClickCallback onRoomItemClickCallback;
    private final GFToolView.ControlListener mListener;
    private final GFChatGameRoomView mView;
    private final Context mContext;
    /**
     * Voice bubble width limits are set once from the screen width: 20% minimum and 50% maximum.
     * normalChat scales between them by audio length.
     */
    private final int mMinItemWidth;
    private final int mMaxItemWidth;
    private final LayoutInflater mInflater;
    private final GFKeyBoardPorts mPorts;
    public String uid;
    public String meId;
    public boolean im_precent_multiple_clicks = true;

    private ResendOnClickListener onResendClickListener;

    /**
     * Both animations slide the checkbox sideways by twice its own width over 500 ms. Show runs
     * from -2x to 0 and hide runs from 0 to -2x. One instance of each is shared by every row.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;


    private static final int theFlowerId = 1;

    /**
     * Called when the failure icon of an own message is tapped, with the tapped view and that
     * message's id.
     */
    public interface ResendOnClickListener {
        void onResendClickListener(View view, Double messageId);
    }

    public void setOnResendClickListener(ResendOnClickListener onResendClickListener) {
        this.onResendClickListener = onResendClickListener;
    }

    public GFChatGameRoomAdapter(Context mContext, GFGameMessageControl mGFMessageControl,
                                 GFToolView.ControlListener mListener,
                                 GFChatGameRoomView view, GFKeyBoardPorts mPorts) {
        super();
        this.mContext = mContext;
        this.mGFMessageControl = mGFMessageControl;
        this.mListener = mListener;
        this.mView = view;
        this.mPorts = mPorts;
        mInflater = LayoutInflater.from(mContext);
        mMinItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.2f);
        mMaxItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.5f);
        // Ids are positions (see getItemId), so an id belongs to the slot, not to the message.
        // Inserting a message above a row changes that row's id.
        setHasStableIds(true);
        //初始化动画
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        mShowAction.setDuration(500);


        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);
    }

    /**
     * One row per message in the controller's list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mGFMessageControl.getGFMessages().size();
    }

    /**
     * Middle-shown messages of type 10000 get the system row type, and other middle messages get
     * Integer.MAX_VALUE. Non-middle messages get 1 for NORMAL_ME and 0 for NORMAL_YOU. Any other
     * category falls to 1000, which onCreateViewHolder renders as a bare View. ViewHolder uses
     * parity, so odd types receive send-state icons: type 1 gets them and type 0 does not.
     */
    @Override
    public int getItemViewType(int position) {
        GFMessage message = mGFMessageControl.getMessage(position);
        if (message.isMiddleShow()) {
            if ((int) message.getMsgType() == 10000) {
                return 10000;
            } else {
                return Integer.MAX_VALUE;
            }
        } else if (message.getCategory() == GFMessage.Category.NORMAL_ME)
            return 1;
        else if (message.getCategory() == GFMessage.Category.NORMAL_YOU)
            return 0;
        return 1000;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case Integer.MAX_VALUE:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_middle_msg, parent, false);
                break;
            case 10000:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_root_system_msg, parent, false);
                break;
            case 0:
                view = mInflater.inflate(R.layout.bjmgf_message_game_chat_list_msg_info_you_item, parent, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.bjmgf_message_game_chat_list_msg_info_me_item, parent, false);
                break;
            default:
                view = new View(mContext);
                break;
        }
        return new ViewHolder(mContext, view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is delegated so the same logic can be called directly with a holder and
        // position.
        bingIMViewHolder(holder, position);
    }

    /**
     * System rows only get their text, at 10sp. Middle rows go to middle(). Chat rows get face,
     * widget, date, checkbox, click and send-state handling before normalChat fills the body.
     * Everything runs in one try, so any exception is logged with the message and the row keeps
     * whatever the recycled views showed before.
     */
    public void bingIMViewHolder(ViewHolder holder, int position) {
        GFMessage message = null;
        try {
            message = mGFMessageControl.getMessage(position);
            if (message.isMiddleShow()) {
                if (message.getMsgType() == 10000) {
                    holder.rootSystemMsg.setText(message.getInfo());
                    holder.rootSystemMsg.setTextSize(10);
                } else {
                    middle(message, holder.itemView, holder, position);
                }
            } else {
                if (message.getHead() != null && message.getHead().length() > 0) {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, message.getHead()));
                } else {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace,
                            "res://" + mContext.getPackageName() + "/2131165461"));
                }
                // The widget overlay is shown only for a non-empty URL. Otherwise it is set GONE,
                // so a recycled row does not keep the previous message's widget.
                if (message.getWidget() != null && !message.getWidget().equals("")) {
                    holder.ivWidget.setVisibility(View.VISIBLE);
                    holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
                } else {
                    holder.ivWidget.setVisibility(View.GONE);
                }
                if (message.isShowDate()) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    // The stored date is cast to long before formatting, so any fraction is
                    // dropped.
                    holder.tvTime.setText(GFUtil.getDate(Long.valueOf((long) message.getDate()), false));
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
                if (message.isShowSelected()) {

                    // The slide animation runs only on a real change: show when the checkbox was
                    // GONE, hide when it was VISIBLE. Rebinding a row already in the target state
                    // does not replay it. rl.intercept is set true while the checkbox shows and
                    // false otherwise.
                    if (holder.ivSelect.getVisibility() == View.GONE) {
                        holder.ivSelect.startAnimation(mShowAction);
                    }

                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.rl.intercept = true;
                } else {
                    if (holder.ivSelect.getVisibility() == View.VISIBLE) {
                        holder.ivSelect.startAnimation(mHiddenAction);
                    }

                    holder.ivSelect.setVisibility(View.GONE);
                    holder.rl.intercept = false;

                }
                // The checkbox icon is set from the model on every bind, because a recycled row
                // would otherwise show another message's checked state.
                if (message.isChecked()) {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                } else {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                }
                // message is assigned twice above, so it cannot be captured by the anonymous
                // listeners; this copy can. Each bind installs new listeners, so a recycled row
                // always acts on its current message.
                GFMessage msg = message;
                // Every tap closes any open tooltip and resets the keyboard ports. Only in EDIT
                // status does it flip the model's checked flag and swap the icon directly, without
                // notifying the adapter.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            GFToolTipView.getInstance().remove();
                            mPorts.reset();
                            if (mView.currentStatus == GFChatGameRoomView.Status.EDIT) {
                                if (msg.isChecked()) {
                                    msg.setChecked(false);
                                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                                } else {
                                    msg.setChecked(true);
                                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                                }
                            }
                        } catch (Exception e) {
                            HWYLog.error("GFChatRoomAdapter bingViewHolder,onClick", e);

                        }
                    }
                });
                // Only own messages show send state. State 1 shows the spinner unless msgType is
                // 2, state 2 hides both icons, and any other state shows the failure icon. For
                // example, sendState 0 hides the spinner and shows the failure icon.
                if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    if (message.getSendState() == 1) {
                        if (message.getMsgType() != 2) {
                            holder.ivLoading.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivLoading.setVisibility(View.GONE);
                        }
                        holder.ivSendFail.setVisibility(View.GONE);
                    } else {
                        holder.ivLoading.setVisibility(View.GONE);
                        if (message.getSendState() == 2) {
                            holder.ivSendFail.setVisibility(View.GONE);
                        } else {
                            holder.ivSendFail.setVisibility(View.VISIBLE);
                        }
                    }
                    // The failure icon passes the message id to the resend listener, and does
                    // nothing when no listener is set.
                    holder.ivSendFail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (onResendClickListener != null)
                                    onResendClickListener.onResendClickListener(v, msg.getMsgId());
                            } catch (Exception e) {
                                HWYLog.error("GFChatRoomAdapter 重新发送,onclick", e);
                            }
                        }
                    });
                }

                normalChat(message, holder.itemView, holder, position);

                if (holder.ivWidget.getVisibility() == View.GONE) {
                    SimpleDraweeView ivFace = holder.ivFace;
                } else {
                    SimpleDraweeView ivWidget = holder.ivWidget;
                }
            }
        } catch (Exception e) {
            // Concatenating the message lets the log show which message failed, including null if
            // getMessage itself threw.
            HWYLog.error("GFChatRoomAdapter bingViewHolder " + message, e);
        }
    }

    private void middle(GFMessage message, View view, ViewHolder holder, int position) {

    }

    /**
     * Shows one body for the bubble. An expression bitmap takes priority; otherwise msgType 3
     * shows a picture, 2 shows a voice bar, and any other type shows emoji-converted text. Each
     * branch hides the other bodies because rows are recycled across message kinds. Afterwards it
     * caps the text width, toggles the unread dot on others' voice messages and sets the voice tap
     * handler.
     */
    private void normalChat(GFMessage msg, View view, ViewHolder holder, int position) {
        if (msg.getExpression() != null) {
            holder.ivChat.setImageBitmap(msg.getExpression());
            holder.ivChat.setVisibility(View.VISIBLE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // pictureProgress exists only in the own-message layout (type 1), so other rows need
            // this null check.
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            resetView(holder);
        } else {
            if (msg.getMsgType() == 3) {

                holder.rlPic.setVisibility(View.VISIBLE);
                holder.ivChat.setVisibility(View.GONE);
                holder.tvChat.setVisibility(View.GONE);
                holder.rlVedio.setVisibility(View.GONE);
                holder.rlGif.setVisibility(View.GONE);
                //处理图片
                int width = msg.getPicWidth();
                int height = msg.getPicHeight();
                ViewGroup.LayoutParams in = holder.rlPic.getLayoutParams();
                int max = GFUtil.dip2px(mContext, 70);
                // The aspect ratio is clamped to [0.2, 5] and the longer side is fixed at 70dp. A
                // 1000x200 image has ratio 5, giving width max and height max/5. A 100x1000 image
                // has ratio 0.1, clamped to 0.2, giving height max and width max*0.2. A zero
                // height gives an infinite ratio, which clamps to 5. A 0x0 size gives NaN, passes
                // both clamps and lands in the square branch.
                float radio = width * 1f / height;
                if (radio > 5) {
                    radio = 5;
                } else if (radio < 0.2f) {
                    radio = 0.2f;
                }
                if (width > height) {
                    in.width = max;
                    in.height = (int) (max / radio);
                } else if (width == height) {
                    in.width = max;
                    in.height = max;
                } else {
                    in.height = max;
                    in.width = (int) (max * radio);
                }
                // A remote message whose picture file is not on disk loads from its URL; otherwise
                // the picture path is used. A message with neither gets a bundled placeholder
                // sized as a max-by-max square.
                Uri uri;
                if (msg.hasPicOrUri()) {
                    if (!msg.isLocalPicture() && !GFUtil.fileExists(msg.getPicture())) {
                        uri = Uri.parse(msg.getUrl());
                    } else {
                        uri = Uri.parse(msg.getPicture());
                    }
                } else {
                    uri = Uri.parse("res://"
                            + mContext.getPackageName()
                            + "/2131165519");
                    in.height = max;
                    in.width = max;
                }
                holder.rlPic.setLayoutParams(in);
                holder.sdvPic.setImageURI(uri);
                // Upload progress is shown only on own pictures while uploading, as load*100/total
                // with a percent sign. A zero total shows 0% instead of dividing.
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    if (msg.isUploading()) {
                        holder.pictureProgress.setVisibility(View.VISIBLE);
                        if (msg.getPicTotal() == 0) {
                            holder.pictureSpeed.setText("0%");
                        } else {
                            String speed = msg.getPicLoad() * 100 / msg.getPicTotal() + "%";
                            holder.pictureSpeed.setText(speed);
                        }
                    } else {
                        holder.pictureProgress.setVisibility(View.GONE);
                    }
                }
            } else if (msg.getMsgType() == 2) {// 语音
                // Width is the minimum plus one sixtieth of the maximum per unit of audioTime,
                // capped at the maximum. On a 1080px screen min is 216 and max is 540, so 10 gives
                // 216+9*10=306px. A value of 60 gives 756, which is capped to 540.
                double audioTime = msg.getAudioTime();
                ViewGroup.LayoutParams in = holder.rlVedio.getLayoutParams();
                in.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f) * (audioTime));
                if (in.width > mMaxItemWidth) {
                    in.width = mMaxItemWidth;
                }
                holder.rlVedio.setLayoutParams(in);
                // The label truncates audioTime to an int and appends a double-quote mark.
                holder.tvVedioTime.setText((int) audioTime + "\"");
                // While downloading, a fresh loading animation drawable is started. Otherwise a
                // static play icon for the message's side is set, then swapped for that side's
                // play animation, started while isAudioReading is true.
                if (msg.isDownloading()) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_dropdown_loading);
                    holder.ivVedioPic.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                } else {
                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME)
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                    else
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));

                    if (msg.isAudioReading()) {
                        if (msg.getCategory() == GFMessage.Category.NORMAL_ME)
                            holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_right));
                        else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU)
                            holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_left));
                        ((AnimationDrawable) holder.ivVedioPic.getDrawable()).start();
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));
                    }
                }
                holder.rlVedio.setVisibility(View.VISIBLE);
                holder.tvChat.setVisibility(View.GONE);
                holder.ivChat.setVisibility(View.GONE);
                holder.rlPic.setVisibility(View.GONE);
                if (holder.pictureProgress != null) {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
                holder.rlGif.setVisibility(View.GONE);
            } else {// 正常消息
                SpannableStringBuilder ssb = GFEmojiUtil.convert(mContext, msg.getInfo(), holder.tvChat);
                holder.tvChat.setText(ssb);
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.ivChat.setVisibility(View.GONE);
                holder.rlPic.setVisibility(View.GONE);
                holder.rlVedio.setVisibility(View.GONE);
                holder.rlGif.setVisibility(View.GONE);
                if (holder.pictureProgress != null) {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
                resetView(holder);
            }
        }
        // The text width cap of screen width minus 100dp is applied after every branch, so
        // recycled text views always get it.
        holder.tvChat.setMaxWidth(GFUtil.getScreenWidth(mContext) - GFUtil.dip2px(mContext, 100));

        // ivVedioUnread exists only in the other-user layout. The dot shows only for a voice
        // message that has not been read yet.
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU && holder.ivVedioUnread != null) {
            if (msg.getMsgType() == 2 && !msg.isReadedAudio()) {
                holder.ivVedioUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivVedioUnread.setVisibility(View.GONE);
            }
        }

        // Tapping the voice bar hands the holder, message and bind-time position to the callback,
        // then closes the tooltip and resets the keyboard. The position is the one captured at
        // bind time, not the current adapter position.
        holder.rlVedio.setOnClickListener(new View.OnClickListener() { // 播放语音
            @Override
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
     * Restores tvChat to no compound drawables, WRAP_CONTENT width and left gravity. Text and
     * expression rows call this, so a recycled text view starts from these defaults.
     */
    private void resetView(ViewHolder holder) {
        holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ViewGroup.LayoutParams lp1 = holder.tvChat.getLayoutParams();
        lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tvChat.setLayoutParams(lp1);
        holder.tvChat.setGravity(Gravity.LEFT);
    }

    /**
     * Forwards a click to onClickPictureListener only when it comes from the picture view id. It
     * uses the holder, message and position captured when it was built, and logs any exception
     * instead of throwing.
     */
    private class OnRoomClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private GFMessage gfMessage;
        private int postion;

        public OnRoomClickListener(ViewHolder viewHolder, GFMessage gfMessage, int postion) {
            this.viewHolder = viewHolder;
            this.gfMessage = gfMessage;
            this.postion = postion;
        }

        @Override
        public void onClick(View view) {
            try {
                if (onRoomItemClickCallback != null && view.getId() == R.id.bjmgf_message_chat_msg_item_picture) {
                    onRoomItemClickCallback.onClickPictureListener(viewHolder, gfMessage, postion);
                }
            } catch (Exception e) {
                HWYLog.error("GFChatRoomAdapter  图片点击事件,onclick", e);
            }
        }
    }

    /**
     * Places a GFToolView as an overlay in the activity's decor view. It is centred horizontally
     * on the pressed view, placed above or below it depending on the room left inside the list,
     * and shifted to stay within the screen width.
     */
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {
        /**
         * 显示添加操作
         */
        @Override
        public void doShow(GFToolView toolTipView, RecyclerView recyclerView, View view, Object... args) {

            // Any audio that is playing is stopped before the tool appears.
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }
            // 防止多次引用造成父子View
            ViewGroup contentView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            int width = (int) mContext.getResources().getDimension(R.dimen.gf_260dp);
            int height = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);

            // Removing first means repeated shows leave one copy in the decor view instead of
            // failing because the view already has that parent.
            contentView.removeView(toolTipView);
            contentView.addView(toolTipView);

            // The cast relies on the params the decor view gave the tool when it was added, which
            // must be margin params because the margins set the position.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolTipView.getLayoutParams();

            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);

            int recyclerTop = location[1];

            int[] locationL = new int[2];
            view.getLocationOnScreen(locationL);

            int left = locationL[0];
            int top = locationL[1];

            // The tool is centred on the view. For a 100px-wide view at x=300 and a 780px tool,
            // dLeft = 300 + (100-780)/2 = -40, which is later clamped to 0.
            int dLeft = left + (view.getMeasuredWidth() - width) / 2;
            int dTop;

            // If there is less than one tool height between the view's top and the list's top, the
            // tool goes below the view with direction UP. Otherwise it sits one tool height above
            // the view with direction DOWN. All values are screen coordinates.
            if (top - recyclerTop < height) {
                //上移
                toolTipView.setDirection(GFToolView.Direction.UP);
                dTop = top + view.getMeasuredHeight();
            } else {
                //下移
                toolTipView.setDirection(GFToolView.Direction.DOWN);
                dTop = top - height;
            }

            int screenWidth = GFUtil.getScreenWidth(mContext);

            int right = dLeft + width;

            // The tool is shifted left by any overflow past the right screen edge, then clamped at
            // 0. On a screen narrower than the tool the zero clamp wins and the right side
            // overflows.
            if (right > screenWidth) {
                dLeft -= right - screenWidth;
            }
            if (dLeft < 0) {
                dLeft = 0;
            }
            // Screen coordinates are used directly as top and left margins inside the decor view.
            lp.setMargins(dLeft, dTop, 0, 0);

            toolTipView.setLayoutParams(lp);
            // args[0] is passed on as the message, and args[1] must be a ControlListener or the
            // cast throws.
            toolTipView.setGfMessage(args[0]);
            toolTipView.setType();
            toolTipView.setListener((GFToolView.ControlListener) args[1]);

        }

        /**
         * 仅仅在当前页面删除ToolTip
         */
        @Override
        public void doRemove(View toolTipView) {
            // Removes the tool only from the current activity's decor view; removing a view that
            // is not attached there changes nothing.
            ViewGroup contentView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            contentView.removeView(toolTipView);
        }
    };


    public void setOnRoomItemClickCallback(OnRoomItemClickCallback onRoomItemClickCallback) {
        this.onRoomItemClickCallback = onRoomItemClickCallback;
    }

    /**
     * Implemented by the room view to handle voice playback and picture taps; binding calls it
     * only when it has been set.
     */
    public interface OnRoomItemClickCallback {

        void onPlayAudio(ViewHolder viewHolder, GFMessage gfMessage, int index);

        void onClickPictureListener(ViewHolder viewHolder, GFMessage gfMessage, int index);

        void setHelloInfo(ViewHolder viewHolder, GFMessage gfMessage, int index);
    }

    /**
     * Looks up only the views the layout for viewType contains, and fields for other types stay
     * null. Middle rows get the hello and revoke views, system rows only rootSystemMsg, and chat
     * rows the body, face and checkbox views. Odd types also get the send-fail and loading icons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public GFRelativeLayout rl;
        public SimpleDraweeView ivFace;
        public SimpleDraweeView ivWidget;
        public TextView tvTime;
        public TextView tvChat;
        public ImageView ivChat;
        public RelativeLayout rlVedio;
        public ImageView ivVedioPic;
        public TextView tvVedioTime;
        public RelativeLayout rlPic;
        public SimpleDraweeView sdvPic;
        public ImageView ivSelect;
        public LinearLayout hello;

        public ImageView ivVedioUnread;
        public EmojiTextView sendMsgRevoke;
        public TextView sendMsgEdit;
        public LinearLayout sendMsgRevokeContainer;
        public RelativeLayout rlMsgChat;


        public RelativeLayout rlGif;
        public SimpleDraweeView sdvGif;
        public LinearLayout pictureProgress;
        public ImageView pictureLoading;
        public TextView pictureSpeed;
        public GifImageView givGif;
        public ImageView ivSendFail;

        public ImageView ivLoading;

        public TextView rootSystemMsg;

        public ViewHolder(Context context, View v, int viewType) {
            super(v);
            if (viewType == Integer.MAX_VALUE) {
                hello = (LinearLayout) v.findViewById(R.id.bjmgf_message_middle_hello);
                sendMsgRevoke = v.findViewById(R.id.bjmgf_message_chat_revoke_message);
                sendMsgRevokeContainer = v.findViewById(R.id.bjmgf_message_chat_revoke_container);
                sendMsgEdit = v.findViewById(R.id.bjmgf_message_chat_revoke_edit);
            } else if (viewType == 10000) {
                rootSystemMsg = v.findViewById(R.id.root_system_msg);
            } else {
                // Only the own-message layout has the upload progress views. Its loading animation
                // is started once here and keeps running whether the progress view is shown or
                // hidden.
                if (viewType == 1) {
                    pictureProgress = v.findViewById(R.id.picture_upload_progress);
                    pictureLoading = v.findViewById(R.id.picture_upload_progress_loading);
                    ((AnimationDrawable) pictureLoading.getDrawable()).start();
                    pictureSpeed = v.findViewById(R.id.picture_upload_progress_speed);
                } else if (viewType == 0) {
                    ivVedioUnread = v.findViewById(R.id.bjmgf_message_chat_msg_item_audio_unread);
                }
                tvChat = (TextView) v.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                rlVedio = (RelativeLayout) v.findViewById(R.id.bjmgf_message_chat_msg_item_audio_rl);
                ivVedioPic = (ImageView) v.findViewById(R.id.bjmgf_message_chat_msg_item_audio_pic);
                tvVedioTime = (TextView) v.findViewById(R.id.bjmgf_message_chat_msg_item_audio_time);
                rlPic = (RelativeLayout) v.findViewById(R.id.bjmgf_message_chat_msg_picture);
                sdvPic = (SimpleDraweeView) v.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
                rlMsgChat = v.findViewById(R.id.bjmgf_message_chat_ll);
                rlGif = (RelativeLayout) v.findViewById(R.id.bjmgf_message_gif);
                sdvGif = (SimpleDraweeView) v.findViewById(R.id.bjmgf_message_chat_gif);
                givGif = (GifImageView) v.findViewById(R.id.bjmgf_message_chat_gif_interaction);
            }

            // Parity marks own-message types: 1 is odd and gets the send-fail icon and a loading
            // spinner that is started once here, while 0 and 1000 are even and get neither.
            if (viewType != Integer.MAX_VALUE && viewType != 10000) {

                if (viewType % 2 == 1) {
                    ivSendFail = v.findViewById(R.id.bjmgf_message_chat_send_fail);
                    ivLoading = v.findViewById(R.id.bjmgf_message_chat_loading);
                    ((AnimationDrawable) ivLoading.getDrawable()).start();
                }
                tvTime = (TextView) v.findViewById(R.id.bjmgf_message_chat_time_tv);
                ivFace = (SimpleDraweeView) v.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                ivWidget = (SimpleDraweeView) v.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                ivChat = (ImageView) v.findViewById(R.id.bjmgf_message_chat_msg_item_expression);
                rl = (GFRelativeLayout) v.findViewById(R.id.bjmgf_message_chat_root);
                ivSelect = (ImageView) v.findViewById(R.id.bjmgf_message_chat_list_select);

            }
        }
    }
}
