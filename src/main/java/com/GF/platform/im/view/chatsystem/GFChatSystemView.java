/*
 * Shows the system-message chat screen as a LinearLayout that inflates its layout and binds a
 * RecyclerView, through GFChatSystemAdapter, to the process-wide GFMessageSystemControl list. The
 * constructor is private, so callers use getInstance and must then call
 * setUidAndMeIdAndHiddenKeyboard. That call creates the presenter, sends the chat state to Lua,
 * clears the conversation content and requests the message list. The presenter reports back
 * through the IGFChatSystemView notify methods. Pull-to-refresh asks it for older history, and
 * tooltip and bottom-popup callbacks drive deletion, multi-select edit mode and forwarding. While
 * attached, the view listens on two event buses and leaves both on detach or when the chat screen
 * closes.
 */
package com.GF.platform.im.view.chatsystem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.hwyim.uikit.WaterDropHeader;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.GFViewPorts;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageSystemControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.normal.GFDeleteMessageEvent;
import com.GF.platform.im.event.normal.GFImageSelectEvent;
import com.GF.platform.im.event.normal.GFLinkEvent;
import com.GF.platform.im.event.normal.GFOpenShowImageEvent;
import com.GF.platform.im.presenter.chatsystem.GFChatSystemPresenter;
import com.GF.platform.im.presenter.chatsystem.IGFChatSystemPresenter;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.view.chatsystem.adapter.GFChatSystemAdapter;
import com.GF.platform.im.widget.bottompopup.BottomPopupOnClickListener;
import com.GF.platform.im.widget.bottompopup.BottomPopupWindow;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFTextViewSpan;
import com.GF.platform.im.widget.tooltip.GFToolTipView;
import com.GF.platform.im.widget.tooltip.GFToolView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.reactnativenavigation.controllers.NavigationActivity;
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

public class GFChatSystemView extends LinearLayout implements OnRefreshListener, GFToolView.ControlListener,
        GFViewPorts, IGFChatSystemView, BottomPopupOnClickListener, Subscriber {

    /**
     * Runs a full measure and layout at the view's current bounds, because exact specs built from
     * getWidth and getHeight keep its size unchanged; requestLayout posts it so the pass happens
     * on the next main-thread turn.
     */
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            try {
                measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            } catch (Exception e) {
                HWYLog.error(" GFChatSystemView measureAndLayout ", e);
                e.printStackTrace();
            }
        }
    };
    private View inflaterView;
    private Context mContext;

    private GFChatSystemAdapter adapter;//聊天消息的适配器
    /**
     * Static position in the shared message list that getTitle reads, shared by every instance of
     * this view.
     */
    public static int index = -1;

    private BottomPopupWindow mBottomPopup;
    private SimpleDraweeView chatBg;//聊天背景图
    private String chatBgImageRUI = "chat_bg1";//聊天背景

    private List<GFPageSetEntity> listEmoticons = null;//表情集合

    /**
     * 数据相关
     */
    private SmartRefreshLayout mRefreshLayout;//刷新控件
    private RecyclerView mRecyclerView;//recyclerView
    /**
     * finish() hands this list to the shared control's remove, so it must hold the same message
     * objects that were put into the singleton.
     */
    private List<GFMessage> totalOldMsg = new ArrayList<>();//加载的历史消息
    /**
     * Singleton holding the rows the adapter renders; every position passed to the adapter's
     * notify calls is an index into this list.
     */
    private GFMessageSystemControl mGFMessageControl = GFMessageSystemControl.getDefault();//消息容器管理类

    private String uid;//别人的uid
    private String meId;//自己的uid
    private IGFChatSystemPresenter presenter = null;
    /**
     * 添加到toolTip里面，减少不必要的创建
     */
    private GFToolView view = null;

    /**
     * NORMAL is the plain list; EDIT is multi-select mode, entered by more() and left by deletion,
     * the back key or the chat screen closing, each of which also resets the static isShowSelect
     * flag.
     */
    public static enum Status{
        NORMAL,EDIT
    }
    public Status currentStatus = Status.NORMAL;


    /**
     * Set by relay() when the recent-contacts screen is opened; it holds the message chosen for
     * forwarding.
     */
    private GFMessage forwardMessage = null;//存储转发的消息

    /**
     * 列表布局管理器
     */
    private LinearLayoutManager mLLManager;
    /**
     * Registers on both buses before inflating, so events arrive as soon as the view exists; the
     * isRegister/isSubscribed checks avoid registering twice when onAttachedToWindow runs.
     * initView must come before initData, which uses the RecyclerView and refresh layout that
     * initView looks up.
     */
    private GFChatSystemView(Context context) {
        super(context);
        mContext = context;
        if (!isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        setFocusable(true);
        if(!GFEventDispatch.isRegister(this)){
            GFEventDispatch.register(this);
        }
        if(!EventBus.instance.isSubscribed(this)){
            EventBus.instance.register(this);
        }
        inflaterView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bjmgf_message_system_view_new, this, false);
        addView(inflaterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
        initData();
    }

    @Override
    public void onResume() {
        // Rebinds every row from the shared list when the screen resumes.
        adapter.notifyDataSetChanged();
    }

    public void onPause() {

    }

    public void finish() {
        // Drops this screen's history messages from the singleton, so they do not stay in the
        // shared list after the screen finishes.
        mGFMessageControl.remove(totalOldMsg);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void notifyMessages(boolean insert) {
        try {

            // Reports the whole shared list as inserted from the top; with 20 messages, positions
            // 0 to 19 are announced.
            adapter.notifyItemRangeInserted(0,mGFMessageControl.getMessageSize());//插入多条消息
            // Posted so the scroll-range check runs after the RecyclerView has laid out the new
            // rows.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            // When the content is taller than the list, stacking from the end pins
                            // the newest message at the bottom; otherwise it scrolls to the last
                            // index, for example scrollToPosition(2) for 3 messages.
                            if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                mLLManager.setStackFromEnd(true);
                            } else {
                                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize()-1);
                            }
                        }
                    }catch (Exception e){
                        // Even if the check fails, the list still jumps to the last message.
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize()-1);
                        HWYLog.error("GFChatSystemView notifyMessages", e);
                    }

                }
            });
            mRefreshLayout.finishRefresh();
            // A true flag switches pull-to-refresh off; false keeps it on so older history can
            // still be pulled in.
            mRefreshLayout.setEnableRefresh(!insert);
        }catch (Exception e){
            HWYLog.error("GFChatSystemView notifyMessages", e);
        }

    }



    /**
     * Rebinds only the row at position; the adapter reads its content from the shared list.
     */
    public void notifyMessageItem(GFMessage message, int position) {
        adapter.notifyItemChanged(position);
    }




    @Override
    public void notifySendMessage() {
        try {
            // The sent message is expected at the end of the shared list, so its index is size -
            // 1; with 10 messages, row 9 is inserted and scrolled into view.
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);
            mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);//滑动到消息底部
       }catch (Exception e){
            HWYLog.error("GFChatSystemView notifySendMessage", e);

        }
    }

    @Override
    public void notifyDelMessage(List<GFMessage> gfMessages) {
        // The date-header handoff runs before removal, because it needs the positions of the
        // messages being deleted while they are still in the shared list.
        WritableMap eventData = Arguments.createMap();
        WritableArray ids = Arguments.createArray();
        int size = GFMessageSystemControl.getDefault().getMessageSize();
        for (GFMessage item : gfMessages) {
            Double msgid = item.getMsgId();
            if (item.isShowDate()) {//如果被删除的消息显示了日期，那么让它下边的一条消息显示日期
                // With message 4 of 10 showing a date, message 5 takes over the date flag; the
                // bound uses the size read before the loop, so the last message has no successor
                // to update.
                int nextposition = GFMessageSystemControl.getDefault().getMessagePosition(msgid) + 1;
                if (nextposition < size) {
                    GFMessage nextInfo = GFMessageSystemControl.getDefault().getMessage(nextposition);
                    if (!nextInfo.isShowDate()) {
                        nextInfo.setShowDate(true);
                    }
                }

            }
            // Message ids are collected as doubles and sent to Lua in the msgid array, so Lua can
            // delete the same messages by id.
            ids.pushDouble(msgid);
        }
        GFMessageSystemControl.getDefault().remove(gfMessages);
        eventData.putArray("msgid", ids);
        eventData.putInt("type", 1);
        GFRequest.request("RNCDeleteMsgByMsgid", eventData, GFRequest.Type.LUA);

        // Leaves edit mode: every remaining message loses its selection checkbox, and the static
        // isShowSelect flag is reset at the end.
        currentStatus = Status.NORMAL;
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            GFMessage gfMessage = mGFMessageControl.getMessage(i);
            gfMessage.setShowSelected(false);
        }
        for(int j = 0;j<gfMessages.size();j++){
            adapter.notifyItemRemoved(GFMessageSystemControl.getDefault().getMessagePosition(gfMessages.get(j).getMsgId()));
        }
        // A full rebind follows, so rows and date headers match the list as it is after removal.
        adapter.notifyDataSetChanged();
        GFMessageSystemControl.isShowSelect = false;
    }


    @Override
    public void notifyRefreshMessages(int count, boolean insert) {
        try {
            // count older messages were prepended, so rows 0 to count-1 are new; with count 15,
            // the former first row moves to index 15.
            adapter.notifyItemRangeInserted(0,count);//在顶部插入count条消息
            mRefreshLayout.finishRefresh();

            mRefreshLayout.setEnableRefresh(!insert);
        }catch (Exception e){
            HWYLog.error("GFChatSystemView notifyRefreshMessages", e);

        }
    }

    @Override
    public void cancelRefresh() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Generic wrapper for findViewById whose cast is unchecked, so a wrong target type fails with
     * ClassCastException where the result is assigned.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**
     * The only way to build the view; each call creates a new instance that registers itself on
     * both event buses.
     */
    public static GFChatSystemView getInstance(Context context) {
        return new GFChatSystemView(context);
    }

    protected void initView() {
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        mRefreshLayout = getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = getView(R.id.bjmgf_message_chat_recyclerview);

        if (!mRecyclerView.isHardwareAccelerated()) {
            mRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Binds the tooltip singleton to this RecyclerView with the reusable GFToolView; the touch
        // listener set in initData removes the tooltip again.
        view = new GFToolView(getContext(), 1, "");
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext()).setToolTipView(view).setListView(mRecyclerView).build());
        //初始化底部弹出菜单
        mBottomPopup = new BottomPopupWindow(mContext);
        mBottomPopup.setBottomPopupOnClickListener(this);

        // The background takes the full screen size instead of this view's size, so it keeps the
        // same dimensions when this view is resized.
        LayoutParams svlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        svlp.width = GFUtil.getScreenWidth(mContext);
        svlp.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(svlp);
    }

    /**
     * 初始化聊天界面时设置uid和meId，并加载消息
     *
     * @param uid  uid 别人的id
     * @param meId meId 自己的id
     */
    public void setUidAndMeIdAndHiddenKeyboard(final String uid, String meId) {
        // Must be called after getInstance and before any pull-to-refresh or popup delete, because
        // onRefresh and onClickDelete use the presenter created here.
        this.uid = uid;
        this.meId = meId;
        // Each call builds a new presenter and replaces any earlier one.
        presenter = new GFChatSystemPresenter(this,4,uid,mContext);// 创建presenter
        adapter.meId = meId;
        initChattingState();//设置当前聊天界面信息，将uid传递给lua
        clearMessageContent();//清除当前会话的消息内容
        presenter.getMessageList(); //获取聊天消息
    }

    /**
     * 告诉lua当前聊天的类型和uid
     */
    private void initChattingState() {
        // Sends the peer uid and chat type to Lua; when the chat screen closes, onEvent sends an
        // empty map under the same request name.
        WritableMap eventData = Arguments.createMap();
        eventData.putString("id", uid);
        eventData.putDouble("type", 4.0);
        GFRequest.request("RNCSetChattingState", eventData, GFRequest.Type.LUA);
    }


    protected void initData() {
        // The view is passed in twice, as the adapter's event handler and as its listener; the
        // adapter reads messages straight from the shared control.
        adapter = new GFChatSystemAdapter(mContext, mGFMessageControl, this,this);//将当前view作为事件处理的接口传递到Adapter中

        mRecyclerView.setHasFixedSize(true);
        // With the item animator removed, the inserts and removals from the notify methods take
        // effect without animation.
        mRecyclerView.setItemAnimator(null);

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);//关闭加载更多

        //创建纵向列表布局管理器
        mLLManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnTouchListener(getOnTouchListener());
    }

    /**
     * 点击BottomPopup 给出的取消，底部弹出消失
     */
    @Override
    public void onClickCancel() {
        mBottomPopup.dismiss();
    }

    /**
     * 点击BottomPopup   删除该条消息
     *
     * @param gfMessage
     */
    @Override
    public void onClickDelete(GFMessage gfMessage) {
        // The presenter carries out the deletion; the popup closes right after the call returns.
        presenter.delMessage(gfMessage);
        mBottomPopup.dismiss();
    }

    /**
     * 点击BottomPopup   跳转至拨号界面
     *
     * @param gfMessage
     */
    @Override
    public void onCall(GFMessage gfMessage) {
        // The message info is used as the phone number; ACTION_DIAL opens the dialer with the
        // number filled in and does not place the call.
        Uri uri = Uri.parse("tel:" + gfMessage.getInfo());
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        // Started from NavigationActivity's static appActivity, not from this view's context.
        NavigationActivity.appActivity.startActivity(it);
        mBottomPopup.dismiss();
    }

    @Override
    public void onContact(GFMessage gfMessage) {
        mBottomPopup.dismiss();
    }

    /**
     * 点击BottomPopup   复制到剪切板
     *
     * @param gfMessage
     */
    @Override
    public void onShearPlate(GFMessage gfMessage) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the message info to the clipboard as plain text with no label.
        ClipData mClipData = ClipData.newPlainText(null, gfMessage.getInfo());
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }


    /**
     * 通知lua清除当前会话的消息内容
     */
    private void clearMessageContent() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("type", 4);
        eventData.putString("id", uid);
        GFRequest.request("RNCClearMsgContent", eventData, GFRequest.Type.LUA);
    }

    private OnTouchListener getOnTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the list dismisses the tooltip; returning false lets the
                // RecyclerView still scroll and handle the touch.
                GFToolTipView.getInstance().remove();
                return false;
            }
        };

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped while the list is empty, where size - 1 would be -1; otherwise, after a resize,
        // the last message is scrolled back into view once layout runs.
        if (mRecyclerView != null && mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                    }catch (Exception e){
                        HWYLog.error("GFChatSystemView onSizeChanged run", e);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks for older messages only while the presenter reports more; otherwise it ends the
        // spinner and disables further pulls.
        if(presenter.haveMoreMsg()){
            presenter.refreshMessage();
        }else {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(false);
        }

    }

    /**
     * 弹出删除该条消息的底部菜单
     *
     * @param strings
     */
    @Override
    public void del(Object strings) {
        // Ignored unless the tooltip passes a GFMessage; the popup is anchored at the bottom
        // center of the first child of the activity's content view.
        if (strings instanceof GFMessage) {
            GFMessage itemInfo = (GFMessage) strings;
            mBottomPopup.setData(itemInfo);
            mBottomPopup.setFunction(1);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }

    }


    /**
     * 进入多选编辑状态
     *
     * @param strings
     */

    @Override
    public void more(Object strings) {
        if(strings instanceof GFMessage) {
            // Sets the static select flag shared across instances and this view's status, shows
            // checkboxes on every message and pre-checks the tapped one before rebinding all rows.
            GFMessageSystemControl.isShowSelect = true;
            currentStatus = Status.EDIT;
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                GFMessage gfMessage = mGFMessageControl.getMessage(i);
                gfMessage.setShowSelected(true);
            }
            // 选中当前消息
            ((GFMessage) strings).setChecked(true);
            adapter.notifyDataSetChanged();
        }
    }

    public void onRevokeMsg(GFMessage itemInfo) {

    }

    //点击转发
    @Override
    public void relay(Object strings) {
        if(strings instanceof GFMessage) {
            // Opens the recent-contacts screen as a modal through the JS side and keeps the
            // message in forwardMessage.
            WritableMap passProps = Arguments.createMap();
            passProps.putInt("chatType", 1);
            passProps.putInt("modal", 1);

            WritableMap eventData = Arguments.createMap();
            eventData.putString("title", "最近联系人");
            eventData.putString("screen", "hwy.LatestChatScreen");
            eventData.putMap("passProps", passProps);
            GFRequest.request("hwy.rn.ShowScreen", eventData, GFRequest.Type.JS);
            //这里消息item里面的数据
            forwardMessage = (GFMessage) strings;
        }
    }

    @Override
    public void revoke(Object strings, int messageType) {

    }



    @Override
    public void setAudioPlayMode(int mode) {
    }

    public String getTitle() {
        // The static index must be a valid position in the shared list, or get throws before a
        // nickname can be read.
        GFMessage message = GFMessageSystemControl.getDefault().getGFMessages().get(index);
        return  message.getNickName();
    }


    /**
     * After the normal request, if a layout is still pending, measureAndLayout is posted so the
     * pass runs with the current bounds on the next main-thread turn.
     */
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    /*
     * 事件订阅相关
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent event){
        // eventName must parse as an integer, or parseInt throws NumberFormatException; only code
        // 1 is handled, and it collects every checked message in the shared list and deletes them
        // through notifyDelMessage.
        int iWhat = Integer.parseInt(event.eventName);

        if (iWhat == 1) {
            currentStatus = Status.NORMAL;
            List<GFMessage> delMsgList = new ArrayList<GFMessage>();
            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                GFMessage info = mGFMessageControl.getMessage(i);
                if (info.isChecked()) {
                    delMsgList.add(mGFMessageControl.getMessage(i));
                }
            }
            notifyDelMessage(delMsgList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelectEvent(GFImageSelectEvent event){
        String mPath = GFUtil.getCacheFilePath(getContext());
        for (String result : event.resultList) {

            File file = new File(result);
            String fileType =  result.substring(result.lastIndexOf("."));
            String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(result));
            String sd = mPath + md5 + fileType;
            File targetFile = new File(sd);
        }
    }




    @Override
    public void onEvent(Event event) {
        if(event.getType() == "ScreenCloseEvent") {
            ScreenCloseEvent closeEvent = (ScreenCloseEvent)event;
            // Only the chat screen's close resets state: Lua gets an empty chatting state, edit
            // mode is left if active, and the view leaves both buses.
            if(closeEvent.getScreenId().equals("hwy.ChatScreen")) {
                WritableMap eventData = Arguments.createMap();
                GFRequest.request("RNCSetChattingState", eventData, GFRequest.Type.LUA);
                if(mGFMessageControl.isShowSelect) {
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        GFMessage gfMessage = mGFMessageControl.getMessage(i);
                        gfMessage.setShowSelected(false);
                    }
                    GFMessageSystemControl.isShowSelect = false;
                }

                // Unregistering here or on detach from the window removes the view from both
                // buses.
                unregisterEvent();
            }
            System.gc();
        }
    }

    /**
     * Each bus is checked before unregistering, so a second call, such as screen close followed by
     * detach, has no further effect.
     */
    public void unregisterEvent() {
        if(GFEventDispatch.isRegister(this)){
            GFEventDispatch.unregister(this);
        }

        if(EventBus.instance.isSubscribed(this)){
            EventBus.instance.unregister(this);
        }
    }

    //自动链接的处理：网址打开网页，电话号码弹出拨号菜单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLink(GFLinkEvent event){
        // Web links open an in-app page screen through JS; a phone number reuses the bottom popup
        // with a temporary GFMessage whose info is the number, which onCall and onShearPlate then
        // read.
        if(event.linkMask == GFTextViewSpan.WEB_URL){
            WritableMap passProps = Arguments.createMap();
            passProps.putString("url", event.linkAddr);

            WritableMap eventData = Arguments.createMap();
            eventData.putString("title", "网页");
            eventData.putString("screen", "hwy.PageToInterceptScreen");
            eventData.putMap("passProps", passProps);

            GFRequest.request("hwy.rn.ShowScreen", eventData, GFRequest.Type.JS);
        } else if(event.linkMask == GFTextViewSpan.PHONE_NUMBER){
            GFMessage itemInfo=new GFMessage();
            itemInfo.setInfo(event.linkAddr);
            mBottomPopup.setData(itemInfo);
            mBottomPopup.setFunction(3);
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent event){
        // Forces a layout pass for this event through requestLayout, which posts measureAndLayout.
        requestLayout();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,  @NonNull int[] grantResults){
        // Only GFConstant.PERMISSION_REQUEST_CODE is handled; any missing grant shows the settings dialog.
        if (requestCode == GFConstant.PERMISSION_REQUEST_CODE) {
            if (!GFUtil.hasAllPermissionsGranted(grantResults)) {
                GFUtil.showMissingPermissionDialog(this.getContext());
            }
        }
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the view is reattached, because detaching unregistered it from both
        // buses.
        if(!GFEventDispatch.isRegister(this)){
            GFEventDispatch.register(this);
        }
        if(!EventBus.instance.isSubscribed(this)){
            EventBus.instance.register(this);
        }

    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        unregisterEvent();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key hides the tooltip first.
        GFToolTipView.getInstance().remove();
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // In edit mode, back leaves multi-select and returns true, consuming the key so it is
            // not passed on; other keys and back in normal mode go through default dispatch.
            if(mGFMessageControl.isShowSelect) {
                currentStatus = Status.NORMAL;
                for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                    GFMessage gfMessage = mGFMessageControl.getMessage(i);
                    gfMessage.setShowSelected(false);
                }
                GFMessageSystemControl.isShowSelect = false;
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void onClickResend(GFMessage gfMessage) {

    }

}
