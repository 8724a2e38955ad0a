package com.GF.platform.im.view.chatgroup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.hwyim.uikit.WaterDropHeader;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.GFViewPorts;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageGroupControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFAtPersonEvent;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.event.normal.GFLinkEvent;
import com.GF.platform.im.event.normal.GFLocationEvent;
import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.event.normal.GFRedDotEvent;
import com.GF.platform.im.event.normal.GFSettingChatBgEvent;
import com.GF.platform.im.event.normal.GFStickerListChangedEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendAtMsgRequestEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.presenter.chatgroup.GFChatGroupPresenter;
import com.GF.platform.im.presenter.chatgroup.IGFChatGroupPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFLogProxy;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.GF.platform.im.view.chatgroup.adapter.GFChatGroupAdapter;
import com.GF.platform.im.widget.bottompopup.BottomPopupOnClickListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.GFChatGroupKeyBoard;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFTextViewSpan;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFParseDataUtil;
import com.GF.platform.im.widget.imagesbrowser.ImageInfo;
import com.GF.platform.im.widget.imagesbrowser.ImagePreviewActivity;
import com.GF.platform.im.widget.latestseparator.LatestSeparator;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.Util;
import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;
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
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GFChatGroupView extends LinearLayout implements OnRefreshListener, GFToolView.ControlListener, GFViewPorts, IGFChatGroupView,
        View.OnClickListener, BottomPopupOnClickListener, Subscriber, SensorEventListener {

    public static int index = -1;
    int refreshUnreadMsgNam;
    private int groupPosition;
    private String masterUid;
    private String groupUserNick;
    private String gid;
    private String meId;//我的用户id
    private int lastItemPosition;
    private int unReadMsgNum;
    private String atMeMsgSid;
    private String atAllMeMsgSid;
    private String atGiftBagMeMsgSid;
    private int getAtMeMsgPosition;
    private int getAtAllMsgPosition;
    private int getGiftBagPosition;
    private double unReadMsgLastMsgId;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLLManager;
    private GFChatGroupAdapter adapter;
    private GFMessage latestMessage;
    private boolean hasAtMsg = false; //是否有未读@消息
    private boolean hasAtAllMsg = false; //是否有成员未读@消息
    private boolean hasGiftBag = false; //是否有未读礼包消息
    private int newMsgNum = 0;
    private BottomPopupWindow mBottomPopup;
    private SimpleDraweeView chatBg;
    private int nowAudioPlayMode = 1; //1：扬声器；0：听筒
    private RelativeLayout audioPlayModeLL;
    private ImageView audioPlayModeIconIV;
    private TextView audioPlayModeContentTv;
    private Animation animation;
    //成员聊天时键盘
    private GFChatGroupKeyBoard mKeyBoard = null;
    private boolean firstGaged = true;
    private boolean isRefresh = true;
    private LinearLayout groupUnreadMessageLayout, groupUnreadNewMessageLayout;
    private TextView groupUnreadMag, groupUnreadNewMag;
    private GFMessageGroupControl mGFMessageControl = GFMessageGroupControl.getDefault();
    private IGFChatGroupPresenter presenter = null;
    public Status currentStatus = Status.NORMAL;
    public int ShowNickStatus = 1;//1 show

    private TranslateAnimation showAnimation, hiddenAnimation, hiddenAnimationNewMsg, showNoticeAnimation, hiddenNoticeAnimation;
    private LinearLayout noticeLL;
    private SimpleDraweeView noticePic;
    private EmojiTextView noticeTitle;
    private EmojiTextView noticeContent;
    private String chatBgImageRUI = "chat_bg1";//默认图uri
    private boolean attach = true;
    /**
     * Forces a full measure and layout pass at the view's current size. Posting it from
     * requestLayout lets children that ask for layout while hosted outside the normal traversal
     * still get resized and placed.
     */
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                    getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    private Context mContext;
    /**
     * Main-looper handler passed to the keyboard. Every message it gets scrolls to the newest
     * message and hides the soft input if the edit text holds it; failures are logged, never
     * thrown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                // Guards the size - 1 index: with an empty list the scroll target would be -1.
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                    mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
                if (imm.isActive(mKeyBoard.getEditText())) {
                    imm.hideSoftInputFromWindow(mKeyBoard.getEditText().getWindowToken(), 0);
                }
            } catch (Exception e) {
                HWYLog.error("GFChatGroupView handleMessage", e);
            }
        }
    };

    //audio用于切换听筒扬声器等
    private AudioManager audioManager = null;
    private int defaultSpeakerMode = 0;
    //调近传感器相关,用于语音播放时控制听筒
    private SensorManager mSensorManager = null;
    private boolean isSensorRegister = false;
    private android.hardware.Sensor mProximiny = null;
    private PowerManager localPowerManager = null;
    private PowerManager.WakeLock localWakeLock = null;
    //用于会话转发
    private GFMessage forwardMessage = null;
    //大图播放
    private GFChatGroupAdapter.ViewHolder imageViewHolder = null;
    private Map<Integer, Map<String, Object>> reddotResult;

    private Set<Integer> gagedSet;
    private InputMethodManager imm;

    /**
     * The only constructor is private, so instances come from getInstance. Views are inflated
     * before initData because the adapter and listeners need them, and event registration is
     * checked first so the same view is never subscribed twice.
     */
    @SuppressLint("NewApi")
    private GFChatGroupView(Context context) {
        super(context);
        mContext = context;

        // Keeps rendering on a hardware layer when the window itself is not hardware accelerated.
        if (!isHardwareAccelerated()) {
            this.setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        reddotResult = new HashMap<>();
        gagedSet = new HashSet<>();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.bjmgf_message_group_view_new, this, false);
        this.addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
        initData();
        if (!GFEventDispatch.isRegister(this)) {
            GFEventDispatch.register(this);
        }

        if (!EventBus.instance.isSubscribed(this)) { //判断是否注册
            EventBus.instance.register(this); //注册
        }
        initAnim();
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyMessages(boolean isEnd) {
        try {
            adapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                mLLManager.setStackFromEnd(true);
                            } else {
                                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                            }
                        }
                    } catch (Exception e) {
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        HWYLog.error("GFChatSystemView notifyMessages", e);
                    }
                }
            });
            mRefreshLayout.finishRefresh();
            // Pull-to-refresh stays enabled only while older messages remain.
            mRefreshLayout.setEnableRefresh(!isEnd);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifyMessages", e);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int groupLevel, int position, GFMessage.Category category) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifySendMessage() {
        try {
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            int lastPosition = (mGFMessageControl.getMessageSize() - 1);
            if (mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1).getCategory() == GFMessage.Category.NORMAL_ME) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                newMsgNum = 0;
            } else {
                // Example: 40 messages with the last fully visible item at 30 gives 39 - 30 = 9,
                // so the badge is shown instead of scrolling.
                if (lastPosition - lastItemPosition >= 8) {
                    newMsgNum++;
                    if (newMsgNum > 0) {
                        groupUnreadNewMag.setText(newMsgNum + "条新消息");
                        // The show animation only starts when the badge is hidden, so a run of new
                        // messages does not restart the slide each time.
                        if (groupUnreadNewMessageLayout.getVisibility() == GONE) {
                            groupUnreadNewMessageLayout.startAnimation(showAnimation);
                            groupUnreadNewMessageLayout.setVisibility(VISIBLE);
                            groupUnreadNewMag.setVisibility(VISIBLE);
                        }
                    } else {
                        groupUnreadNewMessageLayout.setVisibility(GONE);
                        groupUnreadNewMag.setVisibility(GONE);
                    }
                } else {
                    mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
            }
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifySendMessage", e);
        }
    }

    @Override
    public void notifyDelMessage(List<GFMessage> waitingUniqueMsgIds) {
        WritableMap del = Arguments.createMap();
        WritableArray ids = Arguments.createArray();
        int messageSize = mGFMessageControl.getMessageSize();
        for (GFMessage i : waitingUniqueMsgIds) {
            Double id = i.getMsgId();
            if (i.isShowDate()) {
                int messagePosition = mGFMessageControl.getMessagePosition(id);
                // The position is read before remove(), so pos is the neighbour that follows the
                // deleted message; the check against the size taken before the loop keeps it in
                // range.
                int pos = messagePosition + 1;
                if (pos < messageSize) {
                    GFMessage message = mGFMessageControl.getMessage(pos);
                    if (!message.isShowDate()) {
                        message.setShowDate(true);
                    }
                }

            }
            ids.pushDouble(id);
        }
        mGFMessageControl.remove(waitingUniqueMsgIds);
        del.putArray("msgid", ids);
        // Type 3 is the chat type used for group chats throughout this view.
        del.putInt("type", 3);
        GFRequest.request("RNCDeleteMsgByMsgid", del, GFRequest.Type.LUA);

        /** 处理完操作之后通知键盘，改变为正常状态*/
        currentStatus = Status.NORMAL;
        // Every message's selection box is cleared and the keyboard goes back to normal, matching
        // the state more() entered.
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            mGFMessageControl.getMessage(i).setShowSelected(false);
        }
        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
        adapter.notifyDataSetChanged();
        mGFMessageControl.isShowSelect = false;
        // Stops any voice playback, since the message being played may just have been deleted.
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
        }
    }


    @Override
    public void notifyRefreshMessages(int num, boolean isEnd) {
        try {
            adapter.notifyItemRangeInserted(0, num);
            if (!isRefresh) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                isRefresh = true;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!isEnd);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifyRefreshMessages", e);
        }
    }

    @Override
    public void notifyRefreshState(GFMessage message, int position) {
        try {
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatGroupView notifyRefreshState", e);
        }
    }

    @Override
    public void cancelRefresh() {
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        try {
            if (R.id.bjmgf_group_unread_message == v.getId()) {
                // Position of the message that was last when the unread count arrived, plus one,
                // which is the number of messages up to and including it.
                int unreadMsgPostion = mGFMessageControl.getMessagePosition(unReadMsgLastMsgId) + 1;

                // 当前会话未读消息数量大于未读消息的位置   就直接更新未读消息
                if (unReadMsgNum > unreadMsgPostion) {
                    // The count is kept in this field for the later doHandleUnreadGroupMag
                    // callback.
                    refreshUnreadMsgNam = unReadMsgNum - unreadMsgPostion;
                    presenter.doGetRefreshGroupUnreadMessageNum(refreshUnreadMsgNam);

                } else {
                    getAtMeMsgPosition = mGFMessageControl.getMessagePositionBySid(atMeMsgSid);
                    getAtAllMsgPosition = mGFMessageControl.getMessagePositionBySid(atAllMeMsgSid);
                    getGiftBagPosition = mGFMessageControl.getMessagePositionBySid(atGiftBagMeMsgSid);
                    if (hasAtAllMsg && getAtAllMsgPosition >= 0) {
                        mRecyclerView.scrollToPosition(getAtAllMsgPosition);
                        groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                    } else if (hasAtMsg && getAtMeMsgPosition >= 0) {
                        mRecyclerView.scrollToPosition(getAtMeMsgPosition);
                        groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                    } else if (hasGiftBag && getGiftBagPosition >= 0) {
                        mRecyclerView.scrollToPosition(getGiftBagPosition);
                        groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                    } else {
                        // Counting back unReadMsgNum from the anchor gives the first unread
                        // message. It is also remembered as latestMessage so the separator
                        // decoration draws there.
                        int latestPosition = unreadMsgPostion - unReadMsgNum;
                        // latestMessage is set only once, so the separator marks the first unread
                        // boundary that was found.
                        if (null == latestMessage) latestMessage = mGFMessageControl.getMessage(latestPosition);
                        mRecyclerView.smoothScrollToPosition(latestPosition);
                    }
                }
                //上报未读消息按钮点击
                GFUtil.getInfoAcquisition("未读消息按钮");
            } else if (R.id.bjmgf_group_unread_new_message == v.getId()) {
                mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                newMsgNum = 0;
                //上报新消息按钮点击
                GFUtil.getInfoAcquisition("新消息按钮");
            }
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView 群聊未读消息， 点击事件,onClick", e);
        }
    }

    /**
     * Builds the reusable animations. TranslateAnimation type 1 means relative to the view's own
     * size. The badges slide in and out horizontally by one full width. The notice slides down
     * from, and back up to, one full height above. Hide animations set the view GONE when they
     * end, so callers only start them.
     */
    private void initAnim() {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_int_out);
        // The audio-mode hint fades in and out. Its listener shows the hint at the start and hides
        // it at the end, so one startAnimation call displays it briefly.
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                audioPlayModeLL.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                audioPlayModeLL.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //广播未读消息动画
        int relative_type = 1;//RELATIVE_TO_SELF
        showAnimation = new TranslateAnimation(relative_type, 1.0f, relative_type, 0f, relative_type, 0f, relative_type, 0f);
        showAnimation.setDuration(500);//动画持续时间
        showAnimation.setFillAfter(true);//停在动画之后

        //广播未读消息动画
        hiddenAnimation = new TranslateAnimation(relative_type, 0F, relative_type, 1.0F, relative_type, 0f, relative_type, 0f);
        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                groupUnreadMessageLayout.setVisibility(View.GONE);
                groupUnreadMag.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenAnimation.setDuration(500);//动画持续时间
        hiddenAnimation.setFillAfter(true);//停在动画之后

        //新消息动画
        hiddenAnimationNewMsg = new TranslateAnimation(relative_type, 0F, relative_type, 1.0F, relative_type, 0f, relative_type, 0f);
        hiddenAnimationNewMsg.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                groupUnreadNewMessageLayout.setVisibility(View.GONE);
                groupUnreadNewMag.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenAnimationNewMsg.setDuration(500);//动画持续时间
        hiddenAnimationNewMsg.setFillAfter(true);//停在动画之后

        //通知动画
        showNoticeAnimation = new TranslateAnimation(relative_type, 0f, relative_type, 0f, relative_type, -1.0f, relative_type, 0f);
        showNoticeAnimation.setDuration(500);//动画持续时间
        showNoticeAnimation.setFillAfter(true);//停在动画之后

        //通知动画
        hiddenNoticeAnimation = new TranslateAnimation(relative_type, 0F, relative_type, 0f, relative_type, 0f, relative_type, -1.0f);
        hiddenNoticeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noticeLL.setVisibility(View.GONE);
                noticeLL.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiddenNoticeAnimation.setDuration(500);//动画持续时间
        hiddenNoticeAnimation.setFillAfter(true);//停在动画之后

    }

    // 初始化
    public static GFChatGroupView getInstance(Context context) {
        return new GFChatGroupView(context);
    }

    // 传递 gid 和 meId
    public void setGidAndMeId(String gid, String meId, boolean isNew) {
        this.gid = gid;
        this.meId = meId;
        adapter.meId = meId;
        adapter.gid = gid;
        this.presenter = new GFChatGroupPresenter(GFChatGroupView.this, 3, gid, meId, mContext);
        this.mKeyBoard.gid = Integer.parseInt(gid);
        this.mKeyBoard.chatType = 3;
        this.mKeyBoard.setHandler(mHandler);
        // Only a newly opened chat asks the keyboard for setFaction.
        if (isNew) mKeyBoard.setFaction();
        initChattingState();
        clearMessageContent();
        presenter.getMessageList(); //初始化时获取消息列表
        initKeyBoard();
    }

    /**
     * Marks this group as the open chat in the SDK and in the LUA layer. The empty latest message
     * id resets the SDK's record before messages load.
     */
    private void initChattingState() {
        HimSdk.getInstance().enterChat(Long.parseLong(gid));
        HimSdk.getInstance().setGroupChatLatestMsgId("");
        WritableMap argumentMap = Arguments.createMap();
        argumentMap.putString("id", gid);
        argumentMap.putDouble("type", 3);
        GFRequest.request("RNCSetChattingState", argumentMap, GFRequest.Type.LUA);
    }

    /**
     * Clears the group's stored message content through LUA before the list is requested.
     */
    private void clearMessageContent() {
        WritableMap argumentMap = Arguments.createMap();
        argumentMap.putInt("type", 3);
        argumentMap.putString("id", gid);
        GFRequest.request("RNCClearMsgContent", argumentMap, GFRequest.Type.LUA);
    }

    /**
     * 初始化会话草稿
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent mEvent) {
        try {
            ReadableMap argument = mEvent.map;

            // 设置草稿
            if (argument.hasKey("keyboard")) {
                int keyboard = (int) argument.getDouble("keyboard");
                if (keyboard == 2) {//2 表示上次为语音键盘
                    reload();
                    // The 100 ms delay lets reset() settle before the voice keyboard is shown.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            //更新语音
                            mKeyBoard.showSpeek();
                        }
                    }, 100);
                } else if (keyboard == 1) {
                    if (argument.hasKey("draft")) {
                        mKeyBoard.getEditText().setText(argument.getString("draft"));
                    }
                }
            }

            // Asks LUA for the mute state; the reply arrives through setGagedState.
            isGaged();

            // 设置本地背景
            if (argument.hasKey("bg")) {
                ReadableMap bg = argument.getMap("bg");
                if (bg.hasKey("detail")) {
                    chatBgImageRUI = bg.getString("detail");
                    chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                }
            } else {
                // 本地读取背景配置
                String filePath = Environment.getDataPath() + File.separator + meId + File.separator;
                String bgMsgFilePath = filePath + "background_iden.json";
                File file = new File(bgMsgFilePath);
                if (file.exists()) {
                    //存在
                    try {
                        InputStream instream = new FileInputStream(file);
                        byte[] readbyte;
                        // Reads the whole file with one available() sized buffer and ignores the
                        // count read.
                        readbyte = new byte[instream.available()];
                        instream.read(readbyte);
                        String result = new String(readbyte, "UTF-8");

                        Map<String, String> map;
                        Gson gson = new Gson();
                        map = gson.fromJson(result, Map.class);
                        String uri = map.get("uri");
                        if (uri != null) {
                            chatBgImageRUI = uri;
                            chatBg.setController(GFImageUtil.getCommonController(chatBg, chatBgImageRUI));
                        } else {
                            // A missing "uri" key falls back to the default background name.
                            chatBgImageRUI = "chat_bg1";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        chatBgImageRUI = "chat_bg1";
                    }

                } else {
                    //不存在
                    chatBgImageRUI = "chat_bg1";
                }
            }

            //获取语音播放模式
            String filePath = Environment.getDataPath() + File.separator + meId + File.separator;
            String ret_msgPath = filePath + "global_reciver_settings.json";
            File noticefile = new File(ret_msgPath);
            // The settings file is created empty when absent, so it then goes through the empty
            // branch and gets the current mode written to it.
            boolean isExitFile = noticefile.exists() ? true : noticefile.createNewFile();
            if (isExitFile) {
                byte[] readByte = FileUtils.readFile2Bytes(ret_msgPath);
                if (readByte != null && readByte.length > 0) {
                    //有文件
                    try {
                        String dataStr = new String(readByte, "UTF-8");
                        Map<String, Double> map;
                        Gson gson = new Gson();
                        map = gson.fromJson(dataStr, Map.class);
                        // Gson parses JSON numbers in an untyped Map as Double, so the value is
                        // unboxed as double before the int cast. A missing "speaker" key throws,
                        // and the outer catch logs it.
                        nowAudioPlayMode = (int) ((double) map.get("speaker"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        nowAudioPlayMode = 1;
                    }
                } else {
                    saveAudioPlayModeState(nowAudioPlayMode);
                }
            } else {
                saveAudioPlayModeState(nowAudioPlayMode);
            }
            // Updates the mode icon and text; the value is saved again only when it differs.
            setInitAudilPlay(nowAudioPlayMode);

        } catch (Exception e) {
            HWYLog.error("GFChatGroup  initDraftAndBg ", e);
        }
    }

    public void isGaged() {
        WritableMap args = Arguments.createMap();
        args.putString("gid", gid);
        GFRequest.request("RNCGroupIsGagged", args, GFRequest.Type.LUA);
    }

    @Override
    public void setGagedState(ReadableMap map, GFMessage msg) {
        try {
            if (msg != null) {
                if (gagedSet.contains(5)) {
                    mKeyBoard.setGadState(true, "该群已冻结");
                    mKeyBoard.reset();
                } else if (msg.getGroupLevel() != 3 && msg.getGroupLevel() != 2) {
                    mKeyBoard.setGadState(true, "全员禁言中");
                    mKeyBoard.reset();
                } else {
                    mKeyBoard.setGadState(false, "");
                }
            } else if (map.hasKey("type") && map.hasKey("gid")) {
                // gid may come as a string or a number; a number is cut to int before the
                // comparison.
                String group = map.getType("gid") == ReadableType.String ? map.getString("gid") : String.valueOf((int) map.getDouble("gid"));

                if (!group.equals(gid)) {
                    return;
                }
                //LUA层转JS层发来禁言广播消息
                int bmtype = 0;
                if (map.getType("type") == ReadableType.String) {
                    bmtype = Integer.parseInt(map.getString("type"));
                } else if (map.getType("type") == ReadableType.Number) {
                    bmtype = (int) map.getDouble("type");
                }

                if (map.getBoolean("is_gagged")) {
                    // Remove-then-add keeps the set's contents the same; a HashSet keeps no
                    // insertion order.
                    gagedSet.remove(bmtype);
                    gagedSet.add(bmtype);//重新添加（新添加进来的排在最后）
                } else {
                    //取消禁言
                    if (bmtype == 7) {
                        //取消个人禁言
                        gagedSet.remove(1);
                    } else if (bmtype == 6) {
                        //取消全群禁言
                        gagedSet.remove(5);
                    } else if (bmtype == 10) {
                        //取消群禁言
                        gagedSet.remove(9);
                    }
                }

                // Type 9 is handed to the presenter whether it was set or cleared.
                if (bmtype == 9) {
                    presenter.setGagedStatus();
                } else if (gagedSet.size() > 0) {
                    if (gagedSet.contains(1)) {
                        //个人禁言
                        mKeyBoard.setGadState(true, "禁言中");
                    }
                    if (gagedSet.contains(9)) {
                        presenter.setGagedStatus();
                    }
                    // Checked after type 1, so a frozen group's text replaces the personal mute
                    // text when both are set.
                    if (gagedSet.contains(5)) {
                        mKeyBoard.setGadState(true, "该群已冻结");
                    }
                    // reset() runs whenever any mute type is still set.
                    mKeyBoard.reset();
                } else {
                    mKeyBoard.setGadState(false, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatGroupView setGagedState", e);
        }
    }


    /**
     * Looks up the child views, sets up the tooltip, the bottom popup and the notice bar. The
     * background is sized to the full screen rather than the parent, so it does not shrink when
     * the keyboard resizes the view.
     */
    protected void initView() {//findViewById
        audioPlayModeLL = getView(R.id.audio_play_mode_ll);
        audioPlayModeIconIV = getView(R.id.audio_play_mode_icon_iv);
        audioPlayModeContentTv = getView(R.id.audio_play_mode_content_tv);
        groupUnreadMessageLayout = getView(R.id.bjmgf_group_unread_message);
        groupUnreadMag = getView(R.id.bjmgf_group_unread_message_content);
        groupUnreadNewMag = getView(R.id.bjmgf_group_unread_new_message_content);
        groupUnreadNewMessageLayout = getView(R.id.bjmgf_group_unread_new_message);
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        mKeyBoard = getView(R.id.bjmgf_message_chat_keyboard);
        mRefreshLayout = getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = getView(R.id.bjmgf_message_chat_recyclerview);
        if(!mRecyclerView.isHardwareAccelerated()){
            mRecyclerView.setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        //群通知
        noticeLL = getView(R.id.bjmgf_group_notice);
        noticePic = getView(R.id.bjmgf_group_notice_pic);
        noticeTitle = getView(R.id.bjmgf_group_notice_title);
        noticeContent = getView(R.id.bjmgf_group_notice_content);
        // The tooltip is built here while groupPosition and masterUid still hold their defaults,
        // before setGroupManagerInfo has run.
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext())
                .setToolTipView(new GFToolView(getContext(), groupPosition, masterUid))
                .setListView(mRecyclerView)
                .build()
        );
        mBottomPopup = new BottomPopupWindow(mContext);
        mBottomPopup.setBottomPopupOnClickListener(this);
        LayoutParams chatBgParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        chatBgParams.width = GFUtil.getScreenWidth(mContext);
        chatBgParams.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(chatBgParams);
        // Touching the notice bar runs the shared touch handler, which hides it and resets the
        // keyboard. The touch is not consumed, so the click still opens the notice popup.
        noticeLL.setOnTouchListener(getOnTouchListener());
        noticeLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WritableMap argument = Arguments.createMap();
                showNiticePopupWindow(argument);
            }
        });
    }

    /**
     * 初始化键盘
     */
    private void initKeyBoard() {
        initEmoticons(0);
        mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(false, R.mipmap.icon_add, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                WritableMap show = Arguments.createMap();
                show.putString("title", "表情商城");
                show.putString("screen", "hwy.StickerListScreen");
                GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
            }
        });
        mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(true, R.mipmap.icon_setting, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                WritableMap show = Arguments.createMap();
                show.putString("title", "我的表情");
                show.putString("screen", "hwy.StickerListEditScreen");
                GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
            }
        });
        GFRequest.request("RNCGetReddotUnreadedList", Arguments.createMap(), GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedDotRemind(GFRedDotEvent event) {
        ReadableMap map = event.map;
        if (!map.hasKey("reddot_list") || map.getType("reddot_list") != ReadableType.Array) {
            return;
        }

        ReadableArray payload = map.getArray("reddot_list");
        for (int index = 0; index < payload.size(); index++) {
            ReadableMap value = payload.getMap(index);
            if (!value.hasKey("reddotid") || !value.hasKey("android") || !value.hasKey("readed")) {
                continue;
            }

            int reddotId = (int) value.getDouble("reddotid");
            Map<String, Object> redDot = new HashMap<>();
            redDot.put("time", value.getDouble("time"));
            redDot.put("reddotid", value.getDouble("reddotid"));
            redDot.put("android", value.getDouble("android"));
            redDot.put("type", value.getDouble("type"));
            redDot.put("ios", value.getDouble("ios"));
            redDot.put("state", value.getDouble("state"));
            redDot.put("readed", value.getDouble("readed"));
            reddotResult.put(reddotId, redDot);
        }
        initEmoticons(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEmojiList(GFStickerListChangedEvent event) {
        initEmoticons(1);
    }

    /**
     * 初始化表情布局
     */
    private void initEmoticons(int mFlag) {
        //1.构造 数据源
        if (mFlag == 0 || mFlag == 1) {
            List<GFEmoticonPageSetEntity> emojiSets = new ArrayList<>();

            // 默认 emoji 表情
            GFEmoticonPageSetEntity<GFEmoticonEntity> commonEmojiEmoticonPageSetEntity = GFEmojiUtil.getPageSetEntity(getContext());
            emojiSets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>()
                    .setEmoticonList((commonEmojiEmoticonPageSetEntity.getEmoticonList()))
                    .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                    .setIconId(R.mipmap.bjmgf_message_chat_emoji)
                    .setLine(3)
                    .setRow(7)
                    .isEmoji(true)
                    .build());

            // gaf 表情
            File file = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator);
            if (file.isDirectory()) {
                File[] directoryFiles = file.listFiles();
                for (File gafFile : directoryFiles != null ? directoryFiles : new File[0]) {
                    if (gafFile.isHidden()) {
                        continue;
                    }

                    String gafPath = gafFile.getAbsolutePath();
                    String gafName = gafPath.subSequence(gafPath.lastIndexOf("/") + 1, gafPath.length()) + "";
                    GFEmoticonPageSetEntity<GFEmoticonEntity> gaf = GFParseDataUtil.getPageSetEntity(gafName);
                    emojiSets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>().setEmoticonList(
                            (gaf.getEmoticonList())).setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                            .setIconUri(android.os.Environment.getExternalStorageDirectory() +
                                    File.separator + "gfplatformchat" + File.separator + gafName +
                                    File.separator + "chat_" + gafName.toLowerCase() + "_icon.png").build());
                }
            }

            // custom 本地自定义表情
            List<GFEmoticonEntity> customEmoji = GFEmojiUtil.getCustomEmoji(mContext);
            emojiSets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>()
                    .setEmoticonList(customEmoji)
                    .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                    .setIconId(R.mipmap.custom_emoji_icon)
                    .setLine(2)
                    .setRow(5)
                    .isEmoji(false)
                    .build());

            File gStickerFile = new File(Environment.getDataPath() + File.separator +
                    meId + File.separator + "sticker" + File.separator + "sticker.json");

            if (gStickerFile.exists() && gStickerFile.isFile()) {
                byte[] readByte = FileUtils.readFile2Bytes(gStickerFile);
                if (readByte != null && readByte.length > 0) {
                    try {
                        String dataStr = new String(readByte, "UTF-8");
                        Map<String, Object> map;
                        map = new Gson().fromJson(dataStr, Map.class);

                        // sticker.json keeps "index" as a list of numeric keys into "stickers".
                        // Gson reads them as Double, so each one is turned into an int string
                        // before the lookup, for example 3.0 becomes "3".
                        List<Double> indexList = (ArrayList) map.get("index");
                        Map<String, Object> stickersMap = (Map<String, Object>) map.get("stickers");

                        for (int s = 0; s < indexList.size(); s++) {
                            List<GFEmoticonEntity> stickerList = new ArrayList<>();
                            Map<String, Object> stickerMap = (Map<String, Object>)stickersMap.get(String.valueOf(indexList.get(s).intValue()));
                            double pagId = (double) stickerMap.get("id");
                            String pagName = (String) stickerMap.get("name");
                            String guid = (String) stickerMap.get("guid");

                            // Each pack's details live at resource/<guid>/<guid>.json next to
                            // sticker.json. Packs whose file is missing or empty are skipped.
                            File stickerResourceFile = new File(gStickerFile.getParent() + File.separator + "resource" + File.separator + guid + File.separator + guid + ".json");
                            if (stickerResourceFile.exists()) {
                                byte[] byteArray = FileUtils.readFile2Bytes(stickerResourceFile);
                                if (byteArray == null || byteArray.length <= 0) {
                                    continue;
                                }

                                String jsonStr = new String(byteArray, "UTF-8");
                                Map<String, Object> jsonMap;
                                jsonMap = new Gson().fromJson(jsonStr, Map.class);

                                String strPagDetail = (String) jsonMap.get("pagDetail");
                                String strPagIcon = (String) jsonMap.get("pagIcon");
                                double dblPagId = (double)jsonMap.get("pagId");
                                String strPagImg = (String) jsonMap.get("pagImg");
                                List<Map<String , Object>> pagInfo = (List<Map<String , Object>>)jsonMap.get("pagInfo");
                                for (int i=0; i < pagInfo.size(); i++) {
                                    Map<String, Object> pagInfo__s = pagInfo.get(i);

                                    int pagInfo__id = (int) (double)pagInfo__s.get("id");
                                    String pagInfo__name = (String) pagInfo__s.get("name");
                                    String pagInfo__sImg = (String) pagInfo__s.get("sImg");
                                    String pagInfo__img = (String) pagInfo__s.get("img");
                                    GFEmoticonEntity emoticon = new GFEmoticonEntity();
                                    emoticon.setId(String.valueOf(pagInfo__id));
                                    emoticon.setShow(pagInfo__name);
                                    // The emoticon name is the image file and the value is
                                    // guid/img, which sendGifMsg sends as filePath and fileName.
                                    emoticon.setName(pagInfo__img);
                                    emoticon.setPath(guid);
                                    emoticon.setValue(guid + File.separator + pagInfo__img);
                                    emoticon.setIconUri(stickerResourceFile.getParent() + File.separator + pagInfo__sImg);
                                    emoticon.setShow(true);
                                    emoticon.setEmoji(false);
                                    stickerList.add(emoticon);
                                }
                                emojiSets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>()
                                        .setEmoticonList(stickerList)
                                        .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                        .setIconUri(stickerResourceFile.getParent() + File.separator + strPagIcon)
                                        .setLine(2)
                                        .setRow(5)
                                        .isEmoji(false)
                                        .build());
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            mKeyBoard.addEmoticons(emojiSets);
        }

        if (mFlag == 0 || mFlag == 1) {
            List<GFFunction> functionList = GFUtil.getFunctionArray(getContext(), 3, false, reddotResult);
            mKeyBoard.initFunctionView(functionList);
        }
        // Keeps the cursor at the end of any restored draft.
        mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());
    }

    /**
     * 初始化数据
     */
    protected void initData() {//setAdapter
        mKeyBoard.setMessageIndex(index);
        adapter = new GFChatGroupAdapter(mContext, mGFMessageControl, this, this, mKeyBoard);
        adapter.setOnGroupItemClickCallback(new GroupItemClicklistener());
        adapter.setOnGroupItemLongClickCallback(new GroupItemLongClicklistener());
        adapter.setOnResendClickListener(new GFChatGroupAdapter.ResendOnClickListener() {
            @Override
            public void onResendClickListener(View v, Double msgId) {
                GFMessage msg = mGFMessageControl.getMessage(msgId);
                mBottomPopup.setData(msg);
                mBottomPopup.setFunction(2);
                mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content))
                        .getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // Item animations are turned off so the position-based notifyItem calls made by this view
        // redraw in place.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);

        mLLManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // Draws the "latest" separator above the item whose msgId equals latestMessage. Positions
        // outside the loaded list never match.
        mRecyclerView.addItemDecoration(new LatestSeparator(mContext, new LatestSeparator.DecorationCallback() {

            @SuppressLint("LongLogTag")
            @Override
            public boolean isLatestMsg(int position) {
                if (position >= 0 && position < mGFMessageControl.getMessageSize()) {
                    GFMessage current = mGFMessageControl.getMessage(position);
                    if (latestMessage == null || current == null) return false;
                    // Compares the values returned by getMsgId, not message objects.
                    if (latestMessage.getMsgId() == current.getMsgId()) {
                        return true;
                    }
                }
                return false;
            }
        }));
        mRecyclerView.setOnTouchListener(getOnTouchListener());
        groupUnreadMessageLayout.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(getOnScrollListener());
        groupUnreadNewMessageLayout.setOnClickListener(this);
    }

    private RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                    if (mLayoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mLayoutManager;
                        int firstCompletePosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int unreadMessagePosition = mGFMessageControl.getMessagePosition(unReadMsgLastMsgId) - firstCompletePosition;

                        //是否在列表尾部
                        lastItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (unReadMsgNum >= 15) {//未读消息数不少于15条
                            // Example: 20 unread, anchor at 40 and top at 21 gives 40 - 21 + 1 =
                            // 20, which reaches the count, so the badge hides.
                            if (unreadMessagePosition + 1 >= unReadMsgNum) {
                                groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                            }
                        }
                        if ((mGFMessageControl.getMessageSize() - 1) == lastItemPosition) {
                            groupUnreadNewMessageLayout.startAnimation(hiddenAnimationNewMsg);
                            newMsgNum = 0;
                        }

                        if (presenter.haveMoreMsg() && presenter.isFirstRefresh()) {
                            presenter.refreshMessage();
                            // The flag makes the next notifyRefreshMessages scroll back to the
                            // bottom.
                            isRefresh = false;
                        }
                        if (firstCompletePosition > 1) {
                            int findPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        }
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatGroupView onScrolled", e);
                }
            }
        };
    }

    @Override
    public void onClickCancel() {
        mBottomPopup.dismiss();
    }

    @Override
    public void onClickDelete(GFMessage message) {
        presenter.delMessage(message);
        mBottomPopup.dismiss();
    }

    @Override
    public void onClickResend(GFMessage message) {
        double msgId = message.getMsgId();
        WritableMap argument = Arguments.createMap();
        argument.putDouble("msgid", msgId);
        argument.putString("gid", gid);
        String requestMethod = null;
        int type = (int) message.getMsgType();
        switch (type) {
            case 1:
                requestMethod = "RNCGroupSendTextChat";
                break;
            case 2:
                if ((int) message.getSendState() == 3) {
                    argument.putBoolean("succ", true);
                    requestMethod = "RNCGroupSendImageChat";
                } else {
                    resendImage(message, msgId);
                }

                break;
            case 3:
                if ((int) message.getSendState() == 3) {
                    argument.putBoolean("succ", true);
                    requestMethod = "RNCGroupSendVoiceChat";
                } else {
                    sendVoice(message, true, msgId);
                }
                break;
            case 6:
                requestMethod = "RNCSendCard";
                break;
            case 10:
                requestMethod = "RNCGroupSendLocation";
                break;
            case 13:
                requestMethod = "RNCSendCircleShareDynamic";
                break;
            case 19:
                requestMethod = "RNCSendGroupShare";
                break;
            case 21:
                requestMethod = "RNCGroupSendAt";
                break;
            case 28:
                requestMethod = "RNCGroupSendAtAll";
                break;
            case 30:
                requestMethod = "RNCSendCardShare";
                break;
            case 23:
                requestMethod = "RNCGroupSendInteraction";
                break;
            case 24:
                requestMethod = "RNCGroupSendGafFaceChat";
                break;
        }
        if (requestMethod != null) {
            GFRequest.request(requestMethod, argument, GFRequest.Type.LUA);
            //设置状态更新
            message.setSendState(1);
            int position = mGFMessageControl.getMessagePosition(message.getMsgId());
            adapter.notifyItemChanged(position);
        }
        mBottomPopup.dismiss();
    }

    @Override
    public void onCall(GFMessage message) {
        // 跳转拨号界面
        Uri uri = Uri.parse("tel:" + message.getInfo());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        NavigationActivity.appActivity.startActivity(intent);
        mBottomPopup.dismiss();
    }

    @Override
    public void onContact(GFMessage message) {
        mBottomPopup.dismiss();
    }

    @Override
    public void onShearPlate(GFMessage message) {
        // 复制文本到剪切板
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, message.getInfo());
        manager.setPrimaryClip(data);
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }

    @Override
    public void onRevokeMsg(GFMessage message) {
        //发送消息撤回请求
        if (message instanceof GFMessage) {
            GFMessage msg = (GFMessage) message;
            // The id is cut to int before being sent as a double.
            int msgId = (int) msg.getMsgId();
            String fromNick = msg.getNickName();//群成员昵称
            String fromUid = msg.getUid();

            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                fromUid = meId;
            }

            int gid = msg.getGid();
            WritableMap map = Arguments.createMap();
            map.putDouble("msgid", msgId);
            map.putInt("gid", gid);
            WritableMap content = Arguments.createMap();
            content.putString("fromUid", fromUid);
            content.putString("fromNick", fromNick);
            content.putString("revokeUid", meId);
            content.putString("revokeNick", groupUserNick);
            map.putMap("content", content);
            GFRequest.request("RNCDrawbackGroupMsg", map, GFRequest.Type.LUA);
        }

        mBottomPopup.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(GFGroupSendMsgRequestEvent msgEvent) {
        GFMessage msg = msgEvent.message;
        WritableMap argument = Arguments.createMap();
        argument.putDouble("gid", msg.getGid());
        argument.putString("msg", msg.getInfo());
        GFRequest.request("RNCGroupSendTextChat", argument, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendAtMsg(GFGroupSendAtMsgRequestEvent event) {
        GFMessage msg = event.message;
        Map<String, ?> atPerson = event.atPerson;
        if (atPerson.containsKey("EVENT_JS_AT_ALL_MARK")) {
            Map<String, String> map = new HashMap<>();
            map.put("msg", msg.getInfo());
            String dataJsonStr = new Gson().toJson(map);
            WritableMap argument = Arguments.createMap();
            argument.putDouble("msgid", msg.getMsgId());
            argument.putDouble("gid", msg.getGid());
            argument.putString("msg", dataJsonStr);
            GFRequest.request("RNCGroupSendAtAll", argument, GFRequest.Type.LUA);
        } else {
            Set<String> atUids = atPerson.keySet();
            String uids = "";
            Iterator<String> iterator = atUids.iterator();
            while (iterator.hasNext()) {
                uids += iterator.next() + ",";
            }
            String uidList = uids.substring(0, uids.lastIndexOf(","));

            Map<String, String> map = new HashMap<>();
            map.put("msg", msg.getInfo());
            map.put("uids", uidList);
            String dataJsonStr = new Gson().toJson(map);
            WritableMap argument = Arguments.createMap();
            argument.putDouble("gid", msg.getGid());
            argument.putString("msg", dataJsonStr);
            GFRequest.request("RNCGroupSendAt", argument, GFRequest.Type.LUA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVoice(GFRoomSendVoiceRequestEvent event) {
        // Only voice events for chat type 3 are handled here.
        if (event.chatType == 3) {
            sendVoice(event.message, false, 0);
        }
    }

    /**
     * Prepares a recording for upload. The file is renamed to <md5>.amr in its folder and the
     * message path is updated before any check. Recordings of 0 length, or of 1 second or less,
     * are not sent. A fresh send has its time in milliseconds; a resend already has seconds.
     * Example: 1500 ms becomes 1.5 s and is sent.
     */
    private void sendVoice(GFMessage message, boolean resend, double msgId) {
        //语音
        File voiceFile = new File(message.getAudioPath());
        String fileMd5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(voiceFile.getAbsolutePath()));
        File reDirectFile = new File(voiceFile.getParent() + File.separator + fileMd5 + ".amr");
        // The result of renameTo is not checked; the new path is used either way.
        voiceFile.renameTo(reDirectFile);
        message.setAudioPath(reDirectFile.getAbsolutePath());

        if (message.getAudioTime() <= 0) {//语音长度
            return;
        }
        double time = 0.0;
        if (resend) {
            time = message.getAudioTime();
        } else {
            time = message.getAudioTime() / 1000.0f;
        }
        if (time <= 1) {
            GFUtil.showToast(getContext(), "时间太短");
            return;
        }
        WritableMap voiceMap = Arguments.createMap();
        voiceMap.putString("md5", fileMd5);
        voiceMap.putString("path", reDirectFile.getAbsolutePath());
        voiceMap.putDouble("time", time);
        WritableMap uploadData = Arguments.createMap();
        uploadData.putMap("voice", voiceMap);
        uploadData.putBoolean("isResend", resend);
        if (resend) {
            uploadData.putDouble("msgid", msgId);
        }
        uploadData.putInt("chatType", 3);
        GFRequest.request("hwy.rn.UploadChatVoice", uploadData, GFRequest.Type.JS);
    }

    @Override
    public void sendImageProgress(GFMessage message, int position) {
        try {
            if (mRecyclerView.findViewHolderForLayoutPosition(position) instanceof GFChatGroupAdapter.ViewHolder) {
                GFChatGroupAdapter.ViewHolder holder = (GFChatGroupAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    if (holder.ivFace != null && message.getHead() != null && message.getHead().length() > 0) {
                        holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, message.getHead()));
                    }
                    if (holder.ivWidget != null) {
                        if (message.getWidget() != null && !message.getWidget().equals("")) {
                            holder.ivWidget.setVisibility(View.VISIBLE);
                            holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
                        } else {
                            holder.ivWidget.setVisibility(View.GONE);
                        }
                    }

                    if (holder.ivAut != null) {
                        if (message.getAut() != null && !message.getAut().equals("")) {
                            holder.ivAut.setVisibility(View.VISIBLE);
                            holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, message.getAut()));
                        } else {
                            holder.ivAut.setVisibility(View.GONE);
                        }
                    }

                    adapter.notifyItemChanged(position);
                }
            }
            adapter.notifyItemChanged(position);
            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView sendImageProgress", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendLocation(GFLocationEvent mEven) {
        if (!mEven.map.hasKey("location")) {
            GFUtil.showToast(getContext(), "位置发送失败");
            return;
        }

        ReadableMap location = mEven.map.getMap("location");
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getDouble("latitude"));
        map.put("longitude", location.getDouble("longitude"));
        map.put("address", location.getString("address"));
        map.put("name", location.getString("name"));

        String dataJsonStr = new Gson().toJson(map);
        WritableMap argument = Arguments.createMap();
        argument.putString("gid", gid);
        argument.putString("msg", dataJsonStr);
        GFRequest.request("RNCGroupSendLocation", argument, GFRequest.Type.LUA);
    }

    @Override
    public void sendCardMessage(ReadableMap map) {
        if (map.hasKey("uid")) {
            String uid = map.getString("uid");
            WritableMap argument = Arguments.createMap();
            argument.putString("msg", uid);
            argument.putString("gid", gid);
            GFRequest.request("RNCSendCard", argument, GFRequest.Type.LUA);
        }
    }

    @Override
    public void refreshCardMessage(GFMessage message, int position) {
        adapter.notifyItemChanged(position);
    }

    public void refreshSystemMessage(GFMessage mMessage, int index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * Sends an image again through the JS upload using the stored image map. width, height, loaded
     * and total must be Integer boxes; a missing one fails when it is unboxed.
     */
    private void resendImage(GFMessage message, double msgId) {
        Map<String, Object> map = message.getImageMap();
        WritableMap origin = Arguments.createMap();
        origin.putString("url", (String) map.get("url"));
        origin.putString("url2", (String) map.get("url2"));
        origin.putString("path", (String) map.get("path"));
        origin.putString("md5", (String) map.get("md5"));
        origin.putInt("width", (Integer) map.get("width"));
        origin.putInt("height", (Integer) map.get("height"));
        origin.putString("flag", (String) map.get("flag"));
        origin.putInt("loaded", (Integer) map.get("loaded"));
        origin.putInt("total", (Integer) map.get("total"));

        WritableMap argument = Arguments.createMap();
        argument.putString("gid", gid);
        argument.putDouble("msgid", msgId);
        argument.putMap("image", origin);
        argument.putInt("chatType", 3);
        GFRequest.request("hwy.rn.UploadChatImage", argument, GFRequest.Type.JS);
    }

    /**
     * Shared touch handler for the list and notice bar. It dismisses the notice, tooltip and
     * keyboard panel and returns false so scrolling and clicks still happen.
     */
    private OnTouchListener getOnTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideNotice();
                GFToolTipView.getInstance().remove();
                mKeyBoard.reset();
                return false;
            }
        };
    }

    @SuppressLint("NewApi")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (mRecyclerView != null && mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0)
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
            hideNotice();
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView onSizeChanged", e);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter.haveMoreMsg()) {
            presenter.refreshMessage();
            isRefresh = true;
        } else {
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void del(Object o) {
        if (o instanceof GFMessage) {
            mBottomPopup.setData((GFMessage) o);
            mBottomPopup.setFunction(1);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void more(Object o) {
        if (o instanceof GFMessage) {
            /** 改变配置状态，让每一个“Item”的消息初始化状态*/
            mGFMessageControl.isShowSelect = true;
            currentStatus = Status.EDIT;
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                mGFMessageControl.getMessage(i).setShowSelected(true);
            }
            ((GFMessage) o).setChecked(true);
            mKeyBoard.switchBoard(GFKeyBoardPorts.Type.DEL);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAudioPlayMode(int mode) {
        setInitAudilPlay(mode);
        audioPlayModeLL.startAnimation(animation);
    }

    @Override
    public void revoke(Object o, int position) {
        if (o instanceof GFMessage) {
            mBottomPopup.setData((GFMessage) o);
            mBottomPopup.setFunction(5);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void relay(Object o) {
        if (o instanceof GFMessage) {
            WritableMap passProps = Arguments.createMap();
            passProps.putInt("from", 3);
            passProps.putInt("modal", 1);
            WritableMap show = Arguments.createMap();
            show.putString("title", "最近联系人");
            show.putString("screen", "hwy.LatestChatScreen");
            show.putMap("passProps", passProps);
            show.putInt("modal", 1);
            GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
            forwardMessage = (GFMessage) o;
        }
    }

    @Override
    public void forwardMessage(ReadableMap realMap) {
        if (forwardMessage == null) {
            return;
        }
        WritableMap transmit = Arguments.createMap();
        transmit.putDouble("msgid", forwardMessage.getMsgId());
        String forwardName = realMap.getString("name");
        int forwardType = realMap.getInt("type");
        if (forwardType == 1) {
            if (realMap.getType("id") == ReadableType.Number) {
                transmit.putString("uid", String.valueOf((int) realMap.getDouble("id")));
            } else {
                transmit.putString("uid", realMap.getString("id"));
            }
        }
        else if (forwardType == 3) {
            if (realMap.getType("id") == ReadableType.Number) {
                transmit.putString("gid", String.valueOf((int) realMap.getDouble("id")));
            } else {
                transmit.putString("gid", realMap.getString("id"));
            }
        }
        transmit.putInt("type", 3);
        GFRequest.request("RNCForwardMsgByMsgid", transmit, GFRequest.Type.LUA);
        forwardMessage = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGifMsg(GFGitEvent event) {
        final GFEmoticonEntity entity = event.entity;
        Map<String, String> map = new HashMap<>();
        if (entity.getValue().equals("interaction")) {
            String info = "";
            if (entity.getId().equals("10001")) {
                info = "包剪锤";
                map.put("name", "[动画表情]");
                map.put("custom", "shear");
            } else if (entity.getId().equals("10002")) {
                info = "骰子";
                map.put("name", "[动画表情]");
                map.put("custom", "dice");
            }
            String dataJsonStr = new Gson().toJson(map);
            WritableMap argument = Arguments.createMap();
            argument.putString("gid", gid);
            argument.putString("msg", dataJsonStr);
            GFRequest.request("RNCGroupSendInteraction", argument, GFRequest.Type.LUA);

            GFUtil.getInfoAcquisition("gif_" + info);
        } else {
            map.put("name", "[" + entity.getShow() + "]");
            map.put("filePath", entity.getPath());
            map.put("fileName", entity.getName());
            String dataJsonStr = new Gson().toJson(map);
            WritableMap argument = Arguments.createMap();
            argument.putString("gid", gid);
            argument.putString("msg", dataJsonStr);
            GFRequest.request("RNCGroupSendGafFaceChat", argument, GFRequest.Type.LUA);

            GFUtil.getInfoAcquisition("gif_oss_" + map.put("fileName", entity.getName()));
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void finish() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSelectedEvent(GFFunctionSelectedEvent functionSelectedEvent) {
        String functionId = functionSelectedEvent.gfFunction.getId();
        switch (Integer.parseInt(functionId)) {
            case 1:
                if (GFUtil.lacksPermissions(getContext(), GFConstant.PHOTO_SELECT_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.PHOTO_SELECT_PERMISSIONS);
                    return;
                } else {
                    WritableMap options = Arguments.createMap();
                    options.putBoolean("camera", false);
                    options.putString("type", "group");
                    options.putInt("chatType", 3);
                    options.putString("gid", gid);
                    GFRequest.request("hwy.rn.PickAndUploadChatImage", options, GFRequest.Type.JS);
                    //上报打开相册动作
                    GFUtil.getInfoAcquisition("相册按钮");
                }

                break;
            case 2:
                if (GFUtil.lacksPermissions(getContext(), GFConstant.PHOTO_SELECT_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.PHOTO_SELECT_PERMISSIONS);
                    return;
                } else {
                    WritableMap options = Arguments.createMap();
                    options.putBoolean("camera", true);
                    options.putString("type", "group");
                    options.putInt("chatType", 3);
                    options.putString("gid", gid);
                    GFRequest.request("hwy.rn.PickAndUploadChatImage", options, GFRequest.Type.JS);
                    //上报打开相机动作
                    GFUtil.getInfoAcquisition("拍摄按钮");
                }

                break;
            case 3:
                if (GFUtil.lacksPermissions(getContext(), GFConstant.LOCATION_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.LOCATION_PERMISSIONS);
                    return;
                } else {
                    WritableMap show = Arguments.createMap();
                    show.putString("title", "位置");
                    show.putInt("modal", 1);
                    show.putString("screen", "hwy.MapViewScreen");
                    show.putInt("chatType", 3);
                    GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
                    //上报打开位置动作
                    GFUtil.getInfoAcquisition("位置按钮");
                }

                break;
            case 7:
                WritableMap passProps = Arguments.createMap();
                passProps.putInt("card", 1);
                passProps.putInt("chatType", 3);
                WritableMap show = Arguments.createMap();
                show.putString("title", "名片");
                show.putString("screen", "hwy.FollowingScreen");
                show.putMap("passProps", passProps);
                GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
                //上报打开名片动作
                GFUtil.getInfoAcquisition("名片按钮");
                break;
        }
        mKeyBoard.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackgroundImage(GFSettingChatBgEvent mEvent) {

        ReadableMap argument = mEvent.map;

        if (argument.hasKey("uri")) {
            chatBgImageRUI = argument.getString("uri");
            Uri newUri = Uri.parse(chatBgImageRUI);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            if (imagePipeline.isInBitmapMemoryCache(newUri)) {
                imagePipeline.evictFromCache(newUri);
            }
            chatBg.setImageURI(newUri);

            WritableMap bg = Arguments.createMap();
            bg.putString("detail", chatBgImageRUI);
            bg.putDouble("type", 1.0);

            WritableMap params = Arguments.createMap();
            params.putInt("type", 3);
            params.putString("id", gid);
            params.putMap("bg", bg);

            GFRequest.request("RNCSetSessionBG", params, GFRequest.Type.LUA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent deleteMessageEvent) {
        String eventName = deleteMessageEvent.eventName;
        switch (Integer.parseInt(eventName)) {
            case NAVIGATOR_PRESS_DELETE_INT: // 按下删除按钮
                currentStatus = Status.NORMAL;
                List<GFMessage> waitingUniqueMsgIds = new ArrayList<>();
                for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                    if (mGFMessageControl.getMessage(i).isChecked()) {
                        waitingUniqueMsgIds.add(mGFMessageControl.getMessage(i));
                    }
                }
                notifyDelMessage(waitingUniqueMsgIds);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLink(GFLinkEvent event) {
        if (event.linkMask == GFTextViewSpan.WEB_URL) {
            // 打开内置浏览器
            WritableMap passProps = Arguments.createMap();
            passProps.putString("url", event.linkAddr);
            WritableMap show = Arguments.createMap();
            show.putString("title", "网页");
            show.putString("screen", "hwy.PageToInterceptScreen");
            show.putMap("passProps", passProps);
            GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
        }

        if (event.linkMask == GFTextViewSpan.PHONE_NUMBER) {
            GFMessage msg = new GFMessage();
            msg.setInfo(event.linkAddr);
            mBottomPopup.setData(msg);
            mBottomPopup.setFunction(3);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (this.isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    public void reload() {
        mKeyBoard.reset();
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void doSelectAllImages(ReadableMap map) {
        if (imageViewHolder == null) {
            return;
        }
        Rect rect = new Rect();
        imageViewHolder.sdvPic.getGlobalVisibleRect(rect);
        int currentItem = (int) map.getDouble("index") - 1;
        if (currentItem < 0) {
            currentItem = 0;
        }
        ReadableArray urlTab = map.getArray("urlTab");
        Gson gson = new Gson();
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < urlTab.size(); i++) {
            // Each urlTab entry is a JSON string; empty or unparsable entries are left out.
            Map urlMap = gson.fromJson(urlTab.getString(i), Map.class);
            if (urlMap != null && urlMap.size() > 0) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl((String) urlMap.get("url"));
                info.setBigImageUrl((String) urlMap.get("url2"));
                // 当前点击的图片记录其在屏幕上的位置
                if (currentItem == i) {
                    info.setLeft(rect.left);
                    info.setImageViewX(rect.left);
                    info.setTop(rect.top);
                    info.setImageViewY(rect.top);
                    info.setRight(rect.right);
                    info.setBottom(rect.bottom);
                    info.setCenterX(rect.centerX());
                    info.setCenterY(rect.centerY());
                    info.setImageViewWidth(rect.width());
                    info.setImageViewHeight(rect.height());
                }
                imageInfoList.add(info);
            }
        }
        Intent intent = new Intent(NavigationActivity.appActivity, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        // Entries dropped above shift the list, so CURRENT_ITEM can then point to a different
        // image.
        bundle.putInt("CURRENT_ITEM", currentItem);
        intent.putExtras(bundle);
        NavigationActivity.appActivity.startActivity(intent);
        NavigationActivity.appActivity.overridePendingTransition(0, 0);
        imageViewHolder = null;
    }

    private class GroupItemLongClicklistener implements GFChatGroupAdapter.onGroupItemLongClickCallback {

        @Override
        public void onLongClickHeadListener(GFChatGroupAdapter.ViewHolder holder, GFMessage gfMessage, int position) {
            mKeyBoard.setAtMessage(gfMessage.getUid(), gfMessage.getNickName(), false);
        }
    }

    private class GroupItemClicklistener implements GFChatGroupAdapter.OnGroupItemClickCallback {

        private boolean isContinue;
        private GFMessage tempMsg;

        private int unReadPostion;
        private AnimationDrawable animationDrawable;//播放语音动画

        public GroupItemClicklistener() {
            this.isContinue = false;
            this.unReadPostion = -1;
        }

        @Override
        public void onClickPictureListener(GFChatGroupAdapter.ViewHolder holder, GFMessage message, int index) {
            if (message.getSendState() != 2.0) {
                return;
            }
            imageViewHolder = holder;
            WritableMap show = Arguments.createMap();
            show.putString("gid", gid);
            show.putDouble("msgid", message.getMsgId());
            //开始查找所有图片
            GFRequest.request("RNCSelectAllImages", show, GFRequest.Type.LUA);
        }

        @Override
        public void onPlayAudio(final GFChatGroupAdapter.ViewHolder holder, final GFMessage msg, final int position) {

            if (msg.isDownloading()) {
                return;
            }
            String audioPath = msg.getAudioPath();
            if (audioPath == null || audioPath.length() == 0 || !new File(audioPath).exists()) {
                if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
                if (GFAudioDecoder.getDefault().isRunning()) GFAudioDecoder.getDefault().stop();
                msg.setDownloading(true);
                presenter.downloadFile(msg);

                adapter.notifyItemChanged(position);
            } else {
                // The proximity sensor is registered on the first playback only; it is
                // unregistered when a chain of playbacks ends or the screen closes.
                if (!isSensorRegister) {
                    isSensorRegister = mSensorManager.registerListener(GFChatGroupView.this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
                }

                if (nowAudioPlayMode == 1) {
                    setSpeakerphoneOn(true);
                } else {    //播放模式为听筒
                    setSpeakerphoneOn(false);
                }
                int voiceSize = mGFMessageControl.getVoiceSize();
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_right));
                } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_left));
                }

                if (!msg.isReadedAudio()) {
                    WritableMap voice = Arguments.createMap();
                    voice.putInt("type", 3);
                    voice.putDouble("msgid", msg.getMsgId());
                    GFRequest.request("RNCMarkMsgAsReaded", voice, GFRequest.Type.LUA);
                    msg.setReadedAudio(true);
                    if (holder != null) {
                        holder.ivVedioUnread.setVisibility(View.GONE);
                    }

                    if (voiceSize > 0) {

                        unReadPostion = mGFMessageControl.getVoiceUnReadPostion(msg);// 获取未读语音的位置
                        // Playback continues automatically only when this voice is not the last
                        // one in the unread list.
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

                if (holder != null)
                    animationDrawable = (AnimationDrawable) holder.ivVedioPic.getDrawable();
                // A different message than last time stops the current playback and starts the new
                // one. The same message toggles play and stop.
                if (tempMsg != null && (tempMsg != msg)) {// 播放其他语音消息
                    if (GFAudioDecoder.getDefault().isRunning()) {
                        GFAudioDecoder.getDefault().stop();
                    }

                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }

                    GFAudioDecoder.getDefault().start(msg.getAudioPath());
                    msg.setAudioReading(true);
                    tempMsg = msg;
                } else {
                    // Voices with no length are neither started nor stopped.
                    if (msg.getAudioTime() > 0) {
                        if (GFAudioDecoder.getDefault().isRunning()) {// 正在播放消息
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }

                            animationDrawable.stop();
                            GFAudioDecoder.getDefault().stop();
                            msg.setAudioReading(false);
                        } else {// 开始播放消息
                            animationDrawable.start();
                            GFAudioDecoder.getDefault().start(msg.getAudioPath());
                            msg.setAudioReading(true);
                        }
                    }

                    tempMsg = msg;
                }

                if (GFAudioDecoder.getDefault().isRunning() && nowAudioPlayMode == 0) {
                    audioPlayModeLL.startAnimation(animation);
                }

                // The end listener can be called off the main thread, so the work is posted
                // through a main-looper handler.
                GFAudioDecoder.getDefault().setPlayEndListener(new GFAudioPlayEndListener() {
                    @Override
                    public void playEnd() {
                        new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg1) {
                                try {
                                    mGFMessageControl.removeVoice(msg);
                                    if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                                        holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_right_3));
                                    } else {
                                        holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_left_3));
                                    }
                                    msg.setAudioReading(false);
                                    if (isContinue) {
                                        // The next voice plays only if its row is on screen;
                                        // otherwise the chain stops and the audio state is
                                        // restored.
                                        if (unReadPostion >= 0 && unReadPostion < mGFMessageControl.getMessageSize()) {
                                            GFMessage realNextvoicemsg = mGFMessageControl.getNextVoiveInAll(unReadPostion);
                                            int nextPosition = mGFMessageControl.getNextVoicePostionInAll(unReadPostion) + 1;
                                            if (nextPosition >= 0 && nextPosition < mGFMessageControl.getMessageSize() && realNextvoicemsg != null) {
                                                GFChatGroupAdapter.ViewHolder nextholder = (GFChatGroupAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(nextPosition);
                                                if (nextholder != null) {
                                                    onPlayAudio(nextholder, realNextvoicemsg, nextPosition);
                                                    return;
                                                }
                                            }
                                        }
                                        isContinue = false;
                                    }

                                    if (!isContinue) {
                                        if (mSensorManager != null && isSensorRegister) {
                                            mSensorManager.unregisterListener(GFChatGroupView.this);
                                            isSensorRegister = false;
                                        }

                                        // The audio mode read at attach time is restored, with
                                        // mode 0 meaning the speaker is on.
                                        if (audioManager != null) {
                                            audioManager.setMode(defaultSpeakerMode);
                                            if (defaultSpeakerMode == 0) { //模式为普通模式
                                                audioManager.setSpeakerphoneOn(true);
                                            } else {
                                                audioManager.setSpeakerphoneOn(false);
                                            }

                                        }
                                        if (localWakeLock != null && localWakeLock.isHeld()) {
                                            localWakeLock.release();
                                        }
                                    }
                                } catch (Exception e) {
                                    HWYLog.error("GFChatGroupView 播放语音 playEnd", e);
                                }
                            }
                        }.sendEmptyMessage(0);
                    }
                });
            }
        }
    }

    public String getTitle() {
        // Reads the chat list entry at the static index, which must be valid for that list.
        GFMessage message = GFMessageListControl.getDefault().getGFMessages().get(index);
        return message.getNickName();
    }

    /**
     * Unchecked cast of findViewById to the type the caller assigns to.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        attach = true;
        GFToolTipView.getInstance().remove();
        super.onAttachedToWindow();

        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.group_precent_multiple_clicks = true;

        if (null == audioManager) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);//获取默认音频模式
            defaultSpeakerMode = audioManager.getMode();
        }

        if (null == mSensorManager || null == mProximiny) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if (null == localPowerManager || null == localWakeLock) {
            localPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                // The wake lock flag differs by API level, so both branches stay.
                localWakeLock = this.localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "hwy  ***  localWakeLock");
            } else {
                localWakeLock = this.localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hwy  ***  localWakeLock");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // attach false stops the notice popup opening while the view is detached.
        attach = false;
        mKeyBoard.reset();
        GFToolTipView.getInstance().remove();
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(Event event) {
        if (event.getType().equals("ScreenCloseEvent")) {
            final ScreenCloseEvent t = (ScreenCloseEvent) event;
            if (t.getScreenId().equals("hwy.ChatScreen")) {
                //保存草稿
                EditText mEditText = mKeyBoard.getEditText();
                String draft = mEditText.getText().toString();
                String rightDraft = null;
                int keyboard = 0;
                if (draft != null && !draft.equals("") && !draft.equals("@")) {
                    rightDraft = draft;
                    keyboard = 1;
                } else {
                    if (!mEditText.isEnabled()) {
                        // EditText处于禁用状态
                        keyboard = 2;
                    }
                    rightDraft = null;
                }
                WritableMap argument = Arguments.createMap();
                argument.putString("type", String.valueOf(3));
                argument.putString("id", gid);
                if (rightDraft != null) {
                    argument.putString("draft", rightDraft);
                }
                argument.putInt("keyboard", keyboard);
                GFRequest.request("RNCSetSessionDraftAndKeyboardState", argument, GFRequest.Type.LUA);
                //处理完操作之后通知键盘，改变为正常状态
                if (mGFMessageControl.isShowSelect) {
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        mGFMessageControl.getMessage(i).setShowSelected(false);
                    }
                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    mGFMessageControl.isShowSelect = false;
                }
                unregisterEvent();
                if (null != audioManager) {
                    audioManager.setMode(defaultSpeakerMode);
                    if (defaultSpeakerMode == 0) { //模式为普通模式
                        audioManager.setSpeakerphoneOn(true);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }
                if (null != mSensorManager && isSensorRegister) {
                    mSensorManager.unregisterListener(this);
                }
                if (null != localWakeLock && localWakeLock.isHeld()) {
                    localWakeLock.release();
                }
                GFRequest.request("RNCSetChattingState", Arguments.createMap(), GFRequest.Type.LUA);
                HimSdk.getInstance().quitChat();
            }

            System.gc();
        }
    }

    public void unregisterEvent() {
        if (GFEventDispatch.isRegister(this)) {
            GFEventDispatch.unregister(this);
        }
        if (EventBus.instance.isSubscribed(this)) {
            EventBus.instance.unregister(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        GFToolTipView.getInstance().remove();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mGFMessageControl.isShowSelect) {
                currentStatus = Status.NORMAL;
                for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                    mGFMessageControl.getMessage(i).setShowSelected(false);
                }
                mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                mGFMessageControl.isShowSelect = false;
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showNiticePopupWindow(ReadableMap map) {
        if (!attach) return;
        //群公告弹窗
        WritableMap model = Arguments.createMap();
        model.putString("backgroundBlur", "none");
        model.putString("backgroundColor", "#00000080");
        WritableMap passProps = Arguments.createMap();
        passProps.putString("gid", gid);
        WritableMap show = Arguments.createMap();
        show.putMap("style", model);
        show.putMap("passProps", passProps);
        show.putString("screen", "hwy.GroupNoticePopupWindow");
        show.putInt("lightBox", 1);
        GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
    }

    @Override
    public void setNoticeShow(ReadableMap map) {
        boolean show = map.getBoolean("show");
        if (show) {
            hideNotice();
        } else {
            //获取群公告
            WritableMap passProps = Arguments.createMap();
            passProps.putString("gid", gid);
            passProps.putString("from", "GET_NOTICE");
            GFRequest.request("hwy.rn.GetGroupInfo", passProps, GFRequest.Type.JS);
        }
    }

    @Override
    public void getGroupNotice(ReadableMap map) {
        if (map.hasKey("json")) {
            ReadableMap json = map.getMap("json");
            String title = json.hasKey("title") ? json.getString("title") : "群公告";
            String notice = json.hasKey("notice") ? json.getString("notice") : "暂无群公告";
            noticeTitle.setText(title);
            noticeContent.setText(notice);
            if (json.hasKey("img")) {
                String img = json.getString("img");
                noticePic.setImageURI(img);
            }
            noticeLL.setClickable(true);
        }
    }

    /**
     * Only a visible notice animates out and tells JS; the animation end hides it and makes it
     * unclickable.
     */
    private void hideNotice() {
        if (noticeLL.getVisibility() == VISIBLE) {
            noticeLL.startAnimation(hiddenNoticeAnimation);
            WritableMap passProps = Arguments.createMap();
            passProps.putString("gid", gid);
            GFRequest.request("hwy.rn.hideNoticeView", passProps, GFRequest.Type.JS);
        }
    }

    @Override
    public void getNoticeContent(ReadableMap map) {
        ReadableMap info = map.getMap("info");
        String notice = info.hasKey("notice") ? info.getString("notice") : "暂无群公告";
        noticeContent.setText(notice);
        noticeLL.startAnimation(showNoticeAnimation);
        noticeLL.setVisibility(VISIBLE);
        noticeLL.setClickable(true);
        WritableMap passProps = Arguments.createMap();
        passProps.putString("gid", gid);
        GFRequest.request("hwy.rn.showNoticeView", passProps, GFRequest.Type.JS);
    }

    @Override
    public void revokeGroupInfo(ReadableMap mEvent) {
        int code = (int) mEvent.getDouble("code");
        double msgId = mEvent.getDouble("msgid");
        String msg = mEvent.getString("msg");
        GFMessage message = mGFMessageControl.getMessage(Double.valueOf(msgId));
        if (code == 0) {
            message.setMsgType(26);
            message.setMiddleShow(true);
            message.setInfo(msg);
            adapter.notifyItemChanged(mGFMessageControl.getMessagePosition(Double.valueOf(msgId)));
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }
        } else if (code == 7002) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage("发送时间超过2分钟的消息，不能撤回。");
            alertDialog.setPositiveButton("确定", null);
            alertDialog.show();
        } else if (code == 7003) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage("发送时间超过24小时的消息，不能撤回。");
            alertDialog.setPositiveButton("确定", null);
            alertDialog.show();
        } else if (code == -100) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage("发送失败请稍后再试");
            alertDialog.setPositiveButton("确定", null);
            alertDialog.show();
        }
    }


    @Override
    public void setGroupIllegal(ReadableMap map) {
        int padding = 0;
        boolean clipToPadding = true;
        if (map != null) {
            if (map.hasKey("type") && map.getDouble("type") == 1.0) {
                padding = Util.dip2px(mContext, 40.0f);
                clipToPadding = false;
            } else {
                padding = 0;
                clipToPadding = true;
            }
        }
        mRecyclerView.setClipToPadding(clipToPadding);
        mRecyclerView.setPadding(0, padding, 0, 0);
    }

    @Override
    public void setShowGroupNick(ReadableMap map) {
        if (map != null && map.hasKey("show")) {
            ShowNickStatus = (int) map.getDouble("show");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setGroupManagerInfo(ReadableMap map) {
        if (map != null) {
            groupPosition = map.getInt("position");
            masterUid = map.getString("masterId");
            groupUserNick = map.getString("groupUserNick");
            adapter.groupUserNick = groupUserNick;//群昵称
            adapter.groupPosition = groupPosition;
            adapter.masterUid = masterUid;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAtPersonMessage(GFAtPersonEvent event) {
        WritableMap passProps = Arguments.createMap();
        passProps.putString("gid", gid);
        passProps.putString("type", "groupOneMember");
        passProps.putInt("limit", 1);
        passProps.putString("identity", "at");

        WritableMap show = Arguments.createMap();
        show.putString("title", "选择群成员");
        show.putString("screen", "hwy.SelectContactsScreen");
        show.putMap("passProps", passProps);
        GFRequest.request("hwy.rn.ShowScreen", show, GFRequest.Type.JS);
        GFKeyBoardUtil.closeSoftKeyboard(mKeyBoard.getEditText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent event) {
        requestLayout();
    }

    @Override
    public void refreshLayout() {
        requestLayout();
    }

    @Override
    public void setAtMassage(ReadableMap map) {
        if (map != null) {
            String uid = String.valueOf((int) map.getDouble("uid"));
            String nickName = map.getString("nickName");
            mKeyBoard.setAtMessage(uid, nickName, true);
        }
    }

    @Override
    public void setAtAllMassage(ReadableMap map) {
        mKeyBoard.setAtMessage("EVENT_JS_AT_ALL_MARK", "全体成员", true);
    }

    @Override
    public void getUnreadMsgNum(ReadableMap map) {
        unReadMsgNum = (int) map.getDouble("num");

        // at me
        if (map.hasKey("at")) {
            if (map.getType("at") == ReadableType.Number) {
                atMeMsgSid = String.valueOf((int) map.getDouble("at"));
            } else if (map.getType("at") == ReadableType.String) {
                atMeMsgSid = map.getString("at");
            }
            hasAtMsg = true;
        } else {
            hasAtMsg = false;
        }

        // at all
        if (map.hasKey("atAll")) {
            if (map.getType("atAll") == ReadableType.Number) {
                atAllMeMsgSid = String.valueOf((int) map.getDouble("atAll"));
            } else if (map.getType("atAll") == ReadableType.String) {
                atAllMeMsgSid = map.getString("atAll");
            }
            hasAtAllMsg = true;
        } else {
            hasAtAllMsg = false;
        }

        // at gift bag
        if (map.hasKey("atGiftBag")) {
            if (map.getType("atGiftBag") == ReadableType.Number) {
                atGiftBagMeMsgSid = String.valueOf((int) map.getDouble("atGiftBag"));
            } else if (map.getType("atGiftBag") == ReadableType.String) {
                atGiftBagMeMsgSid = map.getString("atGiftBag");
            }
            hasGiftBag = true;
        } else {
            hasGiftBag = false;
        }

        if (unReadMsgNum >= 15 && unReadMsgNum < 200) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupUnreadMag.setText(unReadMsgNum + "条未读消息");
                    groupUnreadMessageLayout.startAnimation(showAnimation);
                    groupUnreadMessageLayout.setVisibility(View.VISIBLE);
                    groupUnreadMag.setVisibility(VISIBLE);
                    if (mGFMessageControl.getMessageSize() > 0) {
                        unReadMsgLastMsgId = mGFMessageControl.getGFMessages().get(mGFMessageControl.getMessageSize() - 1).getMsgId();
                    }
                }
            }, 1000);
        } else {
            groupUnreadMessageLayout.setVisibility(View.GONE);
            groupUnreadMag.setVisibility(GONE);
        }
        //上报新消息按钮展示
        GFUtil.getInfoAcquisition("newMessageBtn");
    }

    @Override
    public void doHandleUnreadGroupMag(int msgNum, boolean hasMore) {
        try {
            //刷新当前列表
            adapter.notifyItemRangeInserted(0, msgNum);
            getAtMeMsgPosition = mGFMessageControl.getMessagePositionBySid(atMeMsgSid);
            getAtAllMsgPosition = mGFMessageControl.getMessagePositionBySid(atAllMeMsgSid);
            getGiftBagPosition = mGFMessageControl.getMessagePositionBySid(atGiftBagMeMsgSid);
            if (mLLManager != null) {
                if (hasAtAllMsg && getAtAllMsgPosition >= 0) {
                    mLLManager.smoothScrollToPosition(mRecyclerView, null, getAtAllMsgPosition);
                } else if (hasAtMsg && getAtMeMsgPosition >= 0) {
                    mLLManager.smoothScrollToPosition(mRecyclerView, null, getAtMeMsgPosition);
                } else if (hasGiftBag && getGiftBagPosition >= 0) {
                    mLLManager.smoothScrollToPosition(mRecyclerView, null, getGiftBagPosition);
                } else {
                    if (null == latestMessage) latestMessage = mGFMessageControl.getMessage(0);
                    mRecyclerView.smoothScrollToPosition(0);
                }
            } else {
                if (null == latestMessage) latestMessage = mGFMessageControl.getMessage(0);
                mRecyclerView.smoothScrollToPosition(0);
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!hasMore);
            groupUnreadMessageLayout.startAnimation(hiddenAnimation);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView doHandleUnreadGroupMag", e);
        }

    }

    private static final int NAVIGATOR_PRESS_DELETE_INT = 3;

    /**
     * 1 is speaker and 0 is earpiece. The tooltip takes the opposite value, which is the option it
     * offers next. The mode is saved only when it changes.
     */
    private void setInitAudilPlay(int mode) {
        audioPlayModeLL.clearAnimation();
        if (mode == 1) { //扬声器模式
            GFToolTipView.getInstance().setAudioPlayMode(0);
            audioPlayModeIconIV.setImageResource(R.drawable.loudspeaker);
            audioPlayModeContentTv.setText(R.string.audio_mode_loudspeaker);
        } else { //听筒模式
            GFToolTipView.getInstance().setAudioPlayMode(1);
            audioPlayModeIconIV.setImageResource(R.drawable.earphone);
            audioPlayModeContentTv.setText(R.string.audio_mode_earphone);
        }
        if (nowAudioPlayMode != mode) {
            nowAudioPlayMode = mode;
            //更新语音播放模式存入本地
            saveAudioPlayModeState(nowAudioPlayMode);
        }
    }

    /**
     * Speaker uses normal mode. Earpiece uses in-communication mode, or in-call mode before
     * Honeycomb.
     */
    private void setSpeakerphoneOn(boolean on) {
        if (on) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Writes {"speaker":mode} to the per-user settings file.
     */
    private void saveAudioPlayModeState(int mode) {
        String filePath = Environment.getDataPath() + File.separator + meId + File.separator;
        String ret_msgPath = filePath + "global_reciver_settings.json";

        Map<String, Integer> map = new HashMap<>();
        map.put("speaker", mode);
        Gson mGson = new Gson();

        String recivSettingStr = mGson.toJson(map);

        boolean isSaveResult = FileUtils.writeFileFromString(ret_msgPath, recivSettingStr, false);
        if (isSaveResult) {
            File file = new File(ret_msgPath);
            GFUtil.writeFileFromString(file, recivSettingStr, false);
        } else {
            nowAudioPlayMode = mode;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float range = event.values[0];
        float max = mProximiny.getMaximumRange();
        if (range == max) {
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            }
            if (localWakeLock.isHeld()) {
                // Turning off reference counting makes this one release free the lock however many
                // times it was acquired.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release(); // 释放掉wakeLock
            }
        } else {
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(false);
            }

            if (GFAudioDecoder.getDefault().isRunning()) {
                if (!localWakeLock.isHeld()) {
                    localWakeLock.acquire();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        GFLogProxy.i("*&&&&&&&&&&&&&&&&&&&&&  " + accuracy);
    }

    public enum Status {NORMAL, EDIT}
}
