/*
 * Builds the conversation list as a LinearLayout that inflates its layout and shows a
 * RecyclerView. The RecyclerView uses a GFChatListAdapter wrapped in a header/footer adapter; the
 * header holds a network-state banner and an empty-list placeholder. Conversations live in the
 * shared GFMessageListControl singleton, and because the header takes adapter position 0, every
 * adapter position is shifted by one before indexing into it. A RecyclerTouchListener turns row
 * taps into React Native screen requests through GFRequest, and swipe options pin, unpin or delete
 * a conversation. GFChatListPresenter drives refreshes through notifyMessageList,
 * notifyMessageItem and setNetState.
 */
package com.GF.platform.im.view.chatlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.GFEmojiGlobal;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.GFViewPorts;
import com.GF.platform.im.base.manager.messagecontrol.GFHiMessageListControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.contract.GFChatListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.presenter.chatlist.GFChatListPresenter;
import com.GF.platform.im.util.GFHeaderAndFooterRecyclerViewAdapter;
import com.GF.platform.im.util.GFImageUtil;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.util.richtext.RichText;
import com.GF.platform.im.view.chatlist.adapter.GFChatListAdapter;
import com.GF.platform.im.widget.recyclerviewenhanced.RecyclerTouchListener;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.ScreenUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor runs initView, initData and initListener in that order, because initData needs
 * the RecyclerView and header found by initView, and initListener needs the banner.
 */
@SuppressWarnings("ALL")
public class GFChatListView extends LinearLayout implements GFViewPorts, GFChatListContract.View, View.OnClickListener {
    /**
     * Static, so it is shared by every instance and by both row taps (2000 ms window) and header
     * clicks (1000 ms window); a click on one can swallow a quick click on the other.
     */
    private static long lastClickTime;
    private Context mContext;
    //网络状态
    private RelativeLayout rlNetState;

    /**
     * Re-measures with EXACTLY specs at the current width and height, then lays out at the current
     * bounds, so a pending layout request takes effect straight away; requestLayout posts it.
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
     * Shared list store that the click, swipe and attach handlers index into and mutate.
     */
    private GFMessageListControl mControl;
    @SuppressLint("StaticFieldLeak")
    private RecyclerView rvMessage = null;
    private LinearLayoutManager mLayoutManager = null;
    private GFChatListAdapter adapter = null;
    private View vHeader  = null;
    private LinearLayout headNothing;

    private GFChatListPresenter presenter = null;

    //默认系统ID值
    private String defaultSystemUid;

    /**
     * The constructor is private, so instances come only from here.
     */
    public static GFChatListView newInstance(Context context) {
        return new GFChatListView(context);
    }

    private GFChatListView(Context context) {
        super(context);
        mContext = context;

        // Emoji support is initialised before any row can be bound.
        GFEmojiGlobal.getInstance().init(getContext());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.bjmgf_message_list_view, this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, params);
        setLayoutParams(params);

        // Must be set before initData, which clears it and whose handlers read from it.
        mControl = GFMessageListControl.getDefault();

        initView();
        initData();
        initListener();

        // Falls back to "10003" when there is no remote dictionary or no key. If the key maps to
        // null the field stays null, and a non-String value throws ClassCastException.
        Map remote = RemoteConfig.getDict();
        if (remote == null){
            defaultSystemUid = "10003";
        }else if (remote.containsKey("default_system_uid")){
            defaultSystemUid = (String) remote.get("default_system_uid");
        }else{
            defaultSystemUid = "10003";
        }
    }

    @CallSuper
    protected void initView(){
        // Works only after the inflated layout has been added in the constructor, since the lookup
        // searches this view's children.
        rvMessage = getView(R.id.bjmgf_message_rv);
        // Inflated with no parent, so it gets its own params here; WRAP_CONTENT lets its height
        // follow whether the banner and placeholder are visible.
        vHeader = View.inflate(getContext(), R.layout.bjmgf_message_list_header,null);
        LinearLayout.LayoutParams param  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vHeader.setLayoutParams(param);
        rlNetState = vHeader.findViewById(R.id.bjmgf_message_head_net_state);
        headNothing = vHeader.findViewById(R.id.head_list_nothing);
    }

    @CallSuper
    protected void initData(){
        mLayoutManager = new LinearLayoutManager(getContext());
        rvMessage.setLayoutManager(mLayoutManager);
        adapter = new GFChatListAdapter();
        // The wrapper puts the header at position 0, so data index = adapter position - 1 in every
        // handler below.
        GFHeaderAndFooterRecyclerViewAdapter wrapperAdapter = new GFHeaderAndFooterRecyclerViewAdapter(adapter);
        rvMessage.setAdapter(wrapperAdapter);

        // A transparent 20dp footer acts only as bottom spacing after the last row.
        View vFooter = new View(getContext());
        LinearLayout.LayoutParams footerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.gf_20dp));
        vFooter.setLayoutParams(footerParam);
        vFooter.setBackgroundColor(Color.TRANSPARENT);
        GFUtil.setFooterView(rvMessage, vFooter);
        GFUtil.setHeaderView(rvMessage, vHeader);

        RecyclerTouchListener listener = new RecyclerTouchListener(GFEventMaster.getDefault().getReactContext(), this, rvMessage);
        listener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                // Taps less than 2000 ms after the previous accepted click are dropped. isRefresh
                // is set so the next onAttachedToWindow checks whether the say-hi entry should go.
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = currentClickTime;
                isRefresh = true;

                // 列表第0项是头部视图，因此减一
                GFMessage message = mControl.getMessage(position - 1);

                // Unread counts are cleared only for ordinary rows. position0 converts the adapter
                // position to an index among visible children: a tap on position 5 with position 3
                // first visible hides the badge on child 2.
                if(!message.isSayHi() && !message.isDaily()){
                    mControl.getMessage(position - 1).setUnreadNum(0);
                    int startPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int position0 = position - startPosition;
                    int childCount = mLayoutManager.getChildCount();
                    GFChatListAdapter.ViewHolder holder = (GFChatListAdapter.ViewHolder) rvMessage.getChildViewHolder(rvMessage.getChildAt(position0));
                    holder.tvUnRead.setVisibility(View.GONE);
                }

                // The branches are checked in order, so a message with several flags takes the
                // first that matches. The flag branches open list screens through a JS
                // "hwy.rn.ShowScreen" request; everything else opens a chat through
                // redirectScreen.
                if (message.isSayHi()){
                    WritableMap param = Arguments.createMap();
                    param.putString("title", "打招呼");
                    param.putString("screen", "hwy.HiListScreen");
                    GFRequest.request("hwy.rn.ShowScreen", param, GFRequest.Type.JS);
                }else if(message.isDaily()){
                    WritableMap param = Arguments.createMap();
                    param.putString("title", "玩友日报");
                    param.putString("screen", "hwy.DailyListScreen");
                    GFRequest.request("hwy.rn.ShowScreen", param, GFRequest.Type.JS);
                }
                else if(message.isSubscribe()) {
                    WritableMap param = Arguments.createMap();
                    param.putString("title", "订阅消息");
                    param.putString("screen", "hwy.SubscribeListScreen");
                    GFRequest.request("hwy.rn.ShowScreen", param, GFRequest.Type.JS);
                }else if(message.isSystem()){
                    WritableMap param = Arguments.createMap();
                    param.putString("title", "系统消息");
                    param.putString("screen", "hwy.SystemListScreen");
                    GFRequest.request("hwy.rn.ShowScreen", param, GFRequest.Type.JS);
                }else if (message.isGroupNotify()){
                    WritableMap params = Arguments.createMap();
                    params.putString("screen", "hwy.GroupNoticeListScreen");
                    params.putString("title", "群通知");
                    GFRequest.request("hwy.rn.ShowScreen", params, GFRequest.Type.JS);
                } else {
                    String screen;
                    Map<String, Object> param = new HashMap<>();
                    param.put("chatType",message.getChatType());
                    // Types 1 and 4 pass uid, and type 3 passes gid as a String. Type 20 passes
                    // both role ids, game, server and uid to the game chat screen. Type 21 passes
                    // gid unconverted, with bindRoleId as selfRole and roleId as otherRole. Any
                    // other type opens ChatScreen with only chatType.
                    if (message.getChatType() == 1) {
                        param.put("uid", message.getUid());
                        screen = "hwy.ChatScreen";
                    } else if(message.getChatType() == 3){
                        param.put("gid", String.valueOf(message.getGid()));
                        screen = "hwy.ChatScreen";
                    }else if(message.getChatType() == 4){
                        param.put("uid", message.getUid());
                        screen = "hwy.ChatScreen";
                    }else if(message.getChatType() == 20){
                        param.put("otherRole", message.getOtherRoleID());
                        param.put("selfRole",message.getSelfRoleID());
                        param.put("gameId",message.getGameId());
                        param.put("serverId",message.getServerId());
                        param.put("uid",message.getUid());
                        screen = "hwy.GameChatScreen";
                    }else if(message.getChatType() == 21){
                        param.put("serverId",message.getServerId());
                        param.put("gameId",message.getGameId());
                        param.put("gid",message.getGid());
                        param.put("uid",message.getUid());
                        param.put("selfRole", message.getBindRoleId());
                        param.put("otherRole", message.getRoleId());

                        screen = "hwy.GameChatScreen";
                    } else {
                        screen = "hwy.ChatScreen";
                    }
                    GFRequest.redirectScreen(screen, param);
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
            }
        }).setSwipeOptionViews(R.id.bjmgf_message_swipe_top_rl, R.id.bjmgf_message_swipe_del_rl)
                .setSwipeable(R.id.bjmgf_message_item_rl, R.id.bjmgf_message_action_ll, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
            @Override
            public void onSwipeOptionClicked(int viewID, int position) {
                // The swipe position also includes the header, hence the minus one.
                GFMessage message = mControl.getMessage(position -1);

                // Pinning stamps stick with the current time so the row sorts as newly pinned;
                // unpinning resets stick to the message date. The presenter is told first, then
                // the store is re-sorted, and the whole list is rebound because the row may have
                // moved.
                if(viewID == R.id.bjmgf_message_swipe_top_rl){
                    if(!message.isTop()){
                        message.setTop(true);
                        message.setStick(System.currentTimeMillis());
                    }else{
                        message.setStick(message.getDate());
                        message.setTop(false);
                    }
                    presenter.topMessage(message);
                    //再次排序
                    mControl.sort();
                    adapter.notifyDataSetChanged();
                }else if(viewID == R.id.bjmgf_message_swipe_del_rl){
                    // The presenter is told before the local removal; position - 1 is the row's
                    // index in the inner adapter, which has no header.
                    presenter.delMessage(message);
                    mControl.remove(message);
                    adapter.notifyItemRemoved((position - 1));
                }
            }
        });
        rvMessage.addOnItemTouchListener(listener);

        // Only sends the JS request for the current user id; nothing here reads a reply.
        getMeId();

        // Empties the shared store before the presenter exists, so stale rows from an earlier
        // instance are not shown until new data arrives.
        mControl.clear();

        presenter = new GFChatListPresenter(this);
        presenter.getNotify();
    }

    private void getMeId() {
        GFRequest.request("hwy.rn.GetCurrentUID", null, GFRequest.Type.JS);
    }

    protected void initListener(){
        rlNetState.setOnClickListener(this);
    }

    /**
     * Debounced for 1000 ms; the timestamp is updated after any accepted click, not just a click
     * on the banner.
     */
    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < 1000) {
            return;
        }

        if (v.getId() == R.id.bjmgf_message_head_net_state) {
            WritableMap param = Arguments.createMap();
            param.putString("title", "网络链接失败");
            param.putString("screen", "hwy.NetworkNotReachableScreen");
            GFRequest.request("hwy.rn.ShowScreen", param, GFRequest.Type.JS);
        }
        lastClickTime = currentClickTime;
    }

    /**
     * The return type is inferred at the call site, so a wrong target type fails with
     * ClassCastException at the assignment.
     */
    public final <E extends View> E getView (int resourceId){
        return findViewById(resourceId);
    }

    /**
     * Set only by a row tap and never reset here, so after the first tap every later attach runs
     * the say-hi check.
     */
    private boolean isRefresh = false;

    @Override
    public void onResume() {
        // Rebinds every row, picking up changes made to the shared store while paused.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void finish() {

    }

    /**
     * Marks the first load as done, shows the placeholder only when the store is empty, rebinds,
     * then requestLayout so the header resize is applied at once.
     */
    @Override
    public void notifyMessageList() {
        mControl.setIsFirstLoad(false);
        headNothing.setVisibility(mControl.getMessageSize() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    /**
     * Rebinds one row in place. index is a RecyclerView adapter position and so includes the
     * header; if that row is off screen the holder is null and nothing changes.
     */
    @Override
    public void notifyMessageItem(GFMessage message, int index) {
        if(message == null){
            return;
        }

        String appendStr;
        String widget = message.getWidget();
        GFChatListAdapter.ViewHolder holder = (GFChatListAdapter.ViewHolder) rvMessage.findViewHolderForAdapterPosition(index);
        if(holder != null) {
            // The game icon and tag are reset first because holders are recycled; only types 21
            // and 20 turn them back on below.
            holder.ivGame.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.GONE);
            holder.tvNickName.setText(message.getNickName());

            LinearLayout.LayoutParams nameParam = (LinearLayout.LayoutParams)holder.tvNickName.getLayoutParams();

            // With an empty avatar URL the holder keeps whatever image it showed before.
            if (message.getHead() != null && (message.getHead().length() > 0)) {
                holder.ivHead.setController(GFImageUtil.getCommonController(holder.ivHead, message.getHead()));
            }

            // The widget is expected to be non-null; blank or whitespace-only hides the overlay.
            if (widget.trim().length() > 0) {
                holder.ivWidget.setVisibility(View.VISIBLE);
                holder.ivWidget.setController(GFImageUtil.getCommonController(holder.ivWidget, message.getWidget()));
            } else {
                holder.ivWidget.setVisibility(View.GONE);
            }
            //头像插画，图片设置
            if(holder.ivAut != null) {
                if (message.getAut() != null && (message.getAut().length() > 0)) {
                    holder.ivAut.setVisibility(View.VISIBLE);
                    holder.ivAut.setController(GFImageUtil.getCommonController(holder.ivAut, message.getAut()));
                } else {
                    holder.ivAut.setVisibility(View.GONE);
                }
            }
            String info = message.getInfo();
            // 根据消息类型，显示不同消息文案
            if (message.getChatType() == 3) {
                if (message.getMsgType() == 10002) {
                    RichText.from(message.getInfo()).type(1).autoFix(true).clickable(false).underLine(false).into(holder.tvInfo);
                } else {
                    if (message.getLastNickName().length() > 0) {
                        appendStr = message.getLastNickName() + getContext().getString(R.string.bjmgf_message_hwy_colon)  + message.getInfo();
                        holder.tvInfo.setText(appendStr);

                    } else {
                        appendStr = message.getUid() + getContext().getString(R.string.bjmgf_message_hwy_colon)  + message.getInfo();
                        holder.tvInfo.setText(appendStr);
                    }
                }
            }else if (message.getChatType() == 4) {
                if (message.getMsgType() == 1) {
                    RichText.from(message.getInfo()).type(1).autoFix(true).clickable(false).underLine(false).into(holder.tvInfo);
                } else {
                    holder.tvInfo.setText(info);
                }
            } else if (message.getChatType() == 21) {
                appendStr = message.getLastNickName().length() > 0 ? (message.getLastNickName() + ":" + message.getInfo()) : (message.getLastUid() + ":" + message.getInfo());
                holder.tvInfo.setText(appendStr);

                String gameTagName = message.getGameTagName();

                if (!TextUtils.isEmpty(gameTagName)) {
                    holder.tvTag.setText(gameTagName);
                    holder.tvTag.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTag.setVisibility(View.GONE);
                }

                holder.ivGame.setVisibility(View.VISIBLE);

                String nickName = message.getNickName();
                holder.tvNickName.setText(nickName);
            } else if(message.getChatType() == 20){
                holder.tvInfo.setText(info);
                holder.ivGame.setVisibility(View.VISIBLE);
            }  else {
                holder.tvInfo.setText(info);
            }

            // Caps the nickname width so nickname, date and a reserve (160dp for types 20 and 21,
            // 90dp otherwise) fit the screen. With a 1080px screen, a 120px date, a 270px reserve
            // and an 800px name, 1190 exceeds 1080, so the width becomes 1080 - 120 - 270 = 690.
            String nickName = message.getNickName();
            TextPaint nickNamePaint = holder.tvNickName.getPaint();
            String dataString = GFUtil.getDate(Long.valueOf((long)message.getDate()), true);
            TextPaint datePaint = holder.tvDate.getPaint();
            float dateWidth = datePaint.measureText(dataString);
            float nickNameWidth = nickNamePaint.measureText(nickName);
            float screenWidth = ScreenUtils.getScreenWidth(getContext(), false);
            float gameTagWidth = message.getChatType()==21||message.getChatType()==20 ? ScreenUtils.dp2Px(getContext(),160) : ScreenUtils.dp2Px(getContext(),90);
            nameParam.width = (int)nickNameWidth;
            if((screenWidth) < (nickNameWidth + dateWidth + gameTagWidth)){
                int curNickNameMaxWidth = (int) (screenWidth - dateWidth - gameTagWidth);
                nameParam.width = curNickNameMaxWidth;
            }

            holder.tvNickName.setLayoutParams(nameParam);

        }
    }

    @Override
    public void setNetState(boolean isConnect) {
        if (isConnect){
            rlNetState.setVisibility(GONE);
        }else{
            rlNetState.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadNotify() {

    }

    /**
     * After a row tap, if the say-hi list has loaded and is empty, its summary entry is removed
     * from the store. A fresh list is then requested on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(isRefresh){
            //删除打招呼item
            if (GFHiMessageListControl.getDefault().getSize() == 0 && GFHiMessageListControl.getDefault().isLoaded()) {
                GFMessage message = mControl.getHiMessage();
                if(message != null){
                    mControl.remove(message);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        if (null != presenter) {
            presenter.getMessageList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the first-load flag so the next attach counts as a first load until
        // notifyMessageList clears it again.
        mControl.setIsFirstLoad(true);
    }

    /**
     * Posts the forced measure and layout only while a layout request is still pending.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (isLayoutRequested()) {
            post(measureAndLayout);
        }
    }


    /**
     * Gives press feedback by tinting the touched view on down and restoring white on up or
     * cancel; returning false leaves the event to the click handling.
     */
    private class HeadOnTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gf_message_swipe_action_down));
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:{
                    v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gf_white));
                    break;
                }default:break;
            }
            return false;
        }
    }
}
