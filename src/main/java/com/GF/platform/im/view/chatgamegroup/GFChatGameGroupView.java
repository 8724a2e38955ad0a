package com.GF.platform.im.view.chatgamegroup;

import android.annotation.SuppressLint;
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
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.GFViewPorts;
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageGroupControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageGroupControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFAtRoleEvent;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.event.normal.GFLinkEvent;
import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.event.request.ChatGame.GFGameSendAtMsgRequestEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.presenter.chatgamegroup.GFChatGameGroupPresenter;
import com.GF.platform.im.presenter.chatgamegroup.IGFChatGameGroupPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFLogProxy;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.GF.platform.im.view.chatgamegroup.adapter.GFChatGameGroupAdapter;
import com.GF.platform.im.view.chatgroup.adapter.GFChatGroupAdapter;
import com.GF.platform.im.widget.bottompopup.BottomPopupOnClickListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.GFGameChatKeyBoard;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFTextViewSpan;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;
import com.GF.platform.im.widget.imagesbrowser.ImageInfo;
import com.GF.platform.im.widget.imagesbrowser.ImagePreviewActivity;
import com.GF.platform.im.widget.latestseparator.LatestSeparator;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.GF.platform.utils.EmojiTextView;
import com.GF.platform.utils.Environment;
import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 游戏群聊天界面
 */
public class GFChatGameGroupView extends LinearLayout
        implements OnRefreshListener, GFToolView.ControlListener, GFViewPorts, IGFChatGameGroupView, View.OnClickListener, BottomPopupOnClickListener, Subscriber, SensorEventListener {

    private Context mContext;
    public static int index = -1;   //列表中被点击的item的位置

    private InputMethodManager imm;

    /**
     * Handles measurement and layout of this view.
     */
    protected Runnable measureAndLayout = new Runnable() {
        // Measures this view at exactly its current size and lays it out in place. The pass is
        // posted from requestLayout so it runs after the current frame's changes have been
        // applied.
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    private GFChatGameGroupAdapter adapter;           // 适配器
    private RecyclerView mRecyclerView;     // 聊天区域列表
    private LinearLayoutManager mLLManager;        // 列表布局管理器
    private SmartRefreshLayout mRefreshLayout;     // 下拉刷新控件
    private SimpleDraweeView chatBg;                    // 聊天背景图片

    private LinearLayout groupUnreadMessageLayout;  // 群未读消息提醒容器
    private TextView groupUnreadMag;        //群消息 @的数量
    private TextView groupUnreadNewMag;        //群消息 新消息的数量
    private LinearLayout groupUnreadNewMessageLayout;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hiddenAnimation;
    private TranslateAnimation hiddenAnimationNewMsg;
    private RelativeLayout audioPlayModeLL;
    private ImageView audioPlayModeIconIV;
    private TextView audioPlayModeContentTv;
    private Animation animation;

    private String masterUid;   // 群主UID
    private int groupPosition;     // 群在列表中的位置
    private int unReadMsgNum;      // 未读消息的数量
    private double unReadMsgLastMsgId;     // 未读提示出现时最后一条消息的ID
    private int lastItemPosition;      // 最后一个完全显示的item位置
    private int serverId;       // 游戏区服ID
    private int otherRole;
    private int selfRoleId;     // 我自己的游戏角色ID
    int areadyUnRedMsgNum;
    private int atMsgNum;
    private String atMeMsgSid;
    private GFMessage latestMessage;        // 最新消息分隔线所在的消息
    private boolean hasAtMsg = false;
    private boolean hasAtAllMsg = false;

    private int newMsgNum = 0;
    private SimpleDraweeView noticePic;
    private EmojiTextView noticeTitle;
    private EmojiTextView noticeContent;
    private LinearLayout noticeLL;
    private TranslateAnimation showNoticeAnimation;
    private TranslateAnimation hiddenNoticeAnimation;
    private BottomPopupWindow mBottomPopup;
    //语音模式
    private int nowAudioPlayMode = 1;

    private GFGameChatKeyBoard mKeyBoard = null;       // 键盘区域
    private boolean firstGaged = true;

    private boolean isRefresh = true;

    private GFGameMessageGroupControl mGFMessageControl = GFGameMessageGroupControl.getDefault();     //消息列表控制类

    private IGFChatGameGroupPresenter presenter = null;

    private Map<Integer, Map<String, Object>> reddotResult;
    // 禁言状态集合
    private Set<Integer> gagedSet;

    //基础状态
    public static enum Status {
        NORMAL, // 正常
        EDIT
    }

    /**
     * 昵称显示状态标志
     */
    public int ShowNickStatus = 1;
    /**
     * 当前状态
     */
    public Status currentStatus = Status.NORMAL;
    //background image
    private String chatBgImageRUI = "chat_bg1";
    // toggle screen on and off
    private PowerManager localPowerManager = null;
    private PowerManager.WakeLock localWakeLock = null;
    private int defaultSpeakerMode = 0;
    private AudioManager audioManager = null;
    private SensorManager mSensorManager = null;
    private Sensor mProximiny = null;

    private boolean isSensorRegister = false;
    private boolean attach = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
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


    private int gameId;
    private int getAtMeMsgPosition;
    private String meId;
    private String gid;

    private GFChatGameGroupView(Context context) {
        super(context);
        mContext = context;

        // A hardware layer is requested when the window is not accelerated, here and again for the
        // list.
        if (!isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        reddotResult = new HashMap<>();
        gagedSet = new HashSet<>();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View inflate = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bjmgf_message_game_group_view_new, this, false);
        addView(inflate, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
        initData();

        if (!GFEventDispatch.isRegister(this)) {
            GFEventDispatch.register(this);
        }

        // Registration is guarded so that repeated construction never subscribes the same view
        // twice.
        if (!EventBus.instance.isSubscribed(this)) {
            EventBus.instance.register(this);
        }

        initAnim();
    }


    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyMessages(boolean loadState) {
        try {
            adapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());

            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            // Stacking from the end is used when the content is taller than the
                            // list; otherwise the list scrolls to the last item. This posted step
                            // waits for layout so the scroll range is valid.
                            if ((int) mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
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
            // Pull-to-refresh stays enabled until the loader reports that everything has been
            // loaded.
            mRefreshLayout.setEnableRefresh(!loadState);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifyMessages", e);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int groupLevel, final int position, GFMessage.Category category) {
        adapter.notifyItemChanged(position);
    }


    @Override
    public void notifySendMessage() {
        try {
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            int lastPosition = mGFMessageControl.getMessageSize() - 1; // 最后一条消息位置 这样操作主要是方便阅读
            // A message the user sent always jumps to the bottom and clears the new-message
            // counter.
            if (mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1).getCategory() == GFMessage.Category.NORMAL_ME) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                newMsgNum = 0;
            } else if (lastPosition - lastItemPosition >= 8) {
                newMsgNum += 1;
                if (newMsgNum > 0) {
                    groupUnreadNewMag.setText(newMsgNum + "条新消息");
                    if (groupUnreadNewMessageLayout.getVisibility() == View.GONE) {
                        groupUnreadNewMessageLayout.startAnimation(showAnimation);
                        groupUnreadNewMessageLayout.setVisibility(View.VISIBLE);
                        groupUnreadNewMag.setVisibility(View.VISIBLE);
                    }
                } else {
                    groupUnreadNewMessageLayout.setVisibility(View.GONE);
                    groupUnreadNewMag.setVisibility(View.GONE);
                }
            } else {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
            }
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifySendMessage", e);
        }
    }

    @Override
    public void notifyDelMessage(List<GFMessage> list) {
        WritableMap params = Arguments.createMap();
        WritableArray writableArray = Arguments.createArray();
        int lastPosition = mGFMessageControl.getMessageSize();
        for (GFMessage message : list) {
            Double msgid = message.getMsgId();
            // When a deleted message carries the date header, the header moves to the message that
            // follows it, as long as that message exists. This runs before removal so that
            // positions are still valid.
            if (message.isShowDate()) {
                int showDatePosition = mGFMessageControl.getMessagePosition(msgid) + 1;
                if (showDatePosition < lastPosition) {
                    GFMessage showDateMessage = mGFMessageControl.getMessage(showDatePosition);
                    if (!showDateMessage.isShowDate()) {
                        showDateMessage.setShowDate(true);
                    }
                }
            }
            writableArray.pushDouble(msgid);
        }

        // Local removal happens before the backend delete request; selection mode is then left for
        // every message.
        mGFMessageControl.remove(list);

        params.putArray("msgid", writableArray);
        params.putInt("type", 21);
        GFRequest.request("RNCDeleteMsgByMsgid", params, GFRequest.Type.LUA);

        currentStatus = Status.NORMAL;
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            mGFMessageControl.getMessage(i).setShowSelected(false);
        }
        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
        adapter.notifyDataSetChanged();
        GFMessageGroupControl.isShowSelect = false;

        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
        }
    }

    @Override
    public void notifyRefreshMessages(int count, boolean loadState) {
        try {
            adapter.notifyItemRangeInserted(0, count);

            if (!isRefresh) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                isRefresh = true;
            }

            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(loadState ? false : true);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView notifyRefreshMessages", e);
        }
    }

    @Override
    public void notifyRefreshState(GFMessage data, int position) {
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
            //群未读消息
            if (R.id.bjmgf_group_unread_message == v.getId()) {
                // Converts the stored message id into a count of messages from the list start
                // through that message. For example, an id at position 9 gives 10.
                int unReadMsgLastMsgPosition = mGFMessageControl.getMessagePosition(unReadMsgLastMsgId)+ 1;
                // When more messages are unread than are loaded up to the marker, the difference
                // is fetched from history first; scrolling then happens in doHandleUnreadGroupMag.
                if (unReadMsgNum > unReadMsgLastMsgPosition) {
                    areadyUnRedMsgNum = unReadMsgNum - unReadMsgLastMsgPosition;
                    presenter.doGetRefreshGroupUnreadMessageNum(areadyUnRedMsgNum);
                } else {
                    //@消息
                    getAtMeMsgPosition = mGFMessageControl.getMessagePositionBySid(atMeMsgSid);
                    if (hasAtMsg && getAtMeMsgPosition>= 0) {
                        //滚动至@消息
                        mRecyclerView.scrollToPosition(getAtMeMsgPosition);
                        groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                    } else {
                        //没有@消息，滚动至第一条未读消息
                        int msgPosition = unReadMsgLastMsgPosition - unReadMsgNum;
                        // The "latest" separator is placed only once; a marker that already exists
                        // is kept.
                        if (latestMessage == null) {
                            latestMessage = mGFMessageControl.getMessage(msgPosition);
                        }
                        mRecyclerView.smoothScrollToPosition(msgPosition);

                    }
                }
                GFUtil.getInfoAcquisition("未读消息按钮");
            } else if (R.id.bjmgf_group_unread_new_message == v.getId()) {
                //滚动至最底端
                mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                newMsgNum = 0;
                GFUtil.getInfoAcquisition("新消息按钮");
            }
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView 群聊未读消息， 点击事件,onClick", e);
        }
    }

    /**
     * 初始化显示动画
     */
    private void initAnim() {
        /**
         * 切换语音模式动画
         */
        animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_int_out);
        animation.setFillEnabled(true);
        /**
         * 动画的监听事件
         */
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                audioPlayModeLL.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                audioPlayModeLL.setVisibility(GONE);
            }
        });
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        // 隐藏动画
        hiddenAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                groupUnreadMessageLayout.setVisibility(View.GONE);
                groupUnreadMag.setVisibility(View.GONE);
            }
        });
        hiddenAnimation.setDuration(500);
        hiddenAnimation.setFillAfter(true);

        //新消息提示
        hiddenAnimationNewMsg = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hiddenAnimationNewMsg.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                groupUnreadNewMessageLayout.setVisibility(View.GONE);
                groupUnreadNewMag.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        hiddenAnimationNewMsg.setDuration(500);
        hiddenAnimationNewMsg.setFillAfter(true);


        // 公告
        showNoticeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showNoticeAnimation.setDuration(500);
        showNoticeAnimation.setFillAfter(true);

        // 隐藏公告动画
        hiddenNoticeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hiddenNoticeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noticeLL.setVisibility(View.GONE);
                noticeLL.setClickable(false);
            }
        });
        hiddenNoticeAnimation.setDuration(500);
        hiddenNoticeAnimation.setFillAfter(true);

    }

    public static GFChatGameGroupView getInstance(Context context) {
        GFChatGameGroupView gfChatGameGroupView = new GFChatGameGroupView(context);
        return gfChatGameGroupView;
    }

    public void setGidAndMeId(String gid, String meId, int gameId, int serverId, int otherRole, int selfRoleId, boolean isSilentCheck) {
        this.gid = gid;
        this.meId = meId;
        this.gameId = gameId;
        this.serverId = serverId;
        this.otherRole = otherRole;
        this.selfRoleId = selfRoleId;
        adapter.meId = meId;
        adapter.gid = gid;
        presenter = new GFChatGameGroupPresenter(this, 21, gid, meId, gameId, serverId, selfRoleId, mContext);

        // gid must be numeric. A non-numeric value throws here and aborts the rest of the setup.
        Integer i = Integer.parseInt(gid);
        mKeyBoard.gid = i;
        mKeyBoard.setChatType(21);
        mKeyBoard.setHandler(mHandler);
        // Order matters: the chat state is set and old content cleared before the local message
        // list is requested. The keyboard and mute check follow.
        initChattingState();

        //清除数据
        clearMessageContent();

        //获取本地消息
        presenter.getMessageList();

        //初始化键盘
        initKeyBoard();

        //查询是否禁言
        checkIsSilent();
    }

    private void initChattingState() {
        HimSdk.getInstance().enterChat(Long.parseLong(gid));
        HimSdk.getInstance().setGroupChatLatestMsgId("");
        //设置当前聊天对象
        WritableMap params = Arguments.createMap();
        params.putString("id", gid);
        params.putInt("bind_role", selfRoleId);
        params.putInt("gameid", gameId);
        params.putDouble("type", 21.0);
        GFRequest.request("RNCSetChattingState", params, GFRequest.Type.LUA);
    }

    //联系人中查询是否禁言
    private void checkIsSilent() {
        WritableMap params = Arguments.createMap();
        params.putInt("gameid", gameId);
        params.putInt("roleid", selfRoleId);
        params.putDouble("type", 21.0);
        GFRequest.request("RNCheckGameRoleSlient", params, GFRequest.Type.LUA);
    }

    //清除聊天界面数据
    private void clearMessageContent() {
        WritableMap params = Arguments.createMap();
        params.putInt("type", 21);
        params.putInt("bind_role", selfRoleId);
        params.putString("id", gid);
        GFRequest.request("RNCClearMsgContent", params, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent event) {
        try {
            ReadableMap params = event.map;
            if (params.hasKey("keyboard")) {
                // Keyboard state 2 restores the voice input. It is delayed 100 ms so the keyboard
                // has reset first. State 1 restores the saved text draft.
                int state = (int) params.getDouble("keyboard");
                if (state == 2) {
                    reload();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyBoard.showSpeek();
                        }
                    }, 100);

                } else if (state == 1) {
                    if (params.hasKey("draft")) {
                        String draft = params.getString("draft");
                        mKeyBoard.getEditText().setText(draft);
                    }
                }
            }
            //判断当前游戏和用户是否被禁言
            isGaged();
            // 获取背景
            if (params.hasKey("bg")) {
                ReadableMap bgMap = params.getMap("bg");
                if (bgMap.hasKey("detail")) {
                    chatBgImageRUI = bgMap.getString("detail");
                    chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                }
            } else {
                // Without a background in the event, the per-user background file is tried. A
                // missing file or uri falls back to the default chat_bg1.
                String path = Environment.getDataPath() + File.separator + meId + File.separator;
                String fileName = "background_iden.json";

                File file = new File(path + fileName);
                if (file.exists()) {
                    try (InputStream is = new FileInputStream(file)) {
                        // available() is taken as the full file size here, which holds for a local
                        // file stream read in one call.
                        int size = is.available();

                        byte[] buffer = new byte[size];
                        is.read(buffer);

                        String text = new String(buffer, "UTF-8");
                        Gson gson = new Gson();
                        Map<String, String> maps = gson.fromJson(text, Map.class);
                        String uri = maps.get("uri");
                        if (uri != null) {
                            chatBgImageRUI = uri;
                            chatBg.setController(GFImageUtil.getCommonController(chatBg, chatBgImageRUI));
                        } else {
                            chatBgImageRUI = "chat_bg1";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        chatBgImageRUI = "chat_bg1";
                    }
                } else {
                    chatBgImageRUI = "chat_bg1";
                }
            }

            // 读取语音设置
            String path = Environment.getDataPath() + File.separator + meId + File.separator;
            String fileName = "global_reciver_settings.json";
            File file = new File(path + fileName);
            boolean flag = file.exists();
            // A missing settings file is created empty, and the current mode is then written to it
            // so later reads find a speaker value.
            if (!flag) {
                flag = file.createNewFile();
            }
            if (flag) {
                byte[] datas = FileUtils.readFile2Bytes(path + fileName);
                if (datas != null && datas.length > 0) {
                    try {
                        String text = new String(datas, "UTF-8");
                        Gson gson = new Gson();
                        Map<String, Double> maps = gson.fromJson(text, Map.class);
                        int speaker = maps.get("speaker").intValue();
                        nowAudioPlayMode = speaker;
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
            setInitAudilPlay(nowAudioPlayMode);
        } catch (Exception e) {
            HWYLog.error("GFChatGroup  initDraftAndBg ", e);
        }
    }

    //判断当前游戏和用户是否被禁言
    public void isGaged() {
        WritableMap params = Arguments.createMap();
        params.putString("gid", gid);
        GFRequest.request("RNCGroupIsGagged", params, GFRequest.Type.LUA);
    }

    @Override
    public void setGagedState(ReadableMap params, GFMessage msg) {
        try {
            if(params.hasKey("gameid") && params.hasKey("roleid")){
                int id = params.getInt("gameid");
                int roleid = params.getInt("roleid");
                // Only updates that match this chat's game or this role change the keyboard's mute
                // state.
                if (id == gameId || roleid == selfRoleId) {
                    int slient;
                    if (params.hasKey("slient")) {
                        slient = params.getInt("slient");
                    } else {
                        slient = 0;
                    }

                    /**
                     * 封装禁言逻辑
                     */
                    if (slient == 1) {
                        gagedSet.remove(slient);
                        gagedSet.add(slient);
                    } else {
                        gagedSet.remove(1);
                    }


                    // Set value 1 marks a muted role and 5 marks a frozen group. When both are
                    // present, the later frozen label is the one shown.
                    if (gagedSet.size() > 0) {
                        if (gagedSet.contains(1)) {
                            mKeyBoard.setGadState(true, "禁言中");
                        }

                        if (gagedSet.contains(5)){
                            mKeyBoard.setGadState(true, "该群已冻结");
                        }

                        mKeyBoard.reset();
                    } else {
                        mKeyBoard.setGadState(false, "");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatGroupView setGagedState", e);
        }

    }

    /**
     * 初始化View控件
     */
    protected void initView() {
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
        if (!mRecyclerView.isHardwareAccelerated()) {
            mRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        noticeLL = getView(R.id.bjmgf_group_notice);
        noticePic = getView(R.id.bjmgf_group_notice_pic);
        noticeTitle = getView(R.id.bjmgf_group_notice_title);
        noticeContent = getView(R.id.bjmgf_group_notice_content);

        //设置ToolTipView
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext())
                .setToolTipView(new GFToolView(getContext(), groupPosition, masterUid))
                .setListView(mRecyclerView)
                .build());

        //更多
        mBottomPopup = new BottomPopupWindow(mContext);
        mBottomPopup.setBottomPopupOnClickListener(this);

        //背景图
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = GFUtil.getScreenWidth(mContext);
        params.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(params);


    }

    //初始化键盘
    private void initKeyBoard() {
        initEmoticons(null);
    }


    private void initEmoticons(ReadableArray emoticons) {
        List<GFEmoticonPageSetEntity> pageSetEntityList = new ArrayList<>();
        /**
         * Emoji表情
         */
        GFEmoticonPageSetEntity gfEmojiPageSetEntity
                = new GFEmoticonPageSetEntity.Builder()
                .setEmoticonList(GFEmojiUtil.getPageSetEntity(getContext()).getEmoticonList())
                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                .setIconId(R.mipmap.emoji_expression_1)
                .setLine(3)
                .setRow(7)
                .isEmoji(true)
                .build();
        pageSetEntityList.add(gfEmojiPageSetEntity);

        if (emoticons != null && emoticons.size() > 0) {
            for (int j = 0; j < emoticons.size(); j++) {
                List<GFEmoticonEntity> gfEmojiEntityList = new ArrayList<>();
                ReadableMap emoticon = emoticons.getMap(j);
                String pagImg = emoticon.getString("pagImg");
                ReadableArray emotionInfos = emoticon.getArray("emotionInfos");
                for (int i = 0; i < emotionInfos.size(); i++) {
                    ReadableMap emoji = emotionInfos.getMap(i);
                    int emoticonId = emoji.getInt("emoticonId");
                    String emoticonName = emoji.getString("emoticonName");
                    String emoticonThumbnailImg = emoji.getString("emoticonThumbnailImg");
                    String emoticonOriginalImg = emoji.getString("emoticonOriginalImg");
                    String emoticonCode = emoji.getString("emoticonCode");
                    int lock = emoji.getInt("lock");

                    GFEmoticonEntity gf_default_item = new GFEmoticonEntity();
                    gf_default_item.setId(String.valueOf(emoticonId));
                    gf_default_item.setShow(emoticonName);
                    gf_default_item.setName(emoticonOriginalImg);
                    gf_default_item.setCode(emoticonCode);
                    gf_default_item.setValue(emoticonOriginalImg);
                    gf_default_item.setIconUri(emoticonThumbnailImg);
                    gf_default_item.setShow(true);
                    gf_default_item.setEmoji(false);
                    gf_default_item.setLock(lock == 0 ? false : true);

                    gfEmojiEntityList.add(gf_default_item);
                }

                GFEmoticonPageSetEntity gf_default =
                        new GFEmoticonPageSetEntity.Builder()
                                .setEmoticonList(gfEmojiEntityList)
                                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                .setIconUri(pagImg)
                                .setLine(2)
                                .setRow(5)
                                .isEmoji(false)
                                .build();

                pageSetEntityList.add(gf_default);
            }
        }

        mKeyBoard.addEmoticons(pageSetEntityList);
        mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        mKeyBoard.setMessageIndex(index);
        adapter = new GFChatGameGroupAdapter(mContext, mGFMessageControl, this, this, mKeyBoard);
        adapter.setOnGroupItemClickCallback(new GroupItemClicklistener());
        adapter.setOnGroupItemLongClickCallback(new GroupItemLongClicklistener());

        adapter.setOnResendClickListener(new GFChatGameGroupAdapter.ResendOnClickListener() {
            @Override
            public void onResendClickListener(View view, Double msgId) {
                GFMessage message = mGFMessageControl.getMessage(msgId);
                //弹出popupwindow
                mBottomPopup.setData(message);
                mBottomPopup.setFunction(2);
                mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        // Item animations are turned off, so the range inserts used for history and unread loads
        // take effect without animating.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        mLLManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);

        // 刷新控件
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setAdapter(adapter);


        // 最新消息分隔线
        mRecyclerView.addItemDecoration(new LatestSeparator(mContext, new LatestSeparator.DecorationCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean isLatestMsg(int position) {
                // The separator is drawn only under the message whose id matches latestMessage,
                // and only for positions inside the list.
                if (position >= 0 && position < mGFMessageControl.getMessageSize()) {
                    GFMessage msg = mGFMessageControl.getMessage(position);
                    if (latestMessage != null && msg != null && latestMessage.getMsgId() == msg.getMsgId()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }));

        mRecyclerView.setOnTouchListener(getOnTouchListener());
        groupUnreadMessageLayout.setOnClickListener(this);

        mRecyclerView.addOnScrollListener(getOnScrollListener());
        groupUnreadNewMessageLayout.setOnClickListener(this);

    }

    /**
     * 滚动监听
     *
     * @return
     */
    private RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int firstCompletely;
            int unReadMotifyNum;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        // 当前未读消息
                        firstCompletely = linearManager.findFirstCompletelyVisibleItemPosition();
                        // The number of messages between the first fully visible row and the
                        // unread marker.
                        unReadMotifyNum = mGFMessageControl.getMessagePosition(unReadMsgLastMsgId) - firstCompletely;

                        //获取最后一个完全显示的itemposition
                        lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition();

                        // The unread banner hides itself on scroll only when at least 15 messages
                        // are unread, and only once the user has scrolled up far enough to cover
                        // them.
                        if (unReadMsgNum >= 15) {
                            if (unReadMotifyNum + 1 >= unReadMsgNum) {
                                groupUnreadMessageLayout.startAnimation(hiddenAnimation);
                            }
                        }

                        // Reaching the last row clears the new-message banner and its counter.
                        if (mGFMessageControl.getMessageSize() - 1 == lastItemPosition) {
                            groupUnreadNewMessageLayout.startAnimation(hiddenAnimationNewMsg);
                            newMsgNum=0;
                        }

                        // Loads older history while the presenter reports that more exists and
                        // that it is still on its first refresh. Clearing isRefresh makes the next
                        // refresh result jump to the bottom.
                        if (presenter.haveMoreMsg() && presenter.isFirstRefresh()) {
                            presenter.refreshMessage();
                            isRefresh = false;
                        }

                        int firstVisibleItem;
                        if (firstCompletely > 1) {
                            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                        }
                    }

                } catch (Exception e) {
                    HWYLog.error("GFChatGroupView onScrolled", e);
                }
            }
        };
    }

    //更多
    @Override
    public void onClickCancel() {
        mBottomPopup.dismiss();
    }

    //删除
    @Override
    public void onClickDelete(GFMessage message) {
        presenter.delMessage(message);
        mBottomPopup.dismiss();
    }

    //重发
    @Override
    public void onClickResend(GFMessage message) {
        double msgId = message.getMsgId();
        WritableMap params = Arguments.createMap();
        params.putDouble("msgid", msgId);
        params.putInt("gid", message.getGid());
        params.putInt("gameid", message.getGameId());
        params.putInt("roleid", message.getBindRoleId());
        params.putInt("serverid", message.getServerId());
        String method = null;
        switch ((int) message.getMsgType()) {
            case 1:// 文字消息
                method = "RNCGameGroupSendTextChat";
                break;
            case 2:
                // A voice message with send state 3 only repeats the send request. Otherwise the
                // whole voice file is uploaded again through sendVoice.
                if ((int) message.getSendState() == 3) {
                    params.putBoolean("succ", true);
                    method = "RNCGameGroupSendVoiceChat";
                } else {
                    sendVoice(message, true, msgId);
                }
                break;
            case 3:
                method = "RNCGameGroupSendFaceChat";
                break;
            case 5:
                method = "RNCGameGroupSendAt";
                break;
        }

        // Message types without a send method (other than voice upload) issue no request and keep
        // their send state.
        if (method != null) {
            GFRequest.request(method, params, GFRequest.Type.LUA);
            message.setSendState(1.0);
            int position = mGFMessageControl.getMessagePosition(message.getMsgId());
            adapter.notifyItemChanged(position);
        }
        mBottomPopup.dismiss();
    }


    //打电话
    @Override
    public void onCall(GFMessage message) {
        Uri data = Uri.parse("tel:" + message.getInfo());
        Intent intent = new Intent(Intent.ACTION_DIAL, data);
        NavigationActivity.appActivity.startActivity(intent);
        mBottomPopup.dismiss();
    }

    // 联系人
    @Override
    public void onContact(GFMessage message) {
        mBottomPopup.dismiss();
    }

    //粘贴板
    @Override
    public void onShearPlate(GFMessage message) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, message.getInfo());
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }

    //撤回消息
    @Override
    public void onRevokeMsg(GFMessage message) {
        mBottomPopup.dismiss();
    }

    //文字发送事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(GFGroupSendMsgRequestEvent event) {
        GFMessage message = event.message;
        WritableMap params = Arguments.createMap();
        params.putDouble("gid", message.getGid());
        params.putString("msg", message.getInfo());
        params.putInt("gameid", gameId);
        params.putInt("roleid", selfRoleId);
        params.putInt("serverid", serverId);
        GFRequest.request("RNCGameGroupSendTextChat", params, GFRequest.Type.LUA);
    }

    //表情发送监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendFaceMsg(GFGitEvent event) {
        GFEmoticonEntity emoticonEntity = event.entity;
        WritableMap params = Arguments.createMap();
        params.putString("gid", gid);
        params.putString("msg", emoticonEntity.getValue());
        params.putString("emoticonCode", emoticonEntity.getCode());
        params.putInt("gameid", gameId);
        params.putInt("roleid", selfRoleId);
        params.putInt("serverid", serverId);
        GFRequest.request("RNCGameGroupSendFaceChat", params, GFRequest.Type.LUA);
    }

    //语音发送监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVoice(GFRoomSendVoiceRequestEvent event) {
        if (event.chatType == 21) {
            sendVoice(event.message, false, 0.0);
        }
    }

    //@监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendAtMsg(GFGameSendAtMsgRequestEvent event) {
        GFMessage message = event.message;
        Set<?> atRolesIds = event.atRoles.keySet();
        String atid = "";
        for (Object atRolesId : atRolesIds) {
            // Role ids are joined with commas and the trailing comma is trimmed. For example, ids
            // 12 and 34 give "12,34".
            atid += atRolesId + ",";
        }
        atid = atid.substring(0, atid.lastIndexOf(","));
        WritableMap params = Arguments.createMap();
        params.putString("gid", gid);
        params.putString("msg", message.getInfo());
        params.putString("roles", atid);
        params.putInt("gameid", gameId);
        params.putInt("roleid", selfRoleId);
        params.putInt("serverid", serverId);
        GFRequest.request("RNCGameGroupSendAt", params, GFRequest.Type.LUA);
    }


    private void sendVoice(GFMessage message, boolean isResend, double msgId) {
        File currentFile = new File(message.getAudioPath());
        String fileNmae = currentFile.getAbsolutePath();
        String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(fileNmae));

        // The recording is renamed to its content MD5, so the upload name is derived from the
        // audio bytes.
        String path = currentFile.getParent() + File.separator + md5 + ".amr";
        File md5File = new File(path);
        currentFile.renameTo(md5File);
        message.setAudioPath(md5File.getAbsolutePath());
        if (message.getAudioTime() <= 0) {
            return;
        }

        // Resent messages already store time in seconds, while new recordings store milliseconds.
        // For example, 2500 becomes 2.5 s. Clips of one second or less are rejected.
        double audioTime = 0L;
        if (isResend) {
            audioTime = message.getAudioTime();
        } else {
            audioTime = message.getAudioTime() / 1000f;
        }

        if (audioTime <= 1) {
            GFUtil.showToast(getContext(), "时间太短");
            return;
        }
        WritableMap o = Arguments.createMap();
        o.putString("md5", md5);
        o.putString("path", md5File.getAbsolutePath());
        o.putDouble("time", audioTime);


        WritableMap params = Arguments.createMap();
        params.putMap("voice", o);
        params.putBoolean("isResend", isResend);
        //重发时候将msgid传下去
        if (isResend) {
            params.putDouble("msgid", msgId);
        }
        params.putInt("chatType", 21);
        GFRequest.request("hwy.rn.GameUploadChatVoice", params, GFRequest.Type.JS);
    }

    @Override
    public void sendImageProgress(GFMessage message, int position) {
        try {
            // Avatar and frame images are refreshed only when the holder is a group-chat holder.
            // The item is redrawn and the list is scrolled to the end in every case.
            if (mRecyclerView.findViewHolderForLayoutPosition(position) instanceof GFChatGroupAdapter.ViewHolder) {
                GFChatGroupAdapter.ViewHolder viewHolder = (GFChatGroupAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                if (viewHolder != null) {
                    if (viewHolder.ivFace != null && message.getHead() != null && message.getHead().length() > 0) {
                        viewHolder.ivFace.setController(GFImageUtil.getCommonController(viewHolder.ivFace, message.getHead()));
                    }
                    if (viewHolder.ivWidget != null) {
                        //头像框处理
                        if (message.getWidget() != null && !message.getWidget().equals("")) {
                            viewHolder.ivWidget.setVisibility(View.VISIBLE);
                            viewHolder.ivWidget.setController(GFImageUtil.getCommonController(viewHolder.ivWidget, message.getWidget()));
                        } else {
                            viewHolder.ivWidget.setVisibility(View.GONE);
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

    @Override
    public void sendCardMessage(ReadableMap params) {
        if (params.hasKey("uid")) {
            String uid = params.getString("uid");
            WritableMap msgParams = Arguments.createMap();
            msgParams.putString("msg", uid);
            msgParams.putString("gid", gid);
            GFRequest.request("RNCSendCard", msgParams, GFRequest.Type.LUA);
        }
    }

    /**
     * 刷新名片消息
     *
     * @param data     名片消息
     * @param position 所在列表位置
     */
    @Override
    public void refreshCardMessage(GFMessage data, int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * 刷新系统消息
     *
     * @param data     系统消息
     * @param position 所在列表位置
     */
    @Override
    public void refreshSystemMessage(GFMessage data, int position) {
        adapter.notifyItemChanged(position);

    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the notice, the tooltip and the open keyboard panel.
                // Returning false lets the list still scroll.
                hideNotice();
                GFToolTipView.getInstance().remove();
                mKeyBoard.reset();
                return false;
            }
        };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // On a size change, such as the soft keyboard opening, the list keeps the last message
            // in view.
            if (mRecyclerView != null) {
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                    mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
            }
            hideNotice();
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView onSizeChanged", e);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh ends at once when there is no older history.
        if (presenter.haveMoreMsg()) {
            presenter.refreshMessage();
            isRefresh = true;
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void del(Object msg) {
        if (msg instanceof GFMessage) {
            mBottomPopup.setData((GFMessage) msg);
            mBottomPopup.setFunction(1);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void more(Object msg) {
        // Entering multi-select mode shows check boxes on every message and pre-checks the one
        // pressed.
        if (msg instanceof GFMessage) {
            GFMessageGroupControl.isShowSelect = true;
            currentStatus = Status.EDIT;
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                mGFMessageControl.getMessage(i).setShowSelected(true);
            }

            ((GFMessage) msg).setChecked(true);
            mKeyBoard.switchBoard(GFKeyBoardPorts.Type.DEL);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAudioPlayMode(int audioPlayMode) {
        setInitAudilPlay(audioPlayMode);
        audioPlayModeLL.startAnimation(animation);
    }

    @Override
    public void revoke(Object msg, int position) {

    }

    @Override
    public void relay(Object msg) {
        boolean isPull = (msg instanceof GFMessage);
    }

    @Override
    public void forwardMessage(ReadableMap params) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSelectedEvent(GFFunctionSelectedEvent event) {
        Integer.parseInt(event.gfFunction.getId());
        mKeyBoard.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent event) {
        // Deletion applies only to events for chat type 21, and it collects every checked message.
        if (Integer.parseInt(event.eventName) == 21) {
            currentStatus = Status.NORMAL;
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
    public void autoLink(GFLinkEvent event) {
        if (event.linkMask == GFTextViewSpan.WEB_URL) {
            WritableMap passProps = Arguments.createMap();
            passProps.putString("url", event.linkAddr);
            WritableMap params = Arguments.createMap();
            params.putString("title", "网页");
            params.putString("screen", "hwy.PageToInterceptScreen");
            params.putMap("passProps", passProps);
            GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
        } else if (event.linkMask == GFTextViewSpan.PHONE_NUMBER) {
            GFMessage msg = new GFMessage();
            msg.setInfo(event.linkAddr);
            mBottomPopup.setData(msg);
            mBottomPopup.setFunction(3);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            // Layout requests here are finished by a posted measure-and-layout pass, because a
            // React Native host may not run a layout pass for native children by itself. Without
            // this, views that change size after mounting would keep their old size.
            post(measureAndLayout);
        }
    }

    public void reload() {
        mKeyBoard.reset();
    }

    @Override
    public void finish() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    private GFChatGameGroupAdapter.ViewHolder imageViewHolder = null;

    @Override
    public void doSelectAllImages(ReadableMap params) {
        if (null != imageViewHolder) {
            //获取viewholder在窗体中的坐标
            Rect bounds = new Rect();
            imageViewHolder.sdvPic.getGlobalVisibleRect(bounds);

            // The index from the request is 1-based and is converted to 0-based, with a floor at
            // 0. Only that image receives the on-screen bounds for the opening animation.
            int currentIndex = (int) params.getDouble("index") - 1;

            if (currentIndex < 0) {
                currentIndex = 0;
            }

            ReadableArray array = params.getArray("urlTab");
            Gson gson = new Gson();
            List<ImageInfo> dependencies = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                String str = array.getString(i);
                Map<String, String> map = gson.fromJson(str, Map.class);
                if (null != map && map.size() > 0) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(map.get("url"));
                    imageInfo.setBigImageUrl(map.get("url2"));
                    if (currentIndex == i) {
                        imageInfo.setLeft(bounds.left);
                        imageInfo.setImageViewX(bounds.left);
                        imageInfo.setTop(bounds.top);
                        imageInfo.setImageViewY(bounds.top);
                        imageInfo.setRight(bounds.right);
                        imageInfo.setBottom(bounds.bottom);

                        imageInfo.setCenterX(bounds.centerX());
                        imageInfo.setCenterY(bounds.centerY());
                        imageInfo.setImageViewWidth(bounds.width());
                        imageInfo.setImageViewHeight(bounds.height());
                    }
                    dependencies.add(imageInfo);
                }
            }

            Intent mIntent = new Intent(NavigationActivity.appActivity, ImagePreviewActivity.class);
            // 图片信息
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("IMAGE_INFO", (Serializable) dependencies);
            mBundle.putInt("CURRENT_ITEM", currentIndex);
            mIntent.putExtras(mBundle);

            NavigationActivity.appActivity.startActivity(mIntent);
            NavigationActivity.appActivity.overridePendingTransition(0, 0);
        }
        // The tapped holder is used for only one preview request.
        imageViewHolder = null;
    }

    private class GroupItemClicklistener implements GFChatGameGroupAdapter.OnGroupItemClickCallback {

        private AnimationDrawable animationDrawable;
        // 上一条播放的语音消息
        private GFMessage tempMsg;
        // 是否继续播放下一条未读语音
        private boolean isContinue = false;
        // 当前未读语音的位置
        private int unReadPostion = -1;

        @Override
        public void onClickPictureListener(GFChatGameGroupAdapter.ViewHolder viewHolder, GFMessage message, int position) {
            // Only images with send state 2 open the preview.
            if (message.getSendState() != 2.0D) return;
            imageViewHolder = viewHolder;
            WritableMap params = Arguments.createMap();
            params.putString("gid", gid);
            params.putDouble("msgid", message.getMsgId());
            GFRequest.request("RNCSelectAllImages", params, GFRequest.Type.LUA);
        }

        @Override

        public void onPlayAudio(final GFChatGameGroupAdapter.ViewHolder holder, final GFMessage msg, int position) {

            if (msg.isDownloading()) {
                return;
            }

            String path = msg.getAudioPath();

            // A missing local audio file stops any current playback and starts a download. The
            // downloading flag blocks repeated taps until the download ends.
            if (path == null || path.length() == 0 || !new File(path).exists()) {
                if (null != animationDrawable && animationDrawable.isRunning()) {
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


            // The proximity listener is registered only once per playback run. The flag records
            // whether registration succeeded, so a device without that sensor stays unregistered
            // and the registration is retried on the next play.
            if (!isSensorRegister) {
                isSensorRegister = mSensorManager.registerListener(GFChatGameGroupView.this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
            }

            // Play mode 1 means loudspeaker; any other value routes audio to the earpiece.
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            } else {
                setSpeakerphoneOn(false);
            }

            // The unread voice count is read before this message is marked read below, so the
            // position check compares against the count that still includes this message.
            int unReadVoiceSize = mGFMessageControl.getVoiceSize();

            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_right));
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_left));
            }
            if (!msg.isReadedAudio()) {
                WritableMap params = Arguments.createMap();
                params.putInt("type", 21);
                params.putDouble("msgid", msg.getMsgId());
                //标记已读参数
                GFRequest.request("RNCMarkMsgAsReaded", params, GFRequest.Type.LUA);
                msg.setReadedAudio(true);
                if (holder != null)
                    holder.ivVedioUnread.setVisibility(GONE);

                if (unReadVoiceSize > 0) {
                    unReadPostion = mGFMessageControl.getVoiceUnReadPostion(msg);
                    // Autoplay continues only while unread voice messages remain after this one.
                    // For example, with 3 unread messages and this one at unread position 1, 1 < 2
                    // sets continue; at position 2 it stops.
                    if ((unReadPostion) < (unReadVoiceSize - 1)) {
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

            /**
             * 记录上一条播放的语音，用于判断是否切换到另一条语音
             */
            if (tempMsg != null && tempMsg != msg) {
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }
                if (null != animationDrawable) {
                    animationDrawable.start();
                }
                GFAudioDecoder.getDefault().start(msg.getAudioPath());
                msg.setAudioReading(true);
                tempMsg = msg;
            } else {
                if (msg.getAudioTime() > 0) {
                    if (!GFAudioDecoder.getDefault().isRunning()) {
                        animationDrawable.start();
                        GFAudioDecoder.getDefault().start(msg.getAudioPath());
                        msg.setAudioReading(true);
                    } else {
                        if (null != animationDrawable && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        animationDrawable.stop();
                        GFAudioDecoder.getDefault().stop();
                        msg.setAudioReading(false);
                    }
                }
                tempMsg = msg;
            }

            if (GFAudioDecoder.getDefault().isRunning() && nowAudioPlayMode == 0) {
                audioPlayModeLL.startAnimation(animation);
            }
            // The end callback can arrive off the main thread, so the UI and list updates are
            // handed to a main-looper Handler.
            GFAudioDecoder.getDefault().setPlayEndListener(new GFAudioPlayEndListener() {
                @Override
                public void playEnd() {
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg_) {
                            try {
                                mGFMessageControl.removeVoice(msg);
                                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_right_3));
                                } else {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_left_3));
                                }

                                msg.setAudioReading(false);

                                /**
                                 * 语音连续播放
                                 */
                                if (isContinue) {
                                    if (unReadPostion >= 0 && unReadPostion < mGFMessageControl.getMessageSize()) {
                                        GFMessage message = mGFMessageControl.getNextVoiveInAll(unReadPostion);
                                        // The next voice position is offset by one before it is
                                        // used as an adapter position. It must fall within the
                                        // message list, and its view holder must be on screen, or
                                        // the chain of autoplay stops.
                                        int msgPositionInAll = mGFMessageControl.getNextVoicePostionInAll(unReadPostion) + 1;

                                        if (msgPositionInAll >= 0 && msgPositionInAll < mGFMessageControl.getMessageSize() && message != null
                                                ) {
                                            GFChatGameGroupAdapter.ViewHolder viewHolder = (GFChatGameGroupAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(msgPositionInAll);
                                            if (viewHolder != null) {
                                                // The next message is played through the same entry
                                                // point, which re-arms this end listener. The method
                                                // returns early so the audio route and wake lock
                                                // stay in place between clips.
                                                onPlayAudio(viewHolder, message, msgPositionInAll);
                                                return;
                                            } else {
                                                isContinue = false;
                                            }
                                        } else {
                                            isContinue = false;
                                        }
                                    } else {
                                        isContinue = false;
                                    }
                                }

                                // Once the chain of voice messages ends, the audio mode recorded
                                // at attach time is restored, the proximity listener is removed
                                // and the wake lock is released.
                                if (!isContinue) {
                                    if (mSensorManager != null && isSensorRegister) {
                                        mSensorManager.unregisterListener(GFChatGameGroupView.this);
                                        isSensorRegister = false;
                                    }

                                    if (audioManager != null) {
                                        audioManager.setMode(defaultSpeakerMode);
                                        if (defaultSpeakerMode == AudioManager.MODE_NORMAL) {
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

    @Override
    public void getUnreadMsgNum(ReadableMap map) {
        unReadMsgNum = (int) map.getDouble("num");
        atMsgNum = (int) map.getDouble("atNum");

        if (map.hasKey("at")) {
            if (map.getType("at") == ReadableType.Number) {
                // A numeric "at" value is converted to the same string form that the sid lookup
                // uses.
                atMeMsgSid = String.valueOf((int) map.getDouble("at"));
            } else if (map.getType("at") == ReadableType.String) {
                atMeMsgSid = map.getString("at");
            }

            hasAtMsg = true;
        } else {
            hasAtMsg = false;
        }

        // The @ banner appears only for 1 to 98 mentions, after a one-second delay. It also
        // records the last loaded message as the unread marker.
        if (atMsgNum >= 1&&atMsgNum<99) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupUnreadMag.setText("您有" + atMsgNum + "条@消息");
                    groupUnreadMessageLayout.startAnimation(showAnimation);
                    groupUnreadMessageLayout.setVisibility(VISIBLE);
                    groupUnreadMag.setVisibility(VISIBLE);
                    if (mGFMessageControl.getMessageSize()>0) {
                        unReadMsgLastMsgId = ((GFMessage) mGFMessageControl.getGFMessages().get(mGFMessageControl.getMessageSize() - 1)).getMsgId();
                    }
                }
            },1000);
        } else {
            groupUnreadMessageLayout.setVisibility(View.GONE);
            groupUnreadMag.setVisibility(View.GONE);
        }
        GFUtil.getInfoAcquisition("newMessageBtn");
    }

    @Override
    public void doHandleUnreadGroupMag(int num, boolean loadState) {
        try {
            adapter.notifyItemRangeInserted(0, num);
            // After older messages are inserted, the view scrolls to the @ message when one
            // exists. Otherwise it scrolls to the top and marks the separator there.
            getAtMeMsgPosition = mGFMessageControl.getMessagePositionBySid(atMeMsgSid);
            if (mLLManager != null) {
                if (hasAtMsg && getAtMeMsgPosition >= 0) {
                    mLLManager.smoothScrollToPosition(mRecyclerView, null, getAtMeMsgPosition);
                } else {
                    if (null == latestMessage) {
                        latestMessage = mGFMessageControl.getMessage(0);
                    }
                    mRecyclerView.smoothScrollToPosition(0);
                }
            } else {
                if (null == latestMessage) {
                    latestMessage = mGFMessageControl.getMessage(0);
                }
                mRecyclerView.smoothScrollToPosition(0);
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(loadState ? false : true);
            groupUnreadMessageLayout.startAnimation(hiddenAnimation);
        } catch (Exception e) {
            HWYLog.error("GFChatGroupView doHandleUnreadGroupMag", e);
        }
    }

    //群成员指定调取
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAtRoleMessage(GFAtRoleEvent atRoleEvent) {
        WritableMap params = Arguments.createMap();
        params.putString("gid", gid);
        params.putInt("selfRole", selfRoleId);
        params.putInt("gameId", gameId);
        params.putInt("limit", 1);
        params.putString("identity", "mention");
        WritableMap passProps = Arguments.createMap();
        passProps.putString("title", "选择群成员");
        passProps.putString("screen", "hwy.GameGroupMemberScreen");
        passProps.putMap("passProps", params);
        GFRequest.request("hwy.rn.ShowScreen", passProps, GFRequest.Type.JS);
        GFKeyBoardUtil.closeSoftKeyboard(mKeyBoard.getEditText());
    }

    //大图展示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent showImageEvent) {
        requestLayout();
    }

    @Override
    public void refreshLayout() {
        requestLayout();
    }

    @Override
    public void setGameEmoticonData(ReadableArray params) {
        initEmoticons(params);
    }

    @Override
    public void setAtMassage(ReadableMap map) {
        if (map != null) {
            String uid = String.valueOf((long) map.getDouble("roleId"));
            String userName = map.getString("roleName");
            mKeyBoard.setAtMessage(uid, userName, true);
        }
    }

    /**
     * 设置默认的播放模式
     *
     * @param audioPlayMode 1 为扬声器模式，其他为听筒模式
     */
    private void setInitAudilPlay(int audioPlayMode) {
        audioPlayModeLL.clearAnimation();
        if (audioPlayMode == 1) {
            GFToolTipView.getInstance().setAudioPlayMode(0);
            audioPlayModeIconIV.setImageResource(R.drawable.loudspeaker);
            audioPlayModeContentTv.setText(R.string.audio_mode_loudspeaker);
        } else {
            GFToolTipView.getInstance().setAudioPlayMode(1);
            audioPlayModeIconIV.setImageResource(R.drawable.earphone);
            audioPlayModeContentTv.setText(R.string.audio_mode_earphone);
        }
        // The mode is saved only when it changes.
        if (nowAudioPlayMode != audioPlayMode) {
            nowAudioPlayMode = audioPlayMode;
            saveAudioPlayModeState(nowAudioPlayMode);
        }

    }


    private void setSpeakerphoneOn(boolean isOnLoudSpeaker) {
        // API 11 and later use communication mode for the earpiece, and older releases use in-call
        // mode.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            if (isOnLoudSpeaker) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);

            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
        } else {
            if (isOnLoudSpeaker) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }


    /**
     * 将播放模式写入json
     *
     * @param nowAudioPlayMode 1 为扬声器模式，其他为听筒模式
     */
    private void saveAudioPlayModeState(int nowAudioPlayMode) {
        String path = Environment.getDataPath() + File.separator + meId + File.separator;
        String fileName = "global_reciver_settings.json";

        Map<String, Integer> map = new HashMap<>();
        map.put("speaker", nowAudioPlayMode);
        Gson gson = new Gson();
        String s = gson.toJson(map);
        // The file is written through both helpers; when the first write fails, only the in-memory
        // mode is updated.
        if (FileUtils.writeFileFromString(path + fileName, s, false)) {
            File file1 = new File(path + fileName);
            GFUtil.writeFileFromString(file1, s, false);
        } else {
            this.nowAudioPlayMode = nowAudioPlayMode;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] its = event.values;
        // A reading equal to the sensor's maximum range means nothing is near the phone. In that
        // case loudspeaker mode is restored and the screen-off wake lock is released.
        if (its[0] == mProximiny.getMaximumRange()) {
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            }
            if (localWakeLock.isHeld()) {
                // Turning off reference counting lets one release drop the lock, however many
                // acquires came before.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
            }
        } else {
            // When something is near the phone in loudspeaker mode, audio switches to the
            // earpiece. The screen-off lock is taken only while audio is actually playing.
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
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        GFLogProxy.i("*&&&&&&&&&&&&&&&&&&&&&  " + accuracy);
    }


    public String getTitle() {
        return ((GFMessage) (GFMessageListControl.getDefault()).getGFMessages().get(index)).getNickName();
    }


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
                GFChatGameGroupView.this.requestLayout();
                adapter.notifyDataSetChanged();
            }
        });

        // Tapping is re-armed on the adapter each time the view is attached.
        adapter.group_precent_multiple_clicks = true;
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Records the audio mode in effect before any playback, so it can be restored when
            // playback ends or the screen closes.
            defaultSpeakerMode = audioManager.getMode();
        }

        if (mSensorManager == null || mProximiny == null) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if (localPowerManager == null || localWakeLock == null) {
            localPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // A proximity screen-off lock turns off the screen while the phone is held to the ear.
            // On older API levels a partial wake lock is used in its place.
            if (Build.VERSION.SDK_INT >= 21) {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "hwy  ***  localWakeLock");
            } else {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hwy  ***  localWakeLock");
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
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
            ScreenCloseEvent closeEvent = (ScreenCloseEvent) event;
            if (closeEvent.getScreenId().equals("hwy.GameChatScreen")) {
                String draft = null;
                EditText ev = mKeyBoard.getEditText();
                String text = ev.getText().toString();

                int state = 0;
                // A text that is empty or only "@" is not saved as a draft. A disabled input,
                // meaning a muted chat or voice mode, records keyboard state 2 instead.
                if (text != null && !text.equals("") && !text.equals("@")) {
                    state = 1;
                    draft = text;
                } else if (!ev.isEnabled()) {
                    state = 2;
                }

                WritableMap params = Arguments.createMap();
                params.putString("type", String.valueOf(21));
                params.putString("id", gid);
                params.putInt("game_id", gameId);
                params.putInt("bind_role", selfRoleId);
                if (draft != null) {
                    params.putString("draft", draft);
                }
                params.putInt("keyboard", state);
                GFRequest.request("RNCSetSessionDraftAndKeyboardState", params, GFRequest.Type.LUA);

                if (GFMessageGroupControl.isShowSelect) {//复用退出列表编辑
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        mGFMessageControl.getMessage(i).setShowSelected(false);
                    }

                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    GFMessageGroupControl.isShowSelect = false;
                }
                // Event subscriptions are removed before the audio, sensor and wake lock are
                // restored, so no further events reach this closed screen.
                unregisterEvent();

                if (audioManager != null) {
                    audioManager.setMode(defaultSpeakerMode);
                    if (defaultSpeakerMode == AudioManager.MODE_NORMAL) {
                        audioManager.setSpeakerphoneOn(true);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

                if (mSensorManager != null && isSensorRegister) {
                    mSensorManager.unregisterListener(GFChatGameGroupView.this);
                }

                if (localWakeLock != null && localWakeLock.isHeld()) {
                    localWakeLock.release();
                }

                //清除聊天对象的ID
                GFRequest.request("RNCSetChattingState", Arguments.createMap(), GFRequest.Type.LUA);

                //退出
                HimSdk.getInstance().quitChat();

            }
            //强制回收垃圾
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
        // Back leaves multi-select mode and consumes the key; otherwise it is handled normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && GFMessageGroupControl.isShowSelect) {
            currentStatus = Status.NORMAL;
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                mGFMessageControl.getMessage(i).setShowSelected(false);
            }

            mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
            GFMessageGroupControl.isShowSelect = false;
            adapter.notifyDataSetChanged();

            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    private void hideNotice() {
        if (noticeLL.getVisibility() == View.VISIBLE) {
            noticeLL.startAnimation(hiddenNoticeAnimation);
            WritableMap params = Arguments.createMap();
            params.putString("gid", gid);
            GFRequest.request("hwy.rn.hideNoticeView", params, GFRequest.Type.JS);
        }
    }


    // 群组监听事件
    private class GroupItemLongClicklistener implements GFChatGameGroupAdapter.onGroupItemLongClickCallback {
        @Override
        public void onLongClickHeadListener(GFChatGameGroupAdapter.ViewHolder viewHolder, GFMessage message, int position) {

        }
    }
}
