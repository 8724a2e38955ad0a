/*
 * Binds a group chat's message list to a RecyclerView. getItemViewType sorts each GFMessage held
 * by GFMessageGroupControl into a layout code, onCreateViewHolder inflates the matching layout,
 * and the ViewHolder looks up only the views that layout contains. Binding sends each message to a
 * per-kind helper: group notice, invite, centered notice, share card, gift pack, contact card, or
 * a plain bubble holding text, picture, audio, location or sticker. Each helper fills the views
 * and re-attaches listeners on every bind. Taps mostly open screens by sending show-screen
 * requests to the JS side through GFRequest, and long presses in NORMAL status show a shared
 * tooltip placed by toolTipViewInstall. Edit mode, nick display and several lookups read mView's
 * public state and this adapter's public id fields, so those must be set before rows are bound.
 */
package com.GF.platform.im.view.chatgroup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import com.GF.platform.im.base.manager.messagecontrol.GFMessageGroupControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.richtext.RichText;
import com.GF.platform.im.util.richtext.callback.OnUrlClickListener;
import com.GF.platform.im.view.chatgroup.GFChatGroupView;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.reactnativenavigation.controllers.NavigationActivity;

import java.io.File;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * View-type codes are shared by getItemViewType, onCreateViewHolder and the ViewHolder
 * constructor. Among the chat-bubble codes, odd ones (1, 5, 11, 51) are the current user's
 * messages and even ones (0, 4, 10, 50) are others'. The codes 101, 10002 and Integer.MAX_VALUE
 * take their own branches, so a new bubble code must keep this parity.
 */
public class GFChatGroupAdapter extends RecyclerView.Adapter<GFChatGroupAdapter.ViewHolder> {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Audio bubble width bounds in pixels, set once in the constructor to 20% and 50% of the
     * screen width and used only by the audio branch of normalChat.
     */
    private int mMaxItemWidth;
    private int mMinItemWidth;
    /**
     * One Gson instance parses every message's info JSON. Untyped Map parsing returns all numbers
     * as Double, which is why ids are cast through double throughout this adapter.
     */
    private Gson mGson = new Gson();
    /**
     * Handed to every tooltip show call so tooltip actions reach the owner of this adapter.
     */
    private GFToolView.ControlListener mListener = null;
    /**
     * Read on bind and inside tap handlers for currentStatus (EDIT or NORMAL) and ShowNickStatus.
     */
    private GFChatGroupView mView = null;
    /**
     * Reset on row and audio taps, and given the preText of a revoked message when its editText
     * view is tapped.
     */
    private GFKeyBoardPorts mPorts = null;
    /**
     * Single source of messages: the item count, view types and binding all index its list by
     * adapter position.
     */
    private GFMessageGroupControl mGFMessageControl = null;
    private ResendOnClickListener onResendClickListener;
    private onGroupItemLongClickCallback onGroupItemLongClickCallback;
    /**
     * Gate for the avatar tap. The first tap that opens a profile screen sets it to false, and
     * nothing in this class sets it back to true, so only outside code can re-enable it.
     */
    public boolean group_precent_multiple_clicks = true;
    private GFChatGroupAdapter.OnGroupItemClickCallback onGroupItemClickCallback;
    /**
     * The current user's uid. It is compared with the subject uid of group notices, used as the
     * fallback profile uid, and used as a path segment for local stickers.
     */
    public String meId;
    private GFMessage tempMsg;
    /**
     * Passed, together with groupPosition, to GFToolView.setGroupInfo each time a tooltip is
     * shown.
     */
    public String masterUid;
    public int groupPosition;
    /**
     * Group id sent along when the name on a join notice is tapped.
     */
    public String gid;
    public String groupUserNick;

    /**
     * Places the shared GFToolView tooltip in the window's decor view. It is centered horizontally
     * on the pressed view and sits above or below it depending on how much room there is under the
     * list's top edge.
     */
    private GFToolTipView.ViewInstall<GFToolView> toolTipViewInstall = new GFToolTipView.ViewInstall<GFToolView>() {
        @Override
        public void doShow(final GFToolView view, final RecyclerView rv, final View location, final Object... objects) {
            // Any audio that is playing is stopped before the tooltip appears.
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();

            // The tooltip size is fixed at 260 by 40 dp, converted to pixels. The placement math
            // uses this fixed size, not the view's measured size.
            int w = (int) mContext.getResources().getDimension(R.dimen.gf_260dp);
            int h = (int) mContext.getResources().getDimension(R.dimen.gf_40dp);


            // Removing the view first keeps addView from failing when the tooltip is still
            // attached from an earlier show, because ViewGroup.addView throws if the child already
            // has a parent. It also makes the tooltip the last child, so it draws over the others.
            decorView.removeView(view);
            decorView.addView(view);
            // Positioning is done only through the left and top margins of the layout params the
            // decor view assigned to the tooltip.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();


            int[] rvLocation = new int[2];
            rv.getLocationOnScreen(rvLocation);
            // Screen y of the list's top edge, used to decide whether there is room above the
            // pressed view.
            int top = rvLocation[1];

            int[] yo = new int[2];
            location.getLocationOnScreen(yo);
            int x = yo[0];
            int y = yo[1];

            // Centers the tooltip on the pressed view. With the view at x 100, 300 px wide, and a
            // 780 px tooltip, x becomes 100 + (300 − 780) / 2 = −140, which the check below clamps
            // to 0.
            x += (location.getMeasuredWidth() - w) / 2;
            // If the pressed view's top is less than one tooltip height below the list's top, the
            // tooltip goes at the view's bottom edge with direction UP. Otherwise it sits one
            // tooltip height above the view's top with direction DOWN.
            if ((y - top) < h) {
                view.setDirection(GFToolView.Direction.UP);
                y = y + location.getMeasuredHeight();
            } else {
                view.setDirection(GFToolView.Direction.DOWN);
                y = y - h;
            }

            int screenWidth = GFUtil.getScreenWidth(mContext);
            // Shifts the tooltip left by the amount it overflows. On a 1080 px screen with x 600
            // and width 780, the overflow of 300 moves x to 300.
            if (x + w > screenWidth) {
                int offset = (x + w) - screenWidth;
                x = x - offset;
            }

            // This clamp runs after the right-edge shift, so a tooltip wider than the screen
            // starts at x 0 and overflows on the right.
            if (x < 0) {
                x = 0;
            }


            params.setMargins(x, y, 0, 0);
            view.setLayoutParams(params);
            // objects[0] must be the message and objects[1] a GFToolView.ControlListener. Fewer
            // entries throw ArrayIndexOutOfBoundsException, and a wrong type throws
            // ClassCastException.
            view.setGfMessage(objects[0]);
            view.setGroupInfo(groupPosition, masterUid);
            view.setType();
            view.setListener((GFToolView.ControlListener) objects[1]);
        }

        @Override
        public void doRemove(View view) {
            // Detaches the tooltip from the same decor view doShow added it to. If the view is not
            // a child there, ViewGroup.removeView does nothing.
            ViewGroup decorView = (ViewGroup) NavigationActivity.appActivity.getWindow().getDecorView();
            decorView.removeView(view);
        }
    };
    /**
     * Shared slide animations for the edit-mode checkbox. Show slides in from two of the
     * checkbox's own widths to the left; hide slides back out the same distance. Both take 500 ms,
     * and the same two instances are started on every holder.
     */
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    /**
     * All collaborators must be non-null, because binding and the click handlers dereference
     * control, mView and mPorts without checks.
     */
    public GFChatGroupAdapter(Context context, GFMessageGroupControl control, GFToolView.ControlListener listener,
                              GFChatGroupView mView, GFKeyBoardPorts mPorts) {
        mContext = context;
        mGFMessageControl = control;
        mListener = listener;
        this.mView = mView;
        this.mPorts = mPorts;
        mInflater = LayoutInflater.from(context);
        // On a 1080 px wide screen these come to 216 and 540 px.
        mMinItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.2f);
        mMaxItemWidth = (int) (GFUtil.getScreenWidth(mContext) * 0.5f);
        // Stable ids are the positions returned by getItemId.
        setHasStableIds(true);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(500);
    }

    public void setOnResendClickListener(ResendOnClickListener resendOnClickListener) {
        onResendClickListener = resendOnClickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the control's list, so that list must not change without
        // notifying the adapter.
        return mGFMessageControl.getGFMessages().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a slot in the list rather than a
        // particular message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order. Any gType 2 message gets code 101 whatever its msgType,
        // msgType 10002 gets 10002, and centered messages get Integer.MAX_VALUE. Only after that
        // does the category pick an odd (own) or even (others') code. For example, msgType 30
        // gives 51 for NORMAL_ME and 50 for NORMAL_YOU.
        GFMessage message = mGFMessageControl.getMessage(position);
        if (message.getgType() == 2) {
            return 101;
        } else if (message.getMsgType() == 10002) {
            return 10002;
        } else {
            if (message.isMiddleShow()) {
                return Integer.MAX_VALUE;
            } else {
                // Types 50, 19, 13 and 30 share one share-card layout pair; universalShareCard
                // splits them later.
                if ((message.getCategory() == GFMessage.Category.NORMAL_ME) && (message.getMsgType() == 50 || message.getMsgType() == 19
                        || message.getMsgType() == 13 || message.getMsgType() == 30)) {
                    return 51;
                } else if ((message.getCategory() == GFMessage.Category.NORMAL_YOU) && (message.getMsgType() == 50
                        || message.getMsgType() == 19 || message.getMsgType() == 13 || message.getMsgType() == 30)) {
                    return 50;
                } else if (message.getMsgType() == 29
                        && message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    return 11;
                } else if (message.getMsgType() == 29
                        && message.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    return 10;
                } else if (message.getMsgType() == 6
                        && message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    return 5;
                } else if (message.getMsgType() == 6
                        && message.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    return 4;
                } else if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    return 1;
                } else if (message.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    // Any category other than NORMAL_ME or NORMAL_YOU also falls through to 0, the
                    // others'-message layout.
                    return 0;
                } else {
                    return 0;
                }
            }
        }
    }

    @Override
    public GFChatGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Each code maps to one layout, and unknown codes fall back to the others'-message layout.
        // The code is also handed to the holder, so it looks up only the views that layout
        // contains.
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_group_msg_info_you_item, parent, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_item, parent, false);
                break;
            case 4:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_group_list_msg_info_you_card_item, parent, false);
                break;
            case 5:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_card_item, parent, false);
                break;
            case 10:
                view = mInflater.inflate(R.layout.bjmgf_message_group_list_msg_you_gift_packs_item, parent, false);
                break;
            case 11:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_gift_packs_item, parent, false);
                break;
            case 101:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_group_system_msg, parent, false);
                break;
            case 50:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_group_list_msg_info_you_universal_share_card_item, parent, false);
                break;
            case 51:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_list_msg_info_me_universal_share_card_item, parent, false);
                break;


            case Integer.MAX_VALUE:
                // This one layout is inflated with the parent's context instead of mInflater.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bjmgf_message_chat_middle_msg, parent, false);
                break;

            case 10002:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_root_system_msg, parent, false);
                break;
            default:
                view = mInflater.inflate(R.layout.bjmgf_message_chat_group_msg_info_you_item, parent, false);
                break;
        }

        return new GFChatGroupAdapter.ViewHolder(mContext, view, viewType);
    }

    @Override
    public void onBindViewHolder(GFChatGroupAdapter.ViewHolder holder, int position) {
        // Delegates to bingIMViewHolder, which can also be called directly to rebind a holder.
        bingIMViewHolder(holder, position);
    }

    /**
     * Reads the message at this position from the control list and branches on gType, msgType and
     * isMiddleShow in an order that mirrors getItemViewType, so each branch touches the views its
     * layout provides. Every exception is caught at the end and logged with the message, and the
     * rest of that row is left as it was.
     */
    public void bingIMViewHolder(final GFChatGroupAdapter.ViewHolder holder, final int position) {
        GFMessage message = null;
        try {
            final GFMessage msg1 = mGFMessageControl.getGFMessages().get(position);
            message = msg1;

            if (msg1.getgType() == 2) {
                // The 101 layout holds both sections. msgType 18 shows the gift-pack result
                // section and hides the notice section; every other msgType does the reverse.
                if (msg1.getMsgType() == 18) {
                    showGiftPacksResult(msg1, holder.itemView, holder, position);
                    holder.giftPacksLay.setVisibility(View.VISIBLE);
                    holder.systemLay.setVisibility(View.GONE);
                } else {
                    setSystemMsg(msg1, holder.itemView, holder, position);

                    holder.giftPacksLay.setVisibility(View.GONE);
                    holder.systemLay.setVisibility(View.VISIBLE);
                }
            } else if (msg1.getgType() == 1 && msg1.getMsgType() == 10002) {
                setSystemInvite(msg1, holder.itemView, holder, position);
            } else {
                if (msg1.isMiddleShow()) {
                    middle(msg1, holder.itemView, holder, position);
                } else {
                    // The avatar falls back to the bundled default face when head is null or
                    // empty.
                    if (msg1.getHead() != null && msg1.getHead().length() > 0) {
                        holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, msg1.getHead()));
                    } else {
                        holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
                    }
                    // The widget and aut overlays are hidden when their URL is empty, which also
                    // clears whatever a recycled holder showed before.
                    if (msg1.getWidget() != null && msg1.getWidget().length() > 0) {
                        holder.ivWidget.setVisibility(View.VISIBLE);
                        holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, msg1.getWidget()));
                    } else {
                        holder.ivWidget.setVisibility(View.GONE);
                    }
                    if (msg1.getAut() != null && msg1.getAut().length() > 0) {
                        holder.ivAut.setVisibility(View.VISIBLE);
                        holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, msg1.getAut()));
                    } else {
                        holder.ivAut.setVisibility(View.GONE);
                    }
                    if (msg1.isShowDate()) {
                        holder.tvTime.setVisibility(View.VISIBLE);
                        // The time header appears only when the message's showDate flag is set;
                        // the date is cast to long for formatting.
                        holder.tvTime.setText(GFUtil.getDate((long) msg1.getDate(), false));
                    } else {
                        holder.tvTime.setVisibility(View.GONE);
                    }

                    // The slide animation runs only when the checkbox's visibility actually
                    // changes, so rebinding a row already in that state does not replay it.
                    // rl.intercept follows the checkbox's visibility.
                    if (msg1.isShowSelected()) {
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
                    // The checkbox image always follows the checked flag, whether or not the
                    // checkbox is visible.
                    if (msg1.isChecked()) {
                        holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                    } else {
                        holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                    }

                    // Nick and group level apply only to others' messages, whose even layouts hold
                    // tvNick and tvGroupLevel. Levels 3 and 2 get a role label with their own
                    // badge background; any other level hides the badge.
                    if (msg1.getCategory() == GFMessage.Category.NORMAL_YOU  //展示群成员的昵称，权限
                            && mView.ShowNickStatus == 1) {
                        holder.tvNick.setText(msg1.getNickName());
                        holder.tvNick.setVisibility(View.VISIBLE);
                        if (msg1.getGroupLevel() == 3) {
                            holder.tvGroupLevel.setVisibility(View.VISIBLE);
                            holder.tvGroupLevel.setText("群主");
                            holder.tvGroupLevel.setBackgroundResource(R.drawable.bjmgf_message_chat_group_msg_item_rank_opinionator_bg);
                        } else if (msg1.getGroupLevel() == 2) {
                            holder.tvGroupLevel.setVisibility(View.VISIBLE);
                            holder.tvGroupLevel.setText("管理员");
                            holder.tvGroupLevel.setBackgroundResource(R.drawable.bjmgf_message_chat_group_msg_item_rank_admin_bg);
                        } else {
                            holder.tvGroupLevel.setVisibility(View.GONE);
                        }
                    } else if (msg1.getCategory() == GFMessage.Category.NORMAL_YOU
                            && mView.ShowNickStatus != 1) {
                        holder.tvNick.setVisibility(View.GONE);
                        holder.tvGroupLevel.setVisibility(View.GONE);
                    }

                    final GFMessage msg = msg1;
                    // A row tap closes any open tooltip and resets the keyboard. In EDIT status it
                    // also toggles the message's checked flag and updates the checkbox image
                    // directly, without rebinding the row.
                    holder.rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                GFToolTipView.getInstance().remove();
                                mPorts.reset();
                                if (mView.currentStatus == GFChatGroupView.Status.EDIT) {
                                    if (msg.isChecked()) {
                                        msg.setChecked(false);
                                        holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_normal);
                                    } else {
                                        msg.setChecked(true);
                                        holder.ivSelect.setBackgroundResource(R.mipmap.bjmgf_message_chat_list_del_checked);
                                    }
                                }
                            } catch (Exception e) {
                                HWYLog.error("GFChatGroupAdapter  holder.rl,onclick", e);
                            }
                        }
                    });
                    // Send-state indicators apply only to own messages, whose odd layouts hold
                    // ivLoading and ivSendFail. State 1 shows the spinner (except for msgType 2,
                    // which shows its upload progress in the picture branch) and hides the failure
                    // icon. State 2 hides both, and any other state shows the failure icon.
                    if (msg1.getCategory() == GFMessage.Category.NORMAL_ME) {
                        if (msg1.getSendState() == 1) {
                            if (msg1.getMsgType() != 2) {
                                holder.ivLoading.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivLoading.setVisibility(View.GONE);
                            }
                            holder.ivSendFail.setVisibility(View.GONE);
                        } else {
                            holder.ivLoading.setVisibility(View.GONE);
                            if (msg1.getSendState() == 2) {
                                holder.ivSendFail.setVisibility(View.GONE);
                            } else {
                                holder.ivSendFail.setVisibility(View.VISIBLE);
                            }
                        }
                        final GFMessage msg2 = msg1;
                        // Tapping the failure icon passes the message id to the resend listener
                        // when one is set.
                        holder.ivSendFail.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                try {
                                    if (onResendClickListener != null) {
                                        onResendClickListener.onResendClickListener(view, msg2.getMsgId());
                                    }
                                } catch (Exception e) {
                                    HWYLog.error("重新发送 holder.ivSendFail onClick", e);
                                }
                            }
                        });
                    }
                    // Content routing by msgType: the share-card types, then gift packs, then
                    // contact cards; everything else goes to normalChat.
                    if (msg1.getMsgType() == 50
                            || msg1.getMsgType() == 19
                            || msg1.getMsgType() == 13
                            || msg1.getMsgType() == 30) {
                        universalShareCard(msg1, holder.itemView, holder, position);
                    } else if (msg1.getMsgType() == 29) {
                        giftPacks(msg1, holder.itemView, holder, position);
                    } else if (msg1.getMsgType() == 6) {
                        cardChat(msg1, holder.itemView, holder, position);
                    } else {
                        normalChat(msg1, holder.itemView, holder, position);
                    }
                    // This must run after ivWidget's visibility is set above. When the widget
                    // overlay is visible it takes the avatar taps; otherwise the face view does.
                    // The initial assignment is always overwritten.
                    View head_view = holder.ivFace;
                    if (holder.ivWidget.getVisibility() == View.GONE) {
                        head_view = holder.ivFace;
                    } else {
                        head_view = holder.ivWidget;
                    }
                    head_view.setOnClickListener(new View.OnClickListener() {//点击头像打开个人资料页

                        @Override
                        public void onClick(View view) {
                            try {
                                // The uid falls back to meId when the message carries none. If
                                // that is empty too, a toast is shown and nothing opens. A request
                                // that is sent clears the gate, so later taps open nothing until
                                // it is set true again.
                                if (group_precent_multiple_clicks == true) {
                                    WritableMap passProps = Arguments.createMap();
                                    String uid = "";
                                    if (msg1 != null && msg1.getUid() != null && !msg1.getUid().equals("")) {
                                        uid = msg1.getUid();
                                    } else {
                                        uid = meId;
                                    }
                                    if (uid == null || uid.equals("")) {
                                        GFUtil.showToast(mContext, "*****");
                                        return;
                                    } else {
                                        passProps.putString("uid", uid);
                                    }
                                    WritableMap params = Arguments.createMap();
                                    params.putString("title", "个人资料");
                                    params.putString("screen", "hwy.UserInfoDetailScreen");
                                    params.putMap("passProps", passProps);

                                    // Screens are opened by sending a show-screen request to the
                                    // JS side with a title, a screen route and passProps.
                                    GFRequest.request("hwy.rn.ShowScreen", params,
                                            GFRequest.Type.JS);
                                    group_precent_multiple_clicks = false;
                                }
                            } catch (Exception e) {
                                HWYLog.error("点击头像，查看群名片,headOnClick,onClick", e);
                            }

                        }
                    });
                    // Avatar long-press is attached only for others' messages. It consumes the
                    // event only when a callback is set; otherwise the press falls through.
                    if (msg1.getCategory() == GFMessage.Category.NORMAL_YOU) {
                        head_view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                if (onGroupItemLongClickCallback != null) {
                                    onGroupItemLongClickCallback.onLongClickHeadListener(holder, msg, position);
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });
                    }
                }

            }
        } catch (Exception e) {
            HWYLog.error("GFChatGroupAdapter bingViewHolder " + message, e);
        }
    }

    /**
     * Type 19 fills the card as a group share, and types 13 and 30 as content shares. Any other
     * type routed here (50) gets an empty card with the default face and its tap listener removed.
     * Every card gets the tooltip long-press.
     */
    private void universalShareCard(GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        if (msg.getMsgType() == 19) {
            groupShareChat(msg, view, holder, position);
        } else if ((msg.getMsgType() == 13) || (msg.getMsgType() == 30)) {
            shareChat(msg, view, holder, position);
        } else {
            holder.universalCardTitle.setText("");
            holder.universalCardContent.setText("");
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
            holder.universalCardBg.setOnClickListener(null);
        }
        final GFMessage PerMsg = msg;
        holder.universalCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tooltip opens only in NORMAL status, but the event is always consumed, so a
                // long press in edit mode does nothing.
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, PerMsg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

    }

    //礼包
    private void giftPacks(final GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        // info is a JSON object with batchId, groupId, uid, title and desc. Each id accepts either
        // a number or a numeric string: 42.0 becomes 42 and "42" is parsed. A missing id turns
        // into the text "null", and parseInt then throws, which the caller's catch logs.
        final String info1 = msg.getInfo();
        if (info1 != null && info1.length() > 0) {
            Map map = mGson.fromJson(info1, Map.class);
            if (!info1.equals("") && info1.length() > 0) {
                int batchID = map.get("batchId") instanceof Double ? (int) ((Double) map.get("batchId")).doubleValue() : Integer.parseInt(String.valueOf(map.get("batchId")));
                int groupID = map.get("groupId") instanceof Double ? (int) ((Double) map.get("groupId")).doubleValue() : Integer.parseInt(String.valueOf(map.get("groupId")));
                // A numeric uid such as 1001.0 becomes "1001", a string uid is kept as it is, and
                // a missing uid becomes the text "null".
                final String packsUID = map.get("uid") instanceof Double ? String.valueOf((int) ((Double) map.get("uid")).doubleValue()) : String.valueOf(map.get("uid"));
                String messageInfo = (String) map.get("desc");
                String bigTitles = (String) map.get("title");
                // The title line is title followed by desc, and it is written only when both are
                // non-empty.
                if (bigTitles != null && !bigTitles.equals("") && messageInfo != null && !messageInfo.equals("")) {
                    holder.bigTitle.setText(bigTitles + messageInfo);
                }

                final int packsBatchId = batchID;
                final int packsGroupId = groupID;
                // A tap sends the open-gift-bag request only when both ids are non-zero and the
                // uid string is non-empty.
                holder.rlGiftPacksImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (packsBatchId != 0 && packsGroupId != 0 && !packsUID.equals("") && packsUID != null) {
                                WritableMap data = Arguments.createMap();
                                data.putInt("batchId", packsBatchId);
                                data.putInt("gid", packsGroupId);
                                data.putString("uid", packsUID);

                                WritableMap params = Arguments.createMap();
                                params.putMap("data", data);
                                GFRequest.request("hwy.rn.OpenGiftBag", params, GFRequest.Type.JS);
                            }
                        } catch (Exception e) {
                            HWYLog.error("礼包,holder.rlGiftPacksImage,onClick", e);
                        }

                    }
                });

                holder.rlGiftPacksImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                            GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                        }
                        return true;
                    }
                });

            }
        }

    }

    /**
     * Only msgType 26 is bound; other types leave the centered views untouched. It shows the
     * revoke container with the text from the info's text key and hides hello. editText becomes
     * visible only when a preText key exists, and tapping it puts preText back into the keyboard
     * input.
     */
    private void middle(final GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        if (msg.getMsgType() == 26) {
            holder.sendGroupRevokeContainer.setVisibility(View.VISIBLE);
            holder.hello.setVisibility(View.GONE);
            holder.editText.setVisibility(View.GONE);
            String info = msg.getInfo();
            // Gson returns null for a null info, so map.get then throws NullPointerException,
            // which the caller's catch logs.
            Map map = mGson.fromJson(info, Map.class);
            String text = (String) map.get("text");
            final String preText = (String) map.get("preText");
            if (text != null) {
                holder.sendGroupMsgRevoke.setText(text);
            }
            if (preText != null) {
                holder.editText.setVisibility(View.VISIBLE);
                holder.editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPorts.setText(preText);
                    }
                });
            }

        }
    }

    /**
     * Returns early when the holder lacks the invite view, meaning it was not created for code
     * 10002.
     */
    private void setSystemInvite(GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        if (holder.tvInviteSystemMsg == null) {
            return;
        }
        if (msg.isShowDate()) {
            holder.tvInviteTime.setVisibility(View.VISIBLE);
            holder.tvInviteTime.setText(GFUtil.getDate((long) msg.getDate(), false));
        } else {
            holder.tvInviteTime.setVisibility(View.GONE);
        }
        String info = msg.getInfo() == null ? "消息显示错误" : msg.getInfo();
        // info is rendered as rich text with clickable links in a fixed color. Tapping a link with
        // a non-empty URL opens it in the web screen and reports the click as handled. An empty
        // URL is logged and reported as not handled. A null info shows a fixed error text instead.
        RichText.from(info).type(1).autoFix(true).clickable(true)
                .underLine(false).linkColor(Color.parseColor("#5f74ab"))
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        if (url != null && url.length() > 0) {
                            WritableMap map = Arguments.createMap();
                            map.putString("url", url);

                            WritableMap params = Arguments.createMap();
                            params.putString("title", "网页");
                            params.putString("screen", "hwy.PageToInterceptScreen");
                            params.putMap("passProps", map);

                            GFRequest.request("hwy.rn.ShowScreen", params,
                                    GFRequest.Type.JS);
                            return true;

                        } else {
                            HWYLog.error("GFChatSystemAdapter Markdown url = " + url, new RuntimeException("url 不符合标准"));
                            return false;
                        }
                    }
                })
                .into(holder.tvInviteSystemMsg);
        // The base text color is applied after the rich text has been rendered into the view.
        int emojiColor = Color.parseColor("#9ea2ad");
        holder.tvInviteSystemMsg.setTextColor(emojiColor);
    }

    //系统消息
    private void setSystemMsg(GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        // Both views exist only in the 101 layout. info is parsed into a map where key a is the
        // notice's subject uid, and msgType picks the notice phrase. Types 3, 5, 6, 9 and 10 never
        // show a subject name. For the other types, comparing the subject uid with meId chooses
        // between a second-person phrase with no name and the other member's nickname.
        if (holder.tvSystemMsgName == null || holder.tvSystemMsgContent == null) {
            return;
        }
        String info = msg.getInfo();
        // The TypeToken gives a Map<String, Object>, but numbers still arrive as Double, hence the
        // (long)(double) and (int)(double) casts below.
        Map<String, Object> map = mGson.fromJson(info, new TypeToken<Map<String, Object>>() {
        }.getType());

        int msgType = (int) msg.getMsgType();

        String content = "";
        switch (msgType) {
            case 1:
                // Type 1 reads b and c as start and end times in milliseconds, d as a count and e
                // as a unit code, where 3, 2 and 1 select the day, hour and minute words. For any
                // other unit code the unit slot holds elapsed seconds instead: b 1000 and c 61000
                // give 60 plus the seconds word, written after the count.
                long begin = (long) (double) map.get("b");
                long end = (long) (double) map.get("c");
                int cnt = Integer.parseInt(map.get("d").toString());
                int type = Integer.parseInt(map.get("e").toString());
                String time = "";
                if (type == 3) {
                    time = "天";
                } else if (type == 2) {
                    time = "小时";
                } else if (type == 1) {
                    time = "分钟";
                } else {
                    time = (end - begin) / 1000 + "秒";
                }
                content = "被禁言" + cnt + time;
                break;
            case 2:
                content = "被T出群";
                break;
            case 3:
                content = "发布新公告";
                break;
            case 4:
                content = "加入了群";
                break;
            case 5:
                content = "群已被冻结";
                break;
            case 6:
                content = "解除全员禁言";
                break;
            case 7:
                content = "解除禁言";
                break;
            case 9:
                content = "管理员设置全员禁言";
                break;
            case 10:
                content = "管理员解除全员禁言";
                break;
            default:
                break;
        }
        if (msgType == 3 || msgType == 5 || msgType == 6 || msgType == 9 || msgType == 10) {
            holder.tvSystemMsgName.setVisibility(View.GONE);
        } else {
            // Key a arrives as a Double such as 12345.0; casting through int gives "12345" so it
            // can equal meId. A missing a throws NullPointerException on unboxing.
            String uid = "" + (int) (double) map.get("a");
            final GFMessage gfMessage = msg.getGfMessage();
            // When the subject is the current user the name is hidden. Types 1, 2 and 7 get a
            // second-person prefix, and type 4 is replaced by a welcome phrase.
            if (uid.equals(meId)) {
                holder.tvSystemMsgName.setVisibility(View.GONE);
                if (msgType == 1 || msgType == 2 || msgType == 7) {
                    content = "你已" + content;
                }
                if (msgType == 4) {
                    content = "欢迎加入群";
                }
            } else {
                holder.tvSystemMsgName.setVisibility(View.VISIBLE);
                // The nickname comes from the nested message. Only join notices (type 4) make the
                // name tappable, opening that member's group profile screen together with gid.
                if (gfMessage != null) {
                    holder.tvSystemMsgName.setText(gfMessage.getNickName());
                    if (msgType == 4) {
                        holder.tvSystemMsgName.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    WritableMap passProps = Arguments.createMap();
                                    passProps.putString("uid", gfMessage.getUid());
                                    passProps.putString("gid", gid);

                                    WritableMap params = Arguments.createMap();
                                    params.putString("title", "个人资料");
                                    params.putString("screen", "hwy.GroupMemberInfoScreen");
                                    params.putMap("passProps", passProps);

                                    GFRequest.request("hwy.rn.ShowScreen", params,
                                            GFRequest.Type.JS);
                                } catch (Exception e) {
                                    HWYLog.error("欢迎加入群,holder.tvSystemMsgName,onClick", e);
                                }
                            }
                        });
                    }
                }
            }
        }
        // Unknown msgTypes leave content empty, so the content line is cleared.
        holder.tvSystemMsgContent.setText(content);
    }

    /**
     * Shows the nested message's nickname, or falls back to the info's uid value. A numeric uid
     * prints in Double form, e.g. 1001.0.
     */
    private void showGiftPacksResult(GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        String info = msg.getInfo();
        if (info != null && info.length() > 0) {
            Map map = mGson.fromJson(info, Map.class);
            String uid = String.valueOf(map.get("uid"));
            GFMessage gfMessage = msg.getGfMessage();
            if (gfMessage != null && gfMessage.getNickName() != null) {
                holder.giftPackdName.setText(gfMessage.getNickName());
            } else {
                holder.giftPackdName.setText(uid);
            }
        }
    }

    /**
     * The card's face, name and sign come from the nested message; when there is none, these views
     * are not updated.
     */
    private void cardChat(final GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        final GFMessage gfMessage = msg.getGfMessage();
        if (gfMessage != null) {
            if (gfMessage.getHead() != null && gfMessage.getHead().length() > 0) {
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, gfMessage.getHead()));
            } else {
                holder.sdvCardFace.setController(GFImageUtil.getCommonController(holder.sdvCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
            }
            holder.tvCardName.setText(gfMessage.getNickName());
            holder.tvCardSign.setText(gfMessage.getSign());
        }
        // A tap opens the profile screen using the message's info string as the uid.
        holder.rlCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WritableMap passProps = Arguments.createMap();
                    passProps.putString("uid", msg.getInfo());

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "个人资料");
                    params.putString("screen", "hwy.UserInfoDetailScreen");
                    params.putMap("passProps", passProps);
                    GFRequest.request("hwy.rn.ShowScreen", params,
                            GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatGroupAdapter 名片对话框,onClick", e);
                }
            }
        });

        holder.rlCardBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });

    }

    /**
     * Sets the side-specific background and text colors first; an empty info map returns before
     * any text, image or listener is set.
     */
    private void shareChat(final GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        String info = msg.getInfo();
        final Map msgMap = mGson.fromJson(info, Map.class);
        if (msgMap.isEmpty()) return;
        String content = "";
        if (msgMap.containsKey("content")) {
            content = (String) msgMap.get("content");
        }

        // Title falls back to content and then to a fixed prompt, while content falls back to a
        // fixed placeholder. With only content "hi", both title and content show "hi".
        String title = "";
        if (msgMap.containsKey("title")) {
            title = (String) msgMap.get("title");
        } else {
            title = content;
        }
        if (title == null || title.length() <= 0) {
            title = "确认不进来看一下我分享的发布吗？";
        }
        if (content == null || content.length() <= 0) {
            content = "[发布]";
        }

        // The url key sets the card face; without it the default face is used.
        String URL = (String) msgMap.get("url");
        if (URL != null && URL.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, URL));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
        }
        holder.universalCardTitle.setText(title);
        holder.universalCardContent.setText(content);
        // Type 13 shows a fixed function label and icon. Type 30 shows the from value, or a
        // default label when from is absent, with the common icon.
        if (msg.getMsgType() == 13) {
            holder.universalCardFunTitle.setText(R.string.fun_dynamic);
            holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_dynamic);
        } else if (msg.getMsgType() == 30) {
            String from = "分享";
            if (msgMap.containsKey("from")) {
                from = (String) msgMap.get("from");
            }
            holder.universalCardFunTitle.setText(from);
            holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_common);
        }

        // For type 13, dynId and circleId are read as Double and narrowed to int before being sent
        // as doubles, e.g. 77.0 becomes 77; a missing key throws and is logged. For type 30, a
        // link key opens the link in the web screen; without one the tap does nothing.
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msg.getMsgType() == 13) {
                        int did = (int) (double) msgMap.get("dynId");
                        int quanId = (int) (double) msgMap.get("circleId");

                        WritableMap passProps = Arguments.createMap();
                        passProps.putDouble("quanId", quanId);
                        passProps.putDouble("dynamicId", did);

                        WritableMap params = Arguments.createMap();
                        params.putString("title", "动态详情");
                        params.putString("screen", "hwy.CircleDynamicDetailsScreen");
                        params.putMap("passProps", passProps);

                        GFRequest.request("hwy.rn.ShowScreen", params,
                                GFRequest.Type.JS);
                    } else if (msg.getMsgType() == 30 && msgMap.containsKey("link")) {
                        String link = (String) msgMap.get("link");

                        WritableMap data = Arguments.createMap();
                        data.putString("url", link);

                        WritableMap params = Arguments.createMap();
                        params.putString("title", "网页");
                        params.putString("screen", "hwy.PageToInterceptScreen");
                        params.putMap("passProps", data);

                        GFRequest.request("hwy.rn.ShowScreen", params,
                                GFRequest.Type.JS);
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatGroup Adapter  圈子 分享，中间显示,onclick", e);
                }
            }
        });

    }

    /**
     * Fills the card from the name, face and content keys, using empty text for missing name or
     * content, and labels it with the group function title and icon.
     */
    private void groupShareChat(GFMessage msg, View view, GFChatGroupAdapter.ViewHolder holder, int position) {

        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_left);
        } else if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
            holder.universalCardBg.setBackgroundResource(R.drawable.universal_card_white_right);
        }
        holder.universalCardTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gf_424242));
        holder.universalCardContent.setTextColor(ContextCompat.getColor(mContext, R.color.gf_message_chat_gag));
        holder.universalCardFunTitle.setText(R.string.fun_group);
        holder.universalCardFunIcon.setImageResource(R.mipmap.universal_card_fun_icon_group);


        String info = msg.getInfo();
        final Map msgMap = mGson.fromJson(info, Map.class);

        String title = (String) msgMap.get("name");
        String URL = (String) msgMap.get("face");
        String content = (String) msgMap.get("content");

        holder.universalCardTitle.setText(title == null ? "" : title);
        if (URL != null && URL.length() > 0) {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, URL));
        } else {
            holder.universalCardFace.setController(GFImageUtil.getCommonController(holder.universalCardFace, "res://" + mContext.getPackageName() + "/" + R.drawable.bjmgf_message_user_face));
        }
        holder.universalCardContent.setText(content == null ? "" : content);
        holder.universalCardBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // The group id is normalized like the other ids: 500.0 becomes "500", and a
                    // string id is passed on as is.
                    String id = msgMap.get("id") instanceof Double ? String.valueOf((int) ((Double) msgMap.get("id")).doubleValue()) : String.valueOf(msgMap.get("id"));
                    WritableMap passProps = Arguments.createMap();
                    passProps.putString("gid", id);

                    WritableMap params = Arguments.createMap();
                    params.putString("title", "群资料");
                    params.putString("screen", "hwy.GroupInfoDetailScreen");
                    params.putMap("passProps", passProps);

                    GFRequest.request("hwy.rn.ShowScreen", params,
                            GFRequest.Type.JS);
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomAdapter 群组分享,onclick", e);
                }
            }
        });
    }

    /*文字，图片，语音，地图，gif等*/
    private void normalChat(final GFMessage msg, final View view, final GFChatGroupAdapter.ViewHolder holder, final int position) {

        // Each branch shows its own container and hides the others, because holders of one bubble
        // layout are reused for text, picture, audio, location and sticker messages. Listeners for
        // all containers are attached after the branches, whichever one is visible.
        if (msg.getMsgType() == 2) {//图片
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            Uri uri;
            int width = msg.getPicWidth();
            int height = msg.getPicHeight();
            ViewGroup.LayoutParams params = holder.rlPic.getLayoutParams();
            int defaultWh = GFUtil.dip2px(mContext, 140);

            // The aspect ratio is clamped to between 0.2 and 5, and the longer side gets
            // defaultWh. An 800×400 image gives ratio 2, so width defaultWh and height
            // defaultWh/2. A 2000×100 image gives 20, clamped to 5, so height defaultWh/5. A zero
            // height with a positive width gives an infinite ratio, also clamped to 5; if both are
            // zero, the equal branch gives a square.
            float proportional = width * 1.0f / height;//图片宽高比例
            if (proportional > 5) {
                proportional = 5;
            } else if (proportional < 0.2f) {
                proportional = 0.2f;
            }

            if (width > height) {//宽大于高
                params.width = defaultWh;
                params.height = (int) (defaultWh / proportional);
            } else if (width == height) {
                params.width = defaultWh;
                params.height = defaultWh;
            } else {//高大于宽
                params.height = defaultWh;
                params.width = (int) (defaultWh * proportional);
            }


            // Source priority: the default drawable at square size when there is no picture, then
            // the local path when flagged local or when that file exists, else the remote URL.
            if (!msg.hasPicOrUri()) {
                uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.defaultpic);
                params.height = defaultWh;
                params.width = defaultWh;
            } else if (msg.isLocalPicture() || GFUtil.fileExists(msg.getPicture())) {
                uri = Uri.parse(msg.getPicture());
            } else {
                uri = Uri.parse(msg.getUrl());
            }
            holder.rlPic.setLayoutParams(params);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
            holder.sdvPic.setController(controller);
            // Upload progress applies only to own messages. load*100/total uses integer division,
            // so 37 of 120 shows 30%, and a zero total shows 0% instead of dividing.
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                if (msg.isUploading()) {
                    holder.pictureProgress.setVisibility(View.VISIBLE);
                    if (msg.getPicTotal() == 0) {
                        holder.pictureSpeed.setText("0%");
                    } else {
                        int load = msg.getPicLoad() * 100 / msg.getPicTotal();
                        holder.pictureSpeed.setText(load + "%");
                    }

                } else {
                    holder.pictureProgress.setVisibility(View.GONE);
                }
            }
        } else if (msg.getMsgType() == 3) {
            double audioTime = msg.getAudioTime();
            ViewGroup.LayoutParams params = holder.rlVedio.getLayoutParams();
            // Width grows with duration from the minimum. With bounds of 216 and 540 px, a 10 s
            // clip gives 216 + 9×10 = 306 px, and from 36 s on the 540 px cap applies.
            params.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f) * audioTime);
            if (params.width > mMaxItemWidth) {
                params.width = mMaxItemWidth;
            }
            holder.rlVedio.setLayoutParams(params);
            // The duration is truncated to whole seconds, so 4.9 shows as 4 followed by a quote
            // mark.
            holder.tvVedioTime.setText((int) audioTime + "\"");

            // While downloading, a loading animation replaces the play icon. Otherwise a static
            // side-specific icon is set, then swapped for the animated one while isAudioReading is
            // true. The casts require these drawables to be AnimationDrawable.
            if (msg.isDownloading()) {
                holder.ivVedioPic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bjmgf_message_chat_dropdown_loading));
                ((AnimationDrawable) holder.ivVedioPic.getDrawable()).start();
            } else {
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
            holder.rlMap.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // pictureProgress exists only in the own-message layout, hence the null check.
            if (holder.pictureProgress != null)
                holder.pictureProgress.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 10) {//位置
            holder.rlMap.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.tvChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            // The map image loads from the message url. A tap opens a modal map screen carrying
            // the address, latitude and longitude.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(msg.getUrl())).build();
            holder.sdvMapPic.setController(controller);
            holder.tvPicAddress.setText(msg.getAddress());
            holder.rlMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WritableMap argData = Arguments.createMap();
                        argData.putString("address", msg.getAddress());
                        argData.putDouble("latitude", msg.getLatitude());
                        argData.putDouble("longitude", msg.getLongitude());

                        WritableMap passProps = Arguments.createMap();
                        passProps.putMap("args", argData);

                        WritableMap params = Arguments.createMap();
                        params.putString("title", "位置");
                        params.putInt("modal", 1);
                        params.putString("screen", "hwy.MapViewScreen");
                        params.putMap("passProps", passProps);

                        GFRequest.request("hwy.rn.ShowScreen", params,
                                GFRequest.Type.JS);
                    } catch (Exception e) {
                        HWYLog.error("GFChatGroupAdapter 位置,onClick", e);
                    }
                }
            });

            holder.rlMap.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                        GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                    }
                    return true;
                }
            });

        } else if (msg.getMsgType() == 24) {
            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.GONE);
            holder.sdvGif.setVisibility(View.VISIBLE);

            String info = msg.getInfo();
            Map map = mGson.fromJson(info, Map.class);
            // A local sticker file under the data path, meId, sticker/resource, filePath and
            // fileName is preferred. Otherwise the image loads from the remote resource base URL
            // using fileName alone.
            File file = new File(Environment.getDataPath() + File.separator + meId
                    + File.separator + "sticker" + File.separator + "resource"
                    + File.separator + map.get("filePath") + File.separator + map.get("fileName"));
            String fackPath;
            if (file.exists() && file.isFile()) {
                fackPath = "file://" + file.getPath();
            } else {
                fackPath = RemoteConfig.getPfResURL() + "/m/mall/icon/" + map.get("fileName");
            }
            // Progress and failure drawables are set only for others' stickers.
            if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                GFImageUtil.setFrescoProgressAndFailure(mContext, holder.sdvGif);
            }
            holder.sdvGif.setController(GFImageUtil.getCommonController(holder.sdvGif, fackPath));
            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            if (holder.pictureProgress != null)
                holder.pictureProgress.setVisibility(View.GONE);

        } else if (msg.getMsgType() == 23) {

            holder.rlGif.setVisibility(View.VISIBLE);
            holder.givGif.setVisibility(View.VISIBLE);
            holder.sdvGif.setVisibility(View.GONE);
            String info = msg.getInfo();
            Map map = mGson.fromJson(info, Map.class);
            // The custom key picks a bundled animated image for shear or dice. After that,
            // GFChatUtils.doInteraction receives the message, the view, the type and 3. Any other
            // non-empty value skips the image but still calls doInteraction; a missing or empty
            // key does neither.
            String type = null;
            if (map.containsKey("custom")) {
                type = (String) map.get("custom");
            }
            if (type != null && !type.equals("")) {
                if (type.equals("shear")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_finger_gif);
                } else if (type.equals("dice")) {
                    holder.givGif.setImageResource(R.drawable.custom_emoji_dice_gif);
                }
                GFChatUtils chat = new GFChatUtils();
                chat.doInteraction(msg, holder.givGif, type, 3);
            }
            holder.tvChat.setVisibility(View.GONE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            if (holder.pictureProgress != null)
                holder.pictureProgress.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
        } else if (msg.getMsgType() == 21 || msg.getMsgType() == 28) {

            // These types carry JSON whose msg key holds the text. Without that key, or when info
            // is JSON null, the raw info string is shown. An info that is not a JSON object
            // throws, and the caller's catch logs it.
            Map map = mGson.fromJson(msg.getInfo(), Map.class);
            if (map != null && map.containsKey("msg")) {
                holder.tvChat.setText((String) map.get("msg"));
            } else {
                holder.tvChat.setText(msg.getInfo());
            }
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            if (holder.pictureProgress != null)
                holder.pictureProgress.setVisibility(View.GONE);
            resetView(holder);

        } else {//文字
            // Plain text is shown as is, with the bubble reset to its default look.
            holder.tvChat.setText(msg.getInfo());
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.ivChat.setVisibility(View.GONE);
            holder.rlVedio.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.GONE);
            holder.rlMap.setVisibility(View.GONE);
            holder.rlGif.setVisibility(View.GONE);
            if (holder.pictureProgress != null)
                holder.pictureProgress.setVisibility(View.GONE);
            resetView(holder);
        }

        // Picture taps go through a new OnGroupClickListener, which checks the view id and that
        // the message has a picture.
        holder.sdvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GFChatGroupAdapter.OnGroupClickListener listener = new GFChatGroupAdapter.OnGroupClickListener(holder, msg, position);
                listener.onClick(v);
            }
        });
        // The same NORMAL-only tooltip long-press is attached to each content view: text, audio,
        // expression, picture and sticker.
        holder.tvChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        holder.rlVedio.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        holder.ivChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        holder.sdvPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        // This listener has no action; it only makes tvChat clickable.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.rlGif.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mView.currentStatus == GFChatGroupView.Status.NORMAL) {
                    GFToolTipView.getInstance().show(v, msg, mListener, toolTipViewInstall);
                }
                return true;
            }
        });
        // The unread dot exists only in the code 0 layout. It shows for audio messages not yet
        // marked as read.
        if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
            if (holder.ivVedioUnread != null) {
                if (msg.getMsgType() == 3 && !msg.isReadedAudio()) {
                    holder.ivVedioUnread.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVedioUnread.setVisibility(View.GONE);
                }
            }
        }
        // An audio tap hands playback to the click callback, then closes the tooltip and resets
        // the keyboard.
        holder.rlVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (onGroupItemClickCallback != null) {
                        onGroupItemClickCallback.onPlayAudio(holder, msg, position);
                    }
                    GFToolTipView.getInstance().remove();
                    mPorts.reset();
                } catch (Exception e) {
                    HWYLog.error("GFChatGroupAdapter   播放语音,onClick", e);
                }
            }
        });

    }

    /**
     * Returns tvChat to no compound drawables, wrap-content width and left gravity, so the text
     * bubble sizes to its content.
     */
    private void resetView(ViewHolder holder) {
        holder.tvChat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        ViewGroup.LayoutParams params = holder.tvChat.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tvChat.setLayoutParams(params);
        holder.tvChat.setGravity(Gravity.LEFT);
    }

    public void setOnGroupItemClickCallback(GFChatGroupAdapter.OnGroupItemClickCallback onGroupItemClickCallback) {
        this.onGroupItemClickCallback = onGroupItemClickCallback;
    }

    public void setOnGroupItemLongClickCallback(onGroupItemLongClickCallback callback) {
        this.onGroupItemLongClickCallback = callback;
    }

    /**
     * Called when the avatar of another member's message is long-pressed, with the row's holder,
     * message and bound position.
     */
    public interface onGroupItemLongClickCallback {


        void onLongClickHeadListener(GFChatGroupAdapter.ViewHolder holder, GFMessage message, int position);

    }

    /**
     * onClickPictureListener fires for taps on a picture that has content; onPlayAudio fires for
     * taps on an audio bubble.
     */
    public interface OnGroupItemClickCallback {

        void onClickPictureListener(GFChatGroupAdapter.ViewHolder holder, GFMessage message, int position);

        void onPlayAudio(GFChatGroupAdapter.ViewHolder holder, GFMessage message, int position);
    }

    /**
     * Built fresh for each picture tap. It dispatches by the clicked view's id and ignores any
     * other id, as well as taps when no callback is set.
     */
    private class OnGroupClickListener implements View.OnClickListener {
        private GFChatGroupAdapter.ViewHolder viewHolder;
        private GFMessage gfMessage;
        private int position;

        public OnGroupClickListener(GFChatGroupAdapter.ViewHolder viewHolder, GFMessage message, int position) {
            this.viewHolder = viewHolder;
            this.gfMessage = message;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            try {
                if (onGroupItemClickCallback != null) {
                    switch (view.getId()) {
                        case R.id.bjmgf_message_chat_msg_item_picture:
                            if (gfMessage.hasPicOrUri()) {
                                onGroupItemClickCallback.onClickPictureListener(viewHolder, gfMessage, position);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                HWYLog.error("GFChatGroupAdapter  OnGroupClickListener,onClick", e);
            }
        }
    }

    /**
     * Receives the tapped failure icon and the message id as a Double.
     */
    public interface ResendOnClickListener {
        void onResendClickListener(View view, Double messageId);
    }

    /**
     * Declares every view the adapter may touch, but each instance looks up only the ones in its
     * own layout and the rest stay null. Binding code must therefore stay within the branch that
     * matches the view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GFCustomRlImage rlImage;
        public TextView tvInviteSystemMsg;
        public TextView tvInviteTime;
        public EmojiTextView tvSystemMsgName;
        public EmojiTextView tvSystemMsgContent;
        public SimpleDraweeView sdvCardFace;
        public EmojiTextView tvCardName;
        public EmojiTextView tvCardSign;
        public GFCustomRlImage rlCardBg;
        public TextView editText;
        public EmojiTextView sendGroupMsgRevoke;
        public LinearLayout sendGroupRevokeContainer;
        public ImageView ivSendFail;
        public ImageView ivLoading;
        public TextView tvGroupLevel;
        public EmojiTextView tvNick;
        public TextView tvTime;
        public SimpleDraweeView ivFace;
        public SimpleDraweeView ivWidget;
        public SimpleDraweeView ivAut;
        public ImageView ivChat;
        public GFRelativeLayout rl;
        public ImageView ivSelect;

        public LinearLayout pictureProgress;
        public ImageView pictureLoading;
        public TextView pictureSpeed;
        public ImageView ivVedioUnread;

        public GFTPEmojiTextView tvChat;
        public RelativeLayout rlVedio;
        public ImageView ivVedioPic;
        public TextView tvVedioTime;
        public RelativeLayout rlPic;
        public ShapedDraweeView sdvPic;

        public RelativeLayout rlMap;
        public ShapedDraweeView sdvMapPic;
        public TextView tvPicAddress;

        public RelativeLayout rlGif;
        public SimpleDraweeView sdvGif;
        public GifImageView givGif;
        public EmojiTextView giftPackdName;

        public LinearLayout systemLay;
        public LinearLayout giftPacksLay;
        public ImageView giftPacksImage;
        public EmojiTextView giftPackdText1;
        public EmojiTextView giftPackdText2;

        public EmojiTextView smallTitle;
        public EmojiTextView bigTitle;

        public GFCustomRlImage rlGiftPacksImage;
        public SimpleDraweeView giftPacksPic;

        public GFCustomRlImage universalCardBg;
        public EmojiTextView universalCardTitle;
        public EmojiTextView universalCardContent;
        public SimpleDraweeView universalCardFace;
        public View universalCardLine;
        public SimpleDraweeView universalCardFunIcon;
        public EmojiTextView universalCardFunTitle;
        public LinearLayout hello;

        public ViewHolder(Context context, View itemView, int viewType) {
            super(itemView);
            // The 10002 and 101 layouts look up only their notice views and skip the shared
            // avatar, time and select views.
            if (viewType == 10002) {
                this.tvInviteSystemMsg = itemView.findViewById(R.id.root_system_msg);
                this.tvInviteTime = itemView.findViewById(R.id.root_system_time_tv);
            } else if (viewType == 101) {
                this.tvSystemMsgName = itemView.findViewById(R.id.bjmgf_message_group_system_msg_name);
                this.tvSystemMsgContent = itemView.findViewById(R.id.bjmgf_message_group_system_msg_content);
                this.systemLay = itemView.findViewById(R.id.bjmgf_message_system_lay);

                this.giftPacksLay = itemView.findViewById(R.id.bjmgf_message_gift_packs_lay);
                this.giftPacksImage = itemView.findViewById(R.id.bjmgf_message_gift_packs_face);
                this.giftPackdText1 = itemView.findViewById(R.id.bjmgf_message_group_gift_packs_msg_content1);
                this.giftPackdName = itemView.findViewById(R.id.bjmgf_message_group_gift_packs_msg_name);
                this.giftPackdText2 = itemView.findViewById(R.id.bjmgf_message_group_gift_packs_msg_content2);


            } else {
                // Integer.MAX_VALUE is odd, so it is kept out of the parity check below, which
                // would otherwise look for send-state views its layout lacks.
                if (viewType == Integer.MAX_VALUE) {
                    this.hello = itemView.findViewById(R.id.bjmgf_message_middle_hello);
                    this.sendGroupMsgRevoke = itemView.findViewById(R.id.bjmgf_message_chat_revoke_message);
                    this.sendGroupRevokeContainer = itemView.findViewById(R.id.bjmgf_message_chat_revoke_container);
                    this.editText = itemView.findViewById(R.id.bjmgf_message_chat_revoke_edit);

                } else if (viewType == 11 || viewType == 10) {//10 : 礼包

                    this.rlGiftPacksImage = itemView.findViewById(R.id.bjmgf_message_gift_packs_bg);
                    this.giftPacksPic = itemView.findViewById(R.id.bjmgf_message_gift_packs_face);
                    this.bigTitle = itemView.findViewById(R.id.bjmgf_message_chat_gift_packs_title);
                    this.smallTitle = itemView.findViewById(R.id.bjmgf_message_gift_packs_content);
                } else if (viewType == 50 || viewType == 51) {//通用分享
                    this.universalCardBg = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_bg);
                    this.universalCardTitle = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_title);
                    this.universalCardContent = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_content);
                    this.universalCardFace = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_face);
                    this.universalCardLine = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_line);
                    this.universalCardFunIcon = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_icon);
                    this.universalCardFunTitle = itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_fun_title);
                } else if (viewType == 5 || viewType == 4) {//名片消息
                    this.rlCardBg = itemView.findViewById(R.id.bjmgf_message_chat_card_bg);
                    this.sdvCardFace = itemView.findViewById(R.id.bjmgf_message_chat_card_face);
                    this.tvCardName = itemView.findViewById(R.id.bjmgf_message_chat_card_name);
                    this.tvCardSign = itemView.findViewById(R.id.bjmgf_message_chat_card_sign);
                } else {
                    // Code 1 also finds the upload overlay and starts its spinner once at
                    // creation; code 0 finds the unread-audio dot.
                    if (viewType == 1) {
                        this.pictureProgress = itemView.findViewById(R.id.picture_upload_progress);
                        this.pictureLoading = itemView.findViewById(R.id.picture_upload_progress_loading);
                        ((AnimationDrawable) pictureLoading.getDrawable()).start();
                        this.pictureSpeed = itemView.findViewById(R.id.picture_upload_progress_speed);
                    } else if (viewType == 0) {
                        this.ivVedioUnread = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_unread);
                    }
                    this.tvChat = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
                    this.rlVedio = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_rl);
                    this.ivVedioPic = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_pic);
                    this.tvVedioTime = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_audio_time);
                    this.rlMap = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_map);
                    this.sdvMapPic = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_map_pic);
                    this.tvPicAddress = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_map_address);
                    this.rlGif = itemView.findViewById(R.id.bjmgf_message_gif);
                    this.sdvGif = itemView.findViewById(R.id.bjmgf_message_chat_gif);
                    this.givGif = itemView.findViewById(R.id.bjmgf_message_chat_gif_interaction);
                    this.rlPic = itemView.findViewById(R.id.bjmgf_message_chat_msg_picture);
                    this.sdvPic = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_picture);
                }
                if (viewType != Integer.MAX_VALUE) {
                    // Odd codes (1, 5, 11, 51) are own messages and get the send-state views;
                    // their spinner starts here and keeps running for the holder's life. Even
                    // codes (0, 4, 10, 50) get the nick and group-level views.
                    if (viewType % 2 == 1) {
                        this.ivSendFail = itemView.findViewById(R.id.bjmgf_message_chat_send_fail);
                        this.ivLoading = itemView.findViewById(R.id.bjmgf_message_chat_loading);
                        ((AnimationDrawable) this.ivLoading.getDrawable()).start();
                    } else {//偶数，对方发送的
                        this.tvGroupLevel = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_rank_tv);
                        this.tvNick = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_nick_tv);
                    }
                    this.tvTime = itemView.findViewById(R.id.bjmgf_message_chat_time_tv);
                    this.ivFace = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_face_iv);
                    this.ivWidget = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_widget_iv);
                    this.ivAut = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_aut_iv);
                    this.ivChat = itemView.findViewById(R.id.bjmgf_message_chat_msg_item_expression);

                    // rl and ivSelect are looked up for every bubble layout, because binding sets
                    // edit-mode state on them for every such row.
                    this.rl = itemView.findViewById(R.id.bjmgf_message_chat_root);
                    this.ivSelect = itemView.findViewById(R.id.bjmgf_message_chat_list_select);
                }
            }

        }

    }


}
