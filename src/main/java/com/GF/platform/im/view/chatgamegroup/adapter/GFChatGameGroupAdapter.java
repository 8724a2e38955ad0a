/*
 * Binds a group chat's message list to RecyclerView rows, picking one of four layouts per message:
 * centered middle rows, system rows shown as rich text with clickable links, outgoing rows and
 * incoming rows. Messages live in the GFGameMessageGroupControl passed in, so item count, view
 * type and binding all read that list by position. Binding fills avatar, widget, time, edit-mode
 * check mark, nick and rank badge and send state, then normalChat fills the body as picture, voice
 * or text. Taps go outward: resend and audio playback to registered listeners, avatar and link
 * taps to React Native screens through GFRequest, avatar long-presses to a callback. A tool-tip
 * installer places a floating control bar on the activity's decor view next to an anchor view.
 */
package com.GF.platform.im.view.chatgamegroup.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageGroupControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.richtext.RichText;
import com.GF.platform.im.util.richtext.callback.OnUrlClickListener;
import com.GF.platform.im.view.chatgamegroup.GFChatGameGroupView;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.customimage.GFCustomRlImage;
import com.GF.platform.im.widget.relativelayout.GFRelativeLayout;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.EmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;

import pl.droidsonroids.gif.GifImageView;

public class GFChatGameGroupAdapter extends RecyclerView.Adapter<GFChatGameGroupAdapter.ViewHolder> {

    private Context mContext = null;
    private Gson mGson = new Gson();
    private ResendOnClickListener onResendClickListener;
    private GFToolView.ControlListener mListener = null;
    private GFChatGameGroupView mView = null;
    private GFKeyBoardPorts mPorts = null;
    /**
     * Source of every message shown; each adapter position indexes straight into its
     * getGFMessages() list.
     */
    private GFGameMessageGroupControl mGFMessageControl = null;
    /**
     * Gate for avatar taps: the first tap that opens the role screen sets it false, and later taps
     * do nothing while it stays false. Nothing in this class sets it back to true.
     */
    public boolean group_precent_multiple_clicks = true;
    /**
     * Group id put into the role-info screen's props on avatar tap.
     */
    public String gid = null;
    /**
     * Passed with masterUid to the tool view's setGroupInfo when the control bar is shown.
     */
    public int groupPosition;
    public String groupUserNick = null;
    /**
     * Fallback uid for the avatar tap when the message carries no sender uid.
     */
    public String meId = null;
    public String masterUid = null;
    private onGroupItemLongClickCallback onGroupItemLongClickCallback;

    public void setOnResendClickListener(ResendOnClickListener listener) {
        onResendClickListener = listener;
    }

    //语音消息最小的宽度
    private int mMinItemWidth;
    //语音消息最大的宽度
    private int mMaxItemWidth;
    private LayoutInflater mInflater;

    /**
     * Slides the selection mark in from two of its own widths to the left over 500 ms. It is
     * started only when the mark goes from GONE to visible; mHiddenAction is the reverse slide.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    private OnGroupItemClickCallback onGroupItemClickCallback;

    /**
     * mListener 长按控制栏消息
     * mView     群聊视图
     * mPorts    聊天键盘
     */
    public GFChatGameGroupAdapter(Context context, GFGameMessageGroupControl mGFMessageControl, GFToolView.ControlListener mListener,
                                  GFChatGameGroupView gFReactNativeMessageView, GFKeyBoardPorts mPorts) {
        this.mContext = context;
        this.mGFMessageControl = mGFMessageControl;
        this.mListener = mListener;
        this.mView = gFReactNativeMessageView;
        this.mPorts = mPorts;

        mInflater = LayoutInflater.from(context);

        // Voice bubbles range from 20% to 50% of the screen width. On a 1080 px wide screen that
        // is 216 to 540 px, and normalChat grows the width with the audio length between those
        // bounds.
        mMinItemWidth = (int) (GFUtil.getScreenWidth(mContext) *0.2f);
        mMaxItemWidth = (int) (GFUtil.getScreenWidth(mContext) *0.5f);

        // Stable ids here are plain positions (see getItemId), so an id follows the slot in the
        // list, not the message in it.
        setHasStableIds(true);

        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);
    }

    @Override
    public long getItemId(int position) {
        // Id equals position. Inserting a message above a row changes the ids of that row and of
        // every row after it.
        return position;
    }

    @Override
    public int getItemCount() {
        return mGFMessageControl.getGFMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order of checks matters: a middle-shown message wins over gType 2, and gType 2 wins over
        // category. Anything neither NORMAL_ME nor NORMAL_YOU falls back to the incoming type 0.
        GFMessage msg = (GFMessage) mGFMessageControl.getMessage(position);
        if (msg.isMiddleShow()) {
            // Integer.MAX_VALUE keeps the middle type apart from the small codes 0-2. It is odd,
            // so the ViewHolder tests for it before its viewType % 2 check.
            return Integer.MAX_VALUE;
        }
        if (msg.getgType() == 2) {
            return 2;
        }
        if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            return 1;
        }
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            return 0;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // One layout per view type, and unknown types get the incoming layout. The middle layout
        // is inflated from the parent's context, not from mInflater.
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.bjmgf_message_game_chat_group_msg_info_you_item, viewGroup, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.bjmgf_message_game_chat_list_msg_info_me_item, viewGroup, false);
                break;
            case 2:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_root_system_msg, viewGroup, false);
                break;
            case Integer.MAX_VALUE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bjmgf_message_chat_middle_msg, viewGroup, false);
                break;
            default:
                view = mInflater.inflate(R.layout.bjmgf_message_game_chat_group_msg_info_you_item, viewGroup, false);
                break;
        }
        // The view type goes to the holder so it looks up only the views that layout contains;
        // fields for the other layouts stay null.
        return new GFChatGameGroupAdapter.ViewHolder(mContext,view, viewType);
    }


    @Override
    public void onBindViewHolder(final GFChatGameGroupAdapter.ViewHolder viewHolder, final int position) {
        bingIMViewHolder(viewHolder, position);
    }

    //实现msgview和viewholder的绑定
    public void bingIMViewHolder(GFChatGameGroupAdapter.ViewHolder holder, int position) {
        // The whole bind sits in one try block. On an exception the message is logged and the row
        // stays as far as binding had got.
        GFMessage msg = null;
        try {
            msg = (GFMessage) mGFMessageControl.getGFMessages().get(position);
            // System rows (gType 2) render only msgType 4 or 1; any other msgType returns without
            // setting anything on the holder.
            if (msg.getgType() == 2) {
                if (msg.getMsgType() == 4 || msg.getMsgType() == 1) {
                    setSystemInvite(msg, holder.itemView, holder, position);
                }
                return;
            }
            // Middle rows return here, before any avatar or time fields are touched, because those
            // fields are null for that view type.
            if (msg.isMiddleShow()) {
                middle(msg, holder.itemView, holder, position);
                return;
            }

            if (msg.getHead() != null && msg.getHead().length() > 0) {
                holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, msg.getHead()));
            } else {//没有头像给一张默认图片
                holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, "res://" + mContext.getPackageName() + "/2131165461"));
            }
            // The widget image shows only with a non-empty widget URL. Its visibility also
            // decides, further down, which image gets the tap listeners.
            if (msg.getWidget() != null && msg.getWidget().length() > 0) {
                holder.ivWidget.setVisibility(View.VISIBLE);
                holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, msg.getWidget()));
            } else {
                holder.ivWidget.setVisibility(View.GONE);
            }

            //时间处理
            if (msg.isShowDate()) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(GFUtil.getDate(Long.valueOf((long) msg.getDate()),false));
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }

            // The slide plays only on a real visibility change, so rebinding a mark that is
            // already shown or hidden does not replay it. The row's GFRelativeLayout gets
            // intercept=true while the mark shows and false otherwise.
            if (msg.isShowSelected()) {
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
            if (msg.isChecked()) {
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
            } else {
                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
            }

            /*************** 群昵称、群等级 ***************/
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU && mView.ShowNickStatus == 1) {
                holder.tvNick.setText(msg.getNickName());
                holder.tvNick.setVisibility(View.VISIBLE);
                if (msg.getGroupLevel() == 3) {
                    holder.tvGroupLevel.setVisibility(View.VISIBLE);
                    holder.tvGroupLevel.setText("群主");
                    holder.tvGroupLevel.setBackgroundResource(R.drawable.bjmgf_message_chat_group_msg_item_rank_opinionator_bg);
                } else if (msg.getGroupLevel() == 2) {
                    holder.tvGroupLevel.setVisibility(View.VISIBLE);
                    holder.tvGroupLevel.setText("管理员");
                    holder.tvGroupLevel.setBackgroundResource(R.drawable.bjmgf_message_chat_group_msg_item_rank_admin_bg);
                } else {
                    holder.tvGroupLevel.setVisibility(View.GONE);
                }
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU && mView.ShowNickStatus != 1) {
                holder.tvNick.setVisibility(View.GONE);
                holder.tvGroupLevel.setVisibility(View.GONE);
            }

            final GFMessage finalMessage = msg;
            // A row tap always dismisses the tool tip and resets the keyboard. Only in EDIT status
            // does it also flip isChecked, and then it changes the mark's background directly
            // without rebinding.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        GFToolTipView.getInstance().remove();
                        mPorts.reset();
                        if (mView.currentStatus == GFChatGameGroupView.Status.EDIT) {
                            if (finalMessage.isChecked()) {
                                finalMessage.setChecked(false);
                                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                            } else {
                                finalMessage.setChecked(true);
                                holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                            }

                        }
                    } catch (Exception e) {
                        HWYLog.error("GFChatGroupAdapter  holder.rl,onclick", e);
                    }

                }
            });

            //设置Message发送状态
            if (GFMessage.Category.NORMAL_ME == msg.getCategory()) {
                // Send state 1 shows the spinner (except for voice, msgType 2) and hides the fail
                // icon. State 2 hides both. Any other value shows the fail icon. Only outgoing
                // holders have these views.
                if (msg.getSendState() == 1) {
                    if (msg.getMsgType() != 2) {
                        holder.ivLoading.setVisibility(View.VISIBLE);
                    } else {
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

                // Tapping the fail icon passes the message id to the resend listener, if one is
                // set.
                holder.ivSendFail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (onResendClickListener != null)
                                onResendClickListener.onResendClickListener(v, finalMessage.getMsgId());
                        } catch (Exception e) {
                            HWYLog.error("重新发送 holder.ivSendFail onClick", e);
                        }
                    }
                });
            }
            normalChat(msg, holder.itemView, holder, position);

            final GFMessage finalMsg2 = msg;
            // Tap and long-press attach to whichever image is visible: the widget when it is
            // shown, else the face.
            SimpleDraweeView currentSimpleDraweeView = holder.ivWidget.getVisibility() == View.GONE ? holder.ivFace : holder.ivWidget;
            currentSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The uid is the message sender's, else meId. With neither, a toast shows
                        // and nothing opens. The uid is used only for this check; the props carry
                        // gid, the game id and the two role ids.
                        if (group_precent_multiple_clicks) {
                            WritableMap MatchCardMapData = Arguments.createMap();
                            //传递操作人信息
                            String uid = "";
                            if (finalMsg2.getUid() != null && !finalMsg2.getUid().equals("")) {//取消息发送者的ID
                                uid = finalMsg2.getUid();
                            } else {//取自己的ID
                                uid = meId;
                            }
                            if (uid == null || uid.equals("")) {
                                GFUtil.showToast(mContext, "*****");
                                return;
                            }
                            MatchCardMapData.putString("gid", gid);
                            MatchCardMapData.putInt("gameid", finalMsg2.getGameId());
                            MatchCardMapData.putInt("otherRole", finalMsg2.getRoleId());
                            MatchCardMapData.putInt("selfRole", finalMsg2.getBindRoleId());

                            WritableMap requestMapData = Arguments.createMap();
                            requestMapData.putString("title", "角色信息");
                            requestMapData.putString("screen", "hwy.ChatRoleInfoScreen");
                            requestMapData.putMap("passProps", MatchCardMapData);

                            // Asks the JS side to show the role-info screen with these props, then
                            // closes the gate so further taps are ignored.
                            GFRequest.request("hwy.rn.ShowScreen", requestMapData, GFRequest.Type.JS);
                            group_precent_multiple_clicks = false;
                        }
                    } catch (Exception e) {
                        HWYLog.error("点击头像，查看群名片,headOnClick,onClick", e);
                    }
                }
            });
            // Returns true, consuming the long-press, only when a callback is set; otherwise false
            // lets the event go on.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {//只可以长按别人的头像
                currentSimpleDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onGroupItemLongClickCallback != null) {
                            onGroupItemLongClickCallback.onLongClickHeadListener(holder,finalMsg2,position);
                            return true;
                        }
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            HWYLog.error("GFChatGroupAdapter bingViewHolder " + msg, e);
        }
    }

    /**
     * 系统消息
     *
     * @param msg
     * @param holder
     * @param position
     */
    private void setSystemInvite(GFMessage msg, View v, GFChatGameGroupAdapter.ViewHolder holder, int position) {
        // Returns early when the holder was not built for type 2, since only that layout sets
        // tvInviteSystemMsg. After rich-text rendering, the whole text gets one fixed grey color.
        if (holder.tvInviteSystemMsg == null) return;
        //时间处理
        if (msg.isShowDate()) {
            holder.tvInviteTime.setVisibility(View.VISIBLE);
            holder.tvInviteTime.setText(GFUtil.getDate(Long.valueOf((long) msg.getDate()),false));
        } else {
            holder.tvInviteTime.setVisibility(View.GONE);
        }
        parseMarkDown(msg, holder.tvInviteSystemMsg);
        int color = Color.parseColor("#9ea2ad");
        holder.tvInviteSystemMsg.setTextColor(color);
    }

    private void parseMarkDown(GFMessage msg, TextView markdownTxt) {
        // Renders info as rich text of type 1 with auto-fix and clickable, non-underlined links; a
        // null info shows a fixed placeholder. Link taps with a non-empty url open the intercept
        // web screen through the JS bridge and report the click as handled, while a null or empty
        // url is logged and returns false.
        String infoString = msg.getInfo();
        if (infoString == null)
            infoString = "消息显示错误";
        RichText.from(infoString).type(1).autoFix(true).clickable(true).underLine(false)
                .linkColor(Color.parseColor("#5f74ab")).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                if (url != null && url.length() > 0) {
                    WritableMap map = Arguments.createMap();
                    map.putString("url", url);
                    WritableMap requestMapData = Arguments.createMap();
                    requestMapData.putString("title", "网页");
                    requestMapData.putString("screen", "hwy.PageToInterceptScreen");
                    requestMapData.putMap("passProps", map);
                    GFRequest.request("hwy.rn.ShowScreen", requestMapData, GFRequest.Type.JS);
                    return true;
                }
                HWYLog.error("GFChatSystemAdapter Markdown url = " + url, new RuntimeException("url 不符合标准"));
                return false;
            }
        }).into(markdownTxt);
    }

    /**
     * 正常消息
     *
     * @param msg
     * @param view
     * @param holder
     * @param position
     */
    private void normalChat(GFMessage msg, View view, GFChatGameGroupAdapter.ViewHolder holder, int position) {

        // msgType 3 is a picture, 2 is voice, anything else is text. Each branch shows its own
        // container and hides the others, since a recycled holder may still show another kind.
        if (msg.getMsgType() == 3) {
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);

            // The picture box fits a 70dp square. The aspect ratio is clamped to 0.2-5: landscape
            // keeps width 70dp and divides the height by the ratio, portrait keeps height 70dp and
            // multiplies the width. With 70dp = 210 px, 400x100 gives ratio 4, so 210x52; 100x1000
            // gives 0.1, clamped to 0.2, so 42x210. A zero height with a positive width gives an
            // infinite ratio, which clamps to 5.
            int picWidth = msg.getPicWidth();
            int picHeight = msg.getPicHeight();
            ViewGroup.LayoutParams layoutParams = holder.rlPic.getLayoutParams();
            int maxSideLength = GFUtil.dip2px(mContext, 70), minSideLength = maxSideLength;
            float whScale = 1.0f * picWidth / picHeight;
            float whMaxScale = 5.0f;
            float whMinScale = 0.2f;
            if (whScale > whMaxScale) {
                whScale = whMaxScale;
            } else if (whScale < whMinScale) {
                whScale = whMinScale;
            }
            if (picWidth > picHeight) {
                layoutParams.width = maxSideLength;
                layoutParams.height = (int) (maxSideLength / whScale);
            } else if (picWidth == picHeight) {
                layoutParams.width = maxSideLength;
                layoutParams.height = maxSideLength;
            } else {
                layoutParams.height = minSideLength;
                layoutParams.width = (int) (minSideLength * whScale);
            }

            Uri uri;
            // Without a picture or uri, a fixed packaged resource is shown in a 70dp square,
            // overriding the size computed above.
            if (msg.hasPicOrUri()) {
                uri = Uri.parse(msg.getUrl());
            } else {
                uri = Uri.parse("res://" + mContext.getPackageName() + "/2131165519");
                layoutParams.height = minSideLength;
                layoutParams.width = minSideLength;
            }
            holder.rlPic.setLayoutParams(layoutParams);
            holder.sdvPic.setImageURI(uri);

            //图片发送时进度条
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                // Percent is load*100/total in integer math: 30 of 120 shows 25%. A zero total
                // shows 0% rather than dividing by zero.
                if (msg.isUploading()) {
                    holder.pictureProgress.setVisibility(View.VISIBLE);
                    if (msg.getPicTotal() == 0) {
                        holder.pictureSpeed.setText("0%");
                    } else {
                        int speedPercent = msg.getPicLoad() * 100 / msg.getPicTotal();
                        holder.pictureSpeed.setText(speedPercent + "%");
                    }
                } else {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
            }

        } else if (msg.getMsgType() == 2) {
            double audioTime = msg.getAudioTime();
            ViewGroup.LayoutParams layoutParams = holder.rlVedio.getLayoutParams();
            // Width is min + seconds × (max/60), capped at max. On a 1080 px screen, 15 s gives
            // 216 + 15×9 = 351 px, and from 36 s on the 540 px cap applies.
            layoutParams.width = (int) (mMinItemWidth + audioTime * (mMaxItemWidth / 60f));
            if (layoutParams.width > mMaxItemWidth) {
                layoutParams.width = mMaxItemWidth;
            }
            holder.rlVedio.setLayoutParams(layoutParams);
            // Seconds are truncated toward zero and followed by a double-quote mark, so 12.8 shows
            // as 12".
            String strTime =   ((int) audioTime) + "\"";
            holder.tvVedioTime.setText(strTime);
            // While downloading, a looping loading animation shows. Otherwise a still icon for the
            // row's side shows, swapped for the playing animation while the audio is being read.
            if (msg.isDownloading()) {
                holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_dropdown_loading));
                ((AnimationDrawable) holder.ivVedioPic.getDrawable()).start();
            } else {
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                } else {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));
                }
                //正在读音频
                if (msg.isAudioReading()) {
                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_right));
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_left));
                    }
                    ((AnimationDrawable) holder.ivVedioPic.getDrawable()).start();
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
            holder.rlGif.setVisibility(View.GONE);

            // pictureProgress is null in incoming holders, hence the null check.
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
        } else {//文字信息

            // msgType 4 renders as rich text like system rows, 5 as plain text, and any other type
            // goes through emoji conversion first.
            if (msg.getMsgType() == 4) {
                parseMarkDown(msg, holder.tvChat);
            } else if (msg.getMsgType() == 5) {
                holder.tvChat.setText(msg.getInfo());
            } else {
                SpannableStringBuilder sb = GFEmojiUtil.convert(mContext, msg.getInfo(), holder.tvChat);
                holder.tvChat.setText(sb);
            }

            holder.tvChat.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);

            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }

            resetView(holder);
        }
        // The unread dot shows only on incoming voice messages not yet marked as read; holders
        // without the view skip this.
        if (GFMessage.Category.NORMAL_YOU == msg.getCategory()) {
            if (holder.ivVedioUnread != null) {
                if (msg.getMsgType() == 2 && !msg.isReadedAudio()) {
                    holder.ivVedioUnread.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVedioUnread.setVisibility(View.GONE);
                }
            }
        }
        // The callback gets the holder, message and bind position. The tool tip is then dismissed
        // and the keyboard reset, even without a callback.
        holder.rlVedio.setOnClickListener(new View.OnClickListener() {//播放音频
            @Override
            public void onClick(View v) {
                try {
                    if (onGroupItemClickCallback != null) {
                        onGroupItemClickCallback.onPlayAudio(holder, msg, position);
                    }
                    GFToolTipView.getInstance().remove();
                    mPorts.reset();
                } catch (Exception e1) {
                    HWYLog.error("GFChatGroupAdapter   播放语音,onClick",e1);
                }
            }
        });
    }

    /**
     * 重置view
     *
     * @param viewHolder
     */
    private void resetView(GFChatGameGroupAdapter.ViewHolder viewHolder) {
        // Clears compound drawables, sets the width to wrap content and aligns the text left, so a
        // recycled text view starts from the same state.
        viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = viewHolder.tvChat.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.tvChat.setLayoutParams(layoutParams);
        viewHolder.tvChat.setGravity(Gravity.LEFT);
    }

    public void setOnGroupItemClickCallback(OnGroupItemClickCallback onItemClickCallback) {
        onGroupItemClickCallback = onItemClickCallback;
    }

    public void setOnGroupItemLongClickCallback(onGroupItemLongClickCallback clickCallback) {
        onGroupItemLongClickCallback = clickCallback;
    }

    /**
     * Callbacks for taps on row content; this adapter calls onPlayAudio from the voice bubble.
     */
    public interface OnGroupItemClickCallback {
        //点击播放音频
        void onPlayAudio(GFChatGameGroupAdapter.ViewHolder viewHolder, GFMessage msg, int position);
        //点击播放图片
        void onClickPictureListener(ViewHolder holder, GFMessage finalMsg, int position);
    }

    /**
     * Long-press callback; it is attached only to incoming rows' visible avatar image.
     */
    public interface onGroupItemLongClickCallback {
        //长按头像
        void onLongClickHeadListener(ViewHolder holder, GFMessage finalMsg, int position);
    }

    private GFMessage tempMsg;

    /**
     * 本地添加控制栏 ，根据view添加到Root上来
     */
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {
        @Override
        public void doShow(GFToolView view, RecyclerView parent, View anchor, Object... args) {

            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }

            ViewGroup rootView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            int toolWidth = (int) mContext.getResources().getDimension(R.dimen.gf_260dp);
            int toolHeight = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);
            // Removing it from the decor view first means addView does not fail when the view is
            // already attached there, and the view ends up as the last child.
            rootView.removeView(view);
            rootView.addView(view);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int[] listScopeOnScreen = new int[2];
            parent.getLocationOnScreen(listScopeOnScreen);
            int minTop = listScopeOnScreen[1];
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int android_x = anchor.getMeasuredWidth();
            // Centers the bar over the anchor. With the anchor at x 100 and 300 px wide and the
            // bar 780 px, left = 100 + (300-780)/2 = -140, which the clamp below raises to 0.
            left += (android_x - toolWidth) / 2;
            // Anchor's distance below the list's top edge on screen; under one bar height there is
            // no room above it.
            int cutTop = top - minTop;
            if (cutTop < toolHeight) {
                view.setDirection(GFToolView.Direction.UP);
                top += anchor.getMeasuredHeight();
            } else {
                view.setDirection(GFToolView.Direction.DOWN);
                top -= toolHeight;
            }
            int screenWidth = GFUtil.getScreenWidth(mContext);
            int right = left + toolWidth;
            // A bar past the right edge shifts left by the overflow. The clamp to 0 runs after, so
            // a bar wider than the screen starts at 0.
            if (right > screenWidth) {
                left -= right - screenWidth;
            }
            if (left < 0) {
                left = 0;
            }
            mlp.setMargins(left, top, 0, 0);
            view.setLayoutParams(mlp);

            // args[0] must be the message and args[1] a ControlListener; the view is configured in
            // this order: message, group info, type, listener.
            view.setGfMessage(args[0]);
            view.setGroupInfo(groupPosition, masterUid);

            view.setType();
            view.setListener((GFToolView.ControlListener) args[1]);
        }

        @Override
        public void doRemove(View view) {
            // Detaches the view from the same decor view it was added to.
            ViewGroup rootView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            rootView.removeView(view);
        }
    };

    private void middle(GFMessage msg, View v, GFChatGameGroupAdapter.ViewHolder holder, int position) {
    }

    /**
     * Holds fields for all four layouts. Only those found for the given view type are set and the
     * rest stay null, so binding code checks the type or null first.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInviteSystemMsg, tvInviteTime;
        public SimpleDraweeView ivFace;//头像
        public GFCustomRlImage rlImage;
        public SimpleDraweeView ivWidget;
        public TextView tvTime;
        public ImageView ivChat;
        public TextView tvChat;
        public ImageView ivSendFail;
        public ImageView ivLoading;
        public RelativeLayout rlVedio;
        public ImageView ivVedioPic;
        public TextView tvVedioTime;
        public ImageView ivVedioUnread;
        public GFRelativeLayout rl;
        public ImageView ivSelect;
        public LinearLayout hello;
        public LinearLayout sendGroupRevokeContainer;
        public TextView editText;
        public EmojiTextView sendGroupMsgRevoke;


        /************ 群等级、昵称 **************/
        public TextView tvGroupLevel;
        public EmojiTextView tvNick;

        public SimpleDraweeView sdvPic;
        public RelativeLayout rlPic;

        public LinearLayout pictureProgress;        //图片发送进度(显示，隐藏）
        public ImageView pictureLoading;            //图片发送进度动画
        public TextView pictureSpeed;               //图片发送进度值

        public RelativeLayout rlGif;          //动态表情
        public SimpleDraweeView sdvGif;
        public GifImageView givGif;           //gif 动图

        public ViewHolder(Context context, View itemView, int viewType) {
            super(itemView);

            // Middle rows get only their revoke and hello views; all the other fields stay null.
            if (viewType == Integer.MAX_VALUE) {//中间消息
                hello = (LinearLayout) itemView.findViewById(R.id.bjmgf_message_middle_hello);
                sendGroupMsgRevoke = (EmojiTextView) itemView.findViewById(R.id.bjmgf_message_chat_revoke_message);
                sendGroupRevokeContainer = (LinearLayout) itemView.findViewById(R.id.bjmgf_message_chat_revoke_container);
                editText = (TextView) itemView.findViewById(R.id.bjmgf_message_chat_revoke_edit);
            } else {
                if (viewType == 2) {
                    tvInviteSystemMsg = (TextView) itemView.findViewById(R.id.root_system_msg);
                    tvInviteTime = (TextView) itemView.findViewById(R.id.root_system_time_tv);
                } else if (viewType == 1) {
                    // The upload spinner starts once when the holder is created and keeps running.
                    // Whether it is seen depends only on pictureProgress visibility.
                    pictureProgress = (LinearLayout) itemView.findViewById(R.id.picture_upload_progress);
                    pictureLoading = (ImageView) itemView.findViewById(R.id.picture_upload_progress_loading);
                    ((AnimationDrawable) pictureLoading.getDrawable()).start();
                    pictureSpeed = (TextView) itemView.findViewById(R.id.picture_upload_progress_speed);
                } else if (viewType == 0) {
                    ivVedioUnread = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_unread);
                }
                tvChat = (TextView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                rlVedio = (RelativeLayout) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_rl);
                ivVedioPic = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_pic);
                tvVedioTime = (TextView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_time);
                rlGif = (RelativeLayout) itemView.findViewById(R.id.bjmgf_message_gif);
                sdvGif = (SimpleDraweeView) itemView.findViewById(R.id.bjmgf_message_chat_gif);
                givGif = (GifImageView) itemView.findViewById(R.id.bjmgf_message_chat_gif_interaction);
                rlPic = (RelativeLayout) itemView.findViewById(R.id.bjmgf_message_chat_msg_picture);
                sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
            }
            // With MAX_VALUE excluded, viewType % 2 == 1 holds only for type 1. Outgoing rows get
            // send-state views, types 0 and 2 look up rank and nick, and all three look up time,
            // avatar, root and select views.
            if(viewType!=Integer.MAX_VALUE){

                //我发送的信息
                if (viewType % 2 == 1) {
                    ivSendFail = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_send_fail);
                    ivLoading = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_loading);
                    ((AnimationDrawable) ivLoading.getDrawable()).start();
                } else {//群等级 昵称
                    tvGroupLevel = (TextView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_rank_tv);
                    tvNick = (EmojiTextView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_nick_tv);
                }
                tvTime = (TextView) itemView.findViewById(R.id.bjmgf_message_chat_time_tv);
                ivFace = (SimpleDraweeView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                ivWidget = (SimpleDraweeView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                ivChat = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_msg_item_expression);

                rl = (GFRelativeLayout) itemView.findViewById(R.id.bjmgf_message_chat_root);
                ivSelect = (ImageView) itemView.findViewById(R.id.bjmgf_message_chat_list_select);
            }
        }
    }

    /**
     * Receives the tapped fail icon and the message id as a Double.
     */
    public interface ResendOnClickListener {
        void onResendClickListener(View v, Double msgId);
    }

}
