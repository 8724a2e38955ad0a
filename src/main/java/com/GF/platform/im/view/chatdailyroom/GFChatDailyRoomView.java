/*
 * Shows a daily-room chat screen: a pull-to-refresh message list above a chat keyboard, backed by
 * the shared GFDailyRoomMessageControl list that the adapter reads too. getInstance builds the
 * view, which registers on two event buses and inflates its layout. setUidAndMeIdAndHiddenKeyboard
 * must be called next: it creates the presenter, sends the chatting-state and clear-content
 * requests, loads messages and fills the emoticon panels. The presenter reports back through the
 * IGFChatDailyRoomView callbacks, which notify the adapter, switch between the empty and non-empty
 * containers and may append a receive-state tip item. A screen-close event for the chat screen
 * unregisters both buses.
 */
package com.GF.platform.im.view.chatdailyroom;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.hwyim.uikit.WaterDropHeader;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFDailyRoomMessageControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageSystemControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFDraftAndBgEvent;
import com.GF.platform.im.presenter.chatdailyroom.GFChatDailyRoomPresenter;
import com.GF.platform.im.presenter.chatdailyroom.IGFChatDailyRoomPresenter;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.view.chatdailyroom.adapter.GFChatDailyRoomAdapter;
import com.GF.platform.im.widget.chatkeyboard.GFChatRoomKeyBoard;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.ports.GFKeyBoardPorts;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.GF.platform.im.widget.chatkeyboard.util.GFParseDataUtil;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.reactnativenavigation.events.Event;
import com.reactnativenavigation.events.EventBus;
import com.reactnativenavigation.events.ScreenCloseEvent;
import com.reactnativenavigation.events.Subscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GFChatDailyRoomView extends LinearLayout implements OnRefreshListener, GFToolView.ControlListener, IGFChatDailyRoomView, Subscriber {

    private Context mContext;
    /**
     * Shared by all instances and read once, by initData inside the constructor, so it must be set
     * before getInstance to reach the keyboard.
     */
    public static int index = -1;
    private RecyclerView mRecyclerView;

    // 重新测量并布局自身
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // Measures with the current width and height as exact sizes, so the view keeps its
            // size and only its children are measured and placed again.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        // If a layout is still pending after the super call, measureAndLayout is posted so this
        // view runs that pass itself on the next turn of its message queue.
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    private View inflaterView;
    private LinearLayoutManager mLLManager;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 键盘view
     */
    private GFChatRoomKeyBoard mKeyBoard = null;
    /**
     * Adapter
     */
    private GFChatDailyRoomAdapter mAdapter;
    /**
     * 消息管理类
     */
    private GFDailyRoomMessageControl mGFMessageControl = GFDailyRoomMessageControl.getDefault();
    /**
     * 接受消息的uid，meid
     */
    private String uid;
    private String meId;
    //表情集合
    private List<GFPageSetEntity> listEmoticons = null;
    /**
     * A value of 0 makes the view append a tip item carrying it; any other value lets an empty
     * list show the 'nothing' container.
     */
    private int receiveState = 1;//收取类型
    private IGFChatDailyRoomPresenter presenter;
    private SimpleDraweeView chatBg;
    private FrameLayout dialySomething;
    private LinearLayout dailyNothing;

    /**
     * Handed to the keyboard; any message it receives, whatever its content, scrolls to the last
     * item after the RecyclerView's pending work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The size check keeps scrollToPosition from getting -1 on an empty list.
                        if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
                            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        }
                    } catch (Exception e) {
                        HWYLog.error("GFChatSystemView handleMessage run", e);
                    }
                }
            });
        }
    };

    /**
     * The constructor is private, so this is the only way to create the view, and each call
     * returns a new one.
     */
    public static GFChatDailyRoomView getInstance(Context context) {
        return new GFChatDailyRoomView(context);
    }

    private GFChatDailyRoomView(Context context) {
        super(context);
        this.mContext = context;
        if (!this.isHardwareAccelerated()) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
        this.setFocusable(true);
        // Each bus is joined only if this view is not on it yet; unregisterEvent undoes both
        // registrations.
        if (!GFEventDispatch.isRegister(this)) {
            GFEventDispatch.register(this);
        }
        if (!EventBus.instance.isSubscribed(this)) {
            EventBus.instance.register(this);
        }
        // Inflated with attachToRoot false and then added with MATCH_PARENT params, so the layout
        // root fills this LinearLayout.
        inflaterView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bjmgf_message_room_view_new, this, false);
        addView(inflaterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // initView must run first, because initData uses the keyboard, refresh layout and
        // RecyclerView it finds.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        dailyNothing = getView(R.id.bjmgf_message_daily_nothing);
        dialySomething = getView(R.id.bjmgf_message_daily_somthing);
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        mKeyBoard = (GFChatRoomKeyBoard) getView(R.id.bjmgf_message_chat_keyboard);
        mRefreshLayout = (SmartRefreshLayout) getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = (RecyclerView) getView(R.id.bjmgf_message_chat_recyclerview);
        if(!mRecyclerView.isHardwareAccelerated()){
            mRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The background image is sized to the whole screen rather than to this view's bounds.
        layoutParams.width = GFUtil.getScreenWidth(mContext);
        layoutParams.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(layoutParams);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        mKeyBoard.setMessageIndex(index);
        mAdapter = new GFChatDailyRoomAdapter(mContext, mGFMessageControl);
        // With no item animator and a fixed size, inserts and removes appear without animation and
        // adapter changes do not resize the RecyclerView.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mLLManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        // Only pull-down refresh is used, to load older messages at the top; load-more at the
        // bottom is off.
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates the presenter that onRefresh depends on, with chat type 5, the same type the
     * keyboard and both Lua requests use. The chatting state and the content clear are sent before
     * the message list is requested, and emoticons are added last.
     */
    public void setUidAndMeIdAndHiddenKeyboard(String uid, String meid) {
        this.uid = uid;
        this.meId = meid;
        this.presenter = new GFChatDailyRoomPresenter(this, 5, uid, mContext);
        mKeyBoard.chatType = 5;
        mKeyBoard.uid = uid;
        mKeyBoard.setHandler(mHandler);
        mKeyBoard.hiddenKeyBoard();
        initChattingState();
        clearMessageContent();
        presenter.getMessageList();
        initEmoticons();
    }

    private void initChattingState() {
        // Tells the Lua layer, under RNCSetChattingState, the id and the type 5 that are being
        // chatted with.
        WritableMap setChattingStateMap = Arguments.createMap();
        setChattingStateMap.putString("id", uid);
        setChattingStateMap.putDouble("type", 5.0);
        GFRequest.request("RNCSetChattingState",setChattingStateMap, GFRequest.Type.LUA);
    }
    private void clearMessageContent() {
        // Sends RNCClearMsgContent for type 5 and this uid to the Lua layer.
        WritableMap clearMsgContentMap = Arguments.createMap();
        clearMsgContentMap.putInt("type", 5);
        clearMsgContentMap.putString("id", uid);
        GFRequest.request("RNCClearMsgContent", clearMsgContentMap, GFRequest.Type.LUA);
    }

    /**
     * Delivered on the main thread. A keyboard value of 2 resets the keyboard and switches it to
     * voice input 100 ms later. A value of 1 restores the draft text if there is one. Any other
     * value, or no keyboard key, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent event) {
        ReadableMap map = event.map;
        if (map.hasKey("keyboard")) {
            // React Native maps hold numbers as doubles, so the value is read as one and cut to an
            // int, e.g. 2.0 becomes 2.
            int keyboard = (int) map.getDouble("keyboard");
            if (keyboard == 2) {
                reload();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mKeyBoard.showSpeek();
                    }
                }, 100);
            } else if (keyboard == 1) {
                if (map.hasKey("draft")) {
                    mKeyBoard.getEditText().setText(map.getString("draft"));
                }

            }
        }

    }

    /**
     * 重新加载
     */
    public void reload() {
        mKeyBoard.reset();
    }

    /**
     * Applies a new receive state at the end of the list. State 1 removes a tip item that ends the
     * list. State 0 appends a tip unless the last message already is one, and always appends one
     * to an empty list. Example: 3 messages, the last a tip, state 1: the tip at index 2 is
     * removed, 2 remain, and the non-empty container shows.
     */
    public void setReceiveState(int state) {
        receiveState = state;

        if (mGFMessageControl.getMessageSize() > 0) {
            int lastIndex = mGFMessageControl.getMessageSize() - 1;
            GFMessage lastMessage = mGFMessageControl.getMessage(lastIndex);
            if (lastMessage.isMiddleShow()) {
                if (state == 1) {
                    mGFMessageControl.remove(lastMessage);
                    mAdapter.notifyItemRemoved(lastIndex);
                }
            } else if (state == 0) {
                showSetReceiveState();
            }
        } else {
            if (state == 0) {
                showSetReceiveState();
            }
        }
        // The 'nothing' container shows only for an empty list with a state other than 0; with
        // state 0 the tip item already fills the list.
        if (mGFMessageControl.getMessageSize() == 0 && receiveState != 0) {
            dailyNothing.setVisibility(VISIBLE);
            dialySomething.setVisibility(GONE);
        } else {
            dialySomething.setVisibility(VISIBLE);
            dailyNothing.setVisibility(GONE);
        }
    }

    /**
     * 该方法在刷新列表时调用
     */
    @Override
    public void notifyMessages(boolean hasNext) {
        try {
            if (mGFMessageControl.getMessageSize() == 0 && receiveState != 0) {
                dailyNothing.setVisibility(VISIBLE);
                dialySomething.setVisibility(GONE);
            } else {
                dialySomething.setVisibility(VISIBLE);
                dailyNothing.setVisibility(GONE);
            }
            // Reports every current message as new, so the adapter must have shown no items before
            // this call.
            mAdapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());
            if (receiveState == 0) {
                showSetReceiveState();
            }
            // Posted so that the check runs after the insert is laid out and the scroll range
            // reflects the real content.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        //每次初始化 要判断是否StackFromEnd
                        if(mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            //内容超过自身高度时从底部堆叠，否则滚动到最后一条
                            if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                mLLManager.setStackFromEnd(true);
                            } else {
                                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                            }
                        }
                    } catch (Exception e) {
                        // If the check throws, it still tries to show the last item.
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        HWYLog.error("GFChatSystemView notifyMessages", e);
                    }
                }
            });
            // Scrolls at once as well, before the posted check runs.
            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
            mRefreshLayout.finishRefresh();
            // hasNext carries the model's no_more flag, so pull-to-refresh is turned off when no
            // older page is left.
            mRefreshLayout.setEnableRefresh(!hasNext);
        } catch (Exception e){
            HWYLog.error("GFChatSystemView notifyMessages",e);
        }


    }

    private void showSetReceiveState() {
        // Builds a tip item marked middle-show whose info is the current receiveState as text,
        // e.g. "0". It is inserted at index size, or at 0 for an empty list, which is the end
        // either way, and the adapter is told about the new last index.
        GFMessage messageSetReceiveState = new GFMessage();///构建tip item
        messageSetReceiveState.setMiddleShow(true);
        messageSetReceiveState.setInfo(String.valueOf(receiveState));
        List<GFMessage> listSetReceiveState = new ArrayList<GFMessage>();
        listSetReceiveState.add(messageSetReceiveState);
        mGFMessageControl.addAll(mGFMessageControl.getMessageSize() > 0 ? mGFMessageControl.getMessageSize() : 0, listSetReceiveState);
        mAdapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
    }

    /**
     * 当发送消息时调用
     */
    @Override
    public void notifySendMessage() {
        try {
            mAdapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
        } catch (Exception e) {
            HWYLog.error("GFChatSystemView notifySendMessage",e);
        }

    }

    @Override
    public void notifyRefreshMessages(int size, boolean hasNext) {
        try {
            mAdapter.notifyItemRangeInserted(0, size);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(!hasNext);
        } catch (Exception e) {
            HWYLog.error("GFChatSystemView notifyRefreshMessages",e);
        }
    }

    /**
     * 取消刷新
     */
    @Override
    public void cancelRefresh() {
        if (receiveState == 0) {
            if (mGFMessageControl.getMessageSize() != 0) {
                if (mGFMessageControl.getMessageSize() != 0) {
                    GFMessage lastMessage = mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1);
                    if (!lastMessage.isMiddleShow()) {
                        showSetReceiveState();
                    }
                }
            } else {
                showSetReceiveState();
            }
        } else if (mGFMessageControl.getMessageSize() == 0) {
            dailyNothing.setVisibility(VISIBLE);
            dialySomething.setVisibility(GONE);
        } else {
            dialySomething.setVisibility(VISIBLE);
            dailyNothing.setVisibility(GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty: this view does nothing for single-item updates, audio mode or deletions.
     */
    @Override
    public void notifyMessageItem(GFMessage message, int position) {

    }

    @Override
    public void setAudioPlayMode(int i) {

    }

    @Override
    public void notifyDelMessage(List<GFMessage> messageList) {

    }

    /**
     * GFToolView.ControlListener callbacks; none of them does anything in this view.
     */
    @Override
    public void revoke(Object entity, int position) {

    }

    @Override
    public void del(Object entity) {

    }

    @Override
    public void relay(Object entity) {

    }

    @Override
    public void more(Object entity) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter.haveMoreMsg()) {
            presenter.refreshMessage();
        } else {
            refreshlayout.finishRefresh();
            refreshlayout.setEnableRefresh(false);
        }
    }

    /**
     * Builds the keyboard's emoticon pages. First comes the built-in emoji set in a 3-line by
     * 7-row grid, then one set for each non-hidden entry of the gfplatformchat folder on external
     * storage, in listFiles order. It then moves the cursor to the end and loads the function
     * panel.
     */
    private void initEmoticons() {
        //表情
        listEmoticons = new ArrayList<GFPageSetEntity>();
        GFEmoticonPageSetEntity f1 = new GFEmoticonPageSetEntity.Builder<>()
                .setEmoticonList(GFEmojiUtil.getPageSetEntity(getContext()).getEmoticonList())
                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                .setIconId(R.mipmap.bjmgf_message_chat_emoji)
                .setLine(3)
                .setRow(7)
                .isEmoji(true)
                .build();
        listEmoticons.add(f1);

        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null on an I/O error; the empty array then makes the loop run zero
            // times.
            for (File item : files != null ? files : new File[0]) {
                if (!item.isHidden()) {
                    String fileName = item.getAbsolutePath();
                    // Keeps the text after the last slash, so ".../gfplatformchat/Abc" gives
                    // "Abc". That name picks the data and builds the icon path
                    // ".../Abc/chat_abc_icon.png".
                    fileName = fileName.subSequence(fileName.lastIndexOf("/") + 1, fileName.length()) + "";
                    GFEmoticonPageSetEntity f = new GFEmoticonPageSetEntity.Builder<>()
                            .setEmoticonList(GFParseDataUtil.getPageSetEntity(fileName).getEmoticonList())
                            .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                            .setIconUri(Environment.getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator + fileName + File.separator + "chat_" + fileName.toLowerCase() + "_icon.png")
                            .build();
                    listEmoticons.add(f);
                }
            }
        }
        mKeyBoard.addEmoticons(listEmoticons);
        // Puts the cursor after any text already in the input, such as a restored draft.
        mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());
        //功能表情
        List<GFFunction> functionList = GFUtil.getFunctionArray(getContext(), 1, false, null);
        mKeyBoard.initFunctionView(functionList);


    }

    /**
     * 当窗口尺寸有变化时调用
     *
     * @param w    变化后的宽
     * @param h    变化后的高
     * @param oldw 原来的宽
     * @param oldh 原来的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a size change it keeps the newest message in view; the scroll is posted so it runs
        // after the new size is laid out.
        if (mRecyclerView != null && mGFMessageControl != null) {
            if (mGFMessageControl.getMessageSize() > 0) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        } catch (Exception e) {
                            HWYLog.error("GFChatSystemView onSizeChanged run",e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only calls the superclass; the event buses are left in onEvent, not on attach or detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(Event event) {
        if (event.getType() == "ScreenCloseEvent") {
            if (((ScreenCloseEvent) event).getScreenId().equals("hwy.ChatScreen")) {
                // This map is empty, unlike the one in initChattingState, which carries an id and
                // type 5.
                WritableMap setChattingStateMap = Arguments.createMap();
                GFRequest.request("RNCSetChattingState",setChattingStateMap, GFRequest.Type.LUA);
                if (GFDailyRoomMessageControl.isShowSelect) {
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        mGFMessageControl.getMessage(i).setShowSelected(false);
                    }
                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    GFMessageSystemControl.isShowSelect = false;
                }
                unregisterEvent();
            }
            System.gc();
        }
    }

    /**
     * Each bus is left only if this view is on it, so a repeat call does nothing.
     */
    public void unregisterEvent() {
        if (GFEventDispatch.isRegister(this)) {
            GFEventDispatch.unregister(this);
        }
        if (EventBus.instance.isSubscribed(this)) {
            EventBus.instance.unregister(this);
        }
    }

    /**
     * The cast to E is unchecked, so a wrong type fails only where the result is assigned;
     * findViewById returns null for an id that is not in the tree.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    public enum Status{
        NORMAL,
        EDIT;
    }

    /**
     * Set back to NORMAL when the chat screen closes while selection mode is on.
     */
    public Status currentStatus = Status.NORMAL;
}
