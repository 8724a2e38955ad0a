/*
 * Implements the one-to-one chat room screen as a LinearLayout. It inflates the chat layout, binds
 * a RecyclerView to the shared GFMessageControl list through GFChatRoomAdapter, and drives the
 * emoticon and function keyboard. User actions become GFRequest calls, either to the LUA side
 * (send, resend, delete, revoke, forward, session state) or to the JS side (opening screens,
 * uploading media). Results come back as greenrobot bus events or as IGFChatRoomView callbacks,
 * and these rebind adapter rows. setUidAndMeId must run after construction, before anything that
 * needs the presenter, uid or meId. Voice playback shares AudioManager, proximity sensor and
 * wake-lock state, and the chat screen's ScreenCloseEvent saves the draft and releases that state.
 */
package com.GF.platform.im.view.chatroom;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.hwyim.service.HwyImEventReveiver;
import com.GF.platform.hwyim.uikit.WaterDropHeader;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.event.normal.GFImageSelectEvent;
import com.GF.platform.im.event.normal.GFLinkEvent;
import com.GF.platform.im.event.normal.GFLocationEvent;
import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.event.normal.GFRedDotEvent;
import com.GF.platform.im.event.normal.GFSettingChatBgEvent;
import com.GF.platform.im.event.normal.GFStickerListChangedEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendVoiceRequestEvent;
import com.GF.platform.im.presenter.chatroom.GFChatRoomPresenter;
import com.GF.platform.im.presenter.chatroom.IGFChatRoomPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFLogProxy;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.GF.platform.im.view.chatroom.adapter.GFChatRoomAdapter;
import com.GF.platform.im.view.chattools.GFChatUtils;
import com.GF.platform.im.widget.bottompopup.BottomPopupOnClickListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.GFChatRoomKeyBoard;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFTextViewSpan;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFKeyBoardUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFParseDataUtil;
import com.GF.platform.im.widget.imagesbrowser.ImageInfo;
import com.GF.platform.im.widget.imagesbrowser.ImagePreviewActivity;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the view, the class is the listener for many sources. It handles pull-to-refresh
 * (onRefresh), clicks on the unread banner (onClick) and tooltip menu actions (del, more, revoke,
 * relay). It also handles bottom popup buttons, react-native-navigation bus events (onEvent) and
 * proximity sensor readings. Every instance registers itself on both event buses in the
 * constructor.
 */
public class GFChatRoomView extends LinearLayout implements OnRefreshListener, View.OnClickListener, GFToolView.ControlListener, IGFChatRoomView, BottomPopupOnClickListener, Subscriber, SensorEventListener {

    // 按当前尺寸重新测量并布局自身
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // Posted from the requestLayout override below. It measures with EXACTLY specs equal
            // to the current width and height, then lays out at the current bounds. A layout
            // request made after the frame's layout pass is therefore still applied to the
            // children, and this view's own size does not change.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    private final static String TAG = "hwy";
    /**
     * Static, so all instances share it. initData passes it to the keyboard, and getTitle uses it
     * as a position in the message list.
     */
    public static int index = -1;

    private Context mContext;
    private GFChatRoomKeyBoard mKeyBoard = null;
    private LinearLayoutManager mLLManager;
    private RecyclerView mRecyclerView;
    private GFChatRoomAdapter adapter;
    private List<GFPageSetEntity> listEmoticons = null;      //表情集合
    /**
     * 历史消息 和 最新接收到 的 消息
     */
    private List<GFMessage> totalOldMsg = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter receives the same object in initData, so every position computed here addresses
     * the same list the RecyclerView shows.
     */
    private GFMessageControl mGFMessageControl = GFMessageControl.getDefault();
    private String uid;
    /**
     * Stays null until setUidAndMeId creates it. onRefresh, onClickDelete and onPlayAudio all call
     * it, so they depend on that call having happened.
     */
    private IGFChatRoomPresenter presenter = null;
    private String meId;
    /**
     * 弹出布局
     */
    private BottomPopupWindow mBottomPopup;
    private String argsInfo;

    /**
     * Created in initView with type 1 and handed to the GFToolTipView singleton together with the
     * RecyclerView.
     */
    private GFToolView view = null;                         //点击弹出的菜单


    /**
     * Filled lazily by setHelloInfo. Each greeting it uses is removed from the list, and the list
     * is fetched again once it is empty.
     */
    private List<Map<String, Object>> helloMsgList;  //问候语列表
    private String lastHelloMsg;


    /**
     * Switches to EDIT when more() starts multi-select. It goes back to NORMAL after a delete, on
     * the back key in selection mode, and on screen close.
     */
    public Status currentStatus = Status.NORMAL;
    private boolean isCustomerService = false;

    /**
     * Runs on the main looper and is given to the keyboard in setUidAndMeId. Whatever message
     * arrives, it smooth-scrolls to the last item if the list is not empty.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                    mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                }
            } catch (Exception e) {
                HWYLog.error("GFChatRoomView handleMessage", e);
            }
        }
    };

    /**
     * Updated on every scroll from findLastVisibleItemPosition. notifySendMessage compares it with
     * the list size to decide between auto-scrolling and showing the new-message banner.
     */
    private int lastItemPosition;
    /**
     * The count shown in the "new messages" banner. It is reset to 0 when the user sends, taps the
     * banner or scrolls to the end.
     */
    private int imNewMsgNum = 0;
    private TextView imUnreadNewMag;
    private LinearLayout imUnreadNewMessageLayout;
    /**
     * Holds the message count at the last insert. notifySendMessage subtracts lastItemPosition
     * from it to see how far the user is from the bottom.
     */
    private int unReadNewMsgNum;
    private boolean alreadyRelationShip = false;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hiddenAnimation;
    private TranslateAnimation showNoticeAnimation;
    private TranslateAnimation hiddenNoticeAnimation;
    private AudioManager audioManager = null;
    /**
     * The AudioManager mode captured the first time the view is attached. It is restored when a
     * voice chain ends and when the chat screen closes.
     */
    private int defaultSpeakerMode = 0;
    private SensorManager mSensorManager = null; //传感器管理对象
    /**
     * True while this view is registered with the sensor manager. It keeps onPlayAudio from
     * registering twice; the play-end path unregisters it and sets it back to false.
     */
    private boolean isSensorRegister = false;
    private Sensor mProximiny = null; // 传感器对象
    private PowerManager localPowerManager = null;
    private PowerManager.WakeLock localWakeLock = null;


    /**
     * 1 when setRelationship saw type 1; 0 otherwise. The value is copied to the keyboard, and
     * sending location or a name card is only allowed when it is 1.
     */
    public int relationship = 1; //标识聊天对象的关系
    /**
     * Set by relay() and read by forwardMessage(), which clears it after sending. A forward call
     * without a prior relay therefore does nothing.
     */
    private GFMessage forwardMessage = null;
    private SimpleDraweeView chatBg;
    /**
     * Holds the background URI currently in use. It falls back to "chat_bg1" when neither the
     * event nor the per-user JSON file supplies one.
     */
    private String chatBgImageRUI = "chat_bg1";
    /**
     * revokeIMInfo compares the revoke result code with this value to show the "cannot revoke"
     * dialog.
     */
    private final int JUDGE_REVOKE_CODE_IM = 35011;
    /**
     * Voice output mode: 1 is loudspeaker and anything else is earpiece (see setInitAudilPlay). It
     * is persisted as "speaker" in global_reciver_settings.json under the user's data directory.
     */
    private int nowAudioPlayMode = 1;


    private TextView audioPlayModeContentTv;
    private ImageView audioPlayModeIconIV;
    private RelativeLayout audioPlayModeLL;
    private View inflaterView;
    /**
     * Loaded in the constructor. Its listener makes audioPlayModeLL visible when it starts and
     * GONE when it ends, so each run flashes the play-mode hint once.
     */
    private Animation animation;

    @Override
    public void notifyMessages(boolean remove) {
        try {
            // Called after the first page is loaded. It reports every current message as inserted
            // from position 0 before adjusting the scroll position.
            adapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());
            // Posted so the measurement below runs after the RecyclerView has laid out the new
            // rows. Before that, computeVerticalScrollRange would not yet include them.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView.isAttachedToWindow()) {
                            if (mLLManager != null) {
                                // When the content is taller than the list, stacking from the end
                                // anchors the newest message at the bottom. When it fits, a plain
                                // scroll to the last item is enough.
                                if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                    mLLManager.setStackFromEnd(true);
                                } else {
                                    mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If the measurement throws, it still falls back to showing the last
                        // message.
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        HWYLog.error("GFChatSystemView notifyMessages", e);
                    }

                }
            });
            mRefreshLayout.finishRefresh();
            // Pull-down for older history stays enabled only while remove is false.
            mRefreshLayout.setEnableRefresh(!remove);
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifyMessages", e);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int position) {
        // Only the row is rebound; the nickname, head and widget arguments are not used here.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifySendMessage() {
        try {
            // The message at index 0 is checked here. If its id equals Integer.MAX_VALUE and its
            // middle flag is on, the flag is turned off and that row is rebound before the new
            // message is handled.
            GFMessage recentlyMsg = mGFMessageControl.getMessage(0);
            if (recentlyMsg.getMsgId() == Integer.MAX_VALUE && recentlyMsg.isMiddleIsShow()) {
                recentlyMsg.setMiddleIsShow(false);
                adapter.notifyItemChanged(0);
            }

            // The message just added is expected at the last index of the shared list.
            GFMessage newMsg = mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1);
            unReadNewMsgNum = mGFMessageControl.getMessageSize();
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            // Own messages always jump to the bottom and clear the banner counter, whatever the
            // scroll position.
            if ((newMsg.getCategory() == GFMessage.Category.NORMAL_ME)) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                imNewMsgNum = 0;
            } else {
                // For incoming messages, a gap of 8 or more between the list size and the last
                // visible row counts as "scrolled away". For example, with 50 messages and row 40
                // visible the gap is 10, so the banner count goes up; with row 45 visible the gap
                // is 5, so the list scrolls to the new message instead.
                if ((unReadNewMsgNum - lastItemPosition) >= 8) {
                    imNewMsgNum++;
                    if (imNewMsgNum > 0) {
                        imUnreadNewMag.setText(imNewMsgNum + "条新消息");
                        // The slide-in animation starts only when the banner is hidden, so a burst
                        // of messages updates the text without replaying the animation.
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
            }

            // After the current user sends a message of type 22, the keyboard is reset.
            if ((newMsg.getMsgType() == 22.0) && (newMsg.getCategory() == GFMessage.Category.NORMAL_ME)) {
                mKeyBoard.reset();
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifySendMessage", e);
        }
    }

    @Override
    public void notifyDelMessage(List<GFMessage> list) {
        WritableMap requestParams = Arguments.createMap();
        WritableArray result = Arguments.createArray();
        int messageSize = mGFMessageControl.getMessageSize();

        for (GFMessage message : list) {
            Double msgID = message.getMsgId();
            // If a deleted message carried the date header, the header moves to the next message
            // so the date stays visible. For example, when the message at position 4 shows the
            // date and is deleted, the message at position 5 gets showDate. messageSize was read
            // before the removal, so this bound check uses the old list.
            if (message.isShowDate()) {
                int position = mGFMessageControl.getMessagePosition(msgID);
                position += 1;
                if (position < messageSize) {
                    GFMessage msg = mGFMessageControl.getMessage(position);
                    if (!msg.isShowDate()) {
                        msg.setShowDate(true);
                    }
                }
            }
            // The ids are collected as doubles into the "msgid" array of the RNCDeleteMsgByMsgid
            // request, which also sends type 1.
            result.pushDouble(msgID);
        }

        mGFMessageControl.remove(list);

        requestParams.putArray("msgid", result);
        requestParams.putInt("type", 1);
        GFRequest.request("RNCDeleteMsgByMsgid", requestParams, GFRequest.Type.LUA);
        currentStatus = Status.NORMAL;
        // A delete always ends multi-select: checkboxes are hidden on every row, the normal
        // keyboard comes back and the shared isShowSelect flag is cleared.
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            mGFMessageControl.getMessage(i).setShowSelected(false);
        }
        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
        for (int i = 0; i < list.size(); i++) {
            adapter.notifyItemRemoved(mGFMessageControl.getMessagePosition(list.get(i).getMsgId()));
        }
        // A full rebind follows the per-item removal notices, so every remaining row also shows
        // its cleared selection state.
        adapter.notifyDataSetChanged();
        GFMessageControl.isShowSelect = false;

        // Any running voice playback is stopped, whether or not the playing message was among
        // those deleted.
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
        }

    }


    @Override
    public void notifyRefreshMessages(int size, boolean remove) {
        try {
            // An older page of size messages is reported as inserted at the top. A full rebind is
            // posted for after this pass so the neighbouring rows refresh their date headers and
            // other flags.
            adapter.notifyItemRangeInserted(0, size);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!remove);
            post(() -> adapter.notifyDataSetChanged());
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView notifyRefreshMessages", e);
        }

    }

    @Override
    public void notifyRefreshState(GFMessage message, int messagePosition) {
        try {
            adapter.notifyItemChanged(messagePosition);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatRoomView notifyRefreshState", e);
        }

    }

    @Override
    public void cancelRefresh() {
        // Ends the pull-down spinner when a history load is abandoned.
        mRefreshLayout.finishRefresh();
        if (relationship != 1) {
            if (mGFMessageControl.getMessageSize() == 0) {
                uid.length();
            }

        }

    }

    @Override
    public void getHelloSex(GFMessage message) {
        // The message argument is not used; all rows are rebound.
        adapter.notifyDataSetChanged();
    }

    /**
     * Private; instances are created only through getInstance.
     */
    private GFChatRoomView(Context context) {
        super(context);
        mContext = context;
        helloMsgList = new ArrayList<>();
        // Created before initView and initData because getRedDotRemind and initEmoticons write to
        // and read from it.
        reddotResult = new HashMap<>();
        setFocusable(true);
        LayoutInflater inflaterSelf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added with MATCH_PARENT params, so the chat
        // layout fills this LinearLayout whatever its root params are.
        inflaterView = inflaterSelf.inflate(R.layout.bjmgf_message_room_view_new, this, false);
        addView(inflaterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // initView must come first: initData uses mKeyBoard, mRecyclerView, mRefreshLayout and
        // imUnreadNewMessageLayout, which initView looks up.
        initView();
        initData();
        // Both subscriptions are guarded, so a repeated registration is skipped. They are undone
        // only by unregisterEvent.
        if (!GFEventDispatch.isRegister(this)) {
            GFEventDispatch.register(this);
        }
        if (!EventBus.instance.isSubscribed(this)) {
            EventBus.instance.register(this);
        }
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

    private void initAnim() {
        // The banner slides in from one full width to the right (X from 1.0 to 0.0 of its own
        // width) over 500 ms. fillAfter keeps it in the final position.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);

        // Slides down from one full height above its resting place into position, over 500 ms.
        showNoticeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showNoticeAnimation.setDuration(500);
        showNoticeAnimation.setFillAfter(true);

        // The reverse of showAnimation: it slides the banner out to the right. Its end listener
        // hides both banner views, so the hidden state lasts after the animation.
        hiddenAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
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

    public static GFChatRoomView getInstance(Context context) {
        // Each call builds a new view with its own subscriptions; no instance is reused.
        return new GFChatRoomView(context);
    }

    protected void initView() {
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        audioPlayModeLL = getView(R.id.audio_play_mode_ll);
        audioPlayModeIconIV = getView(R.id.audio_play_mode_icon_iv);
        audioPlayModeContentTv = getView(R.id.audio_play_mode_content_tv);
        mKeyBoard = getView(R.id.bjmgf_message_chat_keyboard);
        mRefreshLayout = getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = getView(R.id.bjmgf_message_chat_recyclerview);
        // If the list is not hardware accelerated, it is drawn into a hardware layer instead.
        if (!mRecyclerView.isHardwareAccelerated()) {
            mRecyclerView.setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        imUnreadNewMessageLayout = getView(R.id.bjmgf_immessage_unread_new_message);
        imUnreadNewMag = getView(R.id.bjmgf_immessage_unread_new_message_content);
        view = new GFToolView(getContext(), 1, "");
        // The tooltip singleton is given this screen's menu view and list.
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext())
                .setToolTipView(view)
                .setListView(mRecyclerView)
                .build());
        mBottomPopup = new BottomPopupWindow(mContext);
        // One popup instance serves every bottom menu here. Callers pick the variant with
        // setFunction (1, 2, 3 or 5) and get the results through the BottomPopupOnClickListener
        // methods of this class.
        mBottomPopup.setBottomPopupOnClickListener(this);


        // The background is sized to the full screen, not to this view. The image therefore keeps
        // its dimensions when the soft keyboard makes the view shorter.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = GFUtil.getScreenWidth(mContext);
        params.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(params);
    }


    /**
     * Binds the view to a conversation. It copies the ids into the adapter and keyboard and
     * creates the presenter for chat type 1. It then marks the chat as open, clears content on the
     * LUA side, loads the message list and builds the keyboard pages, in that order.
     */
    public void setUidAndMeId(String uid, String meId, String argsInfo) {
        this.uid = uid;
        this.meId = meId;
        this.argsInfo = argsInfo;
        adapter.meId = meId;
        adapter.uid = uid;
        presenter = new GFChatRoomPresenter(this, 1, uid, mContext);
        mKeyBoard.chatType = 1;
        mKeyBoard.uid = uid;
        mKeyBoard.setHandler(mHandler);
        // If the peer is the customer service uid, the keyboard gets its customer service mode and
        // the background, sticker and red-dot features are skipped later.
        if (HwyImEventReveiver.getInstance().getCustomerUid().equals(uid)) {
            isCustomerService = true;
            mKeyBoard.isCustomerService();
        } else {
            isCustomerService = false;
        }
        initChattingState();
        clearMessageContent();
        presenter.getMessageList();
        initKeyBoard();

        // argsInfo is JSON. When its "type" is "startYZ" or "acceptYZ", the whole JSON string and
        // the type go to doSendYZH. Any other type, or a missing type, does nothing more.
        if (argsInfo != null) {
            Gson gson = new Gson();
            Map argsInfoMap = gson.fromJson(argsInfo, Map.class);
            String type = null;

            if (argsInfoMap.containsKey("type")) {
                type = (String) argsInfoMap.get("type");
            }


            if ((type != null) && ((type.equals("startYZ") || type.equals("acceptYZ")))) {
                doSendYZH(argsInfo, type);
            }
        }
    }


    /**
     * 设置聊天界面的聊天状态
     */

    private void initChattingState() {
        // Tells the LUA side that the type 1 chat with uid is open. onEvent sends the same request
        // with an empty map when the screen closes.
        WritableMap parm = Arguments.createMap();
        parm.putString("id", uid);
        parm.putDouble("type", 1);
        GFRequest.request("RNCSetChattingState", parm, GFRequest.Type.LUA);
    }

    /**
     * 接收草稿和聊天界面背景
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent event) {
        try {
            ReadableMap rm = event.map;
            // Restores the keyboard state that onEvent saved when the screen closed. keyboard 2
            // resets the keyboard and opens voice input after 100 ms; keyboard 1 puts back the
            // draft text.
            if (rm.hasKey("keyboard")) {
                int type = (int) rm.getDouble("keyboard");
                if (type == 2) {
                    reload();
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyBoard.showSpeek();
                        }
                    }, 100);

                } else if (type == 1) {
                    if (rm.hasKey("draft")) {
                        mKeyBoard.getEditText().setText(rm.getString("draft"));
                    }
                }
            }

            // The order of preference is the "bg.detail" in the event, then the "uri" in the
            // user's background_iden.json, then the default name. When the default is chosen,
            // setImageURI is not called, so chatBg keeps the image it already has.
            if (!isCustomerService) {
                if (rm.hasKey("bg")) {
                    ReadableMap bg = rm.getMap("bg");
                    if (bg.hasKey("detail")) {
                        chatBgImageRUI = bg.getString("detail");
                        chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                    }

                } else {

                    String pathDir = Environment.getDataPath() + File.separator + meId + File.separator;
                    File backFile = new File(pathDir + "background_iden.json");
                    if (backFile.exists()) {
                        try {
                            InputStream in = new FileInputStream(backFile);
                            // The whole file is read in one read call into a buffer sized from
                            // available().
                            byte[] data = new byte[in.available()];
                            in.read(data);
                            String bgString = new String(data, "UTF-8");
                            Gson gson = new Gson();
                            Map bg = gson.fromJson(bgString, Map.class);
                            if (bg.get("uri") != null) {
                                chatBgImageRUI = (String) bg.get("uri");
                                chatBg.setImageURI(Uri.parse(chatBgImageRUI));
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
            }

            // isFriend arrives as a number and becomes the relationship value, which the keyboard
            // gets too.
            if (rm.hasKey("isFriend")) {
                relationship = (int) rm.getDouble("isFriend");
                mKeyBoard.relationship = relationship;
            }


            String pathDir = Environment.getDataPath() + File.separator + meId + File.separator;
            File chatSpeakerFile = new File(pathDir + "global_reciver_settings.json");
            boolean exist = false;
            // If the settings file does not exist, an empty file is created. An empty or missing
            // file then gets the current mode saved to it.
            if (!chatSpeakerFile.exists()) {
                exist = chatSpeakerFile.createNewFile();
            } else {
                exist = true;
            }
            if (exist) { //文件已经存在
                byte[] bytes = FileUtils.readFile2Bytes(pathDir + "global_reciver_settings.json");
                if (bytes != null && bytes.length > 0) {
                    try {
                        String tempAudioPlayMode = new String(bytes, "UTF-8");
                        Gson tempGson = new Gson();
                        Map argsMap = tempGson.fromJson(tempAudioPlayMode, Map.class);
                        // Gson parses JSON numbers in a raw Map as Double, hence the cast through
                        // double. For example, {"speaker":0.0} gives mode 0 (earpiece).
                        double audioMode = (double) argsMap.get("speaker");
                        nowAudioPlayMode = (int) audioMode;

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        nowAudioPlayMode = 1;
                    }

                } else {//文件里面的内容为空 需要保存
                    saveAudioPlayModeState(nowAudioPlayMode);
                }

            } else {//文件不存在 需要保存
                saveAudioPlayModeState(nowAudioPlayMode);

            }

            // The loaded mode is applied to the icons and the tooltip. Because nowAudioPlayMode
            // already equals it, nothing is written back to the file.
            setInitAudilPlay(nowAudioPlayMode);

        } catch (Exception e) {
            HWYLog.error("GFChatGroup  initDraftAndBg ", e);
        }

    }

    @Override
    public void setRelationship(ReadableMap rm) {
        // Only type 1 counts as a friend. A null map, a missing key or any other type gives 0.
        if (rm != null && rm.hasKey("type") && rm.getDouble("type") == 1) {
            relationship = 1;
        } else {
            relationship = 0;
        }
        mKeyBoard.relationship = relationship;

        // For friends (type 1 or 2) and for customer service the list scrolls with normal clipping
        // and no top padding. Other chats get 35 dp of top padding, with clipping turned off so
        // messages still scroll under the padded area. In the condition, rm is read only after
        // the null and key checks.
        int mPadding = 0;
        if (isCustomerService || (rm != null && rm.hasKey("type") && ((int) rm.getDouble("type") == 1 || (int) rm.getDouble("type") == 2))) {
            mRecyclerView.setClipToPadding(true);
        } else {
            mPadding = Util.dip2px(mContext, 35);
            mRecyclerView.setClipToPadding(false);
        }
        mRecyclerView.setPadding(0, mPadding, 0, 0);


    }

    /**
     * Red-dot records keyed by their integer reddotid. getRedDotRemind fills it, and initEmoticons
     * passes it to GFUtil.getFunctionArray for the function panel.
     */
    private Map<Integer, Map<String, Object>> reddotResult;

    private void initKeyBoard() {
        // Builds the pages straight away with an empty red-dot map; they are rebuilt when the
        // red-dot list arrives.
        initEmoticons(0);
        if (!isCustomerService) {
            // Non-customer chats get two fixed toolbar buttons, one opening the sticker store
            // screen and one opening the sticker editing screen on the JS side.
            mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(false, R.mipmap.icon_add, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap passProps = Arguments.createMap();
                    passProps.putString("title", "表情商城");
                    passProps.putString("screen", "hwy.StickerListScreen");
                    GFRequest.request("hwy.rn.ShowScreen", passProps, GFRequest.Type.JS);
                }
            });

            mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(true, R.mipmap.icon_setting, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WritableMap passProps = Arguments.createMap();
                    passProps.putString("title", "我的表情");
                    passProps.putString("screen", "hwy.StickerListEditScreen");
                    GFRequest.request("hwy.rn.ShowScreen", passProps, GFRequest.Type.JS);
                }
            });
            WritableMap param = Arguments.createMap();
            // The reply arrives as a GFRedDotEvent, which getRedDotRemind handles.
            GFRequest.request("RNCGetReddotUnreadedList", param, GFRequest.Type.LUA);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedDotRemind(GFRedDotEvent event) {
        ReadableMap rm = event.map;
        // Does nothing unless "reddot_list" is an array.
        if (rm.hasKey("reddot_list") && rm.getType("reddot_list") == ReadableType.Array) {
            ReadableArray list = rm.getArray("reddot_list");

            for (int i = 0; i < list.size(); i++) {
                ReadableMap info = list.getMap(i);
                // Entries without reddotid, android or readed are skipped. Later entries with the
                // same reddotid replace earlier ones. Every copied field is stored as a Double.
                if (info.hasKey("reddotid") && info.hasKey("android") && info.hasKey("readed")) {
                    int key = (int) info.getDouble("reddotid");
                    Map<String, Object> item = new HashMap<>();
                    item.put("time", info.getDouble("time"));
                    item.put("reddotid", info.getDouble("reddotid"));
                    item.put("android", info.getDouble("android"));
                    item.put("type", info.getDouble("type"));
                    item.put("ios", info.getDouble("ios"));
                    item.put("state", info.getDouble("state"));
                    item.put("readed", info.getDouble("readed"));
                    reddotResult.put(key, item);
                }
            }
            // The keyboard pages are rebuilt so the function panel shows the new red dots.
            initEmoticons(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEmojiList(GFStickerListChangedEvent event) {
        // Rebuilds every emoticon page whenever the sticker list changes.
        initEmoticons(1);
    }

    private void initEmoticons(int type) {
        // Types 0 and 1 do the same work; any other value only moves the cursor. The pages are
        // added in this order: built-in emoji in a 3 by 7 grid, then one page per visible folder
        // in external "gfplatformchat", then, outside customer service, custom emoji in 2 by 5,
        // and then downloaded stickers in the order of sticker.json's "index".
        if (type == 0 || type == 1) {
            listEmoticons = new ArrayList<>();

            // 添加 emoji
            GFEmoticonPageSetEntity mPageSetEntityEM = new GFEmoticonPageSetEntity.Builder()
                    .setEmoticonList(GFEmojiUtil.getPageSetEntity(getContext()).getEmoticonList())
                    .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                    .setIconId(R.mipmap.bjmgf_message_chat_emoji)
                    .setLine(3)
                    .setRow(7)
                    .isEmoji(true)
                    .build();
            listEmoticons.add(mPageSetEntityEM);

            // 添加外部存储中的表情
            File file = new File(android.os.Environment
                    .getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator);
            if (file.isDirectory()) {
                File[] iconFiles = file.listFiles();
                // A null listing, which an unreadable directory gives, is treated as an empty one.
                for (File iconFile : iconFiles != null ? iconFiles : new File[0]) {
                    if (!iconFile.isHidden()) {
                        String iconFilePath = iconFile.getAbsolutePath();
                        // The page name is the last path segment, and the icon file is built from
                        // it. For example, a folder ".../gfplatformchat/Cat" uses
                        // ".../gfplatformchat/Cat/chat_cat_icon.png".
                        String name = iconFilePath.subSequence(iconFilePath.lastIndexOf("/") + 1, iconFilePath.length()) + "";
                        GFEmoticonPageSetEntity pageSetEntity = new GFEmoticonPageSetEntity.Builder()
                                .setEmoticonList(GFParseDataUtil.getPageSetEntity(name).getEmoticonList())
                                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                .setIconUri(android.os.Environment.getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator + name + File.separator + "chat_" + name.toLowerCase() + "_icon.png")
                                .build();
                        listEmoticons.add(pageSetEntity);
                    }
                }
            }
            if (!isCustomerService) {

                //添加自定义表情
                List<GFEmoticonEntity> customEmoji = GFEmojiUtil.getCustomEmoji(mContext);
                GFEmoticonPageSetEntity customPageSetEntity = new GFEmoticonPageSetEntity.Builder()
                        .setEmoticonList(customEmoji)
                        .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                        .setIconId(R.mipmap.custom_emoji_icon)
                        .setLine(2)
                        .setRow(5)
                        .isEmoji(false)
                        .build();
                listEmoticons.add(customPageSetEntity);
                File stickerDir = new File(Environment.getDataPath() +
                        File.separator + meId + File.separator + "sticker" + File.separator + "sticker.json");
                if (stickerDir.exists() && stickerDir.isFile()) {
                    byte[] bytes = FileUtils.readFile2Bytes(stickerDir);
                    if (bytes != null && bytes.length > 0) {
                        try {
                            String stickerInfo = new String(bytes, "UTF-8");
                            Gson tempGson = new Gson();
                            Map stickerMap = tempGson.fromJson(stickerInfo, Map.class);
                            // "index" lists sticker pack keys as JSON numbers. Each number is
                            // turned into an int and then a string to look up "stickers"; for
                            // example, 3.0 gives key "3".
                            ArrayList index = (ArrayList) stickerMap.get("index");
                            Map stickers = (Map) stickerMap.get("stickers");

                            for (int i = 0; i < index.size(); i++) {
                                List<GFEmoticonEntity> stickerList = new ArrayList<>();
                                Map stickerSpecifi = (Map) stickers.get("" + (int) (double) index.get(i));
                                double id = (double) stickerSpecifi.get("id");
                                String name = (String) stickerSpecifi.get("name");
                                String guid = (String) stickerSpecifi.get("guid");
                                // Each pack's data lives at sticker/resource/<guid>/<guid>.json
                                // next to sticker.json. A pack whose file is missing or empty is
                                // skipped.
                                File stickerReselutDir = new File(stickerDir.getParent() + File.separator + "resource" + File.separator + guid + File.separator + guid + ".json");
                                if (stickerReselutDir.exists()) {
                                    byte[] infoBytes = FileUtils.readFile2Bytes(stickerReselutDir);
                                    if (infoBytes != null && infoBytes.length > 0) {
                                        String stickerReselutInfo = new String(infoBytes, "UTF-8");
                                        Gson tempGson2 = new Gson();
                                        Map stickerReselutMap = tempGson2.fromJson(stickerReselutInfo, Map.class);
                                        String pagDetail = (String) stickerReselutMap.get("pagDetail");
                                        String pagIcon = (String) stickerReselutMap.get("pagIcon");
                                        int pagId = (int) (double) stickerReselutMap.get("pagId");
                                        String pagImg = (String) stickerReselutMap.get("pagImg");
                                        List pagInfo = (List) stickerReselutMap.get("pagInfo");
                                        for (int j = 0; j < pagInfo.size(); j++) {
                                            Map emotionInfoMap = (Map) pagInfo.get(j);
                                            int emotionId = (int) (double) emotionInfoMap.get("id");
                                            String emotionName = (String) emotionInfoMap.get("name");
                                            String emotionSImg = (String) emotionInfoMap.get("sImg");
                                            String emotionImg = (String) emotionInfoMap.get("img");
                                            GFEmoticonEntity stickerEntity = new GFEmoticonEntity();
                                            stickerEntity.setId(String.valueOf(emotionId));
                                            stickerEntity.setShow(emotionName);
                                            stickerEntity.setName(emotionImg);
                                            stickerEntity.setPath(guid);
                                            // The value sent for a sticker is "<guid>/<img>", and
                                            // its thumbnail is the small image in the same folder
                                            // as the pack JSON.
                                            stickerEntity.setValue(guid + File.separator + emotionImg);
                                            stickerEntity.setIconUri(stickerReselutDir.getParent() + File.separator + emotionSImg);
                                            stickerEntity.setShow(true);
                                            stickerEntity.setEmoji(false);
                                            stickerList.add(stickerEntity);
                                        }
                                        GFEmoticonPageSetEntity entity = new GFEmoticonPageSetEntity.Builder()
                                                .setEmoticonList(stickerList)
                                                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                                .setIconUri(stickerReselutDir.getParent() + File.separator + pagIcon)
                                                .setLine(2)
                                                .setRow(5)
                                                .isEmoji(false)
                                                .build();
                                        listEmoticons.add(entity);
                                    }
                                }
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            mKeyBoard.addEmoticons(listEmoticons);
        }

        if (type == 0 || type == 1) {
            // The function panel is built from chat type 1, the customer service flag and the
            // current red-dot map.
            List<GFFunction> functionArray = GFUtil.getFunctionArray(getContext(), 1, isCustomerService, reddotResult);
            mKeyBoard.initFunctionView(functionArray);
        }

        // Puts the cursor at the end of any text already in the input box.
        mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());

    }

    protected void initData() {
        // The static index is read once here, at construction.
        mKeyBoard.setMessageIndex(index);
        adapter = new GFChatRoomAdapter(mContext, mGFMessageControl, this, this, mKeyBoard);
        adapter.setOnRoomItemClickCallback(new RoomItemClicklistener());

        // When a failed message's resend icon is tapped, the bottom popup opens in function 2. It
        // is anchored to the first child of the activity's content view, so it appears over the
        // whole window.
        adapter.setOnResendClickListener(new GFChatRoomAdapter.ResendOnClickListener() {
            @Override
            public void onResendClickListener(View view, Double msgid) {
                GFMessage message = mGFMessageControl.getMessage(msgid);
                mBottomPopup.setData(message);
                mBottomPopup.setFunction(2);
                mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        //条目不用高度自适应
        mRecyclerView.setHasFixedSize(true);
        //取消条目动画
        mRecyclerView.setItemAnimator(null);
        mLLManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        //关闭底部上拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // Any touch on the list closes the tooltip and the keyboard. Returning false leaves
        // scrolling and item clicks to the RecyclerView.
        mRecyclerView.setOnTouchListener(getOnTouchListener());
        mRefreshLayout.setOnRefreshListener(this);
        imUnreadNewMessageLayout.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(getOnScrollListener());


    }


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

                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                    if (manager instanceof LinearLayoutManager) {

                        LinearLayoutManager linearManager = (LinearLayoutManager) manager;

                        // Keeps the last visible row for notifySendMessage.
                        lastItemPosition = linearManager.findLastVisibleItemPosition();

                        // Once the newest message is visible, the banner slides out and its
                        // counter is cleared. This runs on every scroll event that reaches the
                        // end, even if the banner is already hidden.
                        if (mGFMessageControl.getMessageSize() - 1 == lastItemPosition) {
                            imUnreadNewMessageLayout.startAnimation(hiddenAnimation);
                            imNewMsgNum = 0;
                        }

                        int position = linearManager.findFirstCompletelyVisibleItemPosition();
                        // The row at position 5 is rebound only when it is both the first fully
                        // visible row and the first partly visible row.
                        if (position == 5 && position == linearManager.findFirstVisibleItemPosition()) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomView onScrolled", e);
                }


            }
        };

    }


    @Override
    public void onClick(View view) {

        try {
            // Only the unread-message banner has this listener. A tap scrolls smoothly to the
            // newest message and resets the banner count.
            mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
            imNewMsgNum = 0;
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView onClick", e);
        }

    }

    @Override
    public void onClickCancel() {
        mBottomPopup.dismiss();
    }

    @Override
    public void onClickDelete(GFMessage message) {
        // The presenter performs the delete; the popup is closed either way.
        presenter.delMessage(message);
        mBottomPopup.dismiss();
    }

    @Override
    public void onClickResend(GFMessage message) {
        // Picks the LUA send request from the message type. For example, a type 1 text becomes
        // RNCSendTextChat with msgid and uid. For images (2) and voice (3) with send state 3, only
        // the request with succ=true is sent; any other state uploads the file again through
        // resendImage or sendVoice, and request stays null.
        double msgid = message.getMsgId();
        WritableMap params = Arguments.createMap();
        params.putDouble("msgid", msgid);
        params.putString("uid", uid);
        int msgType = (int) message.getMsgType();
        String request = null;
        switch (msgType) {
            case 1:
                request = "RNCSendTextChat";
                break;
            case 2:
                if ((int) message.getSendState() == 3) {
                    params.putBoolean("succ", true);
                    request = "RNCSendImageChat";
                } else {
                    resendImage(message, msgid);
                }
                break;
            case 6:
                request = "RNCSendCard";
                break;
            case 10:
                request = "RNCSendLocation";
                break;
            case 11:
                request = "RNCSendNurture";
                break;
            case 3:
                if ((int) message.getSendState() == 3) {
                    params.putBoolean("succ", true);
                    request = "RNCSendVoiceChat";
                } else {
                    sendVoice(message, true, msgid);
                }
                break;
            case 15:
                request = "RNCSendYueZhan";
                break;
            case 13:
                request = "RNCSendCircleShareDynamic";
                break;
            case 19:
                request = "RNCSendGroupShare";
                break;
            case 23:
                request = "RNCSendInteraction";
                break;
            case 24:
                request = "RNCSendGafFaceChat";
                break;
            case 30:
                request = "RNCSendCardShare";
                break;
            default:
                request = null;
                break;

        }
        // Only the request paths mark the message as sending (state 1) and rebind its row.
        // Re-uploads and unknown types just close the popup.
        if (request != null) {
            GFRequest.request(request, params, GFRequest.Type.LUA);
            message.setSendState(1.0);
            int messagePosition = mGFMessageControl.getMessagePosition(message.getMsgId());
            adapter.notifyItemChanged(messagePosition);
        }
        mBottomPopup.dismiss();
    }

    @Override
    public void onCall(GFMessage message) {
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed.
        Uri telUri = Uri.parse("tel:" + message.getInfo());
        Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
        NavigationActivity.appActivity.startActivity(callIntent);
        mBottomPopup.dismiss();
    }

    @Override
    public void onContact(GFMessage message) {
        mBottomPopup.dismiss();
    }

    @Override
    public void onShearPlate(GFMessage message) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message text goes to the clipboard as plain text without a label.
        ClipData mClipData = ClipData.newPlainText(null, message.getInfo());
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }


    @Override
    public void onRevokeMsg(GFMessage message) {
        // Only the current user's own messages can be revoked. The id is cut to an int before it
        // is sent. The outcome comes back through revokeIMInfo.
        if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
            int msgid = (int) message.getMsgId();
            WritableMap lParams = Arguments.createMap();
            lParams.putDouble("msgid", msgid);
            lParams.putString("uid", uid);
            GFRequest.request("RNCDrawbackMsg", lParams, GFRequest.Type.LUA);
        }
        mBottomPopup.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(GFRoomSendMsgRequestEvent event) {
        GFMessage message = event.message;
        WritableMap params = Arguments.createMap();
        // The target uid comes from the message itself, not from this view's uid.
        params.putString("uid", message.getUid());
        params.putString("msg", message.getInfo());
        GFRequest.request("RNCSendTextChat", params, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVoice(GFRoomSendVoiceRequestEvent event) {
        // Only voice events for chat type 1 are handled here.
        if (event.chatType == 1) {
            sendVoice(event.message, false, 0);
        }

    }


    private void sendVoice(GFMessage message, boolean isResend, double msgid) {
        File file = new File(message.getAudioPath());
        // The recording is renamed to <md5>.amr in the cache folder, so its file name comes from
        // its content. The message's audio path is switched to that name before any length check.
        String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(file.getAbsolutePath()));
        File to = new File(GFUtil.getCacheFilePath(mContext) + md5 + ".amr");
        file.renameTo(to);
        message.setAudioPath(to.getAbsolutePath());
        if (message.getAudioTime() <= 0) {
            return;
        }
        double time = 0;
        // On resend the stored time is already in seconds; a fresh recording's time is in
        // milliseconds. For example, 420 ms gives 0.42 s, which is rejected as too short; 800 ms
        // gives 0.8 s, which is rounded up to 1; 3500 ms is sent as 3.5.
        if (isResend) {
            time = message.getAudioTime();
        } else {
            time = message.getAudioTime() / 1000.0f;
        }
        if (time <= 0.5) {
            GFUtil.showToast(getContext(), "说话时间太短");
            return;
        }

        if (time < 1) {
            time = 1;
        }
        WritableMap originmap = Arguments.createMap();
        originmap.putString("md5", md5);
        originmap.putString("path", to.getAbsolutePath());
        originmap.putDouble("time", time);
        WritableMap params = Arguments.createMap();
        params.putMap("voice", originmap);
        params.putBoolean("isResend", isResend);
        // The JS upload gets msgid only on resend, so it can tie the upload to the message already
        // in the list.
        if (isResend) {
            params.putDouble("msgid", msgid);
        }

        params.putInt("chatType", 1);

        GFRequest.request("hwy.rn.UploadChatVoice", params, GFRequest.Type.JS);
    }

    @Override
    public void sendImageProgress(GFMessage message, int position) {
        try {
            // Only a row currently bound on screen is updated. For an off-screen row the lookup
            // returns null, instanceof fails and nothing happens.
            if (mRecyclerView.findViewHolderForLayoutPosition(position) instanceof GFChatRoomAdapter.ViewHolder) {
                GFChatRoomAdapter.ViewHolder holder = (GFChatRoomAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    // The avatar, widget and aut images are bound straight on the holder. Widget
                    // and aut are hidden when their URL is empty.
                    if (holder.ivFace != null && message.getHead() != null && message.getHead().length() > 0) {
                        holder.ivFace.setController(GFImageUtil.getCommonController(holder.ivFace, message.getHead()));
                    }

                    if (holder.ivWidget != null) {
                        if (message.getWidget() != null && !message.getWidget().equals("")) {
                            holder.ivWidget.setVisibility(View.VISIBLE);
                            holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
                        } else {
                            holder.ivWidget.setVisibility(GONE);
                        }
                    }

                    if (holder.ivAut != null) {
                        if (message.getAut() != null && !message.getAut().equals("")) {
                            holder.ivAut.setVisibility(View.VISIBLE);
                            holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, message.getAut()));
                        } else {
                            holder.ivAut.setVisibility(GONE);
                        }
                    }
                }
                mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView sendImageProgress", e);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendLocation(GFLocationEvent event) {
        // With no "location" in the event, a failure toast is shown and nothing is sent.
        if (!event.map.hasKey("location")) {
            GFUtil.showToast(getContext(), "位置发送失败");
            return;
        }
        ReadableMap location = event.map.getMap("location");
        Gson tempGson = new Gson();
        Map map = new HashMap();
        map.put("latitude", location.getDouble("latitude"));
        map.put("longitude", location.getDouble("longitude"));
        map.put("address", location.getString("address"));
        map.put("name", location.getString("name"));
        // Latitude, longitude, address and name are sent as one JSON string in "msg".
        String mapString = tempGson.toJson(map);
        WritableMap params = Arguments.createMap();
        params.putString("uid", uid);
        params.putString("msg", mapString);
        GFRequest.request("RNCSendLocation", params, GFRequest.Type.LUA);
    }

    @Override
    public void sendCardMessage(ReadableMap map) {
        // The card's uid is the payload; this.uid is the chat it is sent to.
        if (map.hasKey("uid")) {
            String uid = map.getString("uid");
            WritableMap data = Arguments.createMap();
            data.putString("msg", uid);
            data.putString("uid", this.uid);
            GFRequest.request("RNCSendCard", data, GFRequest.Type.LUA);
        }

    }

    @Override
    public void refreshCardMessage(GFMessage message, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void doSendYZH(ReadableMap map) {
        // "YZINFO" is a JSON string. Gson reads its numbers as Double, so each data field is cast
        // to int and written back as an Integer, and the JSON carries 2 rather than 2.0. Every
        // field is required: a missing one fails on unboxing, and the exception leaves this
        // method.
        String yzInfo = map.getString("YZINFO");
        String uid = this.uid;
        String selfUid = this.meId;
        Gson tempGson = new Gson();
        Map yzInfoMap = tempGson.fromJson(yzInfo, Map.class);
        int gameId = (int) (double) yzInfoMap.get("gameId");
        String picUri = (String) yzInfoMap.get("icon");
        String iden = (String) yzInfoMap.get("dentity_id");
        String battleoverMsg = (String) yzInfoMap.get("BattleoverMsg");
        boolean isLocal = (boolean) yzInfoMap.get("local");
        int flag = (int) (double) yzInfoMap.get("flag");
        Map dataMap = (Map) yzInfoMap.get("data"); //约战
        int recipientUid = (int) (double) dataMap.get("recipientUid");
        int sponsorPoints = (int) (double) dataMap.get("sponsorPoints");
        int sponsorUid = (int) (double) dataMap.get("sponsorUid");
        int state = (int) (double) dataMap.get("state");
        int syncState = (int) (double) dataMap.get("syncState");

        dataMap.put("gameId", gameId);
        dataMap.put("recipientUid", recipientUid);
        dataMap.put("sponsorPoints", sponsorPoints);
        dataMap.put("sponsorUid", sponsorUid);
        dataMap.put("state", state);
        dataMap.put("syncState", syncState);

        String dataStr = tempGson.toJson(dataMap);  //约战

        // The message is one pipe-separated string:
        // "1|iden|battleoverMsg|selfUid|picUri|gameId|<data JSON>|state|flag".
        String yueZhanStr = "1|" + iden + "|" + battleoverMsg + "|" + selfUid + "|" + picUri + "|" + gameId + "|"
                + dataStr + "|" + state + "|" + flag; //约战信息传输规格 结构体


        WritableMap parms = Arguments.createMap();
        parms.putString("uid", uid);
        parms.putString("msg", yueZhanStr);
        GFRequest.request("RNCSendYueZhan", parms, GFRequest.Type.LUA);


        WritableMap style = Arguments.createMap();
        style.putString("backgroundBlur", "none");
        style.putString("backgroundColor", "#00000080");


        WritableMap param = Arguments.createMap();
        param.putMap("data", GFRequest.convertParams(dataMap));


        WritableMap data = Arguments.createMap();
        data.putMap("style", style);
        data.putMap("passProps", param);
        data.putInt("lightBox", 1);
        //需要发起挑战弹窗
        if (flag == 2) {
            data.putString("screen", "hwy.PopWindowYZ");
        } else if (flag == 1) {
            data.putString("screen", "hwy.MiniGameMaskYZResultScreen");
        }

        GFRequest.request("hwy.rn.ShowScreen", data, GFRequest.Type.JS);

    }

    /**
     * Parses the JSON passed to setUidAndMeId. Missing data fields get defaults: recipientUid is
     * this chat's uid, sponsorUid is the current user's id, sponsorPoints is 0, and state and
     * syncState are 2. The screen is chosen from yzState rather than flag. Any exception is logged
     * and nothing further is sent.
     */
    public void doSendYZH(String yzInfo, String yzState) {
        String uid = this.uid;
        String selfUid = this.meId;
        try {
            Gson tempGson = new Gson();
            Map yzInfoMap = tempGson.fromJson(yzInfo, Map.class);
            int gameId = (int) (double) yzInfoMap.get("gameId");
            String picUri = (String) yzInfoMap.get("icon");
            String iden = (String) yzInfoMap.get("dentity_id");
            String battleoverMsg = (String) yzInfoMap.get("BattleoverMsg");
            boolean isLocal = (boolean) yzInfoMap.get("local");
            int flag = (int) (double) yzInfoMap.get("flag");

            Map dataMap = (Map) yzInfoMap.get("data"); //约战
            int recipientUidInt = 0;
            int sponsorPointsInt = 0;

            int sponsorUidInt = 0;
            int stateInt = 2;
            int syncStateInt = 2;

            if (dataMap.containsKey("recipientUid")) {
                double recipientUidDouble = (double) dataMap.get("recipientUid");
                recipientUidInt = (int) recipientUidDouble;
            } else {
                // Integer.parseInt throws if uid is not numeric, and the catch below ends the
                // whole send.
                recipientUidInt = Integer.parseInt(uid);
            }

            if (dataMap.containsKey("sponsorPoints")) {
                double sponsorPointsDouble = (double) dataMap.get("sponsorPoints");
                sponsorPointsInt = (int) sponsorPointsDouble;
            }

            if (dataMap.containsKey("sponsorUid")) {
                double sponsorUidDouble = (double) dataMap.get("sponsorUid");
                sponsorUidInt = (int) sponsorUidDouble;
            } else {
                sponsorUidInt = Integer.parseInt(selfUid);
            }

            if (dataMap.containsKey("state")) {
                double stateDouble = (double) dataMap.get("state");
                stateInt = (int) stateDouble;
            }

            if (dataMap.containsKey("syncState")) {
                double syncStateDouble = (double) dataMap.get("syncState");
                syncStateInt = (int) syncStateDouble;
            }

            dataMap.put("gameId", gameId);
            dataMap.put("recipientUid", recipientUidInt);
            dataMap.put("sponsorPoints", sponsorPointsInt);
            dataMap.put("sponsorUid", sponsorUidInt);
            dataMap.put("state", stateInt);
            dataMap.put("syncState", syncStateInt);

            String dataStr = tempGson.toJson(dataMap);  //约战

            String yueZhanStr = "1|" + iden + "|" + battleoverMsg + "|" + selfUid + "|" + picUri + "|" + gameId + "|"
                    + dataStr + "|" + stateInt + "|" + flag; //约战信息传输规格 结构体


            WritableMap parms = Arguments.createMap();
            parms.putString("uid", uid);
            parms.putString("msg", yueZhanStr);
            GFRequest.request("RNCSendYueZhan", parms, GFRequest.Type.LUA);


            WritableMap style = Arguments.createMap();
            style.putString("backgroundBlur", "none");
            style.putString("backgroundColor", "#00000080");


            WritableMap param = Arguments.createMap();
            param.putMap("data", GFRequest.convertParams(dataMap));


            WritableMap data = Arguments.createMap();
            data.putMap("style", style);
            data.putMap("passProps", param);
            data.putInt("lightBox", 1);

            //需要发起挑战弹窗
            if (yzState.equals("startYZ")) {
                data.putString("screen", "hwy.PopWindowYZ");
            } else if (yzState.equals("acceptYZ")) {
                data.putString("screen", "hwy.MiniGameMaskYZResultScreen");
            }


            GFRequest.request("hwy.rn.ShowScreen", data, GFRequest.Type.JS);

        } catch (Exception e) {
            HWYLog.error("GFChatRoomView  发起约战", e);
        }

    }

    @Override
    public void sendFlower(ReadableMap map) {
        // The flower count is sent as its decimal string.
        int count = map.getInt("count");
        WritableMap params = Arguments.createMap();
        params.putString("uid", uid);
        params.putString("msg", String.valueOf(count));
        GFRequest.request("RNCSendFlower", params, GFRequest.Type.LUA);
    }


    private void resendImage(GFMessage message, double msgid) {
        // Rebuilds the stored image fields into the JS upload call, with msgid so the existing
        // message is updated. width, height, loaded and total must be Integers in the map.
        Map<String, Object> map = message.getImageMap();
        WritableMap originmap = Arguments.createMap();
        originmap.putString("url", (String) map.get("url"));
        originmap.putString("url2", (String) map.get("url2"));
        originmap.putString("path", (String) map.get("path"));
        originmap.putString("md5", (String) map.get("md5"));
        originmap.putInt("width", (Integer) map.get("width"));
        originmap.putInt("height", (Integer) map.get("height"));
        originmap.putString("flag", (String) map.get("flag"));
        originmap.putInt("loaded", (Integer) map.get("loaded"));
        originmap.putInt("total", (Integer) map.get("total"));
        WritableMap params = Arguments.createMap();
        params.putString("uid", uid);
        params.putDouble("msgid", msgid);
        params.putMap("image", originmap);
        params.putInt("chatType", 1);
        GFRequest.request("hwy.rn.UploadChatImage", params, GFRequest.Type.JS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGifMsg(GFGitEvent event) {


        GFEmoticonEntity entity = event.entity;
        Map args = new HashMap();
        // Interaction stickers send a "custom" key: id 10001 sends "shear" and 10002 sends "dice".
        // Any other id sends an empty JSON object, and the analytics tag is just "gif_".
        if (entity.getValue().equals("interaction")) {
            String file = "";
            if (entity.getId().equals("10001")) {
                args.put("name", "[动画表情]");
                args.put("custom", "shear");
                file = "包剪锤";
            } else if (entity.getId().equals("10002")) {
                args.put("name", "[动画表情]");
                args.put("custom", "dice");
                file = "骰子";
            }
            Gson gson = new Gson();
            String params = gson.toJson(args);

            WritableMap parms = Arguments.createMap();
            parms.putString("uid", uid);
            parms.putString("msg", params);
            GFRequest.request("RNCSendInteraction", parms, GFRequest.Type.LUA);
            GFUtil.getInfoAcquisition("gif_" + file);

        } else {
            // A GAF face is sent as a bracketed display name with its folder and file name.
            args.put("name", "[" + entity.getShow() + "]");
            args.put("filePath", entity.getPath());
            args.put("fileName", entity.getName());
            Gson gson = new Gson();
            String params = gson.toJson(args);
            WritableMap parms = Arguments.createMap();
            parms.putString("uid", uid);
            parms.putString("msg", params);
            GFRequest.request("RNCSendGafFaceChat", parms, GFRequest.Type.LUA);
            // Map.put returns the previous value for the key, which is the same file name set
            // above. The analytics tag is therefore "gif_oss_" followed by that name.
            GFUtil.getInfoAcquisition("gif_oss_" + (String) args.put("fileName", entity.getName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSelectedEvent(GFFunctionSelectedEvent event) {
        // The function id is parsed as an int: 1 is album, 2 is camera, 3 is location, 7 is name
        // card and 4 is gift. A missing permission or relationship returns early, so the keyboard
        // stays open. Unknown ids fall through to the keyboard reset.
        switch (Integer.parseInt(event.gfFunction.getId())) {
            case 1: //相册
                if (GFUtil.lacksPermissions(getContext(), GFConstant.PHOTO_SELECT_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.PHOTO_SELECT_PERMISSIONS);
                    return;
                } else {
                    WritableMap parms = Arguments.createMap();
                    parms.putBoolean("camera", false);
                    parms.putString("type", "im");
                    parms.putInt("chatType", 1);
                    parms.putString("uid", uid);
                    GFRequest.request("hwy.rn.PickAndUploadChatImage", parms, GFRequest.Type.JS);

                    GFUtil.getInfoAcquisition("相册按钮");
                }

                break;


            case 2: //拍摄
                if (GFUtil.lacksPermissions(getContext(), GFConstant.PHOTO_SELECT_PERMISSIONS)) {
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.PHOTO_SELECT_PERMISSIONS);
                    return;
                } else {
                    WritableMap parms = Arguments.createMap();
                    parms.putBoolean("camera", true);
                    parms.putString("type", "im");
                    parms.putInt("chatType", 1);
                    parms.putString("uid", uid);
                    GFRequest.request("hwy.rn.PickAndUploadChatImage", parms, GFRequest.Type.JS);
                    GFUtil.getInfoAcquisition("拍摄按钮");
                }
                break;
            case 3: // 位置
                // Location, like name cards, needs relationship 1; otherwise an alert explains
                // that the peer must be a friend first.
                if (relationship != 1) {
                    GFChatUtils.showAlertDialog(mContext, "加为好友方可发送位置呦～").show();
                    return;
                } else {

                    if (GFUtil.lacksPermissions(getContext(), GFConstant.LOCATION_PERMISSIONS)) {
                        GFUtil.startPermissionDialog(NavigationActivity.appActivity, GFConstant.LOCATION_PERMISSIONS);
                        return;
                    } else {
                        WritableMap parms = Arguments.createMap();
                        parms.putString("title", "位置");
                        parms.putInt("modal", 1);
                        parms.putString("screen", "hwy.MapViewScreen");
                        GFRequest.request("hwy.rn.ShowScreen", parms, GFRequest.Type.JS);

                        GFUtil.getInfoAcquisition("位置按钮");
                    }

                }

                break;
            case 7:   //名片
                if (relationship != 1) {
                    GFChatUtils.showAlertDialog(mContext, "加为好友方可发送名片呦～").show();
                    return;
                } else {
                    WritableMap param = Arguments.createMap();
                    param.putInt("card", 1);
                    param.putInt("chatType", 1);

                    WritableMap parms = Arguments.createMap();
                    parms.putString("title", "名片");
                    parms.putString("screen", "hwy.FollowingScreen");
                    parms.putMap("passProps", param);
                    GFRequest.request("hwy.rn.ShowScreen", parms, GFRequest.Type.JS);

                    GFUtil.getInfoAcquisition("名片按钮");
                }

                break;
            case 4:
                //礼物
                GFRequest.requestJs("hwy.rn.showGiftModal");
                GFUtil.getInfoAcquisition("礼物按钮");
                break;
        }
        mKeyBoard.reset();
    }

    private void getRelationShip() {
        // Asks the LUA side for this chat's relationship. onAttachedToWindow calls it each time
        // the view is attached.
        WritableMap parms = Arguments.createMap();
        parms.putString("uid", uid);
        GFRequest.request("RNCRequestRelationship", parms, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackgroundImage(GFSettingChatBgEvent event) {
        ReadableMap map = event.map;

        if (map.hasKey("uri")) {
            chatBgImageRUI = map.getString("uri");
            Uri uri = Uri.parse(chatBgImageRUI);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Fresco caches decoded images by URI. A background replaced under the same URI is
            // evicted first so the new image is loaded instead of the cached one.
            if (imagePipeline.isInBitmapMemoryCache(uri)) {  //如果缓存中有 着先删除
                imagePipeline.evictFromCache(uri);
            }
            chatBg.setImageURI(uri);
            // Saved for the session with the same "detail" key that initDraftAndBg reads from its
            // bg map.
            WritableMap params = Arguments.createMap();
            params.putString("detail", chatBgImageRUI);
            params.putDouble("type", 1);
            WritableMap result = Arguments.createMap();
            result.putInt("type", 1);
            result.putString("id", uid);
            result.putMap("bg", params);
            GFRequest.request("RNCSetSessionBG", result, GFRequest.Type.LUA);
        }
    }


    private void clearMessageContent() {
        WritableMap parms = Arguments.createMap();
        parms.putInt("type", 1);
        parms.putString("id", uid);
        GFRequest.request("RNCClearMsgContent", parms, GFRequest.Type.LUA);
    }


    private OnTouchListener getOnTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
            // Any size change, such as the soft keyboard opening, jumps to the newest message.
            if (mRecyclerView != null && mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView onSizeChanged", e);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Loads the next page of older messages while the presenter reports more. Otherwise
        // pull-down is turned off and the spinner stops.
        if (presenter.haveMoreMsg()) {
            presenter.refreshMessage();
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.finishRefresh();
        }
    }

    public final <E extends View> E getView(int id) {
        try {
            // findViewById infers E, so a wrong type fails where the result is assigned, and the
            // exception is rethrown unchanged.
            return findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // If a layout is still pending after the normal request, the manual pass in
        // measureAndLayout is posted.
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent event) {
        // eventName must be numeric. Only "1" deletes, and it removes every checked message
        // through notifyDelMessage.
        if (Integer.parseInt(event.eventName) == 1) {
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
    public void onImageSelectEvent(GFImageSelectEvent event) {
        String cacheParentPath = GFUtil.getCacheFilePath(this.getContext());
        List<String> images = event.resultList;
        for (String path : images) {
            File file = new File(path);
            String suffix = path.substring(path.lastIndexOf("."));
            String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(path));
            File cacheFile = new File(cacheParentPath + md5 + suffix);
        }
    }

    /**
     * 处理文本中的链接点击
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLink(GFLinkEvent event) {
        // Web links open in the JS page screen with the URL in passProps.
        if (event.linkMask == GFTextViewSpan.WEB_URL) {
            WritableMap cparams = Arguments.createMap();
            cparams.putString("url", event.linkAddr);
            WritableMap parms = Arguments.createMap();
            parms.putString("title", "网页");
            parms.putString("screen", "hwy.PageToInterceptScreen");
            parms.putMap("passProps", cparams);
            GFRequest.request("hwy.rn.ShowScreen", parms, GFRequest.Type.JS);
        } else if (event.linkMask == GFTextViewSpan.PHONE_NUMBER) {
            // A phone number opens popup function 3 with a temporary message that holds only the
            // number. onCall and onShearPlate then read it from getInfo.
            GFMessage message = new GFMessage();
            message.setInfo(event.linkAddr);
            mBottomPopup.setData(message);
            mBottomPopup.setFunction(3);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent event) {
        this.requestLayout();
    }

    @Override
    public void refreshLayout() {
        this.requestLayout();
    }

    /**
     * 恢复聊天窗口
     */
    public void reload() {
        mKeyBoard.reset();
    }

    /**
     * 权限申请回调
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the app's own permission request code is handled. If any permission is denied, the
        // missing-permission dialog is shown.
        if (requestCode == GFConstant.PERMISSION_REQUEST_CODE) {
            if (!GFUtil.hasAllPermissionsGranted(grantResults)) {
                GFUtil.showMissingPermissionDialog(getContext());
            }
        }

    }


    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Width comes from a zero parent spec, and height is EXACTLY for a positive layout height,
        // otherwise UNSPECIFIED so the view reports its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onAttachedToWindow() {
        GFToolTipView.getInstance().remove();
        super.onAttachedToWindow();
        // The relationship is requested on every attach, not only once.
        getRelationShip();
        // Posted so the relayout and full rebind run after attachment has finished.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.im_precent_multiple_clicks = true;

        // The default audio mode is recorded only the first time, so a mode set during playback is
        // not taken as the default later.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            defaultSpeakerMode = audioManager.getMode();
        }

        if (mSensorManager == null || mProximiny == null) { //还没初始化
            // 传感器管理对象
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if (localPowerManager == null || localWakeLock == null) {
            localPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // On API 21 and up, a proximity wake lock turns the screen off while the phone is near
            // the ear. Older versions fall back to a partial wake lock.
            if (Build.VERSION.SDK_INT >= 21) {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "hwy  ***  localWakeL  ock");
            } else {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hwy  ***  localWakeLock");
            }
        }


    }


    @Override
    protected void onDetachedFromWindow() {
        // Playback stops and overlays close on detach. Bus subscriptions remain; unregisterEvent
        // runs only from the screen-close path in onEvent.
        mKeyBoard.reset();
        GFToolTipView.getInstance().remove();
        if (GFAudioDecoder.getDefault().isRunning()) {
            GFAudioDecoder.getDefault().stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(Event event) {
        // Only a ScreenCloseEvent for "hwy.ChatScreen" triggers cleanup. System.gc is requested
        // for every ScreenCloseEvent.
        if (event.getType().equals("ScreenCloseEvent")) {
            if (((ScreenCloseEvent) event).getScreenId().equals("hwy.ChatScreen")) {
                EditText editText = mKeyBoard.getEditText();
                String string = null;
                int type = 0;
                // The keyboard state saved here is what initDraftAndBg restores: 1 with the draft
                // when there is text, 2 when the input box is disabled, 0 otherwise.
                if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {
                    type = 1;
                    string = editText.getText().toString();
                } else if (!editText.isEnabled()) {
                    type = 2;
                }

                WritableMap params = Arguments.createMap();
                params.putString("type", String.valueOf(1));
                params.putString("id", uid);
                if (string != null) {
                    params.putString("draft", string);
                }
                params.putInt("keyboard", type);
                GFRequest.request("RNCSetSessionDraftAndKeyboardState", params, GFRequest.Type.LUA);
                // Closing the screen while multi-select is active also ends it, so the shared
                // static flag is not left set.
                if (GFMessageControl.isShowSelect) {
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        mGFMessageControl.getMessage(i).setShowSelected(false);
                    }
                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    GFMessageControl.isShowSelect = false;
                }
                unregisterEvent();

                if (audioManager != null) {
                    audioManager.setMode(defaultSpeakerMode);
                    // A default mode of 0 (MODE_NORMAL) turns the loudspeaker back on; any other
                    // default mode turns it off.
                    if (defaultSpeakerMode == 0) {
                        audioManager.setSpeakerphoneOn(true);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

                if (mSensorManager != null && isSensorRegister) {
                    mSensorManager.unregisterListener(this);
                }
                if (localWakeLock != null && localWakeLock.isHeld()) {
                    localWakeLock.release();
                }


                // An empty map clears the chatting state set by initChattingState.
                GFRequest.request("RNCSetChattingState", Arguments.createMap(), GFRequest.Type.LUA);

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
        // Every key event closes the tooltip. In selection mode, Back leaves selection and returns
        // true so the screen stays open; this applies to both the down and the up event.
        GFToolTipView.getInstance().remove();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && GFMessageControl.isShowSelect) {
            currentStatus = Status.NORMAL;
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                mGFMessageControl.getMessage(i).setShowSelected(false);
            }
            mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
            GFMessageControl.isShowSelect = false;
            adapter.notifyDataSetChanged();
            this.requestLayout();
            return true;
        }
        return super.dispatchKeyEvent(event);

    }


    @Override
    public void del(Object o) {
        if (o instanceof GFMessage) {
            // Opens the delete popup (function 1); onClickDelete finishes the delete.
            mBottomPopup.setData((GFMessage) o);
            mBottomPopup.setFunction(1);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void more(Object o) {
        if (o instanceof GFMessage) {
            // Enters multi-select: every row shows a checkbox, the pressed message starts checked
            // and the keyboard becomes the delete bar. Checked messages are later collected by
            // onDeleteMessageEvent.
            GFMessageControl.isShowSelect = true;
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
        // Applies and saves the new mode, then flashes the mode hint.
        setInitAudilPlay(mode);
        audioPlayModeLL.startAnimation(animation);//显示播放模式提示
    }

    @Override
    public void revoke(Object o, int messagePosition) {
        if (o instanceof GFMessage) {
            mBottomPopup.setData((GFMessage) o);
            // Opens the revoke popup (function 5); onRevokeMsg sends the request.
            mBottomPopup.setFunction(5);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void relay(Object object) {
        if (object instanceof GFMessage) {
            // Opens the recent-contacts screen as a modal and keeps the message until the user
            // picks a target and forwardMessage is called.
            WritableMap passProps = Arguments.createMap();
            passProps.putInt("from", 1);
            passProps.putInt("modal", 1);
            WritableMap params = Arguments.createMap();
            params.putString("title", "最近联系人");
            params.putString("screen", "hwy.LatestChatScreen");
            params.putMap("passProps", passProps);
            params.putInt("modal", 1);
            GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
            forwardMessage = (GFMessage) object;
        }
    }

    @Override
    public void forwardMessage(ReadableMap map) {
        if (forwardMessage != null) {
            WritableMap params = Arguments.createMap();
            params.putDouble("msgid", forwardMessage.getMsgId());
            String name = map.getString("name");
            // Type 1 forwards to a user ("uid") and type 3 to a group ("gid"); any other type
            // sends neither. A numeric id is cut to an int before it is turned into a string, so
            // 12345.0 becomes "12345".
            int type = map.getInt("type");
            if (type == 1) {
                if (map.getType("id") == ReadableType.Number) {
                    params.putString("uid", String.valueOf((int) map.getDouble("id")));
                } else {
                    params.putString("uid", map.getString("id"));
                }
            } else if (type == 3) {
                if (map.getType("id") == ReadableType.Number) {
                    params.putString("gid", String.valueOf((int) map.getDouble("id")));
                } else {
                    params.putString("gid", map.getString("id"));
                }
            }
            params.putInt("type", 1);
            GFRequest.request("RNCForwardMsgByMsgid", params, GFRequest.Type.LUA);
            forwardMessage = null;
        }


    }


    /**
     * Set by onClickPictureListener and consumed by doSelectAllImages, which clears it. While it
     * is null, an image-list reply is ignored.
     */
    private GFChatRoomAdapter.ViewHolder imageViewHolder = null;

    @Override
    public void doSelectAllImages(ReadableMap map) {
        if (imageViewHolder != null) {
            Rect bounds = new Rect();
            imageViewHolder.sdvPic.getGlobalVisibleRect(bounds);
            // "index" is 1-based. For example, 3 selects the item at list position 2, and only
            // that item gets the tapped thumbnail's screen bounds for the zoom-in.
            int index = (int) map.getDouble("index") - 1;
            if (!map.hasKey("urlTab"))
                return;
            ReadableArray urlTab = map.getArray("urlTab");

            Gson gson = new Gson();
            List<ImageInfo> list = new ArrayList<>();
            for (int i = 0; i < urlTab.size(); i++) {
                // Each urlTab entry is a JSON string with "url" (thumbnail) and "url2" (large
                // image). Entries that are empty or fail to parse are left out.
                Map info = gson.fromJson(urlTab.getString(i), Map.class);
                if (info != null && info.size() > 0) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl((String) info.get("url"));
                    imageInfo.setBigImageUrl((String) info.get("url2"));
                    if (index == i) {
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
                    list.add(imageInfo);
                }
            }
            Intent intent = new Intent(NavigationActivity.appActivity, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) list);
            bundle.putInt("CURRENT_ITEM", index);
            intent.putExtras(bundle);
            // The preview starts with request code 789, and the window transition is turned off so
            // only the preview's own animation shows.
            NavigationActivity.appActivity.startActivityForResult(intent, 789);
            NavigationActivity.appActivity.overridePendingTransition(0, 0);
            imageViewHolder = null;
        }

    }

    @Override
    public void revokeIMInfo(ReadableMap map) {
        int code = (int) map.getDouble("code");
        double msgid = map.getDouble("msgid");
        String msg = map.getString("msg");
        GFMessage msgImpl = mGFMessageControl.getMessage(Double.valueOf(msgid));
        // On success (code 0), the message is turned in place into type 26 with the returned text
        // shown in the middle, and any playing voice stops. Other codes, apart from the too-late
        // code, are ignored.
        if (msgImpl != null && code == 0) { //撤销成功
            msgImpl.setMsgType(26.0);   //将发的消息 的 Msgtype 设为特殊的类型
            msgImpl.setInfo(msg);
            msgImpl.setMiddleShow(true);
            int messagePosition = mGFMessageControl.getMessagePosition(msgid);
            adapter.notifyItemChanged(messagePosition);
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }
        } else if (code == JUDGE_REVOKE_CODE_IM) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("发送时间超过2分钟的消息，不能撤回。");
            builder.setPositiveButton("确定", null);
            builder.show();
        }

    }

    private void setInitAudilPlay(int mode) {
        // Any running hint animation is cleared first, so the icons change without a half-finished
        // fade.
        audioPlayModeLL.clearAnimation();
        if (mode == 1) { //扬声器 0听筒  1扬声器
            // Mode 1 (loudspeaker) passes 0 to the tooltip; any other mode passes 1.
            GFToolTipView.getInstance().setAudioPlayMode(0);
            audioPlayModeIconIV.setImageResource(R.drawable.loudspeaker);
            audioPlayModeContentTv.setText(R.string.audio_mode_loudspeaker);
        } else {
            GFToolTipView.getInstance().setAudioPlayMode(1);
            audioPlayModeIconIV.setImageResource(R.drawable.earphone);
            audioPlayModeContentTv.setText(R.string.audio_mode_earphone);
        }

        // The file is rewritten only when the mode really changes.
        if (nowAudioPlayMode != mode) { //用戶更改了播放模式
            nowAudioPlayMode = mode;
            saveAudioPlayModeState(mode);
        }


    }


    /**
     * Holds the playback state across taps: the last message played, its animation, and whether
     * playback should chain to the next unread voice.
     */
    private class RoomItemClicklistener implements GFChatRoomAdapter.OnRoomItemClickCallback {
        private boolean isContinue = false;
        private int unReadPostion = -1;
        private AnimationDrawable animationDrawable;
        private GFMessage tempMsg;

        @Override
        public void onClickPictureListener(GFChatRoomAdapter.ViewHolder holder, GFMessage message, int position) {
            // Only images with send state 2.0 open the viewer. The holder is kept, and the LUA
            // side is asked for every image in the chat; doSelectAllImages receives that list.
            if (message.getSendState() != 2.0) {
                return;
            }
            imageViewHolder = holder;
            WritableMap params = Arguments.createMap();
            params.putString("uid", uid);
            params.putDouble("msgid", message.getMsgId());
            GFRequest.request("RNCSelectAllImages", params, GFRequest.Type.LUA);
        }

        @Override
        public void onPlayAudio(GFChatRoomAdapter.ViewHolder holder, final GFMessage msg, final int position) {
            // Taps are ignored while the audio file is still downloading.
            if (msg.isDownloading()) {
                return;
            }

            String audioPath = msg.getAudioPath();

            // If the file is missing, playback and animation stop, the message is marked as
            // downloading and the presenter fetches it. A later tap plays it.
            if (audioPath == null || audioPath.length() == 0 || !new File(audioPath).exists()) {
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }
                //正在下载音频
                msg.setDownloading(true);
                presenter.downloadFile(msg);
                adapter.notifyItemChanged(position);
                return;
            }

            // 防止重复注册监听
            if (!isSensorRegister) {
                isSensorRegister = mSensorManager.registerListener(GFChatRoomView.this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
            }


            // Output follows the saved mode when playback starts; onSensorChanged can switch it
            // afterwards.
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            } else {
                setSpeakerphoneOn(false);
            }

            final int size = mGFMessageControl.getVoiceSize();
            final GFChatRoomAdapter.ViewHolder viewHolder = holder;
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                viewHolder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_right));
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                viewHolder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_left));
            }


            if (!msg.isReadedAudio()) {   //没有阅读
                WritableMap params = Arguments.createMap();
                params.putInt("type", 1); //message
                params.putDouble("msgid", msg.getMsgId());
                GFRequest.request("RNCMarkMsgAsReaded", params, GFRequest.Type.LUA);
                msg.setReadedAudio(true);
                if (viewHolder != null) {
                    viewHolder.ivVedioUnread.setVisibility(GONE);
                }
                // Playing an unread voice marks it read on the LUA side. Chaining continues while
                // it is not the last unread voice: with 3 voices in the list, position 0 continues
                // and position 2 stops. Replaying a read voice never chains.
                if (size > 0) {
                    unReadPostion = mGFMessageControl.getVoiceUnReadPostion(msg);
                    if (unReadPostion < size - 1) {
                        isContinue = true;
                    } else {
                        isContinue = false;
                    }
                }
            } else {
                unReadPostion = -1;
                isContinue = false;
            }
            if (viewHolder != null) {
                animationDrawable = (AnimationDrawable) viewHolder.ivVedioPic.getDrawable();
            }
            // Tapping a different voice stops the current one and starts the new one.
            if (tempMsg != null && tempMsg != msg) { //切换到另一条语音
                if (GFAudioDecoder.getDefault().isRunning()) {
                    GFAudioDecoder.getDefault().stop();
                }
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                GFAudioDecoder.getDefault().start(msg.getAudioPath());
                tempMsg = msg;
            } else { //首次播放或再次点击同一条语音
                // The first tap, or a tap on the same voice, toggles it: it stops if playing,
                // otherwise it plays. A voice with no positive length is not played, but it still
                // becomes tempMsg.
                if (msg.getAudioTime() > 0) {
                    if (GFAudioDecoder.getDefault().isRunning()) {   // 两次点击同一个语音 就会走下面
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

            // In earpiece mode the hint is flashed each time playback is running after a tap.
            if (GFAudioDecoder.getDefault().isRunning() && nowAudioPlayMode == 0) {   // 听筒模式下提示播放模式
                audioPlayModeLL.startAnimation(animation);
            }


            // Each tap replaces the decoder's end listener. The callback may arrive off the main
            // thread, so the work is posted to a main-looper handler.
            GFAudioDecoder.getDefault().setPlayEndListener(new GFAudioPlayEndListener() {
                @Override
                public void playEnd() {
                    new android.os.Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg2) {
                            try {

                                mGFMessageControl.removeVoice(msg);
                                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                                    viewHolder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_right_3));
                                } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                                    viewHolder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_left_3));
                                }

                                msg.setAudioReading(false);
                                // Chaining plays the next voice after unReadPostion only if its
                                // row is bound on screen; otherwise the chain stops here.
                                if (isContinue) {
                                    if (unReadPostion >= 0 && unReadPostion < mGFMessageControl.getMessageSize()) {
                                        int nextPosition = mGFMessageControl.getNextVoicePostionInAll(unReadPostion) + 1;
                                        GFMessage messageNext = mGFMessageControl.getNextVoiveInAll(unReadPostion);
                                        if (nextPosition >= 0 && nextPosition < mGFMessageControl.getMessageSize() && messageNext != null) {
                                            GFChatRoomAdapter.ViewHolder nextViewHoler = (GFChatRoomAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(nextPosition);
                                            if (nextViewHoler != null) {
                                                onPlayAudio(nextViewHoler, messageNext, nextPosition);
                                                return;
                                            }
                                        }
                                    }
                                    isContinue = false;
                                }

                                // When the chain ends, the sensor listener is removed, the default
                                // audio mode is restored and the wake lock is released.
                                if (!isContinue) {
                                    //播放结束后 顺便将 相关联的监听 取消掉
                                    if (mSensorManager != null && isSensorRegister) {
                                        mSensorManager.unregisterListener(GFChatRoomView.this);
                                        isSensorRegister = false;
                                    }
                                    if (audioManager != null) {
                                        audioManager.setMode(defaultSpeakerMode);
                                        if (defaultSpeakerMode == 0) {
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
                                HWYLog.error("GFChatRoom View 播放语音 playEnd", e);
                            }

                        }
                    }.sendEmptyMessage(0);
                }
            });


        }


        @Override
        public void setHelloInfo(GFChatRoomAdapter.ViewHolder holder, GFMessage message, int messagePosition) {
            EditText et_sendmessage = mKeyBoard.getEditText();

            // The greeting list is fetched again only when every entry has been used.
            if (helloMsgList.size() == 0) {
                helloMsgList = GFUtil.getHelloMsgList(mContext, message);
            }

            String helloMsg = "";
            String tempMsg = "";
            if (helloMsgList != null) {
                int size = helloMsgList.size();
                int indexTemp;
                // Draws random indexes until the greeting differs from the previous one. The
                // chosen entry is then removed, so greetings do not repeat until the list is
                // fetched again.
                do {
                    indexTemp = GFUtil.getRandomNum(0, size);
                    tempMsg = (String) helloMsgList.get(indexTemp).get("msg");
                    helloMsg = tempMsg;
                } while (helloMsg.equals(lastHelloMsg));
                lastHelloMsg = helloMsg;
                helloMsgList.remove(indexTemp);
            }

            et_sendmessage.setText(helloMsg);
            GFKeyBoardUtil.openSoftKeyboard(et_sendmessage);
            //  选中全部文字
            et_sendmessage.setSelectAllOnFocus(true);
            et_sendmessage.selectAll();
        }


    }


    private void setSpeakerphoneOn(boolean on) {
        if (on) {
            // MODE_NORMAL with the speaker on plays through the loudspeaker. Otherwise the
            // communication mode (in-call before Honeycomb) with the speaker off routes sound to
            // the earpiece.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
        }
    }


    private void saveAudioPlayModeState(int mode) {
        String pathDir = Environment.getDataPath() + File.separator + meId + File.separator;
        Map argsMap = new HashMap();
        // Written as {"speaker":mode}; reading it back gives a Double, which initDraftAndBg casts.
        argsMap.put("speaker", mode);
        Gson tempGson = new Gson();
        String saveStr = tempGson.toJson(argsMap);
        boolean b = FileUtils.writeFileFromString(pathDir + "global_reciver_settings.json", saveStr, false);
        // On a successful write the same content is written a second time through GFUtil. If the
        // write fails, the mode is only kept in memory.
        if (b) {
            GFUtil.writeFileFromString(new File(pathDir + "global_reciver_settings.json"), saveStr, false);
        } else {
            nowAudioPlayMode = mode;
        }


    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        //Sensor的数值 0表示靠近，传感器的最大值表示 离开
        if (event.values[0] == mProximiny.getMaximumRange()) {
            //我已离开
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            }
            if (localWakeLock.isHeld()) {
                // With reference counting turned off, a single release frees the lock however many
                // times it was acquired.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
            }
        } else {
            //我已靠近

            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(false);
            }

            // The lock is taken only while a voice is playing and the sensor reports something
            // close.
            if (GFAudioDecoder.getDefault().isRunning() && !localWakeLock.isHeld()) {
                localWakeLock.acquire();
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only logged.
        GFLogProxy.i("*&&&&&&&&&&&&&&&&&&&&&  " + accuracy);

    }


    /**
     * Kept in currentStatus to tell normal browsing from multi-select.
     */
    public enum Status {
        NORMAL,        //常规状态
        EDIT,        //编辑状态（显示选择框）
    }

    public String getTitle() {
        // Returns the nickname on the message at the static index.
        return mGFMessageControl.getGFMessages().get(GFChatRoomView.index).getNickName();
    }


}
