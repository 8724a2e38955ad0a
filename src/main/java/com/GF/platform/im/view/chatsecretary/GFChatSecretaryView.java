/*
 * Runs a one-to-one chat screen for session type 6: a RecyclerView message list backed by the
 * shared GFMessageControl, a pull-down refresh for older history, a chat keyboard, an
 * unread-message banner and a full-screen background image. User actions become GFRequest calls of
 * LUA or JS type, and results come back through the IGFChatSecretaryView callbacks the presenter
 * calls and through methods subscribed to two event buses. The constructor builds the views and
 * registers on both buses; setUidAndMeId must follow before sending, loading or refreshing,
 * because it creates the presenter and sets the peer and own ids used in every request. Voice
 * playback ties together the AudioManager mode, a proximity sensor and a wake lock, which are
 * created on attach. All of these are restored when a ScreenCloseEvent for hwy.ChatScreen arrives,
 * which also unregisters the buses.
 */
package com.GF.platform.im.view.chatsecretary;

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
import com.GF.platform.im.presenter.chatsecretary.GFChatSecretaryPresenter;
import com.GF.platform.im.presenter.chatsecretary.IGFChatSecretaryPresenter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFLogProxy;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.ToastUtil;
import com.GF.platform.im.util.audio.GFAudioDecoder;
import com.GF.platform.im.util.audio.GFAudioPlayEndListener;
import com.GF.platform.im.view.chatsecretary.adapter.GFChatSecretaryAdapter;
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
 *
 * 客服小秘书
 */

public class GFChatSecretaryView extends LinearLayout implements  OnRefreshListener, View.OnClickListener, GFToolView.ControlListener ,IGFChatSecretaryView,BottomPopupOnClickListener, Subscriber, SensorEventListener {

    private final static String TAG="hwy";
    /**
     * Static, so it is shared by every instance; initData hands it to the keyboard as the message
     * index, and getTitle reads the message at this position, so it must hold a valid list
     * position before getTitle is called.
     */
    public static int index = -1;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLLManager;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout imUnreadNewMessageLayout;
    private TextView imUnreadNewMag;
    private BottomPopupWindow mBottomPopup;
    private GFChatSecretaryAdapter adapter;
    private Animation animation;
    private SimpleDraweeView chatBg;
    /**
     * Current background as a URI string; "chat_bg1" is the fallback value stored whenever no
     * saved background is found, and only the other branches load an image into chatBg.
     */
    private String chatBgImageRUI = "chat_bg1";
    /**
     * Built in initAnim: showAnimation slides the unread banner in from one banner width to the
     * right, and hiddenAnimation slides it back out and hides it when it ends.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation showNoticeAnimation;
    private TranslateAnimation hiddenAnimation;
    private TranslateAnimation hiddenNoticeAnimation;
    private RelativeLayout audioPlayModeLL;
    private ImageView audioPlayModeIconIV;
    private TextView audioPlayModeContentTv;
    /**
     * Set to the total message count each time a message is appended, then compared with
     * lastItemPosition to measure how far the user has scrolled away from the bottom.
     */
    private int unReadNewMsgNum;
    /**
     * Number of incoming messages that arrived while the user was scrolled away; it resets to 0
     * when the bottom is reached, when the banner is tapped or when the user sends a message.
     */
    private int imNewMsgNum = 0;
    /**
     * Result code from revokeIMInfo that shows the dialog saying the message is too old to revoke.
     */
    private final int JUDGE_REVOKE_CODE_IM = 35011;
    /**
     * Loaded from global_reciver_settings.json in initDraftAndBg, and written back by
     * saveAudioPlayModeState whenever setInitAudilPlay sees it change.
     */
    private int nowAudioPlayMode = 1;//音频播放模式(0 听筒 ,1 扬声器);

    /**
     * Runs a full measure at the current width and height in EXACTLY mode and then a layout at the
     * current bounds, so a pending layout request is carried out without waiting for the parent to
     * start one.
     */
    protected Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
    private GFChatRoomKeyBoard mKeyBoard = null;//键盘view
    private List<GFPageSetEntity> listEmoticons = null;//键盘表情map
    /**
     * Updated on every scroll from findLastVisibleItemPosition; notifySendMessage subtracts it
     * from the message count to decide between auto-scrolling and showing the banner.
     */
    private int lastItemPosition;//最后一个条目位置
    private View inflaterView;
    private List<GFMessage> totalOldMsg = new ArrayList<>();//总共的老消息记录数


    /**
     * Peer id set by setUidAndMeId; it goes into almost every request as "uid" or "id", and
     * doSendYZH(String, String) parses it as an integer when the data lacks recipientUid.
     */
    private String uid;
    /**
     * Own id, used to build the per-user data folder under Environment.getDataPath() for
     * background, sound-mode and sticker files.
     */
    private String meId;

    //<editor-fold desc="message control variable">
    private GFMessageControl mGFMessageControl = GFMessageControl.getDefault();
    /**
     * Stays null until setUidAndMeId creates it, so onRefresh, onClickDelete and voice downloads
     * in onPlayAudio need that call first.
     */
    private IGFChatSecretaryPresenter presenter = null;
    //</editor-fold>


    private GFToolView view = null;
    // 条目状态
    public Status currentStatus = Status.NORMAL;

    /**
     * Set true in setUidAndMeId before initKeyBoard runs; when true, the background is not
     * restored, setRelationship adds no top padding, and the sticker tool items, red-dot request
     * and custom or sticker emoticon pages are all skipped.
     */
    private boolean isCustomerService = false;

    /**
     * Main-looper handler given to the keyboard through setHandler; whatever message it receives,
     * it smoothly scrolls to the last message when the list is not empty.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Exceptions are logged and swallowed so a scroll request cannot crash the main
            // thread.
            try {
                if (mGFMessageControl != null && mGFMessageControl.getMessageSize() > 0)
                    mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
            }catch (Exception e){
                HWYLog.error("GFChatRoomView handleMessage",e);
            }
        }
    };

    // 跳转传过来的参数
    private String argsInfo;

    /**
     * Measures a child outside a parent pass: width from getChildMeasureSpec with a zero spec and
     * zero padding, height EXACTLY when the params give a positive height and UNSPECIFIED
     * otherwise, e.g. height 120 gives EXACTLY 120 while WRAP_CONTENT (-2) gives UNSPECIFIED.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        // Children without params are treated as MATCH_PARENT wide and WRAP_CONTENT high.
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
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }

    //<editor-fold desc="subscribe method">
    /**
     * 接收客服小秘书的删除消息事件
     *
     * @param event 删除消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessageEvent(GFDeleteMessageEvent event) {
        // Only delete events whose eventName parses to 6, this session type, are handled; a
        // non-numeric name throws NumberFormatException here.
        if (Integer.parseInt(event.eventName) != 6)
            return;

        // Selection mode ends before the delete so the rows rebind without check boxes.
        currentStatus = Status.NORMAL;

        // delete select message from control
        List<GFMessage> delete = new ArrayList<>();
        // Checked messages are gathered into a separate list first because notifyDelMessage
        // removes them from the control, which would shift the indexes this loop walks.
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            if (mGFMessageControl.getMessage(i).isChecked())
                delete.add(mGFMessageControl.getMessage(i));
        }
        notifyDelMessage(delete);
    }//end of method onDeleteMessageEvent(GFDeleteMessageEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelectEvent(GFImageSelectEvent event) {
        // For each selected image, a cache file name is built from the file's MD5 and its original
        // extension, e.g. /a/b/pic.jpg becomes <cache>/<md5>.jpg.
        String cacheFilePath = GFUtil.getCacheFilePath(getContext());
        for (String path : event.resultList) {
            File file = new File(path);
            //已经加好了.+格式
            String format = path.substring(path.lastIndexOf("."));
            String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(path));
            String sendPath = cacheFilePath + md5 +format;
            File fileCache = new File(sendPath);
        }
    }//end of method onImageSelectEvent(GFImageSelectEvent)

    /**
     * 接受自动link的内容
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLink(GFLinkEvent event) {
        // Web links open the JS screen hwy.PageToInterceptScreen with the address passed as "url".
        if (event.linkMask == GFTextViewSpan.WEB_URL) {
            WritableMap passProps = Arguments.createMap();
            passProps.putString("url", event.linkAddr);
            WritableMap props = Arguments.createMap();
            props.putString("title", "网页");
            props.putString("screen", "hwy.PageToInterceptScreen");
            props.putMap("passProps", passProps);
            GFRequest.request("hwy.rn.ShowScreen", props, GFRequest.Type.JS);
        } else if (event.linkMask == GFTextViewSpan.PHONE_NUMBER) {

            // Phone numbers are wrapped in a throwaway GFMessage so the bottom popup in function 3
            // can read the number back through getInfo in onCall or onShearPlate.
            GFMessage message = new GFMessage();
            message.setInfo(event.linkAddr);
            mBottomPopup.setData(message);
            mBottomPopup.setFunction(3);
            // The popup is anchored to the first child of the activity's content view and shown at
            // the bottom centre.
            mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }//end of method autoLink(GFLinkEvent)

    /**
     * 打开的时候重走 requestLayout
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showImageBack(GFOpenShowImageEvent event) {
        // Forces a fresh measure and layout when the image viewer reports back.
        requestLayout();
    }//end of method showImageBack(GFOpenShowImageEvent)

    @Override
    public void refreshLayout() {
        // Called by the presenter; it routes through the requestLayout override, so a measure and
        // layout are posted.
        requestLayout();
    }
    //</editor-fold>

    //<editor-fold desc="message show control">
    // 显示数据列表的适配器刷新数据
    @Override
    public void notifyMessages(boolean isNoMore) {
        // Called after the first page is loaded: every message in the control is inserted from row
        // 0, and after the next layout the list either stacks from the end or jumps to the last
        // row.
        try {
            adapter.notifyItemRangeInserted(0, mGFMessageControl.getMessageSize());
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The runnable can run after the view is detached, so it only acts while
                        // attached and after the layout manager exists.
                        if (mRecyclerView.isAttachedToWindow() && mLLManager != null) {
                            // When the content is taller than the list, e.g. a scroll range of
                            // 2400 px against a height of 1600 px, the list stacks from the end so
                            // the newest message sits at the bottom; when it fits, it just scrolls
                            // to the last row.
                            if (mRecyclerView.computeVerticalScrollRange() > mRecyclerView.getMeasuredHeight()) {
                                mLLManager.setStackFromEnd(true);
                            } else {
                                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                            }
                        }
                    } catch (Exception e) {
                        // If the check throws, the list still jumps to the last message before the
                        // error is logged.
                        mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                        HWYLog.error("GFChatSystemView notifyMessages",e);
                    }
                }
            });
            mRefreshLayout.finishRefresh();
            // Pull-down stays enabled only while the presenter reports more history.
            mRefreshLayout.setEnableRefresh(!isNoMore);
        }catch (Exception e){
            HWYLog.error("GFChatRoomView notifyMessages",e);
        }
    }

    @Override
    public void notifyMessageItem(String nickName, String head, String widget, int position) {
            // Only the row is rebound; the adapter reads nickname, head and widget from the
            // message control itself.
            adapter.notifyItemChanged(position);
    }

    // 跟新发送的消息
    @Override
    public void notifySendMessage() {
        try{
            // Row 0 is checked because a newly arriving message must hide the head item's middle
            // notice.
            GFMessage m = mGFMessageControl.getMessage(0);
            // Integer.MAX_VALUE stored in the double msgId marks the head item, whose middle
            // notice is hidden once a real message arrives.
            if (m.getMsgId() == Integer.MAX_VALUE && m.isMiddleIsShow()) {
                m.setMiddleIsShow(false);
                adapter.notifyItemChanged(0);
            }
            // The new message is the last one in the control and is inserted as the last row.
            GFMessage msg = mGFMessageControl.getMessage(mGFMessageControl.getMessageSize() - 1);
            // Example: with 50 messages and the last visible row at 40, the difference is 10,
            // which is at least 8, so the banner is shown; with the last visible row at 45 the
            // difference is 5 and the list scrolls to the bottom instead.
            unReadNewMsgNum = mGFMessageControl.getMessageSize();
            adapter.notifyItemInserted(mGFMessageControl.getMessageSize() - 1);

            // Own messages always scroll to the bottom and clear the unread counter, wherever the
            // user was.
            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize() - 1);
                imNewMsgNum = 0;
            } else {
                if (unReadNewMsgNum - lastItemPosition >= 8) {//未读消息不少于8条

                    imNewMsgNum++;
                    if (imNewMsgNum > 0) {
                        imUnreadNewMag.setText(imNewMsgNum + "条新消息");
                        // The slide-in starts only while the banner is hidden, so further messages
                        // just update the count text without restarting the animation.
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

            // After the user's own message of type 22 appears, the keyboard is reset.
            if (msg.getMsgType() == 22 && msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                mKeyBoard.reset();
            }
        }catch (Exception e){
            HWYLog.error("GFChatRoomView notifySendMessage",e);
        }
    }

    //删除消息
    @Override
    public void notifyDelMessage(List<GFMessage> msgList) {
        // Removes the messages locally, asks LUA to delete them by msgid for session type 6, ends
        // selection mode and stops any voice playback; the local list changes before the request
        // is sent and independently of its result.
        WritableMap requestMap = Arguments.createMap();
        WritableArray msgids = Arguments.createArray();
        int messgeSize = mGFMessageControl.getMessageSize();
        for (GFMessage gfMessage : msgList) {
            Double msgid = gfMessage.getMsgId();
            // When a deleted message carried the date header, the following message (looked up
            // before removal) takes over showing the date so the group keeps its header.
            if (gfMessage.isShowDate()) {
                int operatPos = mGFMessageControl.getMessagePosition(msgid);
                if ((operatPos + 1) < messgeSize) {
                    GFMessage nextMessage = mGFMessageControl.getMessage(operatPos + 1);
                    if (!nextMessage.isShowDate()) {
                        nextMessage.setShowDate(true);
                    }
                }
            }
            // Ids are sent as doubles, the same type getMsgId returns.
            msgids.pushDouble(msgid);
        }

        //根据数据，从界面上的List删除数据及下表等
        mGFMessageControl.remove(msgList);

        requestMap.putArray("msgid", msgids);
        requestMap.putInt("type", 6);//会话类型

        GFRequest.request("RNCDeleteMsgByMsgid", requestMap, GFRequest.Type.LUA);

        currentStatus = Status.NORMAL;
        // Selection boxes are cleared on every remaining message.
        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
            mGFMessageControl.getMessage(i).setShowSelected(false);
        }

        // The keyboard goes back from the delete board to the normal board.
        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);

        // 移除包括已移除数据的以上数据的改变
        for (int i = 0; i < msgList.size(); i++) {
            int pos = mGFMessageControl.getMessagePosition(msgList.get(i).getMsgId());
            adapter.notifyItemRemoved(pos);
        }
        adapter.notifyDataSetChanged();
        // Clears the static selection flag on GFMessageControl so every reader of that flag sees
        // selection mode as ended.
        GFMessageControl.isShowSelect = false;

        // Stops playback in case the voice message being played was among those deleted.
        if (GFAudioDecoder.getDefault().isRunning()){
            GFAudioDecoder.getDefault().stop();
        }
    }

    // 跟新下拉刷新历史消息
    @Override
    public void notifyRefreshMessages(int refreshSize, boolean isNoMore) {
        // Older messages were prepended, so refreshSize rows are inserted at the top, e.g. 20
        // older messages become rows 0-19 and the former row 0 moves to 20; a posted full refresh
        // then rebinds every row.
        try {
            adapter.notifyItemRangeInserted(0, refreshSize);
            mRefreshLayout.finishRefresh();
            // Pull-down is turned off once the presenter says there is no more history.
            mRefreshLayout.setEnableRefresh(!isNoMore);
            post(()->{
                adapter.notifyDataSetChanged();
            });
        }catch (Exception e){
            HWYLog.error("GFChatRoomView notifyRefreshMessages",e);
        }
    }//end of method notifyRefreshMessages

    @Override
    public void notifyRefreshState(GFMessage message, int index) {
        try {
            // Only the position is needed; the adapter binds from the message control.
            adapter.notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error("GFChatRoomView notifyRefreshState",e);
        }
    }//end of method notifyRefreshState


    /*下拉刷新取消*/
    @Override
    public void cancelRefresh() {
        //结束刷新
        mRefreshLayout.finishRefresh();
        if ( relationship != 1) {
            if ( mGFMessageControl.getMessageSize() == 0) {
                if (uid.length() != 8) {
                }
            }
        }
    }

    @Override
    public void getHelloSex(GFMessage message) {
        adapter.notifyDataSetChanged();
    }
    //</editor-fold>


    // 未读消息的查看
    @Override
    public void onClick(View v) {
        // Handler for the unread banner, set in initData: jumps smoothly to the last message and
        // clears the counter; onScrolled hides the banner when the bottom is reached.
        try {
            mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
            imNewMsgNum = 0;
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView onClick", e);
        }
    }

    /**
     * The constructor is private, so instances come from here; setUidAndMeId must be called next.
     */
    public static GFChatSecretaryView getInstance(Context context) {
        return new GFChatSecretaryView(context);
    }

    /**
     * Order matters: initView looks up the views that initData then wires to the adapter, layout
     * manager and listeners.
     */
    private GFChatSecretaryView(Context context) {
        // 调用父类的构造函数
        super(context);
        mContext = context;
        // Both collections exist before any red-dot event or greeting request can use them.
        helloMsgList  = new ArrayList<>();
        reddotResult =  new HashMap<>();
        setFocusable(true);

        // Inflated without attaching, then added with MATCH_PARENT params so the layout fills this
        // view whatever its root attributes say.
        inflaterView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.bjmgf_message_room_view_new, this, false);
        addView(inflaterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        initView();
        initData();

        // Both registrations are guarded against doing it twice; unregisterEvent undoes them when
        // the chat screen closes.
        if (!GFEventDispatch.isRegister(this))
            GFEventDispatch.register(this);
        if (!EventBus.instance.isSubscribed(this))
            EventBus.instance.register(this);

        // Fade animation for the sound-mode hint: the hint is made visible when it starts and GONE
        // when it ends, so it only shows while the animation runs.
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
        // All three banner animations last 500 ms and keep their end transform; X and Y are
        // fractions of the banner's own size.
        showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        // Slides down from one full height above its place into position.
        showNoticeAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        showNoticeAnimation.setDuration(500);
        showNoticeAnimation.setFillAfter(true);
        hiddenAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        // Hiding the banner when the slide-out ends makes getVisibility() report GONE, which lets
        // notifySendMessage start the slide-in again the next time.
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

        /**
         * Looks up the views from the inflated layout; it must run before initData, which
         * configures several of them.
         */
        protected void initView() {
        chatBg = getView(R.id.bjmgf_message_chat_bg);
        audioPlayModeLL = getView(R.id.audio_play_mode_ll);
        audioPlayModeIconIV = getView(R.id.audio_play_mode_icon_iv);
        audioPlayModeContentTv = getView(R.id.audio_play_mode_content_tv);
        mKeyBoard = getView(R.id.bjmgf_message_chat_keyboard);
        mRefreshLayout = getView(R.id.bjmgf_message_chat_refreshLayout);
        mRecyclerView = getView(R.id.bjmgf_message_chat_recyclerview);
        // Gives the list a hardware layer when the view is not already hardware accelerated.
        if (!mRecyclerView.isHardwareAccelerated()) {
            mRecyclerView.setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        imUnreadNewMessageLayout = getView(R.id.bjmgf_immessage_unread_new_message);
        imUnreadNewMag = getView(R.id.bjmgf_immessage_unread_new_message_content);

        // more page
        view = new GFToolView(getContext(), 1, "");
        // Binds the shared GFToolTipView instance to this list with a GFToolView built here;
        // touching the list, pressing a key or attaching removes the tooltip again.
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(getContext())
                .setToolTipView(view)
                .setListView(mRecyclerView)
                .build()
        );

        // This view is the popup's listener, so the cancel, delete, resend, call, contact and copy
        // choices land in the onClick... and onCall methods below.
        mBottomPopup = new BottomPopupWindow(mContext);
        mBottomPopup.setBottomPopupOnClickListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The background gets fixed screen-sized pixel dimensions rather than this view's size, so
        // it does not follow this view's size changes.
        params.width = GFUtil.getScreenWidth(mContext);
        params.height = GFUtil.getScreenHeight(mContext);
        chatBg.setLayoutParams(params);
    }

    /*
     * 设置交谈的人和我
     * @param uid:消息接收者
     * @param meId:自己
     * @param argsInfo:跳转传过来的参数
     */
    public void setUidAndMeId(String uid, String meId, String argsInfo) {
        // Must run once after getInstance: it stores the ids, builds the presenter for session
        // type 6, configures the keyboard, tells LUA the chat is open, clears and loads the
        // message list, builds the keyboard panels and finally handles a pending YZ action from
        // argsInfo.
        this.uid = uid;
        this.meId = meId;
        this.argsInfo = argsInfo;
        adapter.meId = meId;
        adapter.uid = uid;
        presenter = new GFChatSecretaryPresenter(this, 6, uid, mContext);

        mKeyBoard.chatType = 6;
        mKeyBoard.uid = uid;
        mKeyBoard.setHandler(mHandler);
        // The flag must be set before initKeyBoard, which decides from it which tool items and
        // emoticon pages to add.
        isCustomerService = true;
        mKeyBoard.isCustomerService();
        //通知lua当前聊天状态
        initChattingState();
        // The clear request is sent before the message list is loaded.
        clearMessageContent();
        presenter.getMessageList();

        //初始化键盘工具栏数据
        initKeyBoard();

        if (argsInfo != null) {
            Gson gson = new Gson();
            // argsInfo must be a JSON object; only a string "type" equal to startYZ or acceptYZ
            // starts doSendYZH.
            Map<String, Object> info = gson.fromJson(argsInfo, Map.class);
            String type = info.containsKey("type") ? (String)info.get("type") : null;
            if (type != null && (type.equals("startYZ") || type.equals("acceptYZ"))) {
                doSendYZH(argsInfo, type);
            }
        }
    }//end of method setUidAndMeId(String,String,String)

    private void initChattingState() {
        // Sends the open session (peer id with type 6) to LUA; onEvent sends the same request with
        // an empty map when the screen closes.
        WritableMap requestMap = Arguments.createMap();
        requestMap.putString("id", uid);
        requestMap.putDouble("type", 6);//会话类型
        GFRequest.request("RNCSetChattingState", requestMap, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initDraftAndBg(GFDraftAndBgEvent event) {
        // Restores per-session state written by onEvent: keyboard 1 brings back the draft text and
        // keyboard 2 reopens voice input; then the background, friend state and sound mode follow.
        try {
            ReadableMap data = event.map;
            if (data.hasKey("keyboard")) {
                int keyboardState = (int) data.getDouble("keyboard");
                if (keyboardState == 2) {
                    reload();
                    // showSpeek runs 100 ms later, on a later main-thread turn, after the reset.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKeyBoard.showSpeek();
                        }
                    }, 100);

                } else if (keyboardState == 1) {
                    if (data.hasKey("draft")) {
                        mKeyBoard.getEditText().setText(data.getString("draft"));
                    }
                }
            }
            // Only ordinary chats restore a background: first from "bg.detail" in the event,
            // otherwise from the "uri" key of background_iden.json in the user's data folder, else
            // the name falls back to "chat_bg1".
            if (!isCustomerService) {
                if (data.hasKey("bg")) {
                    ReadableMap map = data.getMap("bg");
                    if (map.hasKey("detail")) {
                        chatBgImageRUI = map.getString("detail");
                        chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                    }
                } else {
                    String chatBgPath = Environment.getDataPath() + File.separator + meId + File.separator;
                    String identPath = chatBgPath + "background_iden.json";

                    File dataFile = new File(identPath);
                    if (dataFile.exists()) {

                        InputStream in = null;
                        int length = 0;
                        try {
                            in = new FileInputStream(dataFile);
                            // available() is used as the file length and the whole file is read
                            // into one buffer.
                            length = in.available();
                            byte[] buffer = new byte[length];
                            in.read(buffer);
                            String result = new String(buffer, "UTF-8");
                            Gson gson = new Gson();
                            Map<String, String> map = gson.fromJson(result, Map.class);
                            String uri = map.get("uri");
                            if (uri != null) {
                                chatBgImageRUI = uri;
                                chatBg.setImageURI(Uri.parse(chatBgImageRUI));
                            } else {
                                //默认背景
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
            // isFriend arrives as a number, is stored as an int and copied to the keyboard so both
            // agree.
            if (data.hasKey("isFriend")) {
                relationship = (int) data.getDouble("isFriend");
                mKeyBoard.relationship = relationship;
            }

            //声音模式读取
            String dataPath = Environment.getDataPath() + File.separator + meId + File.separator;
            String fpath = dataPath + "global_reciver_settings.json";
            File file = new File(fpath);
            boolean create = true;
            if (!file.exists()) {
                create = file.createNewFile();
            } else {
                create = true;
            }

            if (create) {
                byte[] data2 = FileUtils.readFile2Bytes(fpath);
                // An empty or new file is filled with the current mode instead of being parsed.
                if (data2 != null && data2.length > 0) {
                    try {
                        String json = new String(data2, "UTF-8");
                        Gson gson = new Gson();
                        Map<String, Object> map = gson.fromJson(json, Map.class);
                        // Gson turns JSON numbers into Double, hence the double cast first, e.g.
                        // {"speaker":0} gives 0.0 and then 0, the earpiece.
                        nowAudioPlayMode = (int) ((double) map.get("speaker"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        nowAudioPlayMode = 1;
                    }
                } else {
                    saveAudioPlayModeState(nowAudioPlayMode);
                }

            } else {
                // When the file could not be created, the current mode is written through
                // saveAudioPlayModeState.
                saveAudioPlayModeState(nowAudioPlayMode);
            }

            // Applies the mode to the hint and tooltip; saving happens only if the mode changed.
            setInitAudilPlay(nowAudioPlayMode);
        } catch (Exception e) {
            HWYLog.error("GFChatGroup  initDraftAndBg ",e);
        }
    }//end of method initDraftAndBg(GFDraftAndBgEvent)

    /**
     * Also set by setRelationship; location and card functions in onFunctionSelectedEvent require
     * the value 1.
     */
    public int relationship = 1;//0-非好友  1-好友
    private boolean alreadyRelationShip = false;

    @Override
    public void setRelationship(ReadableMap map) {
        // Only a "type" of exactly 1 counts as a friend; a null map or a missing key gives 0.
        relationship = map != null && map.hasKey("type") && map.getDouble("type") == 1 ? 1 : 0;
        mKeyBoard.relationship = relationship;
        int paddingTop = 0;
        // Ordinary chats whose type is missing or neither 1 nor 2 get 35 dp of top padding with
        // clipping off so rows scroll through the padded strip, e.g. type 2 gives relationship 0
        // but no padding, while type 0 gives relationship 0 and the padding.
        if (!isCustomerService && (map == null || !map.hasKey("type") || ((int) map.getDouble("type") != 1 && (int) map.getDouble("type") != 2))) {
            paddingTop = Util.dip2px(mContext, 35);
            mRecyclerView.setClipToPadding(false);
        } else {
            mRecyclerView.setClipToPadding(true);
            paddingTop = 0;
        }
        mRecyclerView.setPadding(0, paddingTop, 0, 0);
    }

    private void initKeyBoard() {
        // Mode 0 builds the emoticon pages and the function panel for the first time.
        initEmoticons(0);
        // footer's listener
        if (!isCustomerService) {
            mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(false, R.mipmap.icon_add,
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WritableMap stoMap = Arguments.createMap();
                            stoMap.putString("title", "表情商城");
                            stoMap.putString("screen", "hwy.StickerListScreen");
                            GFRequest.request("hwy.rn.ShowScreen", stoMap, GFRequest.Type.JS);
                        }
                    });
            mKeyBoard.getGFEmoticonsToolBarView().addFixedToolItemView(true, R.mipmap.icon_setting,
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WritableMap props = Arguments.createMap();
                            props.putString("title", "我的表情");
                            props.putString("screen", "hwy.StickerListEditScreen");
                            GFRequest.request("hwy.rn.ShowScreen", props, GFRequest.Type.JS);
                        }
                    });


            //请求红点接口
            GFRequest.request("RNCGetReddotUnreadedList", Arguments.createMap(), GFRequest.Type.LUA);
        }
    }

    /**
     * Red-dot entries keyed by reddotid; passed to GFUtil.getFunctionArray when the function panel
     * is built.
     */
    private Map<Integer, Map<String, Object>> reddotResult;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedDotRemind(GFRedDotEvent event) {
        ReadableMap data = event.map;
        // Only entries with reddotid, android and readed are kept; a later entry with the same id
        // replaces the earlier one.
        if (data.hasKey("reddot_list") && data.getType("reddot_list") == ReadableType.Array) {
            ReadableArray reddotList = data.getArray("reddot_list");
            for (int i = 0; i < reddotList.size(); ++i) {
                ReadableMap reddot = reddotList.getMap(i);
                if (reddot.hasKey("reddotid") && reddot.hasKey("android") && reddot.hasKey("readed")) {
                    // The id is cast to int for the key, e.g. 12.0 becomes 12, while the stored
                    // map keeps the raw doubles.
                    int reddotid = (int)reddot.getDouble("reddotid");
                    Map<String, Object> redDotMap = new HashMap<>();
                    redDotMap.put("time", reddot.getDouble("time"));
                    redDotMap.put("reddotid", reddot.getDouble("reddotid"));
                    redDotMap.put("android", reddot.getDouble("android"));
                    redDotMap.put("type", reddot.getDouble("type"));
                    redDotMap.put("ios", reddot.getDouble("ios"));
                    redDotMap.put("state", reddot.getDouble("state"));
                    redDotMap.put("readed", reddot.getDouble("readed"));
                    reddotResult.put(reddotid, redDotMap);
                }

            }
            //按红点列表刷新表情和功能面板
            initEmoticons(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEmojiList(GFStickerListChangedEvent event) {
        initEmoticons(1);
    }



    /**
     * 初始化表情的状态
     *
     * @param  mode 1 重新加载表情
     */
    private void initEmoticons(int mode) {
        // Modes 0 and 1 both rebuild the pages in this order: built-in emoji (3 lines by 7 rows),
        // one page per visible folder under gfplatformchat on external storage, then for ordinary
        // chats a custom-emoji page (2 by 5) and one page per sticker in sticker.json order.
        if (mode == 0 || mode ==1) {
            listEmoticons = new ArrayList<>();
            GFEmoticonPageSetEntity page = new GFEmoticonPageSetEntity
                    .Builder<>()
                    .setEmoticonList(GFEmojiUtil.getPageSetEntity(getContext()).getEmoticonList())
                    .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                    .setIconId(R.mipmap.bjmgf_message_chat_emoji)
                    .setLine(3)
                    .setRow(7)
                    .isEmoji(true)//代表是颜文字
                    .build();
            listEmoticons.add(page);

            File sdTempFile = new File(android.os.Environment.getExternalStorageDirectory()
                    + File.separator + "gfplatformchat" + File.separator);
            if (sdTempFile.isDirectory()) {
                File[] pageArray = sdTempFile.listFiles();
                // listFiles can return null, so an empty array stands in for it.
                for (File pageFile : pageArray != null ? pageArray : new File[0]) {
                    if (!pageFile.isHidden()) {
                        String filePath = pageFile.getAbsolutePath();
                        //得到真正的路径
                        String pageStr = filePath.subSequence(filePath.lastIndexOf("/") + 1, filePath.length()) + "";
                        //得到当前的表情集合
                        GFEmoticonPageSetEntity pageSet = new GFEmoticonPageSetEntity
                                .Builder<>()
                                .setEmoticonList(GFParseDataUtil.getPageSetEntity(pageStr)
                                        .getEmoticonList())
                                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                .setIconUri(android.os.Environment.getExternalStorageDirectory() + File.separator + "gfplatformchat" + File.separator + pageStr + File.separator + "chat_" + pageStr.toLowerCase() + "_icon.png")//指定图片位置
                                .build();
                        listEmoticons.add(pageSet);
                    }

                }
            }


            if (!isCustomerService) {
                List<GFEmoticonEntity> customEmoji = GFEmojiUtil.getCustomEmoji(mContext);
                GFEmoticonPageSetEntity customPage = new GFEmoticonPageSetEntity
                        .Builder<>()
                        .setEmoticonList(customEmoji)
                        .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                        .setIconId(R.mipmap.custom_emoji_icon)
                        .setLine(2)
                        .setRow(5)
                        .isEmoji(false)
                        .build();
                listEmoticons.add(customPage);

                // sticker.json holds an "index" list and a "stickers" map keyed by the index as an
                // integer string; each sticker's guid points to resource/<guid>/<guid>.json next
                // to it.
                String stopPath = Environment.getDataPath() + File.separator + meId + File.separator + "sticker" + File.separator;
                String stopJson = stopPath + "sticker.json";

                File stopFile = new File(stopJson);
                if (stopFile.exists() && stopFile.isFile()) {

                    byte[] stopData = FileUtils.readFile2Bytes(stopJson);
                    if (stopData != null && stopData.length > 0) {
                        try {
                            String str = new String(stopData, "UTF-8");
                            Gson gson = new Gson();
                            Map<String, Object> stopMap = gson.fromJson(str, Map.class);
                            List<Double> stopLst = (ArrayList)stopMap.get("index");
                            Map<String, Object> stickersMap = (Map) stopMap.get("stickers");
                            for (int i = 0; i < stopLst.size(); ++i) {
                                List<GFEmoticonEntity> stoList = new ArrayList<>();
                                // Gson gives the index as Double, so it is cast to int before
                                // lookup, e.g. 3.0 becomes key "3" rather than "3.0".
                                double index = stopLst.get(i);
                                Map<String, Object> sticker = (Map)stickersMap.get(String.valueOf((int)index));
                                double id = (double)sticker.get("id");
                                String name = (String)sticker.get("name");
                                String guid = (String)sticker.get("guid");
                                String resourcePath = stopFile.getParent() + File.separator + "resource" + File.separator + guid + File.separator + guid + ".json";
                                File resourceFile = new File(resourcePath);
                                if (resourceFile.exists()) {
                                    byte[] resourceData = FileUtils.readFile2Bytes(resourcePath);
                                    if (resourceData != null && resourceData.length > 0) {
                                        String rss = new String(resourceData, "UTF-8");
                                        Map<String, Object> rssMap = gson.fromJson(rss, Map.class);
                                        String pagDetail = (String)rssMap.get("pagDetail");
                                        String pagIcon = (String)rssMap.get("pagIcon");
                                        double pagId = (double)rssMap.get("pagId");
                                        String pagImg = (String)rssMap.get("pagImg");
                                        List<Map<String,Object>> pagInfoObj = (List)rssMap.get("pagInfo");
                                        // Each pagInfo item becomes one emoticon whose value is
                                        // guid/img and whose icon is sImg inside the resource
                                        // folder.
                                        for (int k = 0; k < pagInfoObj.size(); ++k) {
                                            Map<String, Object> pagInfo = pagInfoObj.get(k);
                                            int _id = (int)((double)pagInfo.get("id"));
                                            String _name = (String)pagInfo.get("name");
                                            String sImg = (String)pagInfo.get("sImg");
                                            String img = (String)pagInfo.get("img");
                                            GFEmoticonEntity stoEntity = new GFEmoticonEntity();
                                            stoEntity.setId(String.valueOf(_id));
                                            stoEntity.setShow(_name);
                                            // Name and path are what sendGifMsg puts into fileName
                                            // and filePath when such an entity arrives in a
                                            // GFGitEvent.
                                            stoEntity.setName(img);
                                            stoEntity.setPath(guid);
                                            stoEntity.setValue(guid + File.separator + img);
                                            stoEntity.setIconUri(resourceFile.getParent() + File.separator + sImg);
                                            stoEntity.setShow(true);
                                            stoEntity.setEmoji(false);
                                            stoList.add(stoEntity);
                                        }

                                        GFEmoticonPageSetEntity stoPageSetEntity = new GFEmoticonPageSetEntity
                                                .Builder<>()
                                                .setEmoticonList(stoList)
                                                .setIPageViewInstantiateItem(mKeyBoard.getEmoticonPageViewInstantiateItem())
                                                .setIconUri(resourceFile.getParent() + File.separator + pagIcon)
                                                .setLine(2)
                                                .setRow(5)
                                                .isEmoji(false)
                                                .build();
                                        listEmoticons.add(stoPageSetEntity);
                                    }
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            // The keyboard receives the whole rebuilt page list.
            mKeyBoard.addEmoticons(listEmoticons);
        }


        if (mode == 0 || mode == 1) {
            // The function panel comes from GFUtil for session type 6, the customer-service flag
            // and the current red dots.
            List<GFFunction> functionArray = GFUtil.getFunctionArray(getContext(), 6, isCustomerService, reddotResult);
            mKeyBoard.initFunctionView(functionArray);
        }

            // Moves the caret to the end of whatever text is in the input.
            mKeyBoard.getEditText().setSelection(mKeyBoard.getEditText().getText().length());
    }//end of method initEmoticons

    /**
     * 初始化recyclerview
     */
    protected void initData() {
        // Sets up the adapter on the shared message control, the item click and resend callbacks,
        // the list and refresh layout, and the touch, scroll and banner listeners.
        mKeyBoard.setMessageIndex(index);

        adapter = new GFChatSecretaryAdapter(mContext, mGFMessageControl,this,this,mKeyBoard);
        adapter.setOnRoomItemClickCallback(new RoomItemClicklistener());
        adapter.setOnResendClickListener(new GFChatSecretaryAdapter.ResendOnClickListener() {
            @Override
            public void onResendClickListener(View v, Double msgid) {
                // The resend icon opens the popup in function 2 for that message; onClickResend or
                // onClickDelete handle the choice.
                GFMessage data = mGFMessageControl.getMessage(msgid);
                mBottomPopup.setData(data);
                mBottomPopup.setFunction(2);
                mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // use fixed height
        mRecyclerView.setHasFixedSize(true);
        // Without an item animator the many notify calls redraw rows directly, without change
        // animations.
        mRecyclerView.setItemAnimator(null);

        mLLManager = new LinearLayoutManager(mContext, VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(mContext));
        // Only the pull-down for older history is used; load-more at the bottom is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);

        // Touching the list closes the tooltip and the keyboard panels.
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
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                        // Stored for notifySendMessage, which uses it to tell how far from the
                        // bottom the user is.
                        lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // Reaching the last message slides the banner away and clears the counter;
                        // this runs on each scroll event while the last row is visible.
                        if ((mGFMessageControl.getMessageSize() - 1) == lastItemPosition) {
                            imUnreadNewMessageLayout.startAnimation(hiddenAnimation);
                            imNewMsgNum = 0;
                        }//end of if
                        // When row 5 is both the first fully visible and the first visible row,
                        // that row is rebound.
                        int pos = (linearLayoutManager).findFirstCompletelyVisibleItemPosition();
                        if (pos == 5) {
                            if (pos == linearLayoutManager.findFirstVisibleItemPosition()) {
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }//end of if
                } catch (Exception e) {
                    HWYLog.error("GFChatRoomView onScrolled",e);
                }
            }
        };
    }


    @Override
    public void onClickCancel() {
        // Closes the bottom popup without acting.
        mBottomPopup.dismiss();
    }

    //删除
    @Override
    public void onClickDelete(GFMessage data) {
        // Deletion goes through the presenter, then the popup closes.
        presenter.delMessage(data);
        mBottomPopup.dismiss();
    }

    //重发
    @Override
    public void onClickResend(GFMessage data) {
        // Maps the message type to a LUA resend source; image and voice messages already in send
        // state 3 are resent with succ set, in other states they are uploaded again through JS;
        // unknown types send nothing and only close the popup.
        double msgId = data.getMsgId();
        String jsource = null;
        WritableMap requestMap = Arguments.createMap();
        requestMap.putDouble("msgid", msgId);
        requestMap.putString("uid", uid);
        // The type is cast to int, so 2.0 is matched by case 2.
        switch ((int) data.getMsgType()) {
            case 1:
                jsource = "RNCSendTextChat";
                break;
            case 2:
                if ((int) data.getSendState() == 3) {
                    requestMap.putBoolean("succ", true);
                    jsource = "RNCSendImageChat";
                } else {
                    // Here jsource stays null, so the state and row are not updated in this
                    // method; the JS upload handles it.
                    resendImage(data, msgId);
                }
                break;
            case 3:
                if ((int) data.getSendState() == 3) {
                    requestMap.putBoolean("succ", true);
                    jsource = "RNCSendVoiceChat";
                } else {
                    sendVoice(data, true, msgId);
                }
                break;
            case 23:
                jsource = "RNCSendInteraction";
                break;
            case 24:
                jsource = "RNCSendGafFaceChat";
                break;
            case 10:
                jsource = "RNCSendLocation";
                break;
            case 6:
                jsource = "RNCSendCard";
                break;
            case 11:
                jsource = "RNCSendNurture";
                break;
            case 15:
                jsource = "RNCSendYueZhan";
                break;
            case 13:
                jsource = "RNCSendCircleShareDynamic";
                break;
            case 30:
                jsource = "RNCSendCardShare";
                break;
            case 19:
                jsource = "RNCSendGroupShare";
                break;
        }

        if (jsource != null) {
            GFRequest.request(jsource, requestMap, GFRequest.Type.LUA);
            // Once a source is chosen, the message is set to send state 1 and its row is rebound
            // to show it.
            data.setSendState(1);
            int pos = mGFMessageControl.getMessagePosition(data.getMsgId());
            adapter.notifyItemChanged(pos);
        }

        mBottomPopup.dismiss();
    }

    @Override
    public void onCall(GFMessage data) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Uri uri = Uri.parse("tel:" + data.getInfo());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        NavigationActivity.appActivity.startActivity(intent);

        mBottomPopup.dismiss();
    }

    @Override
    public void onContact(GFMessage data) {
        // Closes the popup without further action.
        mBottomPopup.dismiss();
    }

    @Override
    public void onShearPlate(GFMessage data) {
        // Copies the message text to the clipboard as plain text and confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, data.getInfo()));
        ToastUtil.show(mContext, "成功复制到剪切板上");
        mBottomPopup.dismiss();
    }


    /**
     * 向设备发送消息的事件
     *
     * @param event 事件，包括信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(GFRoomSendMsgRequestEvent event) {
        // Sends the message text as a LUA text chat to the uid carried by the message itself.
        GFMessage data = event.message;
        WritableMap requestMap = Arguments.createMap();
        requestMap.putString("uid", data.getUid());
        requestMap.putString("msg", data.getInfo());
        GFRequest.request("RNCSendTextChat", requestMap, GFRequest.Type.LUA);
    }//end of method sendMsg(GFRoomSendMsgRequestEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendVoice(GFRoomSendVoiceRequestEvent event) {
        // Only voice events for session type 6 are handled.
        if (event.chatType == 6) {
            sendVoice(event.message, false, 0);
        }
    }//end of method sendVoice(GFRoomSendVoiceRequestEvent)

    private void sendVoice(GFMessage data, boolean isResend, double msgid) {
        // The recording is renamed to <cache>/<md5>.amr and the message path is updated to the new
        // name before any upload.
        File file = new File(data.getAudioPath());
        String md5 = GFUtil.getMD5EncryptedString(GFUtil.getFileFromSD(file.getAbsolutePath()));
        File newName = new File(GFUtil.getCacheFilePath(mContext) + md5 + ".amr");
        file.renameTo(newName);
        data.setAudioPath(newName.getAbsolutePath());

        // A zero or negative duration stops here, after the rename, without a toast.
        if (data.getAudioTime() <= 0) {
            return;
        }

        double time = 0;
        // New recordings report milliseconds and resends report seconds, e.g. 1200 becomes 1.2 s,
        // 400 becomes 0.4 s and triggers the too-short toast, and 700 becomes 0.7 s, which is
        // rounded up to 1.
        if (isResend) {
            time = data.getAudioTime();
        } else {
            time = data.getAudioTime() / 1000f;
        }

        if (time <= 0.5) {
            GFUtil.showToast(getContext(),"说话时间太短");

            return;
        } else if (time < 1) {
            time = 1;
        }

        WritableMap voiceMap = Arguments.createMap();
        voiceMap.putString("md5", md5);
        voiceMap.putString("path", newName.getAbsolutePath());
        voiceMap.putDouble("time", time);

        // The JS upload gets the md5, path and seconds, plus the msgid only when resending, and
        // chat type 6.
        WritableMap requestMap = Arguments.createMap();
        requestMap.putMap("voice", voiceMap);
        requestMap.putBoolean("isResend", isResend);
        if (isResend) {
            requestMap.putDouble("msgid", msgid);
        }
        requestMap.putInt("chatType", 6);
        GFRequest.request("hwy.rn.UploadChatVoice", requestMap, GFRequest.Type.JS);
    }//end of method sendVoice


    // 跟新发送图片依赖的位置移动
    @Override
    public void sendImageProgress(GFMessage data, int pos) {
        try {
            // Rows that are not laid out, or not of this adapter's ViewHolder type, are skipped
            // entirely.
            if (mRecyclerView.findViewHolderForLayoutPosition(pos) instanceof GFChatSecretaryAdapter.ViewHolder) {
                GFChatSecretaryAdapter.ViewHolder viewHolder = (GFChatSecretaryAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(pos);
                if (viewHolder != null) {
                    // Head, widget and aut images are refreshed from the message; empty widget or
                    // aut values hide their views.
                    if (viewHolder.ivFace != null && data.getHead() != null && data.getHead().length() > 0) {
                        viewHolder.ivFace.setController(GFImageUtil.getCommonController(viewHolder.ivFace, data.getHead()));
                    }
                    if (viewHolder.ivWidget != null) {
                        if (data.getWidget() != null && !data.getWidget().equals("")) {
                            viewHolder.ivWidget.setVisibility(View.VISIBLE);
                            viewHolder.ivWidget.setController(GFImageUtil.getCommonController(viewHolder.ivWidget, data.getWidget()));
                        } else {
                            viewHolder.ivWidget.setVisibility(View.GONE);
                        }
                    }
                    if (viewHolder.ivAut != null) {
                        if (data.getAut() != null && !data.getAut().equals("")) {
                            viewHolder.ivAut.setVisibility(View.VISIBLE);
                            viewHolder.ivAut.setController(GFImageUtil.getCommonController(viewHolder.ivAut, data.getAut()));
                        } else {
                            viewHolder.ivAut.setVisibility(View.GONE);
                        }
                    }
                }
                //滑到最底部
                mRecyclerView.smoothScrollToPosition(mGFMessageControl.getMessageSize() - 1);
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception e) {
            HWYLog.error("GFChatRoomView sendImageProgress",e);
        }
    }//end of method sendImageProgress(GFMessage,int)

    /**
     * 发送位置信息的事件，
     * param 为 location
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendLocation(GFLocationEvent event) {
        // Without a "location" map a failure toast is shown and nothing is sent.
        if (!event.map.hasKey("location")) {
            GFUtil.showToast(getContext(),"位置发送失败");
            return;
        }
        ReadableMap map = event.map.getMap("location");
        // latitude, longitude, address and name are packed into a JSON string sent as the message
        // text.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("latitude", map.getDouble("latitude"));
        param.put("longitude", map.getDouble("longitude"));
        param.put("address", map.getString("address"));
        param.put("name", map.getString("name"));
        String data = new Gson().toJson(param);
        WritableMap requestMap = Arguments.createMap();
        requestMap.putString("uid", uid);
        requestMap.putString("msg", data);
        GFRequest.request("RNCSendLocation", requestMap, GFRequest.Type.LUA);
    }

    @Override
    public void sendCardMessage(ReadableMap map) {
        // The chosen card's uid is the message text, sent to this chat's peer; a map without uid
        // is ignored.
        if (map.hasKey("uid")) {
            String mapUid = map.getString("uid");
            WritableMap requestMap = Arguments.createMap();
            requestMap.putString("msg", mapUid);
            requestMap.putString("uid", uid);
            GFRequest.request("RNCSendCard", requestMap, GFRequest.Type.LUA);
        }
    }

    @Override
    public void refreshCardMessage(GFMessage data, int pos) {
        // Rebinds the card row at the given position.
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void doSendYZH(ReadableMap map) {
        // YZINFO is a JSON string; Gson gives every number as Double, so each is cast through
        // double to int before use.
        String param = map.getString("YZINFO");
        Gson gson = new Gson();
        Map<String, Object> YZINFO = gson.fromJson(param, Map.class);
        int gameId = (int)((double)YZINFO.get("gameId"));
        String icon = (String)YZINFO.get("icon");
        String dentity_id = (String)YZINFO.get("dentity_id");
        String BattleoverMsg = (String)YZINFO.get("BattleoverMsg");
        boolean local = (boolean)YZINFO.get("local");
        int flag = (int)((double)YZINFO.get("flag"));
        Map<String, Object> data = (Map<String, Object>)YZINFO.get("data");
        int recipientUid = (int)((double)data.get("recipientUid"));
        int sponsorPoints = (int)((double)data.get("sponsorPoints"));
        int sponsorUid = (int)((double)data.get("sponsorUid"));
        int state = (int)((double)data.get("state"));
        int syncState = (int)((double)data.get("syncState"));
        // The int values are written back so the JSON below shows whole numbers, e.g. gameId 7.0
        // is stored as 7.
        data.put("gameId", gameId);
        data.put("recipientUid", recipientUid);
        data.put("sponsorPoints", sponsorPoints);
        data.put("sponsorUid", sponsorUid);
        data.put("state", state);
        data.put("syncState", syncState);

        String msgState = gson.toJson(data);
        // Pipe-joined message: "1", dentity_id, BattleoverMsg, meId, icon, gameId, the data JSON,
        // state and flag, e.g. ...|7|{...}|2|1.
        String jsonInfo = "1|" + dentity_id + "|" + BattleoverMsg + "|" + meId + "|" + icon + "|" + gameId + "|" + msgState + "|" + state + "|" + flag;

        WritableMap stopMsgMap = Arguments.createMap();
        stopMsgMap.putString("uid", uid);
        stopMsgMap.putString("msg", jsonInfo);
        GFRequest.request("RNCSendYueZhan", stopMsgMap, GFRequest.Type.LUA);

        WritableMap styleMap = Arguments.createMap();
        styleMap.putString("backgroundBlur", "none");
        styleMap.putString("backgroundColor", "#00000080");
        WritableMap passProps = Arguments.createMap();
        passProps.putMap("data", GFRequest.convertParams(data));
        WritableMap props = Arguments.createMap();
        props.putMap("style", styleMap);
        props.putMap("passProps", passProps);
        props.putInt("lightBox", 1);
        // flag 2 shows hwy.PopWindowYZ and flag 1 shows hwy.MiniGameMaskYZResultScreen, as a
        // lightbox over a dimmed background; other flags set no screen name.
        if (flag == 2) {
            props.putString("screen", "hwy.PopWindowYZ");
        } else if (flag == 1) {
            props.putString("screen", "hwy.MiniGameMaskYZResultScreen");
        }
        GFRequest.request("hwy.rn.ShowScreen", props, GFRequest.Type.JS);
    }

    public void doSendYZH(String info, String type) {
        // Same as the ReadableMap version, but missing data fields get defaults and the screen is
        // chosen by the type string; any failure is logged.
        try {
        Gson gson = new Gson();
        Map<String, Object> YZINFO = gson.fromJson(info, Map.class);
        int gameId = (int)((double)YZINFO.get("gameId"));
        String icon = (String)YZINFO.get("icon");
        String dentity_id = (String)YZINFO.get("dentity_id");
        String BattleoverMsg = (String)YZINFO.get("BattleoverMsg");
        boolean local = (boolean)YZINFO.get("local");
        int flag = (int)((double)YZINFO.get("flag"));
        Map<String, Object> data = (Map<String, Object>)YZINFO.get("data");
        // Defaults: recipient is the peer uid and sponsor is meId, both parsed as integers,
        // sponsorPoints 0, state 2 and syncState 2; a non-numeric id throws NumberFormatException,
        // caught below.
        int recipientUid = data.containsKey("recipientUid") ? (int)((double)data.get("recipientUid")) : Integer.parseInt(uid);
        int sponsorPoints = data.containsKey("sponsorPoints") ? (int)((double)data.get("sponsorPoints")) : 0;
        int sponsorUid = data.containsKey("sponsorUid") ? (int)((double)data.get("sponsorUid")) : Integer.parseInt(meId);
        int state = data.containsKey("state") ? (int)((double)data.get("state")) : 2;
        int syncState = data.containsKey("syncState") ? (int)((double)data.get("syncState")) : 2;
        data.put("gameId", gameId);
        data.put("recipientUid", recipientUid);
        data.put("sponsorPoints", sponsorPoints);
        data.put("sponsorUid", sponsorUid);
        data.put("state", state);
        data.put("syncState", syncState);

        String msgState = gson.toJson(data);
        String jsonInfo = "1|" + dentity_id + "|" + BattleoverMsg + "|" + meId + "|" + icon + "|" + gameId + "|" + msgState + "|" + state + "|" + flag;

        WritableMap stopMsgMap = Arguments.createMap();
        stopMsgMap.putString("uid", uid);
        stopMsgMap.putString("msg", jsonInfo);
        GFRequest.request("RNCSendYueZhan", stopMsgMap, GFRequest.Type.LUA);

        WritableMap styleMap = Arguments.createMap();
        styleMap.putString("backgroundBlur", "none");
        styleMap.putString("backgroundColor", "#00000080");
        WritableMap passProps = Arguments.createMap();
        passProps.putMap("data", GFRequest.convertParams(data));
        WritableMap props = Arguments.createMap();
        props.putMap("style", styleMap);
        props.putMap("passProps", passProps);
        props.putInt("lightBox", 1);
        // startYZ opens hwy.PopWindowYZ and acceptYZ opens hwy.MiniGameMaskYZResultScreen.
        if (type.equals("startYZ")) {
            props.putString("screen", "hwy.PopWindowYZ");
        } else if (type.equals("acceptYZ")) {
            props.putString("screen", "hwy.MiniGameMaskYZResultScreen");
        }
        GFRequest.request("hwy.rn.ShowScreen", props, GFRequest.Type.JS);
    } catch (Exception e) {
        HWYLog.error("GFChatRoomView  发起约战",e);
    }
}

    @Override
    public void sendFlower(ReadableMap param) {
        // The flower count is sent as the message text to this chat's peer.
        int count = param.getInt("count");
        WritableMap messageMap = Arguments.createMap();
        messageMap.putString("uid", uid);
        messageMap.putString("msg", String.valueOf(count));
        GFRequest.request("RNCSendFlower", messageMap, GFRequest.Type.LUA);
    }

    /**
     * 重试上传图片
     *
     * @param data
     * @param msgId 消息Id
     */
    private void resendImage(GFMessage data, double msgId) {
        // Copies the stored image map into a bridge map for a JS upload of session type 6; width,
        // height, loaded and total must be Integer values in the stored map or the casts throw.
        Map<String, Object> map = data.getImageMap();
        WritableMap imageMap = Arguments.createMap();
        imageMap.putString("url", (String) map.get("url"));
        imageMap.putString("url2", (String) map.get("url2"));
        imageMap.putString("path", (String) map.get("path"));
        imageMap.putString("md5", (String) map.get("md5"));
        imageMap.putInt("width", (int) map.get("width"));
        imageMap.putInt("height", (int) map.get("height"));
        imageMap.putString("flag", (String) map.get("flag"));
        imageMap.putInt("loaded", (int) map.get("loaded"));
        imageMap.putInt("total", (int) map.get("total"));
        WritableMap requestMap = Arguments.createMap();
        requestMap.putString("uid", uid);
        requestMap.putDouble("msgid", msgId);
        requestMap.putMap("image", imageMap);
        requestMap.putInt("chatType", 6);
        GFRequest.request("hwy.rn.UploadChatImage", requestMap, GFRequest.Type.JS);
    }//end of method resendImage


    /**
     * 发送互动的动图
     *
     * @param gifEvent  gif Info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGifMsg(GFGitEvent gifEvent) {

        GFEmoticonEntity entity = gifEvent.entity;
        Map<String, Object> param = new HashMap();
        String label = "";

        // Interaction entities send a custom type: id 10001 sends shear, 10002 sends dice, and
        // both are named [动画表情]; any other interaction id sends an empty object.
        if (entity.getValue().equals("interaction")) {//互动的
            if (entity.getId().equals("10001")) {
                param.put("name", "[动画表情]");
                param.put("custom", "shear");
                label = "包剪锤";
            } else if (entity.getId().equals("10002")) {
                param.put("name", "[动画表情]");
                param.put("custom", "dice");
                label = "骰子";
            }

            String data = new Gson().toJson(param);
            WritableMap requestMap = Arguments.createMap();
            requestMap.putString("uid", uid);
            requestMap.putString("msg", data);
            GFRequest.request("RNCSendInteraction", requestMap, GFRequest.Type.LUA);
            // Records the tap under gif_ followed by the label.
            GFUtil.getInfoAcquisition("gif_" + label);
        } else {
            // Other entities send their show text in brackets plus the path and name set when the
            // sticker pages were built.
            param.put("name", "[" + entity.getShow() + "]");
            param.put("filePath", entity.getPath());
            param.put("fileName", entity.getName());
            String data = new Gson().toJson(param);
            WritableMap requestMap = Arguments.createMap();
            requestMap.putString("uid", uid);
            requestMap.putString("msg", data);
            GFRequest.request("RNCSendGafFaceChat", requestMap, GFRequest.Type.LUA);
            // put returns the value it replaces, which is the same entity name stored a few lines
            // above, so the record reads gif_oss_ plus the file name, e.g. gif_oss_a.gif.
            GFUtil.getInfoAcquisition("gif_oss_" + param.put("fileName", entity.getName()));
        }

    }//end of method sendGifMsg(GFGitEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSelectedEvent(GFFunctionSelectedEvent event) {

        // Ids 1 and 2 pick an image without and with the camera after a photo permission check, 3
        // opens the map screen for friends with location permission, 7 opens the card picker for
        // friends and 4 opens the gift modal.
        switch (Integer.parseInt(event.gfFunction.getId())) {
            case 1:
                if (GFUtil.lacksPermissions(getContext(),GFConstant.PHOTO_SELECT_PERMISSIONS)){
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity,GFConstant.PHOTO_SELECT_PERMISSIONS);
                    // Returning on a missing permission or non-friend skips the keyboard reset at
                    // the end; every other path, unknown ids included, resets it.
                    return;
                }

                WritableMap requestMap = Arguments.createMap();
                requestMap.putBoolean("camera", false);
                requestMap.putString("type", "im");
                requestMap.putInt("chatType", 6);
                requestMap.putString("uid", uid);
                GFRequest.request("hwy.rn.PickAndUploadChatImage", requestMap, GFRequest.Type.JS);
                GFUtil.getInfoAcquisition("相册按钮");
                break;

            case 2:
                if (GFUtil.lacksPermissions(getContext(),GFConstant.PHOTO_SELECT_PERMISSIONS)){
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity,GFConstant.PHOTO_SELECT_PERMISSIONS);
                    return;
                }
                WritableMap cameraMap = Arguments.createMap();
                cameraMap.putBoolean("camera", true);
                cameraMap.putString("type", "im");
                cameraMap.putInt("chatType", 6);
                cameraMap.putString("uid", uid);
                GFRequest.request("hwy.rn.PickAndUploadChatImage", cameraMap, GFRequest.Type.JS);
                GFUtil.getInfoAcquisition("拍摄按钮");
                break;

            case 3:
                if (relationship != 1) {
                    GFChatUtils.showAlertDialog(mContext, "加为好友方可发送位置呦～").show();
                    return;
                }
                if (GFUtil.lacksPermissions(getContext(),GFConstant.LOCATION_PERMISSIONS)){
                    GFUtil.startPermissionDialog(NavigationActivity.appActivity,GFConstant.LOCATION_PERMISSIONS);
                    return;
                }

                WritableMap locationMap = Arguments.createMap();
                locationMap.putString("title", "位置");
                locationMap.putInt("modal", 1);
                locationMap.putString("screen", "hwy.MapViewScreen");
                GFRequest.request("hwy.rn.ShowScreen", locationMap, GFRequest.Type.JS);
                GFUtil.getInfoAcquisition("位置按钮");
                break;

            case 7:
                if (relationship != 1) {
                    GFChatUtils.showAlertDialog(mContext, "加为好友方可发送名片呦～").show();
                    return;
                }
                WritableMap properties = Arguments.createMap();
                properties.putInt("card", 1);//获取名片的值为1
                properties.putInt("chatType", 6);

                WritableMap cardMap = Arguments.createMap();
                cardMap.putString("title", "名片");
                cardMap.putString("screen", "hwy.FollowingScreen");
                cardMap.putMap("passProps", properties);
                GFRequest.request("hwy.rn.ShowScreen", cardMap, GFRequest.Type.JS);
                GFUtil.getInfoAcquisition("名片按钮");
                break;

            case 4:
                GFRequest.requestJs("hwy.rn.showGiftModal");
                GFUtil.getInfoAcquisition("礼物按钮");
                break;
        }

        mKeyBoard.reset();
    }//end of method onFunctionSelectedEvent(GFFunctionSelectedEvent)

    private void getRelationShip() {
        // Asks LUA for the relationship with the peer; onAttachedToWindow calls it on every
        // attach.
        WritableMap requestMap = Arguments.createMap();
        requestMap.putString("uid", uid);
        GFRequest.request("RNCRequestRelationship", requestMap, GFRequest.Type.LUA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackgroundImage(GFSettingChatBgEvent event) {
        // The new URI is evicted from Fresco's memory cache first, so an image saved under the
        // same URI is not served from the old cached bitmap.
        ReadableMap data = event.map;
        if (data.hasKey("uri")) {
            chatBgImageRUI = data.getString("uri");
            Uri uri = Uri.parse(chatBgImageRUI);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            boolean bl = imagePipeline.isInBitmapMemoryCache(uri);
            if (bl) {
                imagePipeline.evictFromCache(uri);
            }

            chatBg.setImageURI(uri);

            // Stores the choice for this session through LUA as bg.detail with type 1, which
            // initDraftAndBg later reads back as bg.detail.
            WritableMap param = Arguments.createMap();
            param.putString("detail", chatBgImageRUI);
            param.putDouble("type", 1);

            WritableMap map = Arguments.createMap();
            map.putInt("type", 6);//会话类型
            map.putString("id", uid);
            map.putMap("bg", param);
            GFRequest.request("RNCSetSessionBG", map, GFRequest.Type.LUA);
        }
    }


    /**
     * 清除会话内容
     */
    private void clearMessageContent() {

        // Asks LUA to clear the content of session type 6 with this peer.
        WritableMap paramReq = Arguments.createMap();
        paramReq.putInt("type", 6);
        paramReq.putString("id", uid);
        GFRequest.request("RNCClearMsgContent", paramReq, GFRequest.Type.LUA);
    }
    /**
     * Context given to the constructor; used for system services, dialogs, toasts and file paths.
     */
    private Context mContext;

    /**
     * Pool of greetings filled lazily by setHelloInfo; each pick is removed, and the pool is
     * reloaded once it is empty.
     */
    private List<Map<String, Object>> helloMsgList;
    /**
     * The last greeting offered; the picker skips it so the same one is not given twice in a row.
     */
    private String lastHelloMsg;

    /**
     * NORMAL for plain viewing, EDIT while multi-select is shown.
     */
    public static enum Status {
        NORMAL, EDIT
    }

    private View.OnTouchListener getOnTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GFToolTipView.getInstance().remove();
                mKeyBoard.reset();
                // Returning false leaves the touch to the list, so scrolling still works.
                return false;
            }
        };
    }

    public String getTitle(){
        // Reads the nickname of the message at the static index.
        return ((GFMessage)mGFMessageControl.getGFMessages().get(index)).getNickName();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        // When the size changes, for example when the input area grows, the list jumps to the last
        // message so the newest stays visible.
        super.onSizeChanged(w, h, oldw, oldh);
        try{
            if (mRecyclerView != null && mGFMessageControl != null && mGFMessageControl.getMessageSize()>0)
                mRecyclerView.scrollToPosition(mGFMessageControl.getMessageSize()-1);
        }catch (Exception e){
            HWYLog.error("GFChatRoomView onSizeChanged",e);
        }
    }


    // 加载更多，下拉
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The presenter loads older messages and reports through notifyRefreshMessages; with no
        // more history the pull is disabled and the spinner stopped.
        if (presenter.haveMoreMsg()) {
            presenter.refreshMessage();
        }else{
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.finishRefresh();
        }

    }//end of method onRefresh(RefreshLayout)


    @Override
    public void del(Object o) {
        /*设置气泡长按功能*/
        if (!(o instanceof GFMessage))
            return;
        // Opens the popup in function 1 for the long-pressed message.
        mBottomPopup.setData((GFMessage) o);
        mBottomPopup.setFunction(1);
        mBottomPopup.showAtLocation(((ViewGroup) NavigationActivity.appActivity.findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void more(Object o) {
        if (!(o instanceof GFMessage))
            return;

        // Enters multi-select: every row shows a check box, the pressed message starts checked and
        // the keyboard switches to its delete board; onDeleteMessageEvent later collects the
        // checked messages.
        GFMessageControl.isShowSelect = true;
        currentStatus = Status.EDIT;

        for (int i = 0; i < mGFMessageControl.getMessageSize(); i++){
            mGFMessageControl.getMessage(i).setShowSelected(true);
        }
        ((GFMessage) o).setChecked(true);

        mKeyBoard.switchBoard(GFKeyBoardPorts.Type.DEL);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAudioPlayMode(int playMode) {

        // Applies and saves the mode, then flashes the hint.
        setInitAudilPlay(playMode);
        audioPlayModeLL.startAnimation(animation);
    }

    // 消息的撤回
    @Override
    public void revoke(Object o, int code) {
        if (!(o instanceof GFMessage))
            return;
        // The msgid is truncated to int before it is sent, e.g. 123.0 stays 123.
        int msgId = (int) ((GFMessage) o).getMsgId();
        WritableMap param = Arguments.createMap();
        param.putDouble("msgid", msgId);
        GFRequest.request("RNCDrawbackMsg", param, GFRequest.Type.LUA);
    }

    /**
     * Message chosen in relay, held until forwardMessage sends it, then cleared.
     */
    private GFMessage forwardMessage = null;
    @Override
    public void relay(Object o) {
        //转发
        if (o instanceof GFMessage) {
            WritableMap passProps = Arguments.createMap();
            // Opens the recent-contacts screen as a modal with from set to 6.
            passProps.putInt("from", 6);
            passProps.putInt("modal", 1);
            WritableMap props = Arguments.createMap();
            props.putString("title", "最近联系人");
            props.putString("screen", "hwy.LatestChatScreen");
            props.putMap("passProps", passProps);
            props.putInt("modal", 1);
            GFRequest.request("hwy.rn.ShowScreen", props, GFRequest.Type.JS);

            forwardMessage = (GFMessage) o;
        }
    }//end of method relay(Object)

    @Override
    public void forwardMessage(ReadableMap info) {
        // Does nothing unless relay stored a message first.
        if (forwardMessage != null) {
            WritableMap requestMap = Arguments.createMap();
            requestMap.putDouble("msgid", forwardMessage.getMsgId());
            String name = info.getString("name");
            int type = info.getInt("type");
            // Target type 6 sends a uid and type 3 a gid; a numeric id is converted, e.g. 12345.0
            // becomes "12345", and other target types send no target.
            if (type == 6) {
                if (info.getType("id") == ReadableType.Number) {
                    requestMap.putString("uid", String.valueOf((int)info.getDouble("id")));
                } else {
                    requestMap.putString("uid", info.getString("id"));
                }
            } else if (type == 3) {
                if (info.getType("id") == ReadableType.Number) {
                    requestMap.putString("gid", String.valueOf((int)info.getDouble("id")));
                } else {
                    requestMap.putString("gid", info.getString("id"));
                }
            }
            // The request's own type is 6 whatever the target type is.
            requestMap.putInt("type", 6);
            GFRequest.request("RNCForwardMsgByMsgid", requestMap, GFRequest.Type.LUA);

            forwardMessage = null;
        }
    }

    /**
     * Row of the last tapped image, set in onClickPictureListener and used once by
     * doSelectAllImages for the opening bounds.
     */
    private GFChatSecretaryAdapter.ViewHolder imageViewHolder = null;
    @Override
    public void doSelectAllImages(ReadableMap arg) {
        if (imageViewHolder != null) {
            Rect bounds = new Rect();
            // Screen bounds of the tapped image, given only to the matching entry so the preview
            // can start from that spot.
            imageViewHolder.sdvPic.getGlobalVisibleRect(bounds);
            int index = (int)arg.getDouble("index");
            // The incoming index is 1-based, e.g. 3 selects list item 2.
            index -= 1;
            // Without urlTab it returns early and the stored holder is kept.
            if (!arg.hasKey("urlTab"))
                return;
            ReadableArray array = arg.getArray("urlTab");
            Gson gson = new Gson();
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < array.size(); ++i) {
                String str = array.getString(i);
                // Each entry is a JSON string whose url is the thumbnail and url2 the large image;
                // empty entries are skipped.
                Map<String, String> m1 = gson.fromJson(str, Map.class);
                if (m1 != null && m1.size() > 0) {
                    ImageInfo ii = new ImageInfo();
                    ii.setThumbnailUrl(m1.get("url"));
                    ii.setBigImageUrl(m1.get("url2"));
                    if (index == i) {
                        ii.setLeft(bounds.left);
                        ii.setImageViewX(bounds.left);
                        ii.setTop(bounds.top);
                        ii.setImageViewY(bounds.top);
                        ii.setRight(bounds.right);
                        ii.setBottom(bounds.bottom);
                        ii.setCenterX(bounds.centerX());
                        ii.setCenterY(bounds.centerY());
                        ii.setImageViewWidth(bounds.width());
                        ii.setImageViewHeight(bounds.height());
                    }
                    imageInfos.add(ii);
                }
            }

            Intent intent = new Intent(NavigationActivity.appActivity, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
            bundle.putInt("CURRENT_ITEM", index);
            intent.putExtras(bundle);
            // Opens the preview with request code 789 and no window transition.
            NavigationActivity.appActivity.startActivityForResult(intent, 789);
            NavigationActivity.appActivity.overridePendingTransition(0, 0);

            imageViewHolder = null;
        }
    }//end of method

    @Override
    public void onRevokeMsg(GFMessage message) {

    }

    @Override
    public void revokeIMInfo(ReadableMap param) {
        /**
         * 获取code,0是撤回成功，35011是超过2分钟
         */
        int code = (int) param.getDouble("code");
        // Code 0 turns the message into type 26 with its middle text shown, rebinds it and stops
        // any playback; JUDGE_REVOKE_CODE_IM shows the dialog; other codes are ignored.
        double msgid = param.getDouble("msgid");
        GFMessage message = mGFMessageControl.getMessage(Double.valueOf(msgid));
        if (code == 0) {
            message.setMsgType(26);//修改为26 ；只用显示文字就可以
            message.setMiddleShow(true);
            int pos = mGFMessageControl.getMessagePosition(msgid);
            adapter.notifyItemChanged(pos);

            //停止音频的播放
            if (GFAudioDecoder.getDefault().isRunning()) {
                GFAudioDecoder.getDefault().stop();
            }

        } else if (code == JUDGE_REVOKE_CODE_IM) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("发送时间超过2分钟的消息，不能撤回。");
            builder.setPositiveButton("确定", null);
            builder.show();
        }
    }//end of method revokeIMInfo


    private void setInitAudilPlay(int playMode) {
        // Mode 1 selects the loudspeaker icon and text and gives the tooltip 0; any other mode
        // selects the earpiece and gives it 1; the file is written only when the mode changes.
        audioPlayModeLL.clearAnimation();
        if (playMode == 1) {
            GFToolTipView.getInstance().setAudioPlayMode(0);
            audioPlayModeIconIV.setImageResource(R.drawable.loudspeaker);
            audioPlayModeContentTv.setText(R.string.audio_mode_loudspeaker);
        } else {
            GFToolTipView.getInstance().setAudioPlayMode(1);
            audioPlayModeIconIV.setImageResource(R.drawable.earphone);
            audioPlayModeContentTv.setText(R.string.audio_mode_earphone);
        }
        if (nowAudioPlayMode != playMode) {
            nowAudioPlayMode = playMode;
            //存储本地记录
            saveAudioPlayModeState(playMode);
        }
    }//end of method setInitAudilPlay(int)

    /**
     * Adapter callbacks for image taps, voice playback and greeting text; its fields keep playback
     * state between taps.
     */
    private class RoomItemClicklistener implements GFChatSecretaryAdapter.OnRoomItemClickCallback {
        private AnimationDrawable animationDrawable;//语音的帧动画
        /**
         * Last message started or toggled; a tap on the same message toggles playback, a tap on
         * another switches to it.
         */
        private GFMessage tempMsg;
        /**
         * True while unread voices should keep playing one after another.
         */
        private boolean isContinue = false;
        /**
         * Position of the current voice among unread voices, -1 when continuous play is off.
         */
        private int unReadPostion = -1;


        @Override
        public void onClickPictureListener(GFChatSecretaryAdapter.ViewHolder viewHolder, GFMessage msg, int pos) {
            // Only images in send state 2 open the viewer.
            if (msg.getSendState() != 2) {
                return;
            }
            imageViewHolder = viewHolder;
            WritableMap requestMap = Arguments.createMap();
            requestMap.putString("uid", uid);
            requestMap.putDouble("msgid", msg.getMsgId());
            GFRequest.request("RNCSelectAllImages", requestMap, GFRequest.Type.LUA);
        }//end of method onClickPictureListener(ViewHolder,GFMessage,int)

        //聊天中播放语音
        @Override
        public void onPlayAudio(GFChatSecretaryAdapter.ViewHolder holder, GFMessage msg, int pos) {
            // Taps are ignored while the file is downloading.
            if (msg.isDownloading()) {
                return;
            }

            String audioPath = msg.getAudioPath();
            // Without a local file the current playback stops, the download starts through the
            // presenter and the row is rebound to show it.
            if (audioPath == null || audioPath.length() == 0 || !new File(audioPath).exists()) {//没有找到本地文件
                if (animationDrawable != null && animationDrawable.isRunning()){
                    animationDrawable.stop();
                }
                if (GFAudioDecoder.getDefault().isRunning()){
                    GFAudioDecoder.getDefault().stop();
                }

                msg.setDownloading(true);
                presenter.downloadFile(msg);
                adapter.notifyItemChanged(pos);
                return;
            }

            // The proximity sensor is registered once per playback run; playEnd or screen close
            // unregisters it.
            if (!isSensorRegister)
                isSensorRegister = mSensorManager.registerListener(GFChatSecretaryView.this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);

            // Audio is routed by the saved mode: 1 to the loudspeaker, otherwise to the earpiece.
            if (nowAudioPlayMode == 1) {//扬声器播放
                setSpeakerphoneOn(true);
            } else {
                setSpeakerphoneOn(false);
            }
            int voiceSize = mGFMessageControl.getVoiceSize();

            if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_right));
            } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play_anim_left));
            }

            // The first play of an unread voice marks it read through LUA, hides its dot and
            // checks the voice queue, e.g. with 4 queued voices, position 1 keeps playing the next
            // ones and position 3, the last, does not.
            if (!msg.isReadedAudio()) {
                WritableMap requestMap = Arguments.createMap();
                requestMap.putInt("type", 6);
                requestMap.putDouble("msgid", msg.getMsgId());
                GFRequest.request("RNCMarkMsgAsReaded", requestMap, GFRequest.Type.LUA);
                msg.setReadedAudio(true);
                if (holder != null)
                    holder.ivVedioUnread.setVisibility(View.GONE);

                //开始连听/切换接听
                if (voiceSize > 0) {
                    unReadPostion = mGFMessageControl.getVoiceUnReadPostion(msg);
                    if (unReadPostion < voiceSize - 1) {
                        isContinue = true; //开始连听
                    } else {
                        isContinue = false;
                    }
                }
            } else {
                //切换接听
                unReadPostion = -1;
                isContinue = false;
            }

            if (holder != null)
                animationDrawable = (AnimationDrawable) holder.ivVedioPic.getDrawable();

            // Switching to another message stops the current one before starting it.
            if (tempMsg != null && tempMsg != msg) {
                // 关掉上一个模型的所有相关的
                if (GFAudioDecoder.getDefault().isRunning()){
                    GFAudioDecoder.getDefault().stop();
                }

                if (animationDrawable != null)
                    animationDrawable.start();

                GFAudioDecoder.getDefault().start(msg.getAudioPath());
                tempMsg = msg;
            } else {
                // Same message or first tap: a running decoder is stopped, an idle one started, so
                // each tap toggles.
                if (msg.getAudioTime() > 0) {
                    if (GFAudioDecoder.getDefault().isRunning()){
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

            // In earpiece mode the hint flashes whenever playback starts.
            if (GFAudioDecoder.getDefault().isRunning() && nowAudioPlayMode == 0){
                audioPlayModeLL.startAnimation(animation);
            }

            // The end listener is replaced on each tap; its work is forwarded to a main-looper
            // Handler so the view updates run on the main thread.
            GFAudioDecoder.getDefault().setPlayEndListener(new GFAudioPlayEndListener() {
                @Override
                public void playEnd() {
                    new Handler(Looper.getMainLooper()){
                        @Override
                        public void handleMessage(Message msga){
                            try {
                                // The finished voice leaves the voice queue and its icon returns
                                // to the still frame.
                                mGFMessageControl.removeVoice(msg);
                                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_right_3));
                                } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                                    holder.ivVedioPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recorder_play_left_3));
                                }
                                msg.setAudioReading(false);

                                if (isContinue) { //开始连听并且有语音在播放
                                    // Continuous play starts the next voice only when its row is
                                    // laid out; otherwise continuous play ends.
                                    if (unReadPostion >= 0 && unReadPostion < mGFMessageControl.getMessageSize()) {
                                        int postion = mGFMessageControl.getNextVoicePostionInAll(unReadPostion);
                                        ++postion;
                                        GFMessage temp = mGFMessageControl.getNextVoiveInAll(unReadPostion);
                                        if (postion >= 0 && postion < mGFMessageControl.getMessageSize() && temp != null) {
                                            GFChatSecretaryAdapter.ViewHolder vh1 = (GFChatSecretaryAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(postion);
                                            if (vh1 != null) {
                                                onPlayAudio(vh1, temp, postion);
                                                return;
                                            }
                                        }
                                    }

                                    isContinue = false; //播放结束
                                }
                                //切换接听
                                if (!isContinue) {
                                    /*听筒、扬声器使用结束，释放传感器*/
                                    if (mSensorManager != null && isSensorRegister) {
                                        mSensorManager.unregisterListener(GFChatSecretaryView.this);
                                        isSensorRegister = false;
                                    }
                                    /*切换回默认的声音类别*/
                                    if (audioManager != null) {
                                        audioManager.setMode(defaultSpeakerMode);
                                        if (defaultSpeakerMode == AudioManager.MODE_NORMAL)
                                            audioManager.setSpeakerphoneOn(true);
                                        else
                                            audioManager.setSpeakerphoneOn(false);
                                    }
                                    /*释放唤醒锁*/
                                    if (localWakeLock != null && localWakeLock.isHeld())
                                        localWakeLock.release();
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
        public void setHelloInfo(GFChatSecretaryAdapter.ViewHolder holder, GFMessage msg, int pos) {
            // The greeting pool is loaded through GFUtil only when empty.
            if(helloMsgList.size()==0) {
                helloMsgList = (List<Map<String, Object>>) GFUtil.getHelloMsgList(mContext, msg);
            }

            String helloMsg = "";
            if(helloMsgList != null) {

                int size = helloMsgList.size();
                // Draws random entries until one differs from lastHelloMsg, then removes it from
                // the pool.
                while (true) {
                    int random = GFUtil.getRandomNum(0,size);
                    helloMsg = (String) helloMsgList.get(random).get("msg");
                    if (!helloMsg.equals(lastHelloMsg)) {
                        lastHelloMsg = helloMsg;
                        helloMsgList.remove(random);
                        break;
                    }
                }
            }

            EditText editText = mKeyBoard.getEditText();
            editText.setText(helloMsg);
            GFKeyBoardUtil.openSoftKeyboard(editText);
            // The greeting is selected, so typing replaces it.
            editText.setSelectAllOnFocus(true);
            editText.selectAll();
        }

    }//end of class RoomItemClicklistener

    /**
     * 重置键盘状态
     */
    public void reload() {
        // Used by initDraftAndBg before reopening voice input.
        mKeyBoard.reset();
    }

    /**
     * Only GFConstant.PERMISSION_REQUEST_CODE is handled; a missing grant shows the settings dialog.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == GFConstant.PERMISSION_REQUEST_CODE) {
            if (!GFUtil.hasAllPermissionsGranted(grantResults)) {
                GFUtil.showMissingPermissionDialog(getContext());
            }
        }
    }

    // init view or get view
    public final <E extends View> E getView(int id) {
        try {
            // The cast is unchecked; a wrong target type shows up as ClassCastException where the
            // result is assigned.
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /*音频播放功能参数*/

    private AudioManager audioManager = null;
    /**
     * Audio mode captured on the first attach; restored after playback ends and when the screen
     * closes.
     */
    private int defaultSpeakerMode; // 默认的音频模式
    private SensorManager mSensorManager = null;
    private boolean isSensorRegister = false;
    private Sensor mProximiny = null; // 距离传感器
    private PowerManager localPowerManager = null;
    /**
     * Acquired in onSensorChanged when something is near while audio plays, released when it moves
     * away or playback ends.
     */
    private PowerManager.WakeLock localWakeLock = null;

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onAttachedToWindow() {
        // Each attach closes the tooltip, asks for the relationship, posts a relayout and full
        // rebind, and creates the audio, sensor and power services once.
        GFToolTipView.getInstance().remove();
        super.onAttachedToWindow();
        //判断当前会话是否是好友
        getRelationShip();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                adapter.notifyDataSetChanged();
            }
        });

        adapter.im_precent_multiple_clicks = true;

        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            defaultSpeakerMode = audioManager.getMode();
        }

        if (mSensorManager == null || mProximiny == null) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mProximiny = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if (localPowerManager == null || localWakeLock == null) {
            localPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // API 21 and later use a proximity screen-off wake lock; older versions fall back to a
            // partial wake lock.
            if (Build.VERSION.SDK_INT >= 21) {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "hwy  ***  localWakeL  ock");
            } else {
                localWakeLock = localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hwy  ***  localWakeLock");
            }

        }
    }//end of method onAttachedToWindow()

    @Override
    protected void onDetachedFromWindow() {
        // On detach the keyboard is reset, the tooltip closed and playback stopped; the bus
        // registrations stay until the screen closes.
        mKeyBoard.reset();
        GFToolTipView.getInstance().remove();
        if (GFAudioDecoder.getDefault().isRunning()){
            GFAudioDecoder.getDefault().stop();
        }
        super.onDetachedFromWindow();
    }//end of method onDetachedFromWindow()

    @Override
    public void onEvent(Event event) {
        // Closing hwy.ChatScreen saves the draft and keyboard state, ends selection mode,
        // unregisters the buses, restores audio, sensor and wake lock, and clears the chatting
        // state.
        if (event.getType().equals("ScreenCloseEvent")) {
            String screenId = ((ScreenCloseEvent)event).getScreenId();
            if (screenId.equals("hwy.ChatScreen")) {
                String draft = null;
                EditText editText = mKeyBoard.getEditText();
                String text = editText.getText().toString();
                int keyboardState = 0;
                if (text != null && !text.equals("")) {
                    // Example: text "hi" saves keyboard 1 with draft "hi"; an empty but disabled
                    // input saves 2; otherwise 0; initDraftAndBg reads these values back.
                    keyboardState = 1;
                    draft = text;
                } else {
                    if (!editText.isEnabled()) {
                        keyboardState = 2;
                    }
                }
                WritableMap sessionMap = Arguments.createMap();
                sessionMap.putString("type", String.valueOf(6));
                sessionMap.putString("id", uid);
                if (draft != null)
                    sessionMap.putString("draft", draft);
                sessionMap.putInt("keyboard", keyboardState);
                GFRequest.request("RNCSetSessionDraftAndKeyboardState", sessionMap, GFRequest.Type.LUA);

                /*处理离开页面，将条目还原*/
                if (GFMessageControl.isShowSelect) {
                    currentStatus = Status.NORMAL;
                    for (int i = 0; i < mGFMessageControl.getMessageSize(); i++) {
                        mGFMessageControl.getMessage(i).setShowSelected(false);
                    }
                    mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
                    GFMessageControl.isShowSelect = false;
                }

                // From here on no bus events reach this view.
                unregisterEvent();
                /*在关闭的时候，触发对音频播放的释放*/
                if (audioManager != null) {
                    audioManager.setMode(defaultSpeakerMode);
                    if (defaultSpeakerMode == AudioManager.MODE_NORMAL)
                        audioManager.setSpeakerphoneOn(true);
                    else
                        audioManager.setSpeakerphoneOn(false);
                }
                if (mSensorManager != null && isSensorRegister)
                    mSensorManager.unregisterListener(this);
                if (localWakeLock != null && localWakeLock.isHeld())
                    localWakeLock.release();
                WritableMap requestMap = Arguments.createMap();
                GFRequest.request("RNCSetChattingState", requestMap, GFRequest.Type.LUA);
            }
            // Runs for every ScreenCloseEvent, whichever screen closed.
            System.gc();
        }
    }//end of method onEvent(Event)

    public void unregisterEvent() {
        // Both buses are checked first, so calling this twice does no harm.
        if (GFEventDispatch.isRegister(this))
            GFEventDispatch.unregister(this);
        if (EventBus.instance.isSubscribed(this)) {
            EventBus.instance.unregister(this);
        }
    }//end of method unregisterEvent()

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event closes the tooltip.
        GFToolTipView.getInstance().remove();
        // Back while selecting ends selection mode, rebinds and consumes the key, so the screen is
        // not closed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && GFMessageControl.isShowSelect) {
            currentStatus = Status.NORMAL;

            for (int i = 0; i < mGFMessageControl.getMessageSize(); i++){
                mGFMessageControl.getMessage(i).setShowSelected(false);
            }
            mKeyBoard.switchBoard(GFKeyBoardPorts.Type.NOMRAL);
            GFMessageControl.isShowSelect = false;
            adapter.notifyDataSetChanged();
            requestLayout();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }//dispatchKeyEvent(event);

    /**
     * 设置听筒或扬声器播放
     *
     * @param isSpeakerphoneOn
     */
    private void setSpeakerphoneOn(boolean isSpeakerphoneOn) {
        // Loudspeaker uses MODE_NORMAL with the speaker on; earpiece uses MODE_IN_COMMUNICATION on
        // API 11 and later, MODE_IN_CALL before, with the speaker off.
        if (isSpeakerphoneOn) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            else
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(false);
        }
    }//end of method setSpeakerphoneOn(boolean)

    private void saveAudioPlayModeState(int playMode) {
        // Writes {"speaker":mode} to the user's settings file, e.g. 0 gives {"speaker":0}; on a
        // failed write the mode is kept only in memory.
        String dataPath = Environment.getDataPath() + File.separator + meId + File.separator;
        String fpath = dataPath + "global_reciver_settings.json";
        Map<String, Object> obj = new HashMap<>();
        obj.put("speaker", playMode);
        Gson gson = new Gson();
        String stringJson = gson.toJson(obj);
        boolean isSuccess = FileUtils.writeFileFromString(fpath, stringJson, false);
        if (isSuccess) {
            GFUtil.writeFileFromString(new File(fpath), stringJson, false);
        } else {
            nowAudioPlayMode = playMode;
        }

    }//end of method saveAudioPlayModeState(int)

    /*****恢复距离的时候，恢复原来的声音类型******/
    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading equal to the maximum range counts as far: loudspeaker mode gets the speaker
        // back and the wake lock is freed; anything nearer switches loudspeaker mode to the
        // earpiece and holds the lock while audio plays.
        if (event.values[0] == mProximiny.getMaximumRange()) {
            /*扬声器模式*/
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(true);
            }
            /*释放唤醒锁*/
            if (localWakeLock.isHeld()) {
                // With reference counting off, one release frees the lock however many times it
                // was acquired.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
            }
        } else {
            /*扬声器模式*/
            if (nowAudioPlayMode == 1) {
                setSpeakerphoneOn(false);
            }
            /*获取唤醒锁*/
            if (GFAudioDecoder.getDefault().isRunning() && !localWakeLock.isHeld()) {
                localWakeLock.acquire();
            }
        }
    }//end of onSensorChanged(SensorEvent)


    /*****处理监听器过程中精度的变化******/
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only logged.
        GFLogProxy.i("*&&&&&&&&&&&&&&&&&&&&&  " + accuracy);
    }

}//end of class GFChatSecretaryView
