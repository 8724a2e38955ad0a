/*
 * Binds the chat messages held by a GFMessageControl to RecyclerView rows, with a different layout
 * for each kind of message. getItemViewType turns each message's middle-show flag, category and
 * numeric msgType into a view-type code. onCreateViewHolder inflates the layout for that code, and
 * ViewHolder looks up only the subviews that layout contains. bingIMViewHolder fills the shared
 * row parts (avatar, time, selection box, send state) and then hands off to a binder for that kind
 * of message. Taps build React Native WritableMaps and send them to the JS side through
 * GFRequest.request. Long presses show a shared tooltip, placed by toolTipViewInstall, but only
 * while the chat view's currentStatus is NORMAL.
 */
package com.GF.platform.im.view.chatroom.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.GF.platform.im.view.chatroom.GFChatRoomView;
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
 * Row ids are list positions, and most listeners capture the message and position that were
 * current at bind time.
 */
public class GFChatRoomAdapter extends RecyclerView.Adapter<GFChatRoomAdapter.ViewHolder> {

    /**
     * A single Gson instance parses every JSON info string into untyped Maps. Gson gives JSON
     * numbers in such maps as Double, which is why the binders cast to Double before narrowing to
     * int.
     */
    private final Gson mGson = new Gson();
    /**
     * Owns the message list. getItemCount and getMessage(position) must both read this same list,
     * or positions go out of step.
     */
    private final GFMessageControl mGFMessageControl;
    /**
     * Handed to GFToolTipView on every long press, and set on the tooltip view by
     * toolTipViewInstall.doShow.
     */
    private final GFToolView.ControlListener mListener;
    /**
     * Only its currentStatus is read: EDIT makes a row tap toggle the checked state, and NORMAL is
     * required before any tooltip is shown.
     */
    private final GFChatRoomView mView;
    /**
     * Reset on row taps and audio taps. Its setText receives the preText of a revoked message when
     * the edit link is tapped.
     */
    private final GFKeyBoardPorts mPorts;
    private final LayoutInflater mInflater;
    /**
     * 20% of the screen width. It is the starting width of an audio bubble before the width that
     * grows with duration is added.
     */
    private final int mMinItemWidth;
    /**
     * 50% of the screen width, used both as the cap on audio bubble width and as the base of the
     * growth rate per second. On a 1080px screen the two values are 216 and 540.
     */
    private final int mMaxItemWidth;
    private final Context mContext;
    private static final int theFlowerId = 1;
    /**
     * Shared by all rows. It slides the selection checkbox in from two of its own widths to the
     * left, and mHiddenAction slides it back out the same distance.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;
    /**
     * Set through setOnRoomItemClickCallback. It receives picture taps, audio taps and taps on the
     * middle-row hello wave.
     */
    private OnRoomItemClickCallback onRoomItemClickCallback;
    /**
     * The local user's id. It stands in for the uid when a message carries none, and it is also a
     * path segment of the local sticker cache directory.
     */
    public String meId;
    /**
     * Sent as the animation uid when a gift or flower message carries a non-empty uid. The avatar
     * tap listener declares a local named uid that hides this field.
     */
    public String uid;

    /**
     * im前端防暴力点击
     */
    public boolean im_precent_multiple_clicks = true;

    /**
     * Only stores the collaborators and precomputes widths and animations. No message is read
     * until the RecyclerView asks for rows.
     */
    public GFChatRoomAdapter(Context content, GFMessageControl gfMessageControl, GFToolView.ControlListener gfToolViewListener, GFChatRoomView view, GFKeyBoardPorts ports) {
        mContext = content;
        mGFMessageControl = gfMessageControl;
        mListener = gfToolViewListener;
        mView = view;
        mPorts = ports;


        mInflater = LayoutInflater.from(mContext);
        // The integer cast drops fractions. For example, a 1080px screen gives 216 and 540, and a
        // 1081px screen gives 216 and 540 as well.
        mMinItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.2f);
        mMaxItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.5f);
        // Stable ids here are the positions returned by getItemId. An id therefore follows a slot,
        // not a message, and inserting or removing messages above a row changes which message that
        // id refers to.
        this.setHasStableIds(true);

        // The X coordinate moves from -2.0 to 0.0 of the view's own width, and Y stays at 0, so
        // the box enters horizontally from the left over 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        // This is the mirror of mShowAction: X moves from 0.0 to -2.0 of the view's width over 500
        // ms. It is started only when a visible box is being hidden.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        mHiddenAction.setDuration(500);


    }

    /**
     * The listener is stored in onResendClickListener, which is declared at the end of the class.
     * It is called with the message id when a sent message's failure icon is tapped.
     */
    public void setOnResendClickListener(ResendOnClickListener listener) {
        this.onResendClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Each message produces exactly one row, including middle notices and system lines.
        return mGFMessageControl.getGFMessages().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 10000 is a system line and Integer.MAX_VALUE any other middle notice; 51 and 50
        // are sent and received share cards; 11 and 10 sent and received gifts or flowers; 5 and 4
        // sent and received name cards; 1 and 0 sent and received plain bubbles; 1000 covers every
        // other category. Every sent type is odd, and ViewHolder relies on that to look up
        // send-failure and loading views.
        GFMessage message = mGFMessageControl.getMessage(position);
        // Middle rows are decided first, so a middle message of any category or msgType never
        // reaches the category checks below.
        if (message.isMiddleShow()) {
            // msgType is numeric and is compared both as an int and as a double in this class. A
            // value such as 10000.0 becomes 10000 here.
            if ((int) message.getMsgType() == 10000) {
                return 10000;
            } else {
                return Integer.MAX_VALUE;
            }
        }
        //发送统一分享卡片
        if (message.getCategory() == GFMessage.Category.NORMAL_ME && (message.getMsgType() == 50 || message.getMsgType() == 11 || message.getMsgType() == 16 || message.getMsgType() == 15 || message.getMsgType() == 14 || message.getMsgType() == 19 || message.getMsgType() == 13 || message.getMsgType() == 30)) {
            return 51;
        }
        //接收统一分享卡片
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU && (message.getMsgType() == 50 && message.getCategory() == GFMessage.Category.NORMAL_YOU || message.getMsgType() == 11 || message.getMsgType() == 16 || message.getMsgType() == 15 || message.getMsgType() == 14 || message.getMsgType() == 19 || message.getMsgType() == 13 || message.getMsgType() == 30)) {
            // This is the same card set for received messages. Because the sent check above
            // returns first, a NORMAL_ME card never reaches this test.
            return 50;
        }

        //送出礼物/花钿
        if ((message.getMsgType() == 22 || message.getMsgType() == 27) && message.getCategory() == GFMessage.Category.NORMAL_ME) {
            return 11;
        }

        //收到礼物/花钿
        if ((message.getMsgType() == 22 || message.getMsgType() == 27) && message.getCategory() == GFMessage.Category.NORMAL_YOU) {
            return 10;
        }

        //送出名片
        if (message.getMsgType() == 6 && message.getCategory() == GFMessage.Category.NORMAL_ME) {
            return 5;
        }


        //收到名片
        if (message.getMsgType() == 6 && message.getCategory() == GFMessage.Category.NORMAL_YOU) {
            return 4;
        }


        //发送消息
        if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
            return 1;
        } else if (message.getCategory() == GFMessage.Category.NORMAL_YOU) {//接受消息
            return 0;
        } else {
            // Any other category lands here. onCreateViewHolder gives it an empty View.
            return 1000;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view-type code from getItemViewType maps to one layout. The code is also passed to
        // ViewHolder so that it looks up only ids that exist in that layout.
        View view;
        switch (viewType) {
            case 0://接受消息
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_item, parent, false);
                break;
            case 1://发送消息
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_item, parent, false);
                break;
            case 4://接受名片
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_card_item, parent, false);
                break;
            case 5://发送名片
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_card_item, parent, false);
                break;
            case 11://发送礼物/花钿
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_yellow_gift_item, parent, false);
                break;
            case 10://接收礼物/花钿
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_yellow_gift_item, parent, false);
                break;
            case 50://接受统一分享卡片消息
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_you_universal_share_card_item, parent, false);
                break;
            case 51://发送统一分享卡片消息
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_universal_share_card_item, parent, false);
                break;
            case Integer.MAX_VALUE:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_middle_msg, parent, false);
                break;
            case 10000:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_root_system_msg, parent, false);
                break;
            default:
                // Covers code 1000 and any unexpected code: the row exists but shows nothing.
                view = new View(mContext);
        }
        // The viewType passed here decides which ViewHolder fields are filled. Every other field
        // stays null.
        return new ViewHolder(mContext, view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // All binding goes through the public bingIMViewHolder, so it can also be called directly
        // with a holder and position.
        bingIMViewHolder(holder, position);
    }

    /**
     * Fills one row from the message at position. Middle rows get only their text or notice. Other
     * rows get avatar, widget, badge, time, selection box, send state and avatar tap, then the
     * binder for their kind. Any exception is logged together with the message, and the row keeps
     * whatever state the reused holder still had from its previous binding.
     */
    public void bingIMViewHolder(final GFChatRoomAdapter.ViewHolder holder, final int position) {
        GFMessage message = null;

        try {
            message = mGFMessageControl.getMessage(position);
            if (message.isMiddleShow()) {
                // System-line rows (type 10000) show the raw info text at size 10. They have no
                // avatar, selection box or listeners.
                if (message.getMsgType() == 10000.0) {//欢迎语

                    holder.rootSystemMsg.setText(message.getInfo());
                    holder.rootSystemMsg.setTextSize(10);
                } else {
                    middle(message, holder.itemView, holder, position);
                }
            } else {
                // 面板头像
                if (message.getHead() != null && message.getHead().length() > 0) {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, message.getHead()));
                } else {
                    holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, ("res://" + mContext.getPackageName() + "/2131165461")));
                }

                // The widget overlay is shown only for a non-empty widget URL. Its visibility must
                // be set before the avatar listener is attached below, because that listener goes
                // to the widget when it is visible and to the face otherwise.
                if (message.getWidget() == null || message.getWidget().equals("")) {
                    holder.ivWidget.setVisibility(View.GONE);
                } else {
                    holder.ivWidget.setVisibility(View.VISIBLE);
                    holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
                }
                // Same rule as the widget: an empty or null aut string hides the badge, so a
                // reused row never keeps a previous message's badge.
                if (message.getAut() == null || message.getAut().equals("")) {
                    holder.ivAut.setVisibility(View.GONE);
                } else {
                    holder.ivAut.setVisibility(View.VISIBLE);
                    holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, message.getAut()));
                }
                if (message.isShowDate()) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    // The date is cast to long milliseconds for GFUtil.getDate. The time row is
                    // hidden when isShowDate is false.
                    holder.tvTime.setText(GFUtil.getDate((long) message.getDate(), false));
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
                //显示选择栏
                if (message.isShowSelected()) {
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
                // The checkbox image always follows the message's checked flag, so recycled rows
                // show the right state before any tap.
                if (message.isChecked()) {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                } else {
                    holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                }

                // An effectively-final alias is needed because the anonymous listeners below
                // capture the message.
                final GFMessage msg = message;
                // A row tap first removes any open tooltip and resets the keyboard ports. In EDIT
                // status it then flips the message's checked flag and swaps the checkbox image
                // directly, without asking the adapter to rebind.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            GFToolTipView.getInstance().remove();
                            mPorts.reset();
                            if (mView.currentStatus == GFChatRoomView.Status.EDIT) {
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
                // Only sent messages show send state. sendState 1.0 means sending: the spinner is
                // shown, except for msgType 2 pictures, which show their own upload progress. 2.0
                // means sent. Any other value, for example 3, shows the failure icon.
                if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    if (message.getSendState() == 1.0) {
                        if (message.getMsgType() != 2.0) {
                            holder.ivLoading.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivLoading.setVisibility(View.GONE);
                        }
                        holder.ivSendFail.setVisibility(View.GONE);
                    } else {
                        holder.ivLoading.setVisibility(View.GONE);
                        //发送成功
                        if (message.getSendState() == 2.0) {
                            holder.ivSendFail.setVisibility(View.GONE);
                        } else {
                            holder.ivSendFail.setVisibility(View.VISIBLE);
                        }
                    }
                    // The listener is attached on every bind, even when the icon is hidden. It
                    // does nothing while no resend listener is registered, and otherwise passes
                    // the message id.
                    holder.ivSendFail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (onResendClickListener != null) {
                                    onResendClickListener.onResendClickListener(v, msg.getMsgId());
                                }
                            } catch (Exception e) {
                                HWYLog.error("GFChatRoomAdapter 重新发送,onclick", e);
                            }

                        }
                    });
                }
                // This must use the same eight msgTypes as getItemViewType. Gifts and flowers come
                // next, then name cards (6), and everything else is bound as a plain bubble.
                if (message.getMsgType() == 50 || message.getMsgType() == 11 || message.getMsgType() == 16 || message.getMsgType() == 15 || message.getMsgType() == 14 || message.getMsgType() == 19 || message.getMsgType() == 13 || message.getMsgType() == 30) {
                    //统一分享卡片
                    universalShareCard(message, holder.itemView, holder, position);
                } else {
                    //礼物/花钿
                    if (message.getMsgType() == 22 || message.getMsgType() == 27) {
                        this.giftChat(message, holder.itemView, holder, position);
                    } else if (message.getMsgType() == 6) {
                        this.cardChat(message, holder.itemView, holder, position);
                    } else {
                        //普通聊天
                        normalChat(message, holder.itemView, holder, position);
                    }
                }

                //用户点击头像，查看资料
                ((holder.ivWidget.getVisibility() == View.GONE) ? holder.ivFace : holder.ivWidget).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Taps are ignored entirely once the flag is false, including taps on
                            // name cards, which share this flag.
                            if (im_precent_multiple_clicks == true) {
                                WritableMap props = Arguments.createMap();
                                //区分自己的uid和他人
                                String uid = "";
                                if (msg.getUid() != null && !msg.getUid().equals("")) {
                                    uid = msg.getUid();
                                } else {
                                    uid = meId;
                                }
                                if (uid == null || uid.equals("")) {
                                    GFUtil.showToast(mContext, "*****");
                                    return;
                                } else {
                                    props.putString("uid", uid);
                                    WritableMap params = Arguments.createMap();
                                    params.putString("title", "个人资料");
                                    params.putString("screen", "hwy.UserInfoDetailScreen");
                                    params.putMap("passProps", props);
                                    // The ShowScreen request carries a title, a screen name and
                                    // passProps containing the uid.
                                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                                    im_precent_multiple_clicks = false;
                                }
                            }
                        } catch (Exception e) {
                            HWYLog.error("GFChatRoomAdapter 点击头像，查看个人资料,headOnClick", e);
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Message is still null if getMessage itself threw, so the log then shows "null".
            HWYLog.error("GFChatRoomAdapter bingViewHolder " + message, e);
        }

    }


    /**
     * Binds middle notices. msgType 26 is a revoked message: the notice names who revoked it, and
     * an edit link refills the input with preText when info provides it. Every other middle type
     * hides the revoke block and shows the hello wave according to isMiddleIsShow. Tapping the
     * wave goes to the room callback's setHelloInfo.
     */
    private void middle(final GFMessage msg, final View view, final GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getMsgType() == 26) {
            holder.sendMsgRevokeContainer.setVisibility(LinearLayout.VISIBLE);
            holder.hello.setVisibility(LinearLayout.GONE);

            String nickName = msg.getNickName();
            String info = msg.getInfo();
            // For revoke notices, info must be a JSON object. Malformed JSON throws, and the
            // exception is caught and logged by bingIMViewHolder.
            Map<String, String> infoMap = mGson.fromJson(info, Map.class);
            final String preText = infoMap.get("preText");
            // Categories other than NORMAL_ME and NORMAL_YOU leave the revoke text as it was on
            // the reused view.
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.sendMsgRevoke.setText("你撤回了一条消息");
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.sendMsgRevoke.setText("\"" + nickName + "\"" + "撤回了一条消息");
            }
            // When preText is missing, sendMsgEdit is hidden.
            if (preText != null) {
                holder.sendMsgEdit.setVisibility(View.VISIBLE);
                holder.sendMsgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // preText is captured at bind time, so the text placed in the input is the
                        // text of this exact revoked message.
                        mPorts.setText(preText);
                    }
                });
            } else {
                holder.sendMsgEdit.setVisibility(View.GONE);
            }
        } else {
            // Both visibilities are set on every bind, because a reused middle holder may have
            // been showing the other variant.
            if (msg.isMiddleIsShow()) {
                holder.hello.setVisibility(LinearLayout.VISIBLE);//挥手
            } else {
                holder.hello.setVisibility(LinearLayout.GONE);
            }
            holder.sendMsgRevokeContainer.setVisibility(LinearLayout.GONE);
            holder.hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        onRoomItemClickCallback.setHelloInfo(holder, msg, position);
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter 类系统消息，中间显示,onclick", e);
                    }
                }
            });
        }
    }


    /**
     * Picks the card binder by msgType. msgType 50 matches no branch, so its card is cleared:
     * empty title and content, the default face, and no click listener. That keeps a reused holder
     * from opening a previous card's target. Each card binder sets its own background, colours and
     * function label.
     */
    private void universalShareCard(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getMsgType() == 11) {
            //求包养
            nurtureChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 16) {
            //PK擂台
            pkChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 15) {
            //约战
            yuezhanChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 14) {
            //游戏分享
            gameShareChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 19) {
            //群分享
            groupShareChat(msg, view, holder, position);
        } else if (msg.getMsgType() == 13 || msg.getMsgType() == 30) {
            //动态/通用分享
            shareChat(msg, view, holder, position);
        } else {
            // Only title, content, face and click are reset here. Background, text colours and the
            // function icon and title keep whatever the previous binding set.
            holder.universalCardTitle.setText("");
            holder.universalCardContent.setText("");
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
            holder.universalCardBg.setOnClickListener(null);
        }

        // Every card type gets the same long press. It returns true to consume the gesture, so no
        // click follows, even when the tooltip is not shown because the view is not in NORMAL
        // status.
        holder.universalCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
    }

    /**
     * Binds gift (22) and flower (27) rows. A gift's info JSON holds the text and a gift object;
     * the object's id picks a red (id 1) or yellow bubble, and its values fill the charm and point
     * rows. A flower's helloData holds a picture, and its info is the plain text. Tapping the
     * bubble sends the gift object, or the flower's parsed content, to hwy.showGiftAnimaiton.
     */
    private void giftChat(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int postion) {
        Map<String, Object> msgInfo = null;
        Map<String, Object> info;
        String sayHiFlowerData = null;
        if (msg.getMsgType() == 22) {
            //礼物
            String msgs = msg.getInfo();
            // Gift info must be a JSON object with "text" and a "gift" object. A missing gift, or
            // a missing numeric field in it, throws and is logged by the caller.
            Map<String, Object> msgMap = mGson.fromJson(msgs, Map.class);
            String text = (String) msgMap.get("text");
            Map gift = (Map) msgMap.get("gift");

            // Each numeric field arrives from Gson as a Double and is truncated to int. For
            // example, 12.0 becomes 12 and 3.9 becomes 3.
            int id = (int) ((Double) gift.get("id")).doubleValue();
            int charmRec = (int) ((Double) gift.get("charmRec")).doubleValue();
            int charmSen = (int) ((Double) gift.get("charmSen")).doubleValue();
            int pointRec = (int) ((Double) gift.get("pointRec")).doubleValue();
            String pic = (String) gift.get("pic");
            // The bubble side follows the category, so left backgrounds are for received messages
            // and right backgrounds for sent ones.
            if (id == 1) {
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
            // Restores the label's original layout text, which ViewHolder saved as a tag, because
            // a flower binding on the same holder replaces it with a 48-hour note.
            holder.giftCharmvalueIntegralLayout.setVisibility(View.VISIBLE);
            holder.tvbGiftCharmvalue_values.setVisibility(View.VISIBLE);
            holder.tvbGiftCharmvalue.setText((CharSequence) holder.tvbGiftCharmvalue.getTag());
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvGiftContent.setText(text);
                // Runs after layout so that getRight returns the laid-out edge of the text. The
                // gift image is then placed 5dp past it. For example, with the text ending at
                // 300px on a density-3 screen, the start margin is 300 + 15 = 315px.
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {

                        int offset = holder.tvGiftContent.getRight();
                        ViewGroup.LayoutParams lps = holder.giftImage.getLayoutParams();
                        // A new RelativeLayout.LayoutParams keeps only width and height. Any
                        // positioning rules the layout file gave the image are replaced by this
                        // margin.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lps.width, lps.height);
                        // Start and end margins exist from API 17 (JELLY_BEAN_MR1). This test uses
                        // them only above that level, and sets the plain left margin otherwise.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            lp.setMarginStart(offset + GFUtil.dip2px(mContext, 5.0f));
                        } else {
                            lp.setMargins(offset + GFUtil.dip2px(mContext, 5.0f), 0, 0, 0);
                        }
                        holder.giftImage.setLayoutParams(lp);
                    }
                });
                if (pic == null || pic.equals("")) {
                    holder.giftImage.setVisibility(View.GONE);
                } else {
                    holder.giftImage.setVisibility(View.VISIBLE);
                    holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, pic));
                }
                // Received gifts show the receiver's charm gain, charmRec, with a leading plus
                // sign. For example, 20 shows as "+20".
                holder.tvbGiftCharmvalue_values.setText("+" + Integer.toString(charmRec));
                // Received gifts hide the points row when pointRec is 0, but only if both views
                // are currently shown. When a later message has points, both views are shown
                // again.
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
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int offset = holder.tvGiftContent.getLeft();
                        ViewGroup.LayoutParams lps = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lps.width, lps.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            lp.setMarginEnd(offset + GFUtil.dip2px(mContext, 5.0f));
                        } else {
                            lp.setMargins(0, 0, offset + GFUtil.dip2px(mContext, 5.0f), 0);
                        }
                        holder.giftImage.setLayoutParams(lp);
                    }
                });
                if (pic == null || pic.equals("")) {
                    holder.giftImage.setVisibility(View.GONE);
                } else {
                    holder.giftImage.setVisibility(View.VISIBLE);
                    holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, pic));
                }
                // Sent gifts show the sender's charm value, charmSen, and always hide the points
                // row.
                holder.tvbGiftCharmvalue_values.setText("+" + Integer.toString(charmSen));
                holder.tvbGiftIntegralvalue.setVisibility(View.GONE);
                holder.tvbGiftIntegralvalue_values.setVisibility(View.GONE);
            }
            // The gift map becomes the animation payload.
            info = gift;

        } else if (msg.getMsgType() == 27) {
            //发送/收到花钿
            sayHiFlowerData = msg.getHelloData();
            if (sayHiFlowerData != null && sayHiFlowerData.length() > 0) {
                holder.giftImage.setVisibility(View.VISIBLE);
                Map<String, Object> msgMap = mGson.fromJson(sayHiFlowerData, Map.class);
                String m = (String) msgMap.get("content");
                msgInfo = mGson.fromJson(m, Map.class);

                // The picture URL is the remote resource base, followed by "/m", followed by pic.
                String pic = RemoteConfig.getPfResURL() + "/m" + (String) msgInfo.get("pic");
                holder.giftImage.setController(GFImageUtil.getCommonController(holder.giftImage, pic));

            } else {
                // Without helloData the flower row shows only its text. The tap listener below
                // then does nothing, because it checks the same string.
                holder.giftImage.setVisibility(View.GONE);
            }

            // For flowers, info is shown as plain text and is not parsed.
            String msgs = msg.getInfo();
            holder.tvGiftContent.setText(msgs);
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int offset = holder.tvGiftContent.getLeft();
                        ViewGroup.LayoutParams lps = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lps.width, lps.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            lp.setMarginEnd(offset + GFUtil.dip2px(mContext, 5.0f));
                        } else {
                            lp.setMargins(0, 0, offset + GFUtil.dip2px(mContext, 5.0f), 0);
                        }
                        holder.giftImage.setLayoutParams(lp);
                    }
                });
                // Sent flowers use the ordinary sent-message bubble background and hide the charm
                // value. They replace the label with a note about receiving flowers after a reply
                // within 48 hours.
                holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_list_msg_me_info));
                holder.tvbGiftCharmvalue_values.setVisibility(View.GONE);
                holder.tvbGiftCharmvalue.setText("48小时之内对方回复,可以收到对方送出的鲜花");

            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvGiftContent.post(new Runnable() {
                    @Override
                    public void run() {

                        int offset = holder.tvGiftContent.getRight();
                        ViewGroup.LayoutParams lps = holder.giftImage.getLayoutParams();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lps.width, lps.height);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            lp.setMarginStart(offset + GFUtil.dip2px(mContext, 5.0f));
                        } else {
                            lp.setMargins(offset + GFUtil.dip2px(mContext, 5.0f), 0, 0, 0);
                        }
                        holder.giftImage.setLayoutParams(lp);
                    }
                });
                // Received flowers use the red left background and their own variant of the
                // 48-hour note.
                holder.giftLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_red_left));
                holder.tvbGiftCharmvalue.setText("48小时之内回复,可以收到对方送出的鲜花");
            }
            // The charm/points container is shown, but only its label remains, because every value
            // view is hidden for flowers.
            holder.giftCharmvalueIntegralLayout.setVisibility(View.VISIBLE);
            holder.tvbGiftCharmvalue_values.setVisibility(View.GONE);
            holder.tvbGiftIntegralvalue.setVisibility(View.GONE);
            holder.tvbGiftIntegralvalue_values.setVisibility(View.GONE);

            // Flower taps re-parse helloData in the listener, so no payload map is passed.
            info = null;
        } else {
            // Reached only by a msgType other than 22 or 27, where msgInfo is still null.
            info = msgInfo;
        }

        // Copies that are effectively final, so the anonymous tap listener can capture them.
        Map<String, Object> finalInfo = info;
        String finalSayHiFlowerData = sayHiFlowerData;


        //点击礼物/花钿对话框，显示动画
        holder.animationWithGiftAndSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    //礼物动画
                    if (msg.getMsgType() == 22) {
                        WritableMap giftParams = GFRequest.convertParams(finalInfo);
                        WritableMap call_Params = Arguments.createMap();
                        call_Params.putMap("data", giftParams);
                        // When the message has an empty uid, meId is sent; otherwise the adapter's
                        // uid field is sent. getUid must not be null here, or isEmpty throws and
                        // the tap is only logged.
                        call_Params.putString("uid", msg.getUid().isEmpty() ? meId : uid);
                        GFRequest.request("hwy.showGiftAnimaiton", call_Params, GFRequest.Type.JS);
                        // Only gift taps report the "giftBtn" key through
                        // GFUtil.getInfoAcquisition. Flower taps do not.
                        GFUtil.getInfoAcquisition("giftBtn");
                    } else if (msg.getMsgType() == 27) {
                        //花钿动画
                        if (finalSayHiFlowerData != null && finalSayHiFlowerData.length() > 0) {
                            Map<String, Object> msgMap = mGson.fromJson(finalSayHiFlowerData, Map.class);
                            String m = (String) msgMap.get("content");
                            Map<String, Object> flowerInfo = mGson.fromJson(m, Map.class);
                            WritableMap giftParams = GFRequest.convertParams(flowerInfo);
                            WritableMap params = Arguments.createMap();
                            params.putMap("data", giftParams);
                            params.putString("uid", msg.getUid().isEmpty() ? meId : uid);
                            GFRequest.request("hwy.showGiftAnimaiton", params, GFRequest.Type.JS);
                        }
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  礼物对话框，中间显示,onclick", e);
                }
            }
        });

        // Long press is attached to the outer gift/flower layout, which is also the view that
        // receives the animation tap.
        holder.animationWithGiftAndSayHello.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

    }

    /**
     * Binds a name card from the message's embedded GFMessage: avatar, nickname and signature. The
     * card owner's uid comes from the outer message's info, not from the embedded message. Without
     * an embedded message, the card's face and texts keep the reused holder's previous values.
     */
    private void cardChat(final GFMessage message, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        GFMessage gfMessage = message.getGfMessage();
        if (gfMessage != null) {
            // 面板头像
            if (gfMessage.getHead() != null && gfMessage.getHead().length() > 0) {
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, gfMessage.getHead()));
            } else {
                // Same bundled fallback image as the row avatar when the embedded head is empty.
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, ("res://" + mContext.getPackageName() + "/2131165461")));
            }
            holder.tvCardName.setText(gfMessage.getNickName());
            holder.tvCardSign.setText(gfMessage.getSign());

        }
        //点击名片跳转到个人资料
        holder.rlCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (im_precent_multiple_clicks == true) {
                        WritableMap props = Arguments.createMap();
                        props.putString("uid", message.getInfo());
                        WritableMap params = Arguments.createMap();
                        params.putString("title", "个人资料");
                        params.putString("screen", "hwy.UserInfoDetailScreen");
                        params.putMap("passProps", props);
                        GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                        im_precent_multiple_clicks = false;

                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  名片对话框,onclick", e);
                }
            }
        });

        //长按名片弹出操作框
        holder.rlCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, message, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
    }

    /**
     * Binds dynamic shares (13) and generic shares (30) from a JSON object. The title falls back
     * to content and then to a default prompt, and empty content becomes "[发布]". For example,
     * {"content":"hi"} gives title "hi" and content "hi". When the object is empty, no field or
     * click listener is changed, so the reused card keeps its earlier values.
     */
    private void shareChat(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        String info = msg.getInfo();
        // info must be a non-null JSON object, or the call throws and the caller logs it. A
        // missing "title" or "content" key is handled through the fallbacks.
        Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
        if (!msgMap.isEmpty()) {
            String content = "";
            if (msgMap.containsKey("content")) {
                content = (String) msgMap.get("content");
            }
            String title = content;
            if (msgMap.containsKey("title")) {
                title = (String) msgMap.get("title");
            }
            if (title == null || title.length() <= 0) {
                title = "确认不进来看一下我分享的发布吗？";
            }
            if (content == null || content.length() <= 0) {
                content = "[发布]";
            }
            // "url" is the card face. The default image is used when it is missing or empty.
            String url = (String) msgMap.get("url");
            if (url != null && url.length() > 0) {
                holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, url));
            } else {
                holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, ("res://" + mContext.getPackageName() + "/2131165461")));
            }
            holder.universalCardTitle.setText(title);
            holder.universalCardContent.setText(content);
            if (msg.getMsgType() == 13) {
                holder.universalCardFunTitle.setText(R.string.fun_dynamic);
                holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_dynamic);
            } else if (msg.getMsgType() == 30) {
                // Generic shares label the card with their "from" value, or with "分享" when the key
                // is absent.
                String from = msgMap.containsKey("from") ? (String) msgMap.get("from") : "分享";
                holder.universalCardFunTitle.setText(from);
                holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_common);
            }

            // Dynamic shares open the dynamic detail screen from dynId and circleId. Generic
            // shares open the web page screen only when a "link" key exists, so a generic card
            // without one does nothing when tapped.
            holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (msg.getMsgType() == 13) {
                            // Both ids must be JSON numbers. They are truncated to int and then
                            // sent as doubles, as quanId and dynamicId.
                            int dynId = (int) ((Double) msgMap.get("dynId")).doubleValue();
                            int circleId = (int) ((Double) msgMap.get("circleId")).doubleValue();

                            WritableMap props = Arguments.createMap();
                            props.putDouble("quanId", circleId);
                            props.putDouble("dynamicId", dynId);
                            WritableMap params = Arguments.createMap();
                            params.putString("title", "动态详情");
                            params.putString("screen", "hwy.CircleDynamicDetailsScreen");

                            params.putMap("passProps", props);

                            GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                        } else if (msg.getMsgType() == 30) {
                            if (msgMap.containsKey("link")) {
                                String link = (String) msgMap.get("link");
                                WritableMap props = Arguments.createMap();
                                props.putString("url", link);
                                WritableMap params = Arguments.createMap();
                                params.putString("title", "网页");
                                params.putString("screen", "hwy.PageToInterceptScreen");

                                params.putMap("passProps", props);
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
     * Binds a group share from JSON with name, face, content and id. A null name or content shows
     * as empty text, and the face falls back to the bundled image.
     */
    private void groupShareChat(final GFMessage message, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        holder.universalCardFunTitle.setText(R.string.fun_group);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_group);
        String info = message.getInfo();
        Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
        String name = (String) msgMap.get("name");
        String face = (String) msgMap.get("face");
        String content = (String) msgMap.get("content");
        holder.universalCardTitle.setText((name == null) ? "" : name);
        if (face != null && face.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, face));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, ("res://" + mContext.getPackageName() + "/2131165461")));
        }
        holder.universalCardContent.setText((content == null) ? "" : content);


        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到群详情
                try {
                    // A group id given as a JSON number comes back as a Double, so it is truncated
                    // first: 123.0 becomes "123", not "123.0". A string id is passed through
                    // String.valueOf unchanged.
                    String gid = !(msgMap.get("id") instanceof Double) ? String.valueOf(msgMap.get("id")) : String.valueOf((int) ((Double) msgMap.get("id")).doubleValue());
                    WritableMap props = Arguments.createMap();
                    props.putString("gid", gid);

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "群资料");
                    params.putString("screen", "hwy.GroupInfoDetailScreen");
                    params.putMap("passProps", props);
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter 群组分享,onclick", e);
                }
            }
        });
    }

    /**
     * Binds a game share from JSON with title, text and head. The title is set even when it is
     * null, and the text falls back to empty.
     */
    private void gameShareChat(final GFMessage message, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);
        String info = message.getInfo();
        Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
        String title = (String) msgMap.get("title");
        String content = (String) msgMap.get("text");
        String face = (String) msgMap.get("head");
        holder.universalCardTitle.setText(title);
        if (face != null && face.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, face));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, ("res://" + mContext.getPackageName() + "/2131165461")));
        }
        holder.universalCardContent.setText((content == null) ? "" : content);


        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到游戏页面
                try {

                    // The tap reads "address" at click time and sends only that to
                    // hwy.rn.ShareGame. A missing key sends null.
                    String address = (String) msgMap.get("address");

                    WritableMap params = Arguments.createMap();
                    params.putString("address", address);

                    GFRequest.request("hwy.rn.ShareGame", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  游戏分享,onclick", e);
                }
            }
        });
    }

    /**
     * Binds a challenge card whose info is pipe-delimited text, not JSON. Field 2 is the content,
     * field 4 the face URL, field 6 a JSON block and field 8 an integer flag. Fewer than nine
     * fields, or a non-integer field 8, throws before the click listener is attached; the caller
     * logs it, and the card keeps any previous listener.
     */
    private void yuezhanChat(final GFMessage message, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_game_left);
        } else if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_game_right);
        }
        holder.universalCardTitle.setTextColor(Color.WHITE);
        holder.universalCardContent.setTextColor(Color.WHITE);
        holder.universalCardTitle.setText(R.string.game);
        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);
        String info = message.getInfo();
        if (info != null && info.length() > 0) {
            // String.split takes a regex, so the pipe must be escaped. An unescaped "|" would
            // split between every character.
            String[] msgList = info.split("\\|");
            String content = msgList[2];
            String face = msgList[4];
            int isChallenge = Integer.parseInt(msgList[8]);
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, face));
            holder.universalCardContent.setText(content);

            holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到约战页面
                    try {
                        String dataText = msgList[6];
                        int type = Integer.parseInt(msgList[8]);
                        // The JSON block at field 6 must carry every numeric field read below
                        // except recipientPoints, or the tap throws and is only logged.
                        Map<String, Object> infoMap = mGson.fromJson(dataText, Map.class);
                        String createDate = (String) infoMap.get("createDate");
                        int gameId = (int) ((Double) infoMap.get("gameId")).doubleValue();
                        String id = (String) infoMap.get("id");
                        int recipientUid = (int) ((Double) infoMap.get("recipientUid")).doubleValue();
                        String sponsorMsg = (String) infoMap.get("sponsorMsg");
                        int sponsorPoints = (int) ((Double) infoMap.get("sponsorPoints")).doubleValue();
                        int recipientPoints = 0;
                        // recipientPoints is optional and defaults to 0. Every other field is
                        // required.
                        if (infoMap.containsKey("recipientPoints")) {
                            recipientPoints = (int) ((Double) infoMap.get("recipientPoints")).doubleValue();
                        }
                        int sponsorUid = (int) ((Double) infoMap.get("sponsorUid")).doubleValue();
                        int state = (int) ((Double) infoMap.get("state")).doubleValue();
                        int syncState = (int) ((Double) infoMap.get("syncState")).doubleValue();

                        WritableMap params = Arguments.createMap();
                        WritableMap params2 = null;

                        params2 = Arguments.createMap();
                        params2.putString("createDate", createDate);
                        params2.putInt("gameId", gameId);
                        params2.putString("id", id);
                        params2.putInt("recipientUid", recipientUid);
                        params2.putString("sponsorMsg", sponsorMsg);
                        params2.putInt("sponsorPoints", sponsorPoints);
                        params2.putInt("recipientPoints", recipientPoints);
                        params2.putInt("sponsorUid", sponsorUid);
                        params2.putInt("state", state);
                        params2.putInt("syncState", syncState);

                        // The flag from field 8 goes to the top-level "flag", and the parsed
                        // fields are rebuilt as typed ints and strings under "data".
                        params.putInt("flag", type);
                        params.putMap("data", params2);

                        GFRequest.request("hwy.rn.GetYZInfo", params, GFRequest.Type.JS);
                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter  约战,onclick", e);
                    }
                }
            });
        }
    }

    /**
     * Binds a PK card from JSON text and head. Text falls back to empty and head to the bundled
     * image. The tap parses info again to read dentity_id.
     */
    private void pkChat(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_pk_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_pk_right);
        }
        holder.universalCardTitle.setTextColor(Color.WHITE);
        holder.universalCardContent.setTextColor(Color.WHITE);
        holder.universalCardTitle.setText(R.string.pk);
        holder.universalCardFunTitle.setText(R.string.fun_game);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_game);
        String info = msg.getInfo();
        Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
        String content = (String) msgMap.get("text");
        String face = (String) msgMap.get("head");
        if (face != null && face.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, face));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, ("res://" + mContext.getPackageName() + "/2131165461")));
        }
        holder.universalCardContent.setText((content == null) ? "" : content);
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到邀战页面
                try {
                    // This inner parse hides the msgMap from binding time, but both read the same
                    // info string.
                    String info = msg.getInfo();
                    Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
                    String dentityId = (String) msgMap.get("dentity_id");

                    WritableMap params = Arguments.createMap();
                    params.putString("dentity_id", dentityId);

                    GFRequest.request("hwy.rn.InviteFriends", params, GFRequest.Type.JS);

                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  PK擂台,onclick", e);
                }
            }
        });
    }

    /**
     * Binds a nurture card from GFMessage accessors, not from parsed info. getNurtureIconUrl must
     * not be null, because equals is called on it. When both the icon URL and the head are empty,
     * the face keeps whatever the reused card showed.
     */
    private void nurtureChat(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_nurture_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_nurture_right);
        }
        holder.universalCardTitle.setTextColor(Color.WHITE);
        holder.universalCardContent.setTextColor(Color.WHITE);
        holder.universalCardTitle.setText(R.string.nurture);
        holder.universalCardFunTitle.setText(R.string.nurture);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_nurture);
        if (!msg.getNurtureIconUrl().equals("")) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, msg.getNurtureIconUrl()));
        } else if (!(msg.getHead() == null || msg.getHead().length() <= 0)) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, msg.getHead()));
        }
        holder.universalCardContent.setText(msg.getNurtureMsg());
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //点击养包，跳转到养包页面
                    WritableMap props = Arguments.createMap();

                    // The screen receives the message's nurture type as jumpType and a fixed
                    // lockTime of 1.5.
                    props.putInt("jumpType", msg.getNurtureMsgType());
                    props.putDouble("lockTime", 1.5);

                    //消息是对方发来的才带上对方的UserID
                    if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        props.putString("UserID", msg.getUid());
                    }

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "求包养");
                    params.putString("screen", "hwy.NurtureScreen");
                    params.putMap("passProps", props);
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter  求包养对话框,onclick", e);
                }
            }
        });
    }


    /**
     * Shows exactly one content view in a plain bubble and hides the rest, because a reused holder
     * may have shown another kind. A non-null expression bitmap wins over msgType. After that come
     * picture (2), audio (3), location (10), sticker (24), interactive emoji (23) and text. Hello
     * data, long presses and taps are then attached to the shared views.
     */
    private void normalChat(final GFMessage msg, View view, GFChatRoomAdapter.ViewHolder holder, final int position) {
        if (msg.getExpression() != null) { // 表情
            holder.ivChat.setImageBitmap(msg.getExpression());
            holder.ivChat.setVisibility(View.VISIBLE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // pictureProgress exists only in sent layouts (type 1), so received rows skip it.
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
            // Expression and text branches both clear tvChat's leftover drawables, width and
            // gravity.
            resetView(holder);
        } else if (msg.getMsgType() == 2) { // 图片
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // The long side is fixed at 140dp, and the width:height ratio is clamped to 0.2–5. For
            // example, 800×200 has ratio 4 and gives 140dp × 35dp, while 3000×100 is clamped to 5
            // and gives 140dp × 28dp. Float division avoids division by zero: a zero height gives
            // Infinity, clamped to 5. Zero for both gives NaN, fails both clamps and takes the
            // square branch.
            int width = msg.getPicWidth();
            int height = msg.getPicHeight();
            ViewGroup.LayoutParams lpShapedDraweeView = holder.rlPic.getLayoutParams();
            int bix_px = GFUtil.dip2px(mContext, 140.0f);
            float fileSize = 1.0f * width / height;
            if (fileSize > 5) {
                fileSize = 5;
            } else if (fileSize < 0.2f) {
                fileSize = 0.2f;
            }

            if (width > height) {

                lpShapedDraweeView.width = bix_px;
                lpShapedDraweeView.height = ((int) (bix_px / fileSize));

            } else if (width == height) {
                lpShapedDraweeView.width = bix_px;
                lpShapedDraweeView.height = bix_px;
            } else {
                lpShapedDraweeView.height = bix_px;
                lpShapedDraweeView.width = ((int) (bix_px * fileSize));
            }
            Uri uri;
            // A local path is used when the message is flagged local or the file exists; otherwise
            // the remote URL. Without either, a bundled placeholder is shown as a 140dp square,
            // whatever ratio was computed.
            if (msg.hasPicOrUri()) {
                if (msg.isLocalPicture() || GFUtil.fileExists(msg.getPicture())) {
                    uri = Uri.parse(msg.getPicture());
                } else {
                    uri = Uri.parse(msg.getUrl());
                }
            } else {
                uri = Uri.parse("res://" + mContext.getPackageName() + "/2131165519");
                lpShapedDraweeView.width = bix_px;
                lpShapedDraweeView.height = bix_px;
            }
            holder.rlPic.setLayoutParams(lpShapedDraweeView);

            // A new Fresco controller is built for each bind, so a reused view always loads this
            // message's image.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
            holder.sdvPic.setController(controller);

            // Upload progress is whole-percent integer arithmetic. For example, 350 of 1000 shows
            // "35%". A zero total shows "0%" to avoid dividing by zero, and picLoad*100 must stay
            // within int range.
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                if (msg.isUploading()) {
                    holder.pictureProgress.setVisibility(View.VISIBLE);
                    if (msg.getPicTotal() == 0) {
                        holder.pictureSpeed.setText("0%");
                    } else {

                        int progress = msg.getPicLoad() * 100 / msg.getPicTotal();
                        String s = progress + "%";
                        holder.pictureSpeed.setText(s);

                    }
                } else {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
            }

        } else if (msg.getMsgType() == 3) { // 音频

            double duration = msg.getAudioTime();

            ViewGroup.LayoutParams lp = holder.rlVedio.getLayoutParams();
            // The width grows by mMaxItemWidth/60 per second from mMinItemWidth. On a 1080px
            // screen, 10s gives 216 + 9×10 = 306px, and anything from 36s up reaches the 540px
            // cap.
            lp.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f) * duration);

            if (lp.width > mMaxItemWidth) {
                lp.width = mMaxItemWidth;
            }
            holder.rlVedio.setLayoutParams(lp);
            // Fractional seconds are dropped, so 7.8 shows as 7 followed by a double-quote mark.
            String duration_str = (int) duration + "\"";
            holder.tvVedioTime.setText(duration_str);
            if (msg.isDownloading()) {
                // The loading drawable must be an animation-list, because it is cast to
                // AnimationDrawable and started on each bind.
                AnimationDrawable an = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_dropdown_loading);
                holder.ivVedioPic.setImageDrawable(an);
                an.start();
            } else {
                // The static icon set here is replaced right after, by the playing animation or by
                // the same static icon, depending on isAudioReading.
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_right_3));
                } else {
                    holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.recorder_play_left_3));
                }
                if (msg.isAudioReading()) {
                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_right));
                    } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.play_anim_left));
                    }
                    // play_anim_right and play_anim_left must be animation-lists, or this cast
                    // throws. A NORMAL_ME or NORMAL_YOU category is needed for the drawable read
                    // here to be a fresh one.
                    AnimationDrawable anim = (AnimationDrawable) holder.ivVedioPic.getDrawable();
                    anim.start();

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

        } else if (msg.getMsgType() == 10) { // 位置

            holder.rlMap.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(msg.getUrl())).build();
            holder.sdvMapPic.setController(controller);
            holder.tvPicAddress.setText(msg.getAddress());
            holder.rlMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        WritableMap props = Arguments.createMap();
                        props.putString("address", msg.getAddress());
                        props.putDouble("latitude", msg.getLatitude());
                        props.putDouble("longitude", msg.getLongitude());
                        WritableMap passProps = Arguments.createMap();
                        passProps.putMap("args", props);
                        WritableMap params = Arguments.createMap();
                        params.putString("title", "位置");
                        params.putInt("modal", 1);
                        params.putString("screen", "hwy.MapViewScreen");
                        params.putMap("passProps", passProps);
                        GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);

                    } catch (Exception e) {
                        HWYLog.error("GFChatRoomAdapter  位置,onclick", e);
                    }
                }
            });

            holder.rlGif.setVisibility(View.GONE);

        } else if (msg.getMsgType() == 24) { // 表情包
            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.GONE);
            holder.sdvGif.setVisibility(View.VISIBLE);
            String info = msg.getInfo();
            Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
            // The local sticker path is the data path, then meId, sticker, resource, filePath,
            // fileName. If no file exists there, the remote mall icon URL for fileName is used.
            // Missing keys become the text "null" in both paths.
            File file = new File(Environment.getDataPath() + File.separator + meId + File.separator + "sticker" + File.separator + "resource" + File.separator + msgMap.get("filePath") + File.separator + msgMap.get("fileName"));
            String stickeruri;
            if (file.exists() && file.isFile()) {
                stickeruri = "file://" + file.getPath();
            } else {
                stickeruri = RemoteConfig.getPfResURL() + "/m/mall/icon/" + msgMap.get("fileName");
            }
            GenericDraweeHierarchy hierarchy = holder.sdvGif.getHierarchy();
            // Only received stickers switch to FIT_CENTER and get Fresco progress and failure
            // images. Sent rows keep their layout's hierarchy.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                GFImageUtil.setFrescoProgressAndFailure(mContext, holder.sdvGif);
            }

            holder.sdvGif.setController(GFImageUtil.getCommonController(holder.sdvGif, stickeruri));
            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 23) { // 互动表情
            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.VISIBLE);
            holder.sdvGif.setVisibility(View.GONE);
            String info = msg.getInfo();
            Map<String, Object> msgMap = mGson.fromJson(info, Map.class);
            String custom = msgMap.containsKey("custom") ? (String) msgMap.get("custom") : null;
            if (custom != null && !custom.equals("")) {
                if (custom.equals("shear")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_finger_gif);
                } else if (custom.equals("dice")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_dice_gif);
                }
                GFChatUtils gfChatUtils = new GFChatUtils();
                gfChatUtils.doInteraction(msg, holder.givGif, custom, 1);
            }
            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            if (holder.pictureProgress != null) {
                holder.pictureProgress.setVisibility(View.GONE);
            }
            holder.rlMap.setVisibility(View.GONE);

        } else { // 普通文本消息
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
        //打招呼
        String sayHiFlowerData = msg.getHelloData();

        if (sayHiFlowerData != null && !sayHiFlowerData.equals("")) {
            Map<String, Object> msgMap = mGson.fromJson(sayHiFlowerData, Map.class);
            String m = (String) msgMap.get("content");
            Map<String, Object> msgInfo = mGson.fromJson(m, Map.class);
            int charmRec = (int) ((Double) msgInfo.get("charmRec")).doubleValue();
            int pointRec = (int) ((Double) msgInfo.get("pointRec")).doubleValue();
            // Received rows only hide the two value views. The container's visibility is not
            // changed here.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.tvbHelloCharmvalue_values.setVisibility(View.GONE);
                holder.tvbHelloIntegralvalue_values.setVisibility(View.GONE);
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.sayHelloLayout.setVisibility(View.VISIBLE);
                holder.tvbHelloCharmvalue_values.setText("+" + charmRec);
                // A sent greeting with zero points hides both the points label and its value, and
                // any other value shows them again. For example, pointRec 5 shows "+5".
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
            // With no hello data the whole charm/points strip is hidden, so a reused row never
            // shows an earlier greeting's values.
            holder.sayHelloLayout.setVisibility(View.GONE);
        }

        // Text bubbles are capped at the screen width minus 100dp, leaving room for the avatar and
        // margins.
        holder.tvChat.setMaxWidth(GFUtil.getScreenWidth(mContext) - GFUtil.dip2px(mContext, 100));


        // The listener captures the holder, message and position from this bind, so it forwards
        // the message that was bound, even if the row moves later.
        holder.sdvPic.setOnClickListener(new OnRoomClickListener(holder, msg, position));

        // The same long-press handler goes on every content view (text, audio, expression,
        // picture, map, GIF). Each consumes the gesture, and each shows the tooltip only in NORMAL
        // status.
        holder.tvChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.rlVedio.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.ivChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.sdvPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        holder.rlMap.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        holder.rlGif.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatRoomView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

        // Registering even an empty listener makes tvChat clickable, so a tap on the text is
        // handled here and does nothing.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //接收的语音未读时显示未读标记
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            if (holder.ivVedioUnread != null) {
                if (msg.getMsgType() == 3 && !msg.isReadedAudio()) {
                    holder.ivVedioUnread.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVedioUnread.setVisibility(View.GONE);
                }
            }
        }


        // The audio tap goes to the room callback first. It then closes any tooltip and resets the
        // keyboard ports, the same cleanup a row tap does.
        holder.rlVedio.setOnClickListener(new View.OnClickListener() {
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
     * Puts tvChat back to a plain state: no compound drawables, wrap-content width, left gravity.
     * Reused holders may carry such settings from an earlier binding.
     */
    private void resetView(GFChatRoomAdapter.ViewHolder holder) {
        holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ViewGroup.LayoutParams lp = holder.tvChat.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tvChat.setLayoutParams(lp);
        holder.tvChat.setGravity(Gravity.LEFT);
    }

    /**
     * Replaces any earlier callback. Picture, audio and hello taps all read this field when the
     * tap happens.
     */
    public void setOnRoomItemClickCallback(OnRoomItemClickCallback onPlayAndReadingCallback) {
        this.onRoomItemClickCallback = onPlayAndReadingCallback;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so position 0 always has id 0, whichever message sits
        // there.
        return position;
    }


    /**
     * Click handler for the picture view. It keeps the holder, message and position from bind time
     * and passes them to the room callback.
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
        public void onClick(View v) {
            try {
                // Forwards only when a callback is set and the tapped view has the picture id. The
                // listener is attached only to sdvPic, so the id check matches that view.
                if (onRoomItemClickCallback != null && v.getId() == R.id.bjmgf_message_chat_msg_item_picture) {
                    onRoomItemClickCallback.onClickPictureListener(viewHolder, gfMessage, postion);
                }
            } catch (Exception e) {
                HWYLog.error("GFChatRoomAdapter  图片点击事件,onclick", e);
            }
        }
    }

    /**
     * Places the shared tooltip view inside the activity's decor view, above or below the
     * long-pressed target. It also stops any running audio playback and gives the tooltip its
     * message and listener.
     */
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {

        @Override
        public void doShow(GFToolView v, RecyclerView recyclerView, View target, Object... params) {

            // Audio playback stops as soon as a tooltip opens.
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }

            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            int width = (int) mContext.getResources().getDimension(R.dimen.gf_260dp);
            int offset = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);
            // Removing before adding keeps a single copy in the decor view and puts it on top.
            // Adding a view that already has a parent would throw.
            decorView.removeView(v);
            decorView.addView(v);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            int[] loc_int = new int[2];
            recyclerView.getLocationOnScreen(loc_int);

            int top_lv = loc_int[1];

            int[] loc_tar = new int[2];
            target.getLocationOnScreen(loc_tar);
            int targetLeft = loc_tar[0];
            int targetTop = loc_tar[1];
            // 提示框水平居中于目标控件
            int left = targetLeft + (target.getMeasuredWidth() - width) / 2;
            int top = 0;
            // 目标上方空间不足时显示在其下方
            if (targetTop - top_lv < offset) {
                v.setDirection(GFToolView.Direction.UP);
                top = targetTop + target.getMeasuredHeight();
            } else {
                v.setDirection(GFToolView.Direction.DOWN);
                top = (targetTop - offset);
            }
            int screenWidth = GFUtil.getScreenWidth(mContext);
            int tempWidth = (left + width);
            // Shifts the tooltip left when it would overflow the right edge. For example, left 500
            // plus width 780 on a 1080px screen overflows by 200, so left becomes 300.
            if (tempWidth > screenWidth) {
                int tempOffset = tempWidth - screenWidth;
                left -= tempOffset;
            }
            int right = 0;
            // The left clamp runs after the right shift, so on a screen narrower than the tooltip
            // the left edge is kept and the right side overflows.
            if (left < 0) {
                left = 0;
            }
            lp.setMargins(left, top, right, 0);
            v.setLayoutParams(lp);

            // params arrive with the message first and the control listener second. A different
            // order would make the listener cast throw.
            v.setGfMessage(params[0]);
            v.setType();

            v.setListener((GFToolView.ControlListener) params[1]);

        }

        @Override
        public void doRemove(View v) {
            // Removes the tooltip from the same decor view that doShow added it to.
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            decorView.removeView(v);
        }

    };

    /**
     * Holds only the subviews of the layout for its view type; all other fields stay null. Binding
     * code must therefore read only the fields for that row's type, as the binders do by routing
     * on the same msgTypes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout hello;
        public EmojiTextView sendMsgRevoke;
        public LinearLayout sendMsgRevokeContainer;
        public TextView sendMsgEdit;

        public TextView rootSystemMsg;


        public LinearLayout pictureProgress;
        public ImageView pictureLoading;
        public TextView pictureSpeed;
        public ImageView ivVedioUnread;

        public LinearLayout sayHelloLayout;
        public TextView tvbHelloCharmvalue;
        public TextView tvbHelloCharmvalue_values;
        public TextView tvbHelloIntegralvalue;
        public TextView tvbHelloIntegralvalue_values;
        public GFTPEmojiTextView tvChat;

        public RelativeLayout rlVedio;
        public ImageView ivVedioPic;
        public TextView tvVedioTime;


        public RelativeLayout rlPic;
        public ShapedDraweeView sdvPic;


        public RelativeLayout rlMsgChat;

        public RelativeLayout rlMap;
        public ShapedDraweeView sdvMapPic;
        public TextView tvPicAddress;

        public RelativeLayout rlGif;
        public SimpleDraweeView sdvGif;
        public GifImageView givGif;

        public GFCustomRlImage rlCardBg;
        public SimpleDraweeView sdvCardFace;
        public EmojiTextView tvCardName;
        public EmojiTextView tvCardSign;

        //礼物
        public RelativeLayout animationWithGiftAndSayHello;
        public RelativeLayout giftLayout;
        public TextView tvGiftContent;
        public SimpleDraweeView giftImage;
        public LinearLayout giftCharmvalueIntegralLayout;
        public TextView tvbGiftCharmvalue;
        public TextView tvbGiftCharmvalue_values;
        public TextView tvbGiftIntegralvalue;
        public TextView tvbGiftIntegralvalue_values;

        //统一分享卡片
        public GFCustomRlImage universalCardBg;
        public EmojiTextView universalCardTitle;
        public EmojiTextView universalCardContent;
        public SimpleDraweeView universalCardFace;
        public View universalCardLine;
        public SimpleDraweeView universalCardFunIcon;
        public EmojiTextView universalCardFunTitle;


        public ImageView ivSendFail;
        public ImageView ivLoading;
        public TextView tvTime;
        public SimpleDraweeView ivFace;
        public SimpleDraweeView ivWidget;
        public SimpleDraweeView ivAut;
        public ImageView ivChat;
        public GFRelativeLayout rl;
        public ImageView ivSelect;

        public ViewHolder(Context context, View view, int type) {
            super(view);
            // Middle rows hold only the hello wave and the revoke block. They get no avatar, time
            // or selection views, which matches the early branch in bingIMViewHolder.
            if (type == Integer.MAX_VALUE) {//中间显示
                hello = (LinearLayout) view.findViewById(R.id.bjmgf_message_middle_hello);
                sendMsgRevoke = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_revoke_message);
                sendMsgRevokeContainer = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_revoke_container);
                sendMsgEdit = (TextView) view.findViewById(R.id.bjmgf_message_chat_revoke_edit);

            } else if ((type == 50) || (type == 51)) {//统一分享卡片
                this.universalCardBg = (GFCustomRlImage) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_bg);
                this.universalCardTitle = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_title);
                this.universalCardContent = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_content);
                this.universalCardFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_face);
                this.universalCardLine = view.findViewById(R.id.bjmgf_message_chat_universal_share_card_line);
                this.universalCardFunIcon = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_icon);
                this.universalCardFunTitle = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_title);

            } else if (type == 11 || type == 10) { //礼物/花钿
                animationWithGiftAndSayHello = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_gift_bg_layout);
                giftLayout = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_gift_bg);
                tvGiftContent = (TextView) view.findViewById(R.id.bjmgf_message_chat_gift_content);
                giftImage = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_gift_face);
                giftCharmvalueIntegralLayout = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_gift_charmvalue_integral);
                tvbGiftCharmvalue = (TextView) view.findViewById(R.id.bjmgf_gift_charmvalue);
                // Saves the label's layout text as a tag so gift binding can restore it after a
                // flower binding replaces it.
                tvbGiftCharmvalue.setTag(tvbGiftCharmvalue.getText());
                tvbGiftCharmvalue_values = (TextView) view.findViewById(R.id.bjmgf_gift_charmvalue_values);
                tvbGiftIntegralvalue = (TextView) view.findViewById(R.id.bjmgf_gift_integral);
                tvbGiftIntegralvalue_values = (TextView) view.findViewById(R.id.bjmgf_gift_integral_values);
            } else if (type == 5 || type == 4) {//名片
                rlCardBg = (GFCustomRlImage) view.findViewById(R.id.bjmgf_message_chat_card_bg);
                sdvCardFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_card_face);
                tvCardName = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_card_name);
                tvCardSign = (EmojiTextView) view.findViewById(R.id.bjmgf_message_chat_card_sign);
            } else if (type == 10000) {
                rootSystemMsg = (TextView) view.findViewById(R.id.root_system_msg);
            } else {//普通文本信息
                // Only sent bubbles have the upload-progress views. Their loading animation is
                // started once, when the holder is created.
                if (type == 1) {
                    pictureProgress = (LinearLayout) view.findViewById(R.id.picture_upload_progress);
                    pictureLoading = (ImageView) view.findViewById(R.id.picture_upload_progress_loading);
                    AnimationDrawable an = (AnimationDrawable) pictureLoading.getDrawable();
                    an.start();
                    pictureSpeed = (TextView) view.findViewById(R.id.picture_upload_progress_speed);
                } else if (type == 0) {
                    ivVedioUnread = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_unread);
                }
                sayHelloLayout = (LinearLayout) view.findViewById(R.id.bjmgf_message_chat_sayhello_charmvalue_integral_values);
                tvbHelloCharmvalue = (TextView) view.findViewById(R.id.bjmgf_sayhello_charmvalue);
                tvbHelloCharmvalue_values = (TextView) view.findViewById(R.id.bjmgf_sayhello_charmvalue_values);
                tvbHelloIntegralvalue = (TextView) view.findViewById(R.id.bjmgf_sayhello_integral);
                tvbHelloIntegralvalue_values = (TextView) view.findViewById(R.id.bjmgf_sayhello_integral_values);
                tvChat = (GFTPEmojiTextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                rlVedio = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_rl);
                ivVedioPic = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_pic);
                tvVedioTime = (TextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_audio_time);
                rlPic = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_picture);
                sdvPic = (ShapedDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
                rlMsgChat = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_ll);

                rlMap = (RelativeLayout) view.findViewById(R.id.bjmgf_message_chat_msg_item_map);
                sdvMapPic = (ShapedDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_map_pic);
                tvPicAddress = (TextView) view.findViewById(R.id.bjmgf_message_chat_msg_item_map_address);
                rlGif = (RelativeLayout) view.findViewById(R.id.bjmgf_message_gif);
                sdvGif = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_gif);
                givGif = (GifImageView) view.findViewById(R.id.bjmgf_message_chat_gif_interaction);
            }
            // Every row except middle and system rows gets avatar, time, selection box and row
            // root. Odd types (1, 5, 11, 51, all sent rows) also get the failure icon and a
            // loading spinner, which starts animating once here.
            if (type != Integer.MAX_VALUE && type != 10000) {
                if (type % 2 == 1) {
                    ivSendFail = (ImageView) view.findViewById(R.id.bjmgf_message_chat_send_fail);
                    ivLoading = (ImageView) view.findViewById(R.id.bjmgf_message_chat_loading);
                    AnimationDrawable an = (AnimationDrawable) ivLoading.getDrawable();
                    an.start();
                }
                tvTime = (TextView) view.findViewById(R.id.bjmgf_message_chat_time_tv);
                ivFace = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                ivWidget = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                ivAut = (SimpleDraweeView) view.findViewById(R.id.bjmgf_message_chat_msg_item_aut_iv);
                ivChat = (ImageView) view.findViewById(R.id.bjmgf_message_chat_msg_item_expression);

                rl = (GFRelativeLayout) view.findViewById(R.id.bjmgf_message_chat_root);
                ivSelect = (ImageView) view.findViewById(R.id.bjmgf_message_chat_list_select);
            }
        }


    }

    /**
     * Implemented by whoever displays this adapter. Each method receives the bound holder, the
     * message and its position.
     */
    public interface OnRoomItemClickCallback {

        /**
         * Called only for taps on the picture view of a plain bubble.
         */
        void onClickPictureListener(GFChatRoomAdapter.ViewHolder holder, GFMessage gfMessage, int position);

        /**
         * Called on taps on an audio bubble, before the tooltip is removed and the ports are
         * reset.
         */
        void onPlayAudio(GFChatRoomAdapter.ViewHolder holder, GFMessage gfMessage, int position);

        /**
         * Called when the hello wave in a middle row is tapped.
         */
        void setHelloInfo(GFChatRoomAdapter.ViewHolder holder, GFMessage gfMessage, int position);
    }

    /**
     * Receives taps on a sent message's failure icon.
     */
    public interface ResendOnClickListener {

        /**
         * The message id is passed as the Double returned by GFMessage.getMsgId.
         */
        void onResendClickListener(View view, Double msgId);
    }

    /**
     * Stays null until setOnResendClickListener is called, and the failure-icon listener checks
     * for that.
     */
    private ResendOnClickListener onResendClickListener;

}
