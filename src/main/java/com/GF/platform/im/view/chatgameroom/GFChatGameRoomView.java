/*
 * Implements the Android view for a one-to-one in-game chat screen. It inflates the message list,
 * the pull-to-refresh header, the keyboard and a background image, and keeps them in sync through
 * a presenter callback interface and two event buses. setUidAndMeId must be called after
 * getInstance, because it stores the ids that every request map reuses, builds the presenter and
 * loads the first page. Messages live in the shared GFGameMessageControl store, which the adapter
 * and every notify callback index into. Outgoing text, sticker and voice messages, deletions and
 * drafts go out as named GFRequest calls. Voice playback combines the proximity sensor, audio
 * routing and a wake lock, and the screen-close event restores all three.
 */
package com.GF.platform.im.view.chatgameroom;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.hwyim.uikit.WaterDropHeader;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.event.normal.GFImageSelectEvent;
import com.GF.platform.im.event.normal.GFLinkEvent;
import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.presenter.chatgameroom.GFChatGameRoomPresenter;
import com.GF.platform.im.presenter.chatgameroom.IGFChatGameRoomPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFLogProxy;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.GF.platform.im.view.chatgameroom.adapter.GFChatGameRoomAdapter;
import com.GF.platform.im.view.chatroom.adapter.GFChatRoomAdapter;
import com.GF.platform.im.widget.bottompopup.BottomPopupOnClickListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.GFChatRoomKeyBoard;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.Environment;
import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.reactnativenavigation.controllers.NavigationActivity;
import com.reactnativenavigation.events.Event;
import com.reactnativenavigation.events.EventBus;
import com.reactnativenavigation.events.ScreenCloseEvent;
import com.reactnativenavigation.events.Subscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页面
 */

public class GFChatGameRoomView extends LinearLayout implements OnRefreshListener,
        View.OnClickListener, GFToolView.ControlListener, IGFChatGameRoomView, BottomPopupOnClickListener, Subscriber,SensorEventListener {
    /**
     * 日志标签
     */
    private static final String TAG = "hwy";
    /**
     * 消息撤回判断 code
     */
    private final int JUDGE_REVOKE_CODE_IM = 35011;
    /**
     * 会话索引
     */
    public static int index = -1;
    /**
     * 游戏 id
     */
    private int gameId;
    /**
     * Partner id passed to setUidAndMeId. Most request maps send it as "id" or "uid", and it is
     * also copied to the adapter, the presenter and the keyboard.
     */
    private String uid;
    /**
     * Current user's id. It names the per-user folder under Environment.getDataPath() that holds
     * background_iden.json and global_reciver_settings.json, and sendFaceMsg sends it as "uid".
     */
    private String meId;
    /**
     * 发送方游戏角色 id
     */
    private int selfRoleId;
    /**
     * 接收方游戏角色 id
     */
    private int otherRoleId;
    /**
     * 游戏区服 id
     */
    private int serverId;
    /**
     * 游戏参数
     */
    private String argsInfo;
    /**
     * 消息列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 线性布局
     */
    private LinearLayoutManager mLLManager;
    /**
     * 上拉下拉
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 消息列表适配器
     */
    private GFChatGameRoomAdapter adapter;
    /**
     * 消息列表背景
     */
    private SimpleDraweeView chatBg;
    /**
     * Measures this view again with EXACTLY specs at its current width and height, then lays it
     * out at its current bounds. requestLayout posts it so that a pending layout request is
     * applied on a later loop turn.
     */
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    /**
     * 键盘
     */
    private GFChatRoomKeyBoard mKeyBoard = null;
    /**
     * 表情数据
     */
    private List<GFPageSetEntity> listEmoticons = null;
    private List<GFMessage> totalOldMsg = new ArrayList<>();
    /**
     * 消息控制
     */
    private GFGameMessageControl mGFMessageControl = GFGameMessageControl.getDefault();
    /**
     * Stays null until setUidAndMeId creates it. onRefresh, onClickDelete and the download path of
     * onPlayAudio all call it, so they depend on that setup having run.
     */
    private IGFChatGameRoomPresenter presenter = null;
    private GFToolView view = null;//tooltip view
    /**
     * 主页面状态
     */
    public com.GF.platform.im.view.chatgameroom.GFChatGameRoomView.Status currentStatus = Status.NORMAL;
    /**
     * Never assigned in this class, so it stays false and initDraftAndBg always runs the
     * background-loading branch.
     */
    private boolean isCustomerService = false;
    /**
     * Main-thread handler given to the keyboard. Any message it receives smooth-scrolls to the
     * last message, whatever the message holds. Errors are logged, not thrown, and an empty store
     * is skipped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                    mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
            } catch (Exception e) {
                HWYLog.error("GFChatRoomView handleMessage",e);
            }
        }
    };
    private BottomPopupWindow mBottomPopup;//对聊天message 进行各种操作，删除，复制，重发

    /**
     * Slides the unread banner in from one banner-width to the right of its place.
     * notifySendMessage starts it when the banner is hidden.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation showNoticeAnimation;
    /**
     * Slides the banner one banner-width to the right. The scroll listener starts it whenever the
     * last message becomes visible.
     */
    private TranslateAnimation hiddenAnimation;
    private TranslateAnimation hiddenNoticeAnimation;
    private LinearLayout imUnreadNewMessageLayout;
    private TextView imUnreadNewMag;//新消息
    /**
     * Set to the total message count on each incoming message. Its difference from
     * lastItemPosition decides whether the list auto-scrolls or the banner shows.
     */
    private int unReadNewMsgNum;
    /**
     * Last visible adapter position, written by the scroll listener on each scroll. It stays 0
     * until the first scroll event.
     */
    private int lastItemPosition;
    private boolean isFriend = true;
    private TextView audioPlayModeContentTv;
    private ImageView audioPlayModeIconIV;
    private RelativeLayout audioPlayModeLL;
    private Animation animation;
    /**
     * 1 selects loudspeaker. Any other value selects earpiece in setInitAudilPlay and onPlayAudio.
     * initDraftAndBg loads it from the settings file and setInitAudilPlay saves it back.
     */
    private int nowAudioPlayMode = 1;
    private Context mContext;
    private AudioManager audioManager = null;
    /**
     * Audio mode captured the first time the view attaches. The end of a playback chain and the
     * screen-close handler put it back.
     */
    private int defaultSpeakerMode = 0;
    private SensorManager mSensorManager = null;
    /**
     * True while this view listens to the proximity sensor. onPlayAudio sets it from
     * registerListener's result, and playEnd clears it when the chain stops.
     */
    private boolean isSensorRegister = false;
    private Sensor mProximiny = null;
    private PowerManager localPowerManager = null;
    /**
     * Created once in onAttachedToWindow. onSensorChanged acquires it only while audio plays and
     * releases it on distance; playEnd and screen close release it too.
     */
    private PowerManager.WakeLock localWakeLock = null;
    public int relationship = 1;
    private GFMessage forwardMessage = null;
    private View inflaterView;
    private GFChatGameRoomAdapter.ViewHolder imageViewHolder = null;
    private List<Map<String, Object>> helloMsgList;
    /**
     * Per-message red-dot data keyed by position. Nothing in this class reads or writes it after
     * construction.
     */
    private Map<Integer, Map<String, Object>> reddotResult;
    /**
     * Codes for why input is blocked, only 1 and 5 as used by setGagedState and setRelationship.
     * An empty set means the keyboard is enabled; a non-empty set shows the label of the code
     * checked last.
     */
    private Set<Integer> gagedSet;

    /**
     * Background image URI. It is reset to "chat_bg1" whenever no stored background is found.
     */
    private String chatBgImageRUI = "chat_bg1";
    private boolean firstGaged = true;
    /**
     * 新消息数
     */
    private int imNewMsgNum = 0;
    /**
     * Private, so instances come only from getInstance. The order matters: the layout is inflated
     * and added before initView looks up its children, and initView runs before initData wires the
     * adapter and listeners to them. Each bus is joined only when not already subscribed, and
     * unregisterEvent undoes both on screen close.
     */
    private GFChatGameRoomView(Context context) {
        super(context);
        this.mContext = context;
        helloMsgList = new ArrayList<>();
        reddotResult = new HashMap<>();
        gagedSet = new HashSet<>();
        setFocusable(true);
        // Inflated with attachToRoot false and then added with MATCH_PARENT params, so the child
        // fills this LinearLayout.
        inflaterView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bjmgf_message_room_view_new, this, false);
        addView(inflaterView, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initView();
        initData();
        if (!GFEventDispatch.isRegister(this)) {
            GFEventDispatch.register(this);
        }
        if (!EventBus.instance.isSubscribed(this)) {
            EventBus.instance.register(this);
        }
        // The fade animation shows the audio-mode banner when it starts and hides it when it ends,
        // so the banner is visible only while the animation runs.
        animation = AnimationUtils.loadAnimation(context, R.anim.alpha_int_out);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                audioPlayModeLL.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                audioPlayModeLL.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        initAnim();
    }

    /**
     * 消息状态枚举
     */
    public enum Status {
        NORMAL,
        EDIT
    }

    /**
     * Called after the first page loads. Every current message is reported as inserted at the top.
     * On the next frame the list is pinned to the bottom: stack-from-end when the content is
     * taller than the list, otherwise a plain scroll to the last item. The spinner then stops, and
     * pull-to-refresh stays enabled only while older history remains.
     */
    @Override
    public void notifyMessages(boolean isNoMoreMsg) {
        try {
            adapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            /**
                             * 内容超过一屏时，从底部开始显示
                             */
                            if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                /**
                                 * 设置在底部显示
                                 */
                                mLLManager.setStackFromEnd(true);
                            } else {
                                /**
                                 * 滑动到最后一条
                                 */
                                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                            }
                        }
                    } catch (Exception e) {
                        // Fallback when the attachment or size check throws: it still tries to
                        // land on the newest message before logging.
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        HWYLog.error("GFChatSystemView notifyMessages",e);
                    }

                }
            });
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!isNoMoreMsg);
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifyMessages",e);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Runs after a message is appended to the end of the store. An own message (NORMAL_ME) always
     * scrolls to the bottom and clears the banner count. Other messages auto-scroll only when the
     * reader is within 8 items of the end; farther up, the banner count grows instead. Example: 30
     * messages with lastItemPosition 20 gives 30 - 20 = 10, which is at least 8, so the banner
     * shows "1条新消息" and the list stays put.
     */
    @Override
    public void notifySendMessage() {
        try {
            GFMessage msg1 = mGFMessageControl.getMessage(0);
            // When the first message carries the id Integer.MAX_VALUE and shows its middle
            // element, that element is hidden once a real message arrives.
            if (msg1.getMsgId() == Integer.MAX_VALUE && msg1.isMiddleIsShow()) {
                msg1.setMiddleIsShow(false);
                adapter.notifyItemChanged(0);
            }
            GFMessage msg = mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1);
            // This holds the total count, not an unread count. It is used only for the distance
            // test below.
            unReadNewMsgNum = mGFMessageControl.getMessageSize();
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                imNewMsgNum = 0;
            } else if (unReadNewMsgNum - lastItemPosition >= 8){
                /**新消息数*/
                imNewMsgNum = imNewMsgNum + 1;
                if (imNewMsgNum > 0) {
                    imUnreadNewMag.setText(imNewMsgNum + "条新消息");
                    // The slide-in starts only when the banner is hidden, so later messages update
                    // the text without restarting the animation.
                    if (imUnreadNewMessageLayout.getVisibility() == GONE) {
                        imUnreadNewMessageLayout.startAnimation(showAnimation);
                        imUnreadNewMessageLayout.setVisibility(VISIBLE);
                        imUnreadNewMag.setVisibility(VISIBLE);
                    }
                } else {
                    imUnreadNewMag.setVisibility(GONE);
                    imUnreadNewMessageLayout.setVisibility(GONE);
                }
            } else {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
            }
            // For type 22 messages, the keyboard is reset only when the user sent the message.
            if (msg.getMsgType() == 22) {
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME)
                    mKeyBoard.reset();
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifySendMessage",e);
        }
    }

    /**
     * 删除信息
     * @param messageList
     */
    @Override
    public void notifyDelMessage(List<GFMessage> messageList) {
        // Before anything is removed, each deleted message that shows a date header passes it to
        // the message right after it, so the date divider stays in place. Positions are taken from
        // the store while the messages are still in it. After removal, the deletion is sent to the
        // LUA side. Selection marks are cleared on every message, the keyboard returns to normal,
        // the list redraws and any playing voice stops.
        WritableMap params = Arguments.createMap();
        WritableArray msgIdList = Arguments.createArray();

        int messageSize = mGFMessageControl.getMessageSize();
        for (GFMessage message : messageList) {
            Double msgId= message.getMsgId();
            if(message.isShowDate()){
                // Example: deleting the dated message at index 4 marks index 5 as dated, but only
                // if index 5 is below the size taken before deletion.
                int position=mGFMessageControl.getMessagePosition(msgId);
                position=position+1;
                if(position<messageSize){
                    GFMessage gfMessage=mGFMessageControl.getMessage(position);
                    if(!gfMessage.isShowDate()){
                        gfMessage.setShowDate(true);
                    }
                }
            }
            msgIdList.pushDouble(msgId);
        }
        // Removal waits until all ids are collected and date headers moved, because
        // getMessagePosition needs the messages still present.
        mGFMessageControl.remove(messageList);
        params.putArray("msgid", msgIdList);
        // Type 20 is the chat type this view puts into every request map and checks in the delete
        // and voice events.
        params.putInt("type", 20);
        GFRequest.request("RNCDeleteMsgByMsgid", params,GFRequest.Type.LUA);
        currentStatus = com.GF.platform.im.view.chatgameroom.GFChatGameRoomView.Status.NORMAL;
        for (int index = 0; index < mGFMessageControl.getMessageSize(); index++) {
            mGFMessageControl.getMessage(index).setShowSelected(false);
        }
        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);


        for (int i = 0; i < messageList.size(); i++) {
            adapter.notifyItemRemoved(mGFMessageControl.getMessagePosition(
                    messageList.get(i).getMsgId()
            ));// 删除动画
        }
        adapter.notifyDataSetChanged();
        // Clears the shared selection flag that dispatchKeyEvent and onEvent test before leaving
        // selection mode.
        GFMessageControl.isShowSelect = false;
        if (GFAudioDecoder.getDefault().isRunning())
            GFAudioDecoder.getDefault().stop();
    }


    /**
     * Called after older history is prepended. position is the number of messages added, reported
     * as inserted at the top. The spinner stops, refresh is disabled once no history remains, and
     * a full redraw is posted for the next frame.
     */
    @Override
    public void notifyRefreshMessages(int position, boolean isNoMoreMsg) {
        try {
            adapter.notifyItemRangeInserted(0, position);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!isNoMoreMsg);
            post(() -> adapter.notifyDataSetChanged());
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifyRefreshMessages",e);
        }
    }

    @Override
    public void notifyRefreshState(GFMessage message, int position) {
        try {
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatRoomView notifyRefreshState",e);
        }

    }

    @Override
    public void cancelRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Redraws the whole list; the message argument is not read.
     */
    @Override
    public void getHelloSex(GFMessage msg) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered only on the unread banner in initData. A tap smooth-scrolls to the last message
     * and zeroes the count; the scroll listener then plays the slide-out once the bottom is
     * visible.
     */
    @Override
    public void onClick(View v) {
        try {
            mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
            imNewMsgNum = 0;
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView onClick",e);
        }

    }

    /**
     * RELATIVE_TO_SELF values are fractions of the banner's own size, so 1.0 on X means one
     * banner-width. Each animation lasts 500 ms and keeps its end position through setFillAfter.
     */
    private void initAnim() {
        showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);

        showNoticeAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        showNoticeAnimation.setDuration(500);
        showNoticeAnimation.setFillAfter(true);

        hiddenAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        // GONE is set only when the slide-out finishes, so the banner stays visible while it moves
        // away.
        hiddenAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imUnreadNewMessageLayout.setVisibility(GONE);
                imUnreadNewMag.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenAnimation.setDuration(500);
        hiddenAnimation.setFillAfter(true);
    }

    /**
     * Each call builds a new view that joins both event buses; no instance is kept or reused.
     */
    public static com.GF.platform.im.view.chatgameroom.GFChatGameRoomView getInstance(Context context) {
        return new com.GF.platform.im.view.chatgameroom.GFChatGameRoomView(context);
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        // Looks up the children of the inflated layout. It must run before initData, which
        // attaches the adapter and listeners to these views.
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        audioPlayModeLL = getView(R.id.audio_play_mode_ll);
        audioPlayModeIconIV = getView(R.id.audio_play_mode_icon_iv);
        audioPlayModeContentTv = getView(R.id.audio_play_mode_content_tv);
        mKeyBoard = getView(R.id.bjmgf_message_chat_keyboard);

        mRefreshLayout = getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = getView(R.id.bjmgf_message_chat_recyclerview);
        if (!mRecyclerView.isHardwareAccelerated()) {
            mRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        imUnreadNewMessageLayout = getView(R.id.bjmgf_immessage_unread_new_message);
        imUnreadNewMag = getView(R.id.bjmgf_immessage_unread_new_message_content);
        // A tooltip view is bound to the list through the GFToolTipView singleton. Attach, detach
        // and every key event call remove on that singleton.
        view = new GFToolView(getContext(), 1, "");
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext())
                .setToolTipView(view)
                .setListView(mRecyclerView).build());
        mBottomPopup = new BottomPopupWindow(mContext);
        mBottomPopup.setBottomPopupOnClickListener(this);
        // The background is sized to the full screen dimensions instead of this view's bounds.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.width = GFUtil.getScreenWidth(mContext);
        param.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(param);

    }

    /**
     * Call once after getInstance. It stores the conversation identity and shares it with the
     * adapter and keyboard, then builds the presenter for chat type 20. In order, it marks the
     * chat active, sends the clear request, loads the message list, fills the emoticon keyboard
     * and asks for the mute state. Calling it again builds a new presenter and repeats every
     * request.
     */
    public void setUidAndMeId(String uid, String meId, int gameId, int serverId, int otherRoleId, int selfRoleId, String argsInfo) {
        this.uid = uid;
        this.meId = meId;
        this.gameId = gameId;
        this.serverId = serverId;
        this.otherRoleId = otherRoleId;
        this.selfRoleId = selfRoleId;
        this.argsInfo = argsInfo;
        adapter.meId = meId;
        adapter.uid = this.uid;
        presenter = new GFChatGameRoomPresenter(this, 20, uid, gameId, serverId, otherRoleId, selfRoleId, mContext);
        mKeyBoard.setChatType(20);
        mKeyBoard.uid = uid;
        mKeyBoard.setHandler(mHandler);
        initChattingState();
        clearMessageContent();
        presenter.getMessageList();
        initKeyBoard();
        checkIsSilent();
    }

    private void initChattingState() {
        // Tells the LUA side which conversation is open. onEvent clears this state on close by
        // sending the same request name with an empty map. type goes as a double here, while most
        // other maps put it as an int.
        WritableMap map = Arguments.createMap();
        map.putString("id", uid);
        map.putInt("gameid", gameId);
        map.putInt("other_role", otherRoleId);
        map.putInt("self_role", selfRoleId);
        map.putDouble("type", 20.0);

        GFRequest.request("RNCSetChattingState", map,GFRequest.Type.LUA);
    }

    private void checkIsSilent() {
        // Asks about the mute state of the user's own role in this game. setGagedState applies
        // mute results that carry gameid, roleid and slient.
        WritableMap map = Arguments.createMap();
        map.putInt("gameid", gameId);
        map.putInt("roleid", selfRoleId);
        map.putDouble("type", 20.0);
        GFRequest.request("RNCheckGameRoleSlient", map,GFRequest.Type.LUA);
    }

    /**
     * Restores draft, keyboard, background and audio mode when the bus delivers them. keyboard 2
     * resets the keyboard and opens voice input 100 ms later, and keyboard 1 puts the saved draft
     * back in the input; these are the values onEvent saves on close. The background comes from
     * bg.detail, or else from background_iden.json. Last, the speaker setting is read from
     * global_reciver_settings.json and applied. Any exception ends the method with a log entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent event) {
        try {
            ReadableMap data = event.map;
            if (data.hasKey("keyboard")) {
                // Bridge numbers arrive as doubles, so the value is truncated to int before it is
                // compared with 1 and 2.
                int keyboard = (int) data.getDouble("keyboard");
                if (keyboard == 2) {
                    reload();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyBoard.showSpeek();
                        }
                    }, 100);
                } else if (keyboard == 1) {
                    if (data.hasKey("draft")) {
                        mKeyBoard.getEditText().setText(data.getString("draft"));
                    }
                }
            }

            if (!isCustomerService) {
                if (data.hasKey("bg")) {
                    ReadableMap bgmap = data.getMap("bg");
                    if (bgmap.hasKey("detail")) {
                        chatBgImageRUI = bgmap.getString("detail");
                        chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                    }
                } else {

                    // Fallback when the event has no bg: the per-user background_iden.json is read
                    // whole using available() and parsed as a JSON map. A missing file, a missing
                    // uri key or an IO error sets chatBgImageRUI to "chat_bg1" and loads no image.
                    String me_id_dir = Environment.getDataPath()
                            + File.separator + meId + File.separator;
                    String settingFileRoot = me_id_dir+  "background_iden.json" ;
                    File file = new File(settingFileRoot);
                    if (file.exists()) {

                        try {
                            InputStream stream = new FileInputStream(file);
                            int size = stream.available();
                            byte[] buffer = new byte[size];
                            stream.read(buffer);
                            String result = new String(buffer, "UTF-8");
                            Gson gson = new Gson();
                            Map<String, String> settingData = gson.fromJson(String.valueOf(result), Map.class);
                            String uri = settingData.get("uri");
                            if(uri!=null){
                                chatBgImageRUI = uri;
                                chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                            }else {
                                chatBgImageRUI = "chat_bg1";
                            }
                        }catch (IOException e) {
                            e.printStackTrace();
                            chatBgImageRUI = "chat_bg1";
                        }
                    }else {
                        chatBgImageRUI = "chat_bg1";
                    }
                }
            }
            String me_id_dir = Environment.getDataPath()
                    + File.separator + meId + File.separator;
            String settingFileRoot = me_id_dir + "global_reciver_settings.json";
            File file = new File(settingFileRoot);
            boolean tag = true;
            // A missing settings file is created empty. An empty file, or one that could not be
            // created, gets the current mode written, so the next run finds a value.
            if (!file.exists()) {
                tag = file.createNewFile();
            }
            if (tag) {
                byte[] data1 = FileUtils.readFile2Bytes(settingFileRoot);
                if(data1!=null && data1.length>0){
                    try {
                        String result = new String(data1, "UTF-8");
                        Gson gson = new Gson();
                        Map<String, Object> settingData = gson.fromJson(String.valueOf(result), Map.class);
                        // Gson turns JSON numbers in an untyped Map into Double, hence the cast;
                        // for example {"speaker":0} gives 0.0 and then mode 0. If the key is
                        // absent, unboxing throws, the outer catch logs it, and setInitAudilPlay
                        // is not reached.
                        nowAudioPlayMode =  ((Double)(settingData.get("speaker"))).intValue();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        nowAudioPlayMode = 1;
                    }
                }else {
                    saveAudioPlayModeState(nowAudioPlayMode);
                }

            }else {
                saveAudioPlayModeState(nowAudioPlayMode);
            }
            setInitAudilPlay(nowAudioPlayMode);
        } catch (Exception e) {
            HWYLog.error("GFChatGroup  initDraftAndBg ",e);
        }

    }

    /**
     * Applies the game-friend result. flag false adds code 5 to gagedSet and flag true removes it.
     * If any codes remain, the keyboard is disabled with the label of the code checked last and
     * reset; otherwise it is enabled again. Maps without flag change nothing.
     */
    @Override
    public void setRelationship(ReadableMap params) {
        if (params.hasKey("flag")) {
            Boolean isFriend = params.getBoolean("flag");
            if (!isFriend) {
                // Removing before adding leaves exactly one 5 in the set whether or not it was
                // already there.
                gagedSet.remove(5);
                gagedSet.add(5);
            } else {
                gagedSet.remove(5);
            }
            /**
             * 1：禁言中，5：非游戏好友
             */
            if (gagedSet.size() > 0) {
                if (gagedSet.contains(1))
                    mKeyBoard.setGadState(true, "禁言中");
                if (gagedSet.contains(5))
                    mKeyBoard.setGadState(true, "非游戏好友");
                mKeyBoard.reset();
            } else {
                mKeyBoard.setGadState(false, "");
            }
        }
    }


    /**
     * 禁言状态
     *
     * @param readableMap
     */
    @Override
    public void setGagedState(com.facebook.react.bridge.ReadableMap readableMap, GFMessage message) {
        // Applies a mute result. It acts when either gameid equals this chat's game or roleid
        // equals the user's role. slient 1 adds code 1; any other value, or a missing key, removes
        // it. The keyboard then follows the same rule as in setRelationship, with the friend label
        // winning when both codes are present.
        try {
            if (readableMap.hasKey("gameid") && readableMap.hasKey("roleid")) {
                int gameId = readableMap.getInt("gameid");
                int roleId = readableMap.getInt("roleid");
                if (gameId == this.gameId || roleId == this.selfRoleId) {
                    int isGaged = 0;
                    if (readableMap.hasKey("slient")) {
                        isGaged = readableMap.getInt("slient");
                    }

                    if (isGaged == 1) {
                        gagedSet.remove(isGaged);
                        gagedSet.add(isGaged);
                    } else {
                        gagedSet.remove(1);
                    }
                    if (gagedSet.size() > 0) {
                        if (gagedSet.contains(1))
                            mKeyBoard.setGadState(true, "禁言中");
                        if (gagedSet.contains(5))
                            mKeyBoard.setGadState(true, "非游戏好友");
                        mKeyBoard.reset();
                    } else {
                        mKeyBoard.setGadState(false, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatGroupView setGagedState",e);
        }
    }

    /**
     * Rebuilds the emoticon pages, putting the game sticker pages described by readableArray after
     * the built-in emoji page.
     */
    @Override
    public void setGameEmoticonData(ReadableArray readableArray) {
        initEmoticons(readableArray);
    }

    /**
     * Called from setUidAndMeId with null, so only the built-in emoji page is installed until
     * setGameEmoticonData supplies sticker pages.
     */
    private void initKeyBoard() {
        initEmoticons(null);
    }


    /**
     * 初始化表情数据
     *
     * @param readableArray 接收数据
     */
    private void initEmoticons(ReadableArray readableArray) {
        listEmoticons = new ArrayList<>();
        GFEmoticonPageSetEntity emojiPageSetEntity = new GFEmoticonPageSetEntity.
                Builder<GFPageSetEntity>()
                .setEmoticonList(GFEmojiUtil.getPageSetEntity(getContext()).getEmoticonList())
                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                .setIconId(R.mipmap.emoji_expression_1)
                .setLine(3)
                .setRow(7)
                .isEmoji(true)
                .build();
        listEmoticons.add(emojiPageSetEntity);

        if (readableArray != null && readableArray.size() > 0) {
            for (int i = 0; i < readableArray.size(); i++) {
                List<GFEmoticonEntity> emoticons = new ArrayList<>();
                ReadableMap pageInfo = readableArray.getMap(i);
                String pagImg = pageInfo.getString("pagImg");
                ReadableArray emotionInfos = pageInfo.getArray("emotionInfos");
                // Every key read below is required in each entry, and no default is supplied for
                // any of them.
                for (int j = 0; j < emotionInfos.size(); j++) {
                    ReadableMap emotionInfo = emotionInfos.getMap(j);
                    //                  <!--表情id-->
                    int emoticonId = emotionInfo.getInt("emoticonId");
                    //                  <!--表情名-->
                    String emoticonName = emotionInfo.getString("emoticonName");
                    //                  <!--表情缩略图-->
                    String emoticonThumbnailImg = emotionInfo.getString("emoticonThumbnailImg");
                    //                  <!--表情原图-->
                    String emoticonOriginalImg = emotionInfo.getString("emoticonOriginalImg");
                    //                  <!--表情code-->
                    String emoticonCode = emotionInfo.getString("emoticonCode");
                    //                  <!--锁标记-->
                    int lock = emotionInfo.getInt("lock");

                    // The original-image URL is stored as both name and value, and the thumbnail
                    // as the icon URI. sendFaceMsg later sends value as msg and code as
                    // emoticonCode. A nonzero lock marks the sticker as locked.
                    GFEmoticonEntity gfEmoticonEntity = new GFEmoticonEntity();
                    gfEmoticonEntity.setId(String.valueOf(emoticonId));
                    gfEmoticonEntity.setShow(emoticonName);
                    gfEmoticonEntity.setName(emoticonOriginalImg);
                    gfEmoticonEntity.setCode(emoticonCode);
                    gfEmoticonEntity.setValue(emoticonOriginalImg);
                    gfEmoticonEntity.setIconUri(emoticonThumbnailImg);
                    gfEmoticonEntity.setShow(true);
                    gfEmoticonEntity.setEmoji(false);
                    gfEmoticonEntity.setLock(lock != 0);

                    emoticons.add(gfEmoticonEntity);
                }
                GFEmoticonPageSetEntity pageSetEntity = new GFEmoticonPageSetEntity.Builder<GFPageSetEntity>()
                        .setEmoticonList(emoticons)
                        .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                        .setIconUri(pagImg)
                        .setLine(2)
                        .setRow(5)
                        .isEmoji(false)
                        .build();
                listEmoticons.add(pageSetEntity);
            }
        }
        // After the pages are installed, the cursor moves to the end of the current input text,
        // for example a restored draft.
        mKeyBoard.addEmoticons(listEmoticons);
        mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());
    }

    /**
     * 布局数据
     */
    protected void initData() {
        // Runs from the constructor before setUidAndMeId, so the adapter starts without ids until
        // setUidAndMeId fills adapter.meId and adapter.uid. The static index is read here, so it
        // has to be set before getInstance.
        mKeyBoard.setMessageIndex(index);
        adapter = new GFChatGameRoomAdapter(mContext, mGFMessageControl,
                this,
                this,
                mKeyBoard);
        adapter.setOnRoomItemClickCallback(new RoomItemClicklistener());

        // Tapping a message's resend marker opens the bottom popup for that message with function
        // 2, anchored at the bottom of the activity's first content child. Its buttons come back
        // through onClickCancel, onClickDelete, onClickResend and the other popup callbacks.
        adapter.setOnResendClickListener(new GFChatGameRoomAdapter.ResendOnClickListener() {
            @Override
            public void onResendClickListener(View v, Double msgId) {
                GFMessage message = mGFMessageControl.getMessage(msgId);
                mBottomPopup.setData(message);
                mBottomPopup.setFunction(2);
                mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity
                                .appActivity.findViewById(android.R.id.content))
                                .getChildAt(0),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, inserts, removals and changes apply without animation.
        mRecyclerView.setItemAnimator(null);
        mLLManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        // History is loaded only by pulling down; load-more at the bottom is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnTouchListener(getOnTouchListener());
        mRefreshLayout.setOnRefreshListener(this);
        imUnreadNewMessageLayout.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(getOnScrollListener());
    }

    /**
     * On each scroll it records the last visible position that notifySendMessage compares against.
     * When the last message is visible, it starts the banner slide-out and zeroes the new-message
     * count. Errors are logged and do not stop scrolling.
     */
    private RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager mLinearManager = (LinearLayoutManager) layoutManager;
                        /**
                         *获取最后一个可见view的位置
                         **/
                        lastItemPosition = mLinearManager.findLastVisibleItemPosition();
                        /**
                         * 已滑动到最后一条，隐藏新消息提示
                         * */
                        if (mGFMessageControl.getMessageSize() - 1 == lastItemPosition) {
                            // This runs on every scroll event that ends with the last message
                            // visible, not only when the banner is showing.
                            imUnreadNewMessageLayout.startAnimation(hiddenAnimation);
                            imNewMsgNum = 0;
                        }
                        /**
                         * 第一个完全可见项的位置
                         * */
                        int firstItemPosition = mLinearManager.findFirstCompletelyVisibleItemPosition();
                        /**
                         * first visible item position
                         */
                        int firstVisibleCounary = mLinearManager.findFirstVisibleItemPosition();
                        /**
                         * 如果可见的就是完全可见的就刷新控件
                         * */
                        if (firstItemPosition == 5 && firstItemPosition == firstVisibleCounary) {
                            // The item at position 5 is rebound only when it is both the first
                            // visible and the first completely visible item, which means its top
                            // edge is fully in view.
                            adapter.notifyItemChanged(firstItemPosition);
                        }
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomView onScrolled",e);
                }

            }
        };
    }

    @Override
    public void onClickCancel() {
        mBottomPopup.dismiss();
    }

    /**
     * Deletion goes through the presenter, which exists only after setUidAndMeId.
     */
    @Override
    public void onClickDelete(GFMessage message) {
        presenter.delMessage(message);
        mBottomPopup.dismiss();
    }

    /**
     * Rebuilds a send request from the message's stored game, server and role ids, plus this
     * view's uid. Type 1 resends text. For type 2 voice, send state 3 sends the voice request
     * again with succ true; any other state uploads the file again through sendVoice and leaves
     * msgId null, so no request and no state change follow here. Other types send nothing. After a
     * request, the message gets send state 1 and its row is redrawn.
     */
    @Override
    public void onClickResend(GFMessage message) {
        String msgId = null;
        double id = message.getMsgId();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putDouble("msgid", id);
        writableMap.putString("uid", uid);
        writableMap.putInt("gameid", message.getGameId());
        writableMap.putInt("serverid", message.getServerId());
        writableMap.putInt("other_role", message.getOtherRoleID());
        writableMap.putInt("self_role", message.getSelfRoleID());
        switch ((int) message.getMsgType()) {
            case 1:
                msgId = "RNCGameSendTextChat";
                break;
            case 2:
                // The send state is truncated to int before it is compared with 3.
                if ((int) message.getSendState() == 3) {
                    writableMap.putBoolean("succ", true);
                    msgId = "RNCGameSendVoiceChat";
                } else {
                    sendVoice(message, true, id);
                }
                break;

        }
        if (msgId != null) {
            GFRequest.request(msgId, writableMap,GFRequest.Type.LUA);
            message.setSendState(1);
            int position = mGFMessageControl.getMessagePosition(message.getMsgId());
            adapter.notifyItemChanged(position);
        }
        mBottomPopup.dismiss();
    }

    /**
     * ACTION_DIAL only opens the dialer with the message text as the number; the user still starts
     * the call there.
     */
    @Override
    public void onCall(GFMessage message) {
        Uri uri = Uri.parse("tel:" + message.getInfo());
        Intent call = new Intent(Intent.ACTION_DIAL, uri);
        NavigationActivity.appActivity.startActivity(call);
        mBottomPopup.dismiss();
    }

    /**
     * Only closes the popup; no contact action is taken.
     */
    @Override
    public void onContact(GFMessage message) {
        mBottomPopup.dismiss();
    }

    /**
     * Copies the message text as an unlabeled plain-text clip and confirms with a toast.
     */
    @Override
    public void onShearPlate(GFMessage message) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, message.getInfo()));
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }

    /**
     * 发送文本消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(GFRoomSendMsgRequestEvent event) {
        // Only the uid and the text come from the message. The game, server and role ids come from
        // this view's fields set in setUidAndMeId.
        GFMessage message = event.message;
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("uid", message.getUid());
        writableMap.putInt("gameid", gameId);
        writableMap.putInt("serverid", serverId);
        writableMap.putInt("other_role", otherRoleId);
        writableMap.putInt("self_role", selfRoleId);
        writableMap.putString("msg", message.getInfo());
        GFRequest.request("RNCGameSendTextChat", writableMap,GFRequest.Type.LUA);
    }

    /**
     * 语音
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVoice(GFRoomSendVoiceRequestEvent event) {
        // Voice events for other chat types are ignored.
        if (event.chatType == 20)
            sendVoice(event.message, false, 0);
    }

    /**
     * Moves the recording into the cache folder as the MD5 of its content plus ".amr", and stores
     * the new path before any checks, so even short clips are moved. A non-positive duration stops
     * here silently. Clips of 0.5 s or less get a toast; longer clips under 1 s are raised to 1 s.
     * Example: 700 ms gives 0.7, which is sent as 1.0, and 2400 ms is sent as 2.4.
     */
    private void sendVoice(GFMessage message, boolean isresend, double id) {
        File collectFile = new File(message.getAudioPath());
        String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(collectFile.getAbsolutePath()));
        File renameFile = new File(GFUtil.getCacheFilePath(mContext) + md5 + ".amr");
        collectFile.renameTo(renameFile);
        message.setAudioPath(renameFile.getAbsolutePath());
        if (message.getAudioTime() <= 0) {
            return;
        }
        double time;
        // A new recording stores milliseconds and is divided by 1000. A resent message already
        // stores seconds, so it is used as is.
        if (isresend) {
            time = message.getAudioTime();
        } else {
            time = message.getAudioTime() / 1000F;
        }
        // 判断录制时间大于0.5秒
        if (time > 0.5) {
            if (time < 1.0) {
                time = 1.0;
            }
            WritableMap map = Arguments.createMap();
            map.putString("md5", md5);
            map.putString("path", renameFile.getAbsolutePath());
            map.putDouble("time", time);
            WritableMap writableMap = Arguments.createMap();
            writableMap.putMap("voice", map);
            writableMap.putBoolean("isResend", isresend);
            if (isresend) {
                writableMap.putDouble("msgid", id);
            }
            writableMap.putInt("chatType", 20);
            // The upload goes to the JS side, not LUA. It carries the file MD5, path and seconds,
            // the resend flag, and the original msgid only when resending.
            GFRequest.request("hwy.rn.GameUploadChatVoice", writableMap,GFRequest.Type.JS);
        } else {
            GFUtil.showToast(getContext(), "说话时间太短");
        }
    }

    /**
     * image 发送进度
     *
     * @param tag
     * @param index
     */
    @Override
    public void sendImageProgress(GFMessage tag, int index) {
        // Acts only when the row at index is bound to a GFChatRoomAdapter.ViewHolder; rows that
        // are off screen or use another holder type are skipped. The head image is loaded when its
        // URL is non-empty, and the widget view shows its image or is hidden when the widget URL
        // is empty. The list then scrolls to the bottom and redraws that row.
        try {
            if (mRecyclerView.findViewHolderForLayoutPosition(index) instanceof GFChatRoomAdapter.ViewHolder) {
                GFChatRoomAdapter.ViewHolder holder = (GFChatRoomAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(index);
                if (holder != null) {
                    if (holder.ivFace != null) {
                        if (tag.getHead() != null && tag.getHead().length() > 0)
                            holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, tag.getHead()));//fresco
                    }
                    if (holder.ivWidget != null) {
                        if (tag.getWidget() != null && !tag.getWidget().equals("")) {
                            holder.ivWidget.setVisibility(View.VISIBLE);
                            holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, tag.getWidget()));//fresco
                        } else {
                            holder.ivWidget.setVisibility(View.GONE);
                        }
                    }
                }
            /**
             * 滑动到位置
             */
                mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView sendImageProgress",e);
        }
    }

    @Override
    public void refreshCardMessage(GFMessage message, int index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * 发送表情消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendFaceMsg(GFGitEvent event) {
        // Sends a sticker using the entity's value as msg and its code as emoticonCode. uid here
        // is meId, while text messages use the message's uid.
        GFEmoticonEntity entity = event.entity;
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("uid", meId);
        writableMap.putInt("gameid", gameId);
        writableMap.putInt("serverid", serverId);
        writableMap.putInt("other_role", otherRoleId);
        writableMap.putInt("self_role", selfRoleId);
        writableMap.putString("msg", entity.getValue());
        writableMap.putString("emoticonCode", entity.getCode()); //emoticonCode
        GFRequest.request("RNCGameSendFaceChat", writableMap,GFRequest.Type.LUA);
    }

    /**
     * Any function selection collapses the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSelectedEvent(GFFunctionSelectedEvent event) {
        mKeyBoard.reset();
    }

    /**
     * 查询是否为游戏好友
     */
    private void getRelationShip() {
        // Asks the JS side whether the other role is a game friend; it runs on every attach. The
        // keys here are spelled gameId and roleId, unlike the gameid keys of the LUA requests.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("gameId", gameId);
        writableMap.putInt("roleId", otherRoleId);
        GFRequest.request("hwy.rn.CheckIsGameFriend", writableMap,GFRequest.Type.JS);
    }

    /**
     * 清除消息内容
     */
    private void clearMessageContent() {
        // Sent once from setUidAndMeId, before the message list is requested, with the same
        // conversation keys as initChattingState.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("type", 20);
        writableMap.putInt("gameid", gameId);
        writableMap.putInt("other_role", otherRoleId);
        writableMap.putInt("self_role", selfRoleId);
        writableMap.putString("id", uid);
        GFRequest.request("RNCClearMsgContent", writableMap,GFRequest.Type.LUA);
    }

    /**
     * 对聊天界面添加 触摸事件,点击时隐藏 键盘
     *
     * @return
     */
    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKeyBoard.reset();// 隐藏键盘
                // Returning false lets the list still handle the touch, so scrolling works while
                // the keyboard closes.
                return false;
            }
        };
    }

    /**
     * 视图大小变化时滑动到最后一条消息
     * */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (mRecyclerView != null) {
                // An empty store is skipped, so no negative position is scrolled to.
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                    mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView onSizeChanged",e);
        }

    }

    /**
     * Pull-down asks the presenter for older history. When the presenter reports none left,
     * refresh is disabled and the spinner stops at once, without a request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!presenter.haveMoreMsg()) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.finishRefresh();
            return;
        }
        presenter.refreshMessage();
    }

    /**
     * Applies the mode and then flashes the mode banner with the fade animation.
     */
    @Override
    public void setAudioPlayMode(int playMode) {
        setInitAudilPlay(playMode);
        audioPlayModeLL.startAnimation(animation);
    }

    /**
     * Clears any running banner fade, then sets the tooltip mode, banner icon and text. The
     * tooltip gets the opposite number: mode 1 (loudspeaker) is passed as 0, and any other mode as
     * 1. The setting is written to disk only when the mode actually changes.
     */
    private void setInitAudilPlay(int playMode) {
        audioPlayModeLL.clearAnimation();
        if (playMode == 1) {// loudspeaker
            GFToolTipView.getInstance().setAudioPlayMode(0);
            audioPlayModeIconIV.setImageResource(R.drawable.loudspeaker);
            audioPlayModeContentTv.setText(R.string.audio_mode_loudspeaker);
        } else {// earpiece
            GFToolTipView.getInstance().setAudioPlayMode(1);
            audioPlayModeIconIV.setImageResource(R.drawable.earphone);
            audioPlayModeContentTv.setText(R.string.audio_mode_earphone);
        }
        if (nowAudioPlayMode != playMode) {
            nowAudioPlayMode = playMode;
            saveAudioPlayModeState(playMode);
        }
    }

    /**
     * Requires audioManager, which is set on attach. Loudspeaker uses MODE_NORMAL with the
     * speakerphone on. Earpiece uses MODE_IN_COMMUNICATION, or MODE_IN_CALL below API 11, with the
     * speakerphone off.
     */
    private void setSpeakerphoneOn(boolean on) {
        if (on) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 11)
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            else
                audioManager.setMode(AudioManager.MODE_IN_CALL);

            audioManager.setSpeakerphoneOn(false);
        }
    }

    /*
    *
    * global_reciver_settings:
    * speaker 就是听筒 0 和扬声器 1 的 切换
    **/
    private void saveAudioPlayModeState(int type) {
        // Writes {"speaker": type} as JSON to the per-user settings file, replacing its contents.
        // initDraftAndBg reads the same key back.
        String me_id_dir = Environment.getDataPath()
                + File.separator + meId + File.separator;
        String settingFileRoot = me_id_dir + "global_reciver_settings.json";
        String msg = "";
        Map<String, Object> map = new HashMap<>();
        map.put("speaker", type);
        msg = new Gson().toJson(map);
        boolean isSuccess = FileUtils.writeFileFromString(settingFileRoot, msg, false);
        if (isSuccess) {
            GFUtil.writeFileFromString(new File(settingFileRoot), msg, false);
        } else {
            nowAudioPlayMode = type;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        GFLogProxy.i("*&&&&&&&&&&&&&&&&&&&&&  " + accuracy);
    }

    /**
     * A reading equal to the sensor's maximum range counts as far, and anything smaller as near.
     * In loudspeaker mode, far turns the speaker on and near switches to the earpiece. Whatever
     * the mode, far releases the wake lock, and near acquires it only while audio is playing.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[0] == mProximiny.getMaximumRange()) {
            if (nowAudioPlayMode == 1)
                setSpeakerphoneOn(true);
            // 放下手机,离开了
            if (localWakeLock.isHeld()) {
                // With reference counting off, a single release frees the lock even if acquire ran
                // more than once.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release(); // 释放设备电源锁
            }
        } else {
            if (nowAudioPlayMode == 1)
                setSpeakerphoneOn(false);
            // 拿起手机，靠近了
            if (GFAudioDecoder.getDefault().isRunning()) {
                if (!localWakeLock.isHeld())
                    localWakeLock.acquire(); // 申请设备电源锁
            }
        }
    }

    /**
     * Reads the nickname of the message at the static index, so index must be a valid position in
     * the store.
     */
    public String getTitle() {
        return ((GFMessage) mGFMessageControl.getGFMessages().get(index)).getNickName();
    }

    /**
     * Generic lookup so callers can assign children without writing casts; the result type comes
     * from the assignment.
     */
    public final <E extends View> E getView(int id) {
        try {
            return findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**
     * After the normal request, if a layout is still pending, measureAndLayout is posted to
     * measure and lay out again at the current bounds. This view calls it on attach, on show-image
     * events, from refreshLayout and when Back leaves selection mode.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested())
            post(measureAndLayout);
    }

    /**
     * 删除 message  event 监听 消息的删除事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent event) {
        // The event name must parse as an integer, or parseInt throws, and only 20 is handled.
        // Checked messages are gathered in store order and passed to notifyDelMessage.
        if (Integer.parseInt(event.eventName) == 20) {
            currentStatus = com.GF.platform.im.view.chatgameroom.GFChatGameRoomView.Status.NORMAL;
            List<GFMessage> list = new ArrayList<>();
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                if (mGFMessageControl.getMessage(i).isChecked()) {
                    list.add(mGFMessageControl.getMessage(i));
                }
            }
            notifyDelMessage(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelectEvent(GFImageSelectEvent event) {
        List<String> resultList = event.resultList;
        String cacheFilePath = GFUtil.getCacheFilePath(getContext());
        for (String path : resultList) {
            File collectFile = new File(path);
            String oldName = path.substring(path.lastIndexOf("."));
            String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(path));
            File renameFile = new File(cacheFilePath + md5 + oldName);
        }
    }

    /**
     * Lays the view out again when the image viewer event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent event) {
        requestLayout();
    }

    /**
     * 刷新 布局
     */
    @Override
    public void refreshLayout() {
        requestLayout();
    }

    /**
     * Only resets the keyboard; initDraftAndBg calls it before opening voice input.
     */
    public void reload() {
        mKeyBoard.reset();
    }

    /**
     * A view gets no permission callback of its own, so this runs only when a caller forwards the
     * result. Only GFConstant.PERMISSION_REQUEST_CODE is handled, and the dialog shows when any
     * permission was denied.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GFConstant.PERMISSION_REQUEST_CODE) {
            if (!GFUtil.hasAllPermissionsGranted(grantResults)) {
                GFUtil.showMissingPermissionDialog(getContext());
            }
        }
    }
    private void measureView(final View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int viewWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        int viewHeight;
        if (height > 0) {
            viewHeight = View.MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        } else {
            viewHeight = View.MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(viewWidth, viewHeight);
    }

    /**
     * On each attach it clears the tooltip, asks for friend status, posts a relayout and full
     * redraw, and sets adapter.im_precent_multiple_clicks. The audio manager, sensor and wake lock
     * are created once and reused, so defaultSpeakerMode keeps the mode seen on the first attach.
     * From API 21 the lock is a proximity lock that turns the screen off when the sensor is
     * covered; earlier versions use a partial wake lock.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onAttachedToWindow() {
        GFToolTipView.getInstance().remove();
        super.onAttachedToWindow();
        getRelationShip();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.im_precent_multiple_clicks = true;
        // 获取音频管理类对象
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            defaultSpeakerMode = audioManager.getMode(); // 记录正常模式类型
        }
        if (mSensorManager == null || mProximiny == null) {
            // 距离传感器
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        // 获取 电源锁对象
        if (localPowerManager == null || localWakeLock == null) {
            localPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                localWakeLock = localPowerManager
                        .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "hwy  ***  localWakeL  ock");
            } else {
                localWakeLock = localPowerManager
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hwy  ***  localWakeLock");

            }
        }
    }

    /**
     * Collapses the keyboard, clears the tooltip and stops any playing voice. Bus subscriptions,
     * the sensor and the wake lock are released in onEvent's close handling, not here.
     */
    @Override
    protected void onDetachedFromWindow() {
        mKeyBoard.reset();
        GFToolTipView.getInstance().remove();
        if (GFAudioDecoder.getDefault().isRunning())
            GFAudioDecoder.getDefault().stop();
        super.onDetachedFromWindow();
    }

    /**
     * Acts only on ScreenCloseEvent for hwy.GameChatScreen. It saves keyboard 1 with the draft
     * when there is text, 2 when the input is empty and disabled, and otherwise 0; initDraftAndBg
     * reads these values back. It then leaves selection mode and both buses, restores the audio
     * mode saved on attach, stops sensor updates, releases the wake lock and clears the chatting
     * state. System.gc runs for every ScreenCloseEvent, whatever its screen id.
     */
    @Override
    public void onEvent(Event event) {
        if (event.getType().equals("ScreenCloseEvent")) {
            ScreenCloseEvent screenCloseEvent = (ScreenCloseEvent) event;
            String screenId = screenCloseEvent.getScreenId();
            if (screenId.equals("hwy.GameChatScreen")) {

                EditText editText = mKeyBoard.getEditText();
                String hidden = editText.getText().toString();
                String draft = null;
                // type is sent here as the string "20", while the other requests put it as a
                // number.
                String type = String.valueOf(20);
                int keyboard = 0;
                if (hidden != null && !hidden.equals("")) {
                    keyboard = 1;
                    draft = hidden;
                } else {
                    if (!editText.isEnabled()) {
                        keyboard = 2;
                    }
                }
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("type", type);
                writableMap.putString("id", uid);
                writableMap.putInt("game_id", gameId);
                writableMap.putInt("other_role", otherRoleId);
                writableMap.putInt("self_role", selfRoleId);
                if (draft != null)
                    writableMap.putString("draft", draft);
                writableMap.putInt("keyboard", keyboard);

                GFRequest.request("RNCSetSessionDraftAndKeyboardState", writableMap,GFRequest.Type.LUA);

                if (GFMessageControl.isShowSelect) {
                    currentStatus = com.GF.platform.im.view.chatgameroom.GFChatGameRoomView.Status.NORMAL;

                    for (int index = 0; index < mGFMessageControl.getMessageSize(); index++) {
                        mGFMessageControl.getMessage(index).setShowSelected(false);
                    }
                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    GFMessageControl.isShowSelect = false;
                }
                unregisterEvent();
                if (audioManager != null) {
                    audioManager.setMode(defaultSpeakerMode);
                    if (defaultSpeakerMode == AudioManager.MODE_NORMAL)
                        audioManager.setSpeakerphoneOn(true);
                    else
                        audioManager.setSpeakerphoneOn(false);
                }
                if (mSensorManager != null && isSensorRegister) {
                    mSensorManager.unregisterListener(this);
                }
                if (localWakeLock != null && localWakeLock.isHeld())
                    localWakeLock.release();
                // An empty map clears the conversation set by initChattingState.
                GFRequest.request("RNCSetChattingState", Arguments.createMap(),GFRequest.Type.LUA);
            }
            System.gc();
        }

    }

    /**
     * Each bus is checked before unregistering, so calling this again does nothing.
     */
    public void unregisterEvent() {
        if (GFEventDispatch.isRegister(this)) {
            GFEventDispatch.unregister(this);
        }
        if (com.reactnativenavigation.events.EventBus.instance.isSubscribed(this)) {
            com.reactnativenavigation.events.EventBus.instance.unregister(this);
        }
    }

    /**
     * Every key event clears the tooltip. Back while selection mode is on leaves it: marks are
     * cleared, the keyboard returns to normal, the list redraws, and returning true consumes the
     * key. Any other case passes the event on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        GFToolTipView.getInstance().remove();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (GFMessageControl.isShowSelect) {
                currentStatus = com.GF.platform.im.view.chatgameroom.GFChatGameRoomView.Status.NORMAL;

                for (int index = 0; index < mGFMessageControl.getMessageSize(); index++) {
                    mGFMessageControl.getMessage(index).setShowSelected(false);
                }
                mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);

                GFMessageControl.isShowSelect = false;
                adapter.notifyDataSetChanged();
                requestLayout();
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    private void resendImage(GFMessage message, double id) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLink(GFLinkEvent event) {
    }

    @Override
    public void del(Object o) {
    }

    @Override
    public void doSelectAllImages(ReadableMap map) {
    }

    @Override
    public void forwardMessage(ReadableMap map) {
    }

    @Override
    public void more(Object o) {
    }

    @Override
    public void onRevokeMsg(GFMessage message) {
    }

    @Override
    public void relay(Object o) {
    }

    @Override
    public void revoke(Object o, int position) {
    }

    @Override
    public void revokeIMInfo(ReadableMap map) {
    }

    /**
     * 列表项点击回调
     */
    private class RoomItemClicklistener implements GFChatGameRoomAdapter.OnRoomItemClickCallback {
        /**
         * Animation of the voice row started last; it is stopped when playback is switched,
         * stopped or sent to download.
         */
        private AnimationDrawable animationDrawable;
        /**
         * Message played or toggled last. A tap on a different message switches playback, and a
         * tap on this one toggles it.
         */
        private GFMessage tempMsg;
        /**
         * Whether playEnd should go on to the next unread voice. It is set only when an unheard
         * voice is played.
         */
        private boolean isContinue = false;
        /**
         * Position of the current message among unread voices, from getVoiceUnReadPostion; -1 when
         * an already-heard voice is played.
         */
        private int unReadPostion = -1;
        @Override
        public void setHelloInfo(GFChatGameRoomAdapter.ViewHolder holder, GFMessage message, int position) {
        }

        /**
         * 圖片資源點擊事件
         *
         * @param holder    view
         * @param msg       GFMessage
         * @param position  位置
         */

        @Override
        public void onClickPictureListener(GFChatGameRoomAdapter.ViewHolder holder, GFMessage msg, int position) {

        }

        /**
         * Plays or toggles one voice message. A missing file is downloaded instead of played.
         * Otherwise it listens to the proximity sensor, routes audio by mode, marks a first play
         * as read and decides whether to chain, then starts, switches or stops playback. Last it
         * sets a play-end listener that either continues with the next unread voice or releases
         * the sensor, audio mode and wake lock.
         */
        @Override
        public void onPlayAudio(GFChatGameRoomAdapter.ViewHolder holder, GFMessage msg, int position) {
            // Taps while a download is running are ignored.
            if (msg.isDownloading()) {
                return;
            }

            String path = msg.getAudioPath();

            // A null, empty or missing path stops current playback and animation, flags the
            // message as downloading and asks the presenter to fetch it. The redrawn row shows the
            // downloading state.
            if (path == null || path.length() == 0 || !new File(path).exists()) {
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }
                msg.setDownloading(true);
                presenter.downloadFile(msg);
                adapter.notifyItemChanged(position);
                return;
            }

            // Registered only once; the flag stops a second registration on later taps.
            if (!isSensorRegister) {
                isSensorRegister = mSensorManager.registerListener(GFChatGameRoomView.this, mProximiny,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }

            // The route is set on every tap, so a mode change takes effect on the next play.
            if (nowAudioPlayMode == 1)
                setSpeakerphoneOn(true);
            else
                setSpeakerphoneOn(false);

            int voiceSize = mGFMessageControl.getVoiceSize();
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                // The side-specific drawable set here is read back below as an AnimationDrawable.
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_right));
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_left));
            }

            // The first play of an unheard voice reports it as read with type 20 and hides the
            // unread dot. isContinue becomes true when the message's unread position is below
            // voiceSize - 1; for example, voiceSize 3 and position 1 gives 1 < 2, so the next
            // voice follows. Playing an already-heard voice never chains.
            if (!msg.isReadedAudio()) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("type", 20);
                writableMap.putDouble("msgid", msg.getMsgId());
                GFRequest.request("RNCMarkMsgAsReaded", writableMap,GFRequest.Type.LUA);
                msg.setReadedAudio(true);

                if (holder != null)
                    holder.ivVedioUnread.setVisibility(GONE);


                if (voiceSize > 0) {
                    unReadPostion = mGFMessageControl.getVoiceUnReadPostion(msg);
                    if (unReadPostion < voiceSize - 1) {
                        isContinue = true;
                    } else {
                        isContinue = false;
                    }
                }
            } else {
                unReadPostion = -1;
                isContinue = false;
            }
            if (holder != null) {
                animationDrawable = (AnimationDrawable) holder.ivVedioPic.getDrawable();
            }
            // A different message than last time stops whatever plays, starts the animation and
            // plays the new file. The first tap, or a tap on the same message, goes to the toggle
            // branch.
            if (tempMsg != null && tempMsg != msg) {
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }

                if (animationDrawable != null) {
                    animationDrawable.start();
                }

                GFAudioDecoder.getDefault().start(msg.getAudioPath());
                tempMsg = msg;

            } else {
                //判断播放时间是否大于0,表示音频资源是否正常
                if (msg.getAudioTime() > 0) {
                    // The toggle runs only when the duration is positive. A playing voice is
                    // stopped and its animation halted; an idle one is started and flagged as
                    // playing.
                    if (GFAudioDecoder.getDefault().isRunning()) {
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        GFAudioDecoder.getDefault().stop();
                        msg.setAudioReading(false);
                    } else {
                        animationDrawable.start();
                        GFAudioDecoder.getDefault().start(msg.getAudioPath());
                        msg.setAudioReading(true);
                    }
                }
                tempMsg = msg;
            }
            // The mode banner flashes only when playback runs in earpiece mode, value 0.
            if (GFAudioDecoder.getDefault().isRunning()) {
                if (nowAudioPlayMode == 0)
                    audioPlayModeLL.startAnimation(animation);
            }

            // The listener is replaced on every tap, so only the latest message's end callback
            // runs. The work is posted to a main-thread Handler so views and audio state change on
            // the UI thread.
            GFAudioDecoder.getDefault().setPlayEndListener(new GFAudioPlayEndListener() {
                @Override
                public void playEnd() {
                    new android.os.Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg1) {
                            try {
                                // The finished voice is removed from the store's voice list, and
                                // the icon goes back to the still frame for its side.
                                mGFMessageControl.removeVoice(msg);
                                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_right_3));
                                } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_left_3));
                                }
                                msg.setAudioReading(false);
                                // To chain, the adapter position is the result of
                                // getNextVoicePostionInAll plus one. The next voice plays through
                                // a recursive onPlayAudio only when its row is bound on screen.
                                // Otherwise chaining stops and the cleanup below runs.
                                if (isContinue) {
                                    if (unReadPostion >= 0 && unReadPostion < mGFMessageControl.getMessageSize()) {
                                        int unReadPostionInAll = mGFMessageControl.getNextVoicePostionInAll(unReadPostion) + 1;
                                        GFMessage gfMessage = mGFMessageControl.getNextVoiveInAll(unReadPostion);
                                        if (unReadPostionInAll >= 0 && unReadPostionInAll < mGFMessageControl.getMessageSize() && gfMessage != null) {
                                            GFChatGameRoomAdapter.ViewHolder holder1 = (GFChatGameRoomAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(unReadPostionInAll);
                                            if (holder1 != null) {
                                                onPlayAudio(holder1, gfMessage, unReadPostionInAll);
                                                return;
                                            }
                                        }
                                    }
                                    isContinue = false;
                                }
                                // Ending the chain stops sensor updates, restores the audio mode
                                // saved on attach with the speaker on only for MODE_NORMAL, and
                                // releases the wake lock if held.
                                if (!isContinue) {
                                    if (mSensorManager != null && isSensorRegister) {
                                        mSensorManager.unregisterListener(GFChatGameRoomView.this);
                                        isSensorRegister = false;
                                    }
                                    if (audioManager != null) {
                                        audioManager.setMode(defaultSpeakerMode);
                                        if (defaultSpeakerMode == AudioManager.MODE_NORMAL)
                                            audioManager.setSpeakerphoneOn(true);
                                        else
                                            audioManager.setSpeakerphoneOn(false);
                                    }
                                    if (localWakeLock != null && localWakeLock.isHeld())
                                        localWakeLock.release();
                                }
                            } catch (Exception e) {
                                HWYLog.error("GFChatRoom View 播放语音 playEnd",e);
                            }
                        }
                    }.sendEmptyMessage(0);
                }
            });
        }
    }

}
