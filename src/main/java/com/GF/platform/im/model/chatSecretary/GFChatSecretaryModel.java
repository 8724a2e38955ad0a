/*
 * Backs one chat screen. It turns message maps from the React Native bridge into GFMessage objects
 * and stores them in the shared GFMessageControl list. Each change is reported to an
 * OnGFDataListener under a string event name. Outgoing work goes through GFRequest, to the Lua
 * side for paging, sending and relationship, or to the JS side for user-info lookups, and the do*
 * methods apply the replies. Paging state (isFirst, no_more, lastTime) decides when a load clears
 * the list and which messages show a timestamp. Profile fields cache the head, nick and sex of
 * both sides for later messages and the hello card. Uncached audio is downloaded on a worker
 * thread and reported back through a main-looper Handler.
 */
package com.GF.platform.im.model.chatSecretary;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.GF.platform.R;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.event.request.chatroom.GFChatRoomEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomDelMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomRefreshMsgRequestEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.view.chattools.AudioDownloadRunnable;
import com.GF.platform.utils.RemoteConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IGFChatSecretaryModel for one conversation. It is identified by chatType and uid,
 * which go into every paging request, so both should be set before loadChatRoomInfo or
 * refreshMessages is called.
 */
public class GFChatSecretaryModel implements IGFChatSecretaryModel {
    /**
     * Conversation type, sent as "type" in page requests and copied onto locally built image
     * messages.
     */
    public int chatType;
    /**
     * Peer id of this conversation. It is sent as "id" or "uid" in requests, and
     * doSendImageProgress compares it against incoming progress events to drop those meant for
     * other chats.
     */
    public String uid;
    /**
     * Time of the newest message that was given a visible timestamp. doLoadChatRoomInfo and
     * doLoadMessageAdd compare new messages against it with GFUtil.showTimeStamp and move it
     * forward whenever a stamp is shown.
     */
    private double lastTime;
    /**
     * 对话数据
     */
    private GFMessageControl mControl;
    /**
     * 对话数据监听
     */
    private OnGFDataListener listener = null;
    /**
     * 没有更多数据
     */
    private boolean no_more = true;
    /**
     * 第一次获取消息
     */
    private boolean isFirst = true;

    private Context mContext;
    /**
     * Cached profile data of the local user (me) and the peer (you). It is filled from user-info
     * replies and stamped onto messages built later in getGFMessage and doSendImageProgress.
     */
    private String youNickName, meNickName, youHeadUrl, meHeadUrl;
    /**
     * -1 means no hello reply has arrived yet for that side. The hello message is built only after
     * both meSex and youSex have left -1.
     */
    private int meSex = -1;
    private int youSex = -1;

    /**
     * Registers this instance with GFModelManager under the key "GFChatSecretaryModel" and uses
     * the process-wide GFMessageControl default. Clearing or adding messages here therefore
     * changes the list every holder of that default sees.
     */
    public GFChatSecretaryModel(Context mContext, OnGFDataListener mListener) {
        this.mContext = mContext;
        listener = mListener;
        GFModelManager.getDefault().putModel("GFChatSecretaryModel", this);
        mControl = GFMessageControl.getDefault();
    }

    /**
     * 设置会话类型
     *
     * @param chatType 聊天类型
     */
    @Override
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Stores the peer id only. Nothing is reloaded, so a later loadChatRoomInfo picks up the new
     * value.
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Asks the Lua side for the relationship with the current peer. The outcome is expected to
     * arrive later through setRelationShip.
     */
    @Override
    public void changedRelationship() {
        WritableMap map = Arguments.createMap();
        map.putString("uid", this.uid);
        GFRequest.request("RNCRequestRelationship", map, GFRequest.Type.LUA);
    }

    /**
     * 设置follow状态
     */
    @Override
    public void setRelationShip(ReadableMap map) {
        listener.onSuccess("PostRelationship", map);
    }

    /**
     * Requests a page of messages for (chatType, uid). The returned page is applied by
     * doLoadChatRoomInfo, whose isFirst flag decides whether it replaces or prepends.
     */
    @Override
    public void loadChatRoomInfo() {
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
    }

    /**
     * Registers this object on the event bus before posting the send event, so that
     * onRoomDelMsgRequestEvent can receive the matching callback. That handler unregisters it
     * again. The supplied listener replaces the current one for all later callbacks.
     */
    @Override
    public void sendMessage(GFMessage message, OnGFDataListener mListener) {
        GFEventDispatch.register(this);
        listener = mListener;
        GFEventDispatch.post("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST", message);
    }

    /**
     * Does not remove anything from mControl itself. It wraps the single message in a list and
     * hands it to the new listener under "RNCDeleteMsgByMsgid", leaving the actual deletion to
     * that listener.
     */
    @Override
    public void delMessage(GFMessage message, OnGFDataListener adapter) {
        listener = adapter;
        List<GFMessage> gfMessages = new ArrayList<>();
        gfMessages.add(message);
        listener.onSuccess("RNCDeleteMsgByMsgid", gfMessages);
    }

    /**
     * Issues the same page request as loadChatRoomInfo but first swaps in the given listener.
     * Whether the reply clears or prepends is decided only by isFirst inside doLoadChatRoomInfo.
     */
    @Override
    public void refreshMessages(OnGFDataListener adapter) {
        listener = adapter;
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
    }

    /**
     * no_more starts as true, so this returns false until a page reply sets "no_more" to false.
     */
    @Override
    public boolean haveMoreMsg() {
        return !no_more;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onChatRoomEvent(GFChatRoomEvent chatRoomEvent) {
    }

    /**
     * 初始化会话消息
     */
    @Override
    public void doLoadChatRoomInfo(ReadableMap paramMessage) {
        List<GFMessage> messageList = new ArrayList<>();
        // Only the first page wipes the shared list. isFirst turns false only after a non-empty
        // page, so an empty first reply leaves the next call clearing again.
        if (isFirst){
            mControl.clear();
        }
        // Keeps the previous no_more value when the reply omits the key.
        if (paramMessage.hasKey("no_more"))
            no_more = paramMessage.getBoolean("no_more");
        if (paramMessage.hasKey("list")) {
            ReadableType type = paramMessage.getType("list");
            if (type == ReadableType.Array) {
                ReadableArray list = paramMessage.getArray("list");
                if (list != null && list.size() > 0) {
                    // firstTime is used only on later pages. There it is seeded with the time of
                    // the array's last entry and then tracks the last stamp shown within this
                    // page.
                    double firstTime = 0;
                    if (isFirst){
                        // On the first page, lastTime is seeded with the first message to be
                        // visited, so timestamps inside the page are measured from that message.
                        lastTime = list.getMap(list.size() - 1).getDouble("time");
                    }else {
                        firstTime = list.getMap(list.size() - 1).getDouble("time");
                    }

                    for (int i = list.size() - 1; i >= 0; i--) {
                        ReadableMap message = list.getMap(i);
                        GFMessage gfMessage = getGFMessage(message);
                        if (isFirst) {
                            boolean isTimeShow = GFUtil.showTimeStamp(gfMessage.getDate(), lastTime);
                            gfMessage.setShowDate(isTimeShow);
                            if (isTimeShow) {
                                lastTime = gfMessage.getDate();
                            }
                        } else {
                            // A paged-in message shows its time only if it passes showTimeStamp
                            // against both lastTime (the room's latest shown stamp) and firstTime
                            // (the latest stamp shown in this page). When it does, firstTime moves
                            // to its date while lastTime stays unchanged.
                            boolean isShow = GFUtil.showTimeStamp(gfMessage.getDate(), lastTime);
                            boolean isShow1 = GFUtil.showTimeStamp(gfMessage.getDate(), firstTime);
                            boolean isOk = false;
                            if (isShow && isShow1){
                                isOk = true;
                            }
                            gfMessage.setShowDate(isOk);
                            // 加载更多 下一条的时间戳
                            if (isOk) {
                                firstTime = gfMessage.getDate();
                            }
                        }
                        // Whatever the checks above decided, the first message visited (the
                        // array's last entry) always shows its time, so each page opens with a
                        // timestamp.
                        if (i == list.size() - 1){
                            gfMessage.setShowDate(true);
                        }
                        messageList.add(gfMessage);
                    }
                    // Prepending here keeps previously shown messages after the newly loaded page.
                    mControl.addAll(0,messageList);
                    if (isFirst){
                        // First-load notification carries only no_more. Later pages also pass the
                        // number of added items, so the listener can adjust its position.
                        listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE", no_more);
                        isFirst = false;
                    } else {
                        listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", list.size(), no_more);
                    }
                    // One user-info request per loaded message, keyed by msgId and uid. Replies
                    // are handled by the msgId branch of doLoadNickNameWithHead, which fills in
                    // nick, head, widget and aut.
                    for (int j = 0; j < messageList.size(); j++) {
                        WritableMap map = Arguments.createMap();
                        map.putDouble("msgId", messageList.get(j).getMsgId());
                        map.putString("uid", messageList.get(j).getUid());
                        map.putString("from", "PostGetMsgByPage");
                        GFRequest.request("hwy.rn.GetUserInfo", map, GFRequest.Type.JS);
                    }
                } else {
                    listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
                }
            } else {
                listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            }
        } else {
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
        }
    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap map) {
        if (map.hasKey("args") && map.hasKey("info")) {
            ReadableMap args = map.getMap("args");
            ReadableMap info = map.getMap("info");
            if (args.hasKey("flag")) {
                String flag = args.getString("flag");
                // Looks up the image placeholder created by doSendImageProgress under the same
                // flag. That method sends this flag when meHeadUrl is still unknown.
                GFMessage gfMessage = mControl.getMessageByFlog(flag);
                if (info.hasKey("head"))
                    gfMessage.setHead(info.getString("head"));
                if (info.hasKey("widget")) {
                    gfMessage.setWidget(info.getString("widget"));
                }
                // "newWidget" is applied after "widget", so when both are present the new one
                // wins.
                if (info.hasKey("newWidget")) {
                    gfMessage.setWidget(info.getString("newWidget"));
                }
                if (info.hasKey("aut"))
                    gfMessage.setAut(info.getString("aut"));
                // Remembering the head of an own message lets later own messages from getGFMessage
                // and doSendImageProgress reuse it without another lookup.
                if (gfMessage.getCategory() == GFMessage.Category.NORMAL_ME)
                    meHeadUrl = gfMessage.getHead();
                listener.onSuccess("hwy.rn.GetUserInfo", gfMessage.getNickName(), gfMessage.getHead(),
                        gfMessage.getWidget(),
                        mControl.getMessagePositionByFlag(flag));
            } else if (args.hasKey("hello") && args.getBoolean("hello")) {
                // isreply follows getHelloInfo: 0 is the peer's profile and 1 is the local user's.
                // Other values change nothing, but the sex check below still runs.
                int isreply = args.getInt("isreply");
                if (isreply == 0) {
                    // "sex" arrives as a string and is parsed to int. A value that is not numeric
                    // throws NumberFormatException out of this handler.
                    this.youSex = Integer.parseInt(info.getString("sex"));
                    if (info.hasKey("head")) {
                        this.youHeadUrl = info.getString("head");
                    } else {
                        this.youHeadUrl = "";
                    }
                    this.youNickName = info.getString("nick");
                } else if (isreply == 1) {
                    this.meSex = Integer.parseInt(info.getString("sex"));
                    if (info.hasKey("head")) {
                        this.meHeadUrl = info.getString("head");
                    } else {
                        this.meHeadUrl = "";
                    }
                    this.meNickName = info.getString("nick");
                }
                // The hello message is built only after both replies have filled in a sex. Once
                // that holds, each further hello reply inserts another such message at the top.
                if (youSex != -1 && meSex != -1) {
                    GFMessage gfMessage = new GFMessage();
                    // msgId and msgType are both set to Integer.MAX_VALUE (0x7FFFFFFF), so this
                    // synthetic entry carries ids that paged messages from getGFMessage do not
                    // use.
                    gfMessage.setMsgId((double) 0x7FFFFFFF);
                    gfMessage.setMsgType(0x7FFFFFFF);
                    gfMessage.setHead(meHeadUrl);
                    gfMessage.setNickName(meNickName);
                    gfMessage.setHelloMeSex(meSex);
                    gfMessage.setHelloYouSex(youSex);
                    gfMessage.setCategory(GFMessage.Category.NORMAL_ME);
                    // Dated with the current wall-clock millis and with its timestamp hidden. It
                    // is placed at index 0 and shown through the middle-show flags.
                    gfMessage.setDate(Calendar.getInstance().getTimeInMillis());
                    gfMessage.setShowDate(false);
                    gfMessage.setMiddleShow(true);
                    gfMessage.setMiddleIsShow(true);
                    mControl.addMessage(0, gfMessage);
                    listener.onSuccess("hello", gfMessage);
                }
            } else {
                // getDouble is called without a hasKey check, so the reply must carry "msgId" in
                // this branch. Only ids above 0 that resolve to a stored message are applied.
                Double msgid = args.getDouble("msgId");
                GFMessage mMessage = mControl.getMessage(msgid);
                if (msgid > 0 && mMessage != null) {
                    // Card replies come from the request made for msgtype 6 in getGFMessage, which
                    // sets "card". The profile is wrapped in a nested GFMessage attached to the
                    // card message, and the stored message's own nick is left unchanged.
                    if (args.hasKey("card")) {
                        GFMessage gfMessage = new GFMessage();
                        gfMessage.setNickName(info.getString("nick"));
                        if (info.hasKey("sign"))
                            gfMessage.setSign(info.getString("sign"));
                        if (info.hasKey("head"))
                            gfMessage.setHead(info.getString("head"));
                        mMessage.setGfMessage(gfMessage);
                        listener.onSuccess("freshCard", gfMessage, mControl.getMessagePosition(msgid));
                    } else {
                        mMessage.setNickName(info.getString("nick"));

                        if (info.hasKey("head"))
                            mMessage.setHead(info.getString("head"));

                        if (info.hasKey("widget")){
                            mMessage.setWidget(info.getString("widget"));
                        }
                        if (info.hasKey("newWidget")){
                            mMessage.setWidget(info.getString("newWidget"));
                        }
                        if (info.hasKey("aut"))
                            mMessage.setAut(info.getString("aut"));
                        // Keeps the me/you caches in step with the latest profile seen for each
                        // side, so messages parsed later in getGFMessage can reuse the local
                        // user's nick and head.
                        if (mMessage.getCategory() == GFMessage.Category.NORMAL_ME) {
                            meHeadUrl = mMessage.getHead();
                            this.meNickName = mMessage.getNickName();
                        } else if (mMessage.getCategory() == GFMessage.Category.NORMAL_YOU) {
                            youHeadUrl = mMessage.getHead();
                            this.youNickName = mMessage.getNickName();
                        }
                        listener.onSuccess("hwy.rn.GetUserInfo", mMessage.getNickName(), mMessage.getHead(),
                                mMessage.getWidget(),
                                mControl.getMessagePosition(msgid));
                    }
                }
            }
        }
    }

    /**
     * 新增消息
     */
    @Override
    public void doLoadMessageAdd(ReadableMap result) {
        if (result.hasKey("uid")) {
            GFMessage message = getGFMessage(result);
            // The timestamp rule matches the first page: the time is shown when showTimeStamp
            // passes against lastTime, which then moves to this message's date.
            boolean isTimeShow = GFUtil.showTimeStamp(message.getDate(), lastTime);
            message.setShowDate(isTimeShow);
            if (isTimeShow) {
                lastTime = message.getDate();
            }
            if (message.getPicFlag() != null) {
                GFMessage messageByFlag = mControl.getMessageByFlog(message.getPicFlag());
                // A placeholder already at sendState 2.0 is left in place and the server copy is
                // appended after it. Any other state swaps the placeholder out so the image does
                // not appear twice.
                if (messageByFlag != null && messageByFlag.getSendState() == 2.0)
                    mControl.addMessage(message);
                else {
                    // Remove then insert at the same index keeps the image in the spot where the
                    // upload progress was displayed.
                    int positionByFlag = mControl.getMessagePositionByFlag(message.getPicFlag());
                    if (positionByFlag >= 0) {
                        mControl.remove(positionByFlag);
                        mControl.addMessage(positionByFlag, message);
                    } else {
                        mControl.addMessage(message);
                    }
                }
            } else {
                mControl.addMessage(message);
            }
            listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
            WritableMap map = Arguments.createMap();
            map.putDouble("msgId", message.getMsgId());
            map.putString("uid", message.getUid());
            map.putString("from", "PostGetMsgByPage");
            // Fetches the sender profile for the new message. The reply is applied by the msgId
            // branch of doLoadNickNameWithHead.
            GFRequest.request("hwy.rn.GetUserInfo", map, GFRequest.Type.JS);
        }
    }

    /**
     * 发送状态
     */
    @Override
    public void doChangeSendState(ReadableMap map) {
        if (map.hasKey("msgid") && map.hasKey("state")) {
            Double msgid = map.getDouble("msgid");
            Double state = map.getDouble("state");
            GFMessage mMessage = mControl.getMessage(msgid);
            int messagePosition = mControl.getMessagePosition(msgid);
            if (mMessage != null) {
                mMessage.setSendState(state);
                if (map.hasKey("sid")) {
                    mMessage.setSid(map.getString("sid"));
                }
                // A server "time" replaces the local date, so the message may now sort or stamp
                // differently from when it was queued.
                if (map.hasKey("time")) {
                    double time = map.getDouble("time");
                    mMessage.setDate(time);
                }
                if (map.hasKey("data")) {
                    ReadableType dataType = map.getType("data");
                    // An array "data" is copied as a list of inner arrays into helloDatas. Each
                    // element is read with getArray, so every entry must itself be an array.
                    if (ReadableType.Array == dataType) {
                        ReadableArray data = map.getArray("data");
                        if (data.size() > 0) {
                            List<ReadableArray> helloDatas = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                helloDatas.add(data.getArray(i));
                            }
                            mMessage.setHelloDatas(helloDatas);
                        }
                    }
                }
                // State 2.0 is the only value that ends the uploading indicator. Any other state,
                // including failure codes, keeps it on.
                if (state == 2.0) {
                    mMessage.setUploading(false);
                } else {
                    mMessage.setUploading(true);
                }
                // A string "data" goes into helloData instead. An array is handled above, so only
                // one of the two is set per update.
                if (map.hasKey("data")) {
                    ReadableType dataType = map.getType("data");
                    if (ReadableType.String == dataType) {
                        mMessage.setHelloData(map.getString("data"));
                    }
                }
                // "type" may be a number or a numeric string. For example "3" and 3 both give
                // helloType 3, while a non-numeric string throws NumberFormatException.
                if (map.hasKey("type")) {
                    ReadableType dataType = map.getType("type");
                    if (ReadableType.Number == dataType) {
                        mMessage.setHelloType((int) map.getDouble("type"));
                    } else {
                        mMessage.setHelloType(Integer.parseInt(map.getString("type")));
                    }
                }
                listener.onSuccess("PostMsgSendState", mMessage, messagePosition);
            }
        }
    }

    /**
     * 发送音频
     */
    @Override
    public void doSendChatVoice(ReadableMap map) {
        if (map.hasKey("args")) {
            ReadableMap result = map.getMap("result");
            ReadableMap args = map.getMap("args");
            boolean succ = false;
            int code = -1;
            if (result.hasKey("code")) {
                code = (int) result.getDouble("code");
            }
            if (code == 0) {
                succ = true;
            }
            ReadableMap voice = args.getMap("voice");
            Map<String, Object> voiceMap = new HashMap<>();
            if (voice.hasKey("url")) {
                voiceMap.put("url", voice.getString("url"));
            }
            if (voice.hasKey("md5")) {
                voiceMap.put("md5", voice.getString("md5"));
            }
            if (voice.hasKey("path")) {
                voiceMap.put("path", voice.getString("path"));
            }
            if (voice.hasKey("time")) {
                voiceMap.put("time", voice.getDouble("time"));
            }
            Gson gson = new Gson();
            String voiceStr = gson.toJson(voiceMap);

            WritableMap data = Arguments.createMap();
            data.putBoolean("succ", succ);
            data.putString("uid", uid);
            data.putString("msg", voiceStr);
            boolean isResend = false;
            if (args.hasKey("isResend")) {
                isResend = args.getBoolean("isResend");
            }
            // msgid is forwarded only for a resend, so the Lua side can match the retry to the
            // existing message. A fresh send leaves it out.
            if (isResend) {
                if (args.hasKey("msgid")) {
                    data.putDouble("msgid", args.getDouble("msgid"));
                }
            }
            GFRequest.request("RNCSendVoiceChat", data, GFRequest.Type.LUA);
        } else {
            // Reached when the reply has no "args". The user sees a generic failure toast and no
            // request is sent.
            GFUtil.showToast(mContext, "失败");
        }
    }

    @Override
    public void doSendImageProgress(ReadableMap map) {
        if (map.hasKey("progress") && map.hasKey("args")) {
            ReadableMap progress = map.getMap("progress");
            // loaded and total are read with getInt, so byte counts must fit in an int here.
            int loaded = progress.getInt("loaded");
            int total = progress.getInt("total");
            ReadableMap args = map.getMap("args");
            if (args.hasKey("uid")) {
                String audioPlayUid = args.getString("uid");
                if (audioPlayUid.equals(uid)) {
                    ReadableMap image = args.getMap("image");
                    String path = image.getString("path");
                    String flag = image.getString("flag");
                    int width = image.getInt("width");
                    int height = image.getInt("height");
                    GFMessage message = mControl.getMessageByFlog(flag);
                    if (message == null) {
                        message = new GFMessage();
                    }
                    message.setPicture(path);
                    message.setPicWidth(width);
                    message.setPicHeight(height);
                    message.setPicFlag(flag);
                    message.setPicLoad(loaded);
                    message.setPicTotal(total);
                    // The empty uid matches how getGFMessage marks own messages (isreply 1), so
                    // placeholders and server copies describe the sender the same way.
                    message.setUid("");
                    if (meHeadUrl != null) {
                        message.setHead(meHeadUrl);
                    }
                    message.setCategory(GFMessage.Category.NORMAL_ME);
                    message.setSendState(1.0);
                    message.setChatType(chatType);
                    message.setLocalPicture(true);
                    message.setMsgType(2.0);
                    message.setUploading(true);
                    // Only a new placeholder is added and triggers refreshLayout. Repeated
                    // progress events just change the fields of the existing object.
                    if (mControl.getMessageByFlog(flag) == null) {
                        mControl.addMessage(message);
                        listener.refreshLayout();
                    }
                    int position = mControl.getMessagePositionByFlag(flag);
                    listener.onSuccess("hwy.rn.PickAndUploadChatImageProgress", message, position);
                    // When the local head is still unknown, a lookup tagged with this flag is
                    // sent. Its reply goes to the flag branch of doLoadNickNameWithHead, which
                    // sets the head and caches meHeadUrl.
                    if (meHeadUrl == null) {
                        WritableMap data = Arguments.createMap();
                        data.putString("uid", "");
                        data.putString("from", "PostGetMsgByPage");
                        data.putString("flag", flag);
                        GFRequest.request("hwy.rn.GetUserInfo", data, GFRequest.Type.JS);
                    }
                }
            }
        }
    }

    /**
     * 发送图片返回数据
     */
    @Override
    public void doSendImage(ReadableMap map) {
        Boolean succ = false;
        if (map.hasKey("result") && map.hasKey("args")) {
            ReadableMap result = map.getMap("result");
            int code = -1;
            if (result.hasKey("code")) {
                code = (int) result.getDouble("code");
            }
            if (code == 0) {
                succ = true;
            }
            ReadableMap args = map.getMap("args");
            ReadableMap image = args.getMap("image");
            Map<String, Object> imageMap = new HashMap<>();
            if (image.hasKey("url")) {
                imageMap.put("url", image.getString("url"));
            }
            if (image.hasKey("url2")) {
                imageMap.put("url2", image.getString("url2"));
            }
            if (image.hasKey("md5")) {
                imageMap.put("md5", image.getString("md5"));
            }
            if (image.hasKey("path")) {
                imageMap.put("path", image.getString("path"));
            }
            if (image.hasKey("width")) {
                imageMap.put("width", image.getInt("width"));
            }
            if (image.hasKey("height")) {
                imageMap.put("height", image.getInt("height"));
            }
            if (image.hasKey("flag")) {
                imageMap.put("flag", image.getString("flag"));
            }
            if (map.hasKey("progress")) {
                ReadableMap progress = map.getMap("progress");
                long loaded = progress.getInt("loaded");
                long total = progress.getInt("total");
                if (succ) {
                    if (total == 0) {
                        Uri uri = Uri.parse(image.getString("path"));
                        String imagePath = uri.getPath();
                        File file = new File(imagePath);
                        if (file.exists()) {
                            total = loaded = file.length();
                        }
                    }
                }
                imageMap.put("loaded", loaded);
                imageMap.put("total", total);
            }
            Gson gson = new Gson();
            String imageStr = gson.toJson(imageMap);
            WritableMap data = Arguments.createMap();
            data.putBoolean("succ", succ);
            // args.uid takes precedence, so a reply for another conversation is still sent for
            // that conversation rather than this one.
            if (args.hasKey("uid")) {
                data.putString("uid", args.getString("uid"));
            } else {
                data.putString("uid", uid);
            }
            data.putString("msg", imageStr);
            if (args.hasKey("msgid")) {
                data.putDouble("msgid", args.getDouble("msgid"));
            }
            // Unlike the voice path, this goes through requestLuaWhenConnected, with a callback
            // that refreshes the layout again once that request has been made.
            GFRequest.requestLuaWhenConnected("RNCSendImageChat", data, () -> listener.refreshLayout());
        } else {
            GFUtil.showToast(mContext, "失败");
        }
        // Runs on every path, so the placeholder state is redrawn even after the failure toast.
        listener.refreshLayout();
    }

    /**
     * 选取所有图片
     */
    @Override
    public void doSelectAllImages(ReadableMap map) {
        listener.onSuccess("PostSelectAllImages", map);
    }

    /**
     * 发送鲜花
     */
    @Override
    public void doSendFlower(ReadableMap map) {
        listener.onSuccess("hwy.rn.onSendFlower", map);
    }

    @Override
    public void doSendYZH(ReadableMap map) {
        listener.onSuccess("hwy.rn.YZINFO", map);
    }

    /**
     * 转发消息
     */
    @Override
    public void forwardMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.ForwardMessage", map);
    }

    @Override
    public void sendCardMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.ChooseFollowing", map);
    }

    @Override
    public void OnDrawbackMsgCallback(ReadableMap map) {
        listener.onSuccess("OnDrawbackMsgCallback", map);
    }

    /**
     * 删除聊天记录中的一条消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomDelMsgRequestEvent(GFRoomDelMsgRequestEvent requestEvent) {
        listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST", requestEvent.message);
        GFEventDispatch.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMsgRequestEvent(GFRoomSendMsgRequestEvent sendMsgRequestEvent) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRoomRefreshMsgRequestEvent(GFRoomRefreshMsgRequestEvent requestEvent) {
    }

    /**
     * Converts one message map into a GFMessage. "msgid", "time", "msgtype" and "isreply" are read
     * without hasKey checks, so each must be present. msgtype picks the payload parser: 2 image, 3
     * audio, 4 flower count, 6 card, 10 location, 11 nurture text, 26 middle notice. A listed
     * group of types keeps "msg" as plain text, and any other type is marked undefined.
     */
    private GFMessage getGFMessage(ReadableMap message) {
        GFMessage gfMessage = new GFMessage();
        gfMessage.setMsgId(message.getDouble("msgid"));

        gfMessage.setDate(message.getDouble("time"));
        if (message.hasKey("state"))
            gfMessage.setSendState(message.getDouble("state"));
        double msgType = message.getDouble("msgtype");
        gfMessage.setMsgType(msgType);
        switch ((int) msgType) {
            case 2:
                String str = message.getString("msg");
                // An image "msg" that does not parse as JSON is kept as plain text info and no
                // picture fields are set.
                Map<String, Object> mapJson = GFUtil.getMapFromJson(str);
                if (mapJson == null) {
                    gfMessage.setInfo(str);
                    break;
                }
                String url = (String) mapJson.get("url");
                String url2 = (String) mapJson.get("url2");
                String path = (String) mapJson.get("path");
                int width = 0;
                // Numbers parsed from JSON may come back as Double, which is narrowed to int. Any
                // other value is cast directly, so a missing "width" or "height" fails here.
                if (mapJson.get("width") instanceof Double) {
                    width = (int) ((Double) mapJson.get("width")).doubleValue();
                } else {
                    width = (int) mapJson.get("width");
                }
                int height = 0;
                if (mapJson.get("height") instanceof Double) {
                    height = (int) ((Double) mapJson.get("height")).doubleValue();
                } else {
                    height = (int) mapJson.get("height");
                }
                String md5 = (String) mapJson.get("md5");
                String flag = null;
                if (mapJson.containsKey("flag")) {
                    flag = (String) mapJson.get("flag");
                }
                int loaded = 0;
                if (mapJson.containsKey("loaded")) {
                    if (mapJson.get("loaded") instanceof Double) {
                        loaded = (int) ((Double) mapJson.get("loaded")).doubleValue();
                    } else {
                        loaded = (int) mapJson.get("loaded");
                    }
                }
                if (mapJson.containsKey("total")) {
                    if (mapJson.get("total") instanceof Double) {
                        loaded = (int) ((Double) mapJson.get("total")).doubleValue();
                    } else {
                        loaded = (int) mapJson.get("total");
                    }
                }
                // Mirrors the parsed fields into imageMap so the same JSON shape as doSendImage's
                // "msg" can be rebuilt. total is fixed at 0 here.
                Map<String, Object> imageMap = new HashMap<>();
                imageMap.put("url", url);
                imageMap.put("url2", url2);
                imageMap.put("path", path);
                imageMap.put("md5", md5);
                imageMap.put("width", width);
                imageMap.put("height", height);
                imageMap.put("flag", flag);
                imageMap.put("loaded", loaded);
                imageMap.put("total", 0);
                gfMessage.setImageMap(imageMap);
                gfMessage.setPicture(url);
                gfMessage.setUrl(url);
                gfMessage.setBigPicUrl(url2);
                gfMessage.setPicFlag(flag);
                gfMessage.setPicLoad(loaded);
                gfMessage.setPicTotal(0);
                gfMessage.setPicWidth(width);
                gfMessage.setPicHeight(height);
                // Matches doChangeSendState: only sendState 2.0 clears uploading, and a missing
                // "state" leaves the default send state.
                if (gfMessage.getSendState() == 2.0) {
                    gfMessage.setUploading(false);
                } else {
                    gfMessage.setUploading(true);
                }
                // A cached copy named after the md5 is preferred over the remote URL. Extensions
                // are checked in order .png, .jpg, .jpeg, and the first existing file becomes a
                // local picture. For md5 "abc" the first candidate is cache path + "abc.png".
                String pngPath = GFUtil.getCacheFilePath(mContext) + md5 + ".png";
                File pngFile = new File(pngPath);
                String jpgPath = GFUtil.getCacheFilePath(mContext) + md5 + ".jpg";
                File jpgFile = new File(jpgPath);
                String jpegPath = GFUtil.getCacheFilePath(mContext) + md5 + ".jpeg";
                File jpegFile = new File(jpegPath);
                if (pngFile.exists()) {
                    gfMessage.setPicture(pngPath);
                    gfMessage.setLocalPicture(true);
                } else if (jpgFile.exists()) {
                    gfMessage.setPicture(jpgPath);
                    gfMessage.setLocalPicture(true);
                } else if (jpegFile.exists()) {
                    gfMessage.setPicture(jpegPath);
                    gfMessage.setLocalPicture(true);
                }
                break;
            case 3:
                String aStr = message.getString("msg");
                gfMessage.setInfo(aStr);
                gfMessage.setAudioReading(false);
                Map<String, Object> aMapJson = GFUtil.getMapFromJson(aStr);
                // Audio whose JSON is empty or unparsable keeps only the raw info and is not
                // downloaded.
                if (aMapJson == null || aMapJson.size() <= 0){
                    break;
                }
                gfMessage.setUrl((String) aMapJson.get("url"));
                Object time = aMapJson.get("time");
                double audio_time = 0;
                // The duration may arrive as Integer, String or another number type (cast to
                // Double). For example "12.5" parses to 12.5 and is stored as 12 after the long
                // cast.
                if (time instanceof Integer){
                    audio_time = (int)time;
                }else if (time instanceof  String){
                    audio_time = Double.parseDouble((String)time);
                }else {
                    audio_time = (double)time;
                }
                gfMessage.setAudioTime((long)audio_time);
                String audioPath = (String) aMapJson.get("path");
                File file = new File(audioPath);
                String audioMd5 = (String) aMapJson.get("md5");
                String audioPlayPath = GFUtil.getCacheFilePath(mContext) + audioMd5 + ".amr";
                File audioFile = new File(audioPlayPath);
                gfMessage.setDownloading(false);
                // Playback source priority: the sender's original path, then the md5-named .amr
                // file in the cache. Only when neither exists is the message marked downloading
                // and a download started.
                if (file.exists()) {
                    gfMessage.setAudioPath((String) aMapJson.get("path"));
                } else if (audioFile.exists()) {
                    gfMessage.setAudioPath(audioPlayPath);
                } else {
                    gfMessage.setDownloading(true);
                    downloadFile(gfMessage);
                }
                break;
            case 4:
                // The flower count is the whole "msg" string parsed as int.
                int flower = Integer.parseInt(message.getString("msg"));
                gfMessage.setFlowerCount(flower);
                break;
            case 6:
                // A card's "msg" holds a user id. The card profile is requested with card=true and
                // attached later by the card branch of doLoadNickNameWithHead.
                String uid = message.getString("msg");
                gfMessage.setInfo(uid);
                WritableMap data = Arguments.createMap();
                data.putDouble("msgId", gfMessage.getMsgId());
                data.putString("uid", uid);
                data.putString("from", "PostGetMsgByPage");
                data.putBoolean("card", true);
                GFRequest.request("hwy.rn.GetUserInfo", data, GFRequest.Type.JS);
                break;
            case 1:
            case 5:
            case 7:
            case 13:
            case 14:
            case 15:
            case 16:
            case 19:
            case 22:
            case 23:
            case 24:
            case 27:
            case 30:
            case 10000:
                gfMessage.setInfo(message.getString("msg"));
                break;
            case 11:
                String msg = message.getString("msg");
                // Two formats are accepted: "type|text" and "type|id|text". For example "4|17|hi"
                // gives type 4, icon ".../m/qby/icon/gift_17.png" and text "hi", while "2|hello"
                // gives icon ".../m/qby/icon/msg_2.png". A string without "|" becomes type 1 with
                // the whole text.
                if (msg.contains("|")) {
                    String urlStr;
                    // split takes a regular expression, so the pipe must be escaped to be matched
                    // literally.
                    String[] msgArr = msg.split("\\|");
                    gfMessage.setNurtureMsgType(Integer.parseInt(msgArr[0]));
                    // type|文本内容
                    if (msgArr.length == 2) {
                        urlStr = RemoteConfig.getPfResURL() + "/m/qby/icon/" + "msg_" + msgArr[0] + ".png";
                        gfMessage.setNurtureMsg(msgArr[1]);
                        // type|礼物id|文本内容
                    } else if (msgArr.length == 3) {
                        urlStr = RemoteConfig.getPfResURL() + "/m/qby/icon/";
                        // Only types 4 and 5 get a file-name prefix. Any other three-part type
                        // uses just the id, as in ".../icon/17.png".
                        if (Integer.parseInt(msgArr[0]) == 0x04) {
                            urlStr += "gift_";
                        } else if (Integer.parseInt(msgArr[0]) == 0x05) {
                            urlStr += "interact_";
                        }
                        urlStr += msgArr[1] + ".png";
                        gfMessage.setNurtureMsg(msgArr[2]);
                    } else {
                        urlStr = RemoteConfig.getPfResURL() + "/m/qby/icon/";
                    }
                    gfMessage.setNurtureIconUrl(urlStr);
                } else {
                    gfMessage.setNurtureMsgType(0x01);
                    gfMessage.setNurtureMsg(msg);
                }
                break;
            case 10:
                String location = message.getString("msg");
                // Gson reads into a raw Map, so JSON numbers come back as Double, which is why
                // latitude and longitude are cast to Double.
                Map<String, Object> locationMap = new Gson().fromJson(location, Map.class);
                gfMessage.setAddress((String) locationMap.get("address"));
                gfMessage.setLatitude((Double) locationMap.get("latitude"));
                gfMessage.setLongitude((Double) locationMap.get("longitude"));
                String urlMcode = "";
                // The mcode value and the app package name are joined with ";" and URL-encoded.
                // The unencoded fallback is practically unreachable, since every Java platform
                // supports UTF-8.
                try {
                    urlMcode = URLEncoder.encode("BAIDU_MCODE_PLACEHOLDER" + ";" + mContext.getPackageName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    urlMcode = "BAIDU_MCODE_PLACEHOLDER" + ";" + mContext.getPackageName();
                    e.printStackTrace();
                }
                // Builds a static map image URL centred on the location, with a marker at the same
                // point. Coordinates are given as longitude,latitude, and the image is 220x100 at
                // zoom 16, scale 2.
                String BDlocationUrl = "http://api.map.baidu.com/staticimage/v2?ak=" + GFConstant.BD_AK
                        + "&mcode=" + urlMcode + "&center=" + locationMap.get("longitude") + ","
                        + locationMap.get("latitude") + "&width=220&height=100&zoom=16&scale=2&copyright=1&markers="
                        + locationMap.get("longitude") + "," + locationMap.get("latitude");
                gfMessage.setUrl(BDlocationUrl);
                break;
            case 26:
                gfMessage.setMiddleShow(true);
                break;
            // Type 50 falls through into default, so the text set here is immediately replaced by
            // the undefined-type string.
            case 50:
                gfMessage.setInfo(message.getString("msg"));
                // 继续按未定义类型处理
            default:
                gfMessage.setUndefinedType(true);
                gfMessage.setInfo(mContext.getString(R.string.undefined_im_type));
                break;

        }
        // Type 10000 is both plain text and a centred notice, so the flag is set after the switch.
        if ((int) msgType == 10000) {
            gfMessage.setMiddleShow(true);
        }
        // 1.0 marks the local user's own message, with an empty uid and the cached me nick and
        // head. 0.0 marks the peer's message, whose uid is taken from "real_uid" when present.
        // Other values leave the category unset.
        double isreply = message.getDouble("isreply");
        if (isreply == 1.0) {
            gfMessage.setCategory(GFMessage.Category.NORMAL_ME);
            gfMessage.setUid("");
            if (meNickName != null) {
                gfMessage.setNickName(meNickName);
            }
            if (meHeadUrl != null) {
                gfMessage.setHead(meHeadUrl);
            }
        } else if (isreply == 0.0) {
            if (message.hasKey("real_uid")) {
                gfMessage.setUid(message.getString("real_uid"));
            } else {
                gfMessage.setUid(message.getString("uid"));
            }
            gfMessage.setCategory(GFMessage.Category.NORMAL_YOU);
        }
        if (message.hasKey("data")) {
            ReadableType dataType = message.getType("data");
            if (ReadableType.String == dataType) {
                gfMessage.setHelloData(message.getString("data"));
            }
        }
        if (message.hasKey("type")) {
            ReadableType type = message.getType("type");
            if (ReadableType.Number == type) {
                gfMessage.setHelloType((int) message.getDouble("type"));
            }
        }
        // "readed" affects only two cases: a received voice message with value 2.0 is marked
        // unread, and a type 23 message with value 1.0 is marked as already played.
        if (message.hasKey("readed")) {
            double readStatus = message.getDouble("readed");
            if (isreply == 0.0 && msgType == 3.0) {
                if (readStatus == 2.0) {
                    gfMessage.setReadedAudio(false);
                }
            }
            if (msgType == 23.0) {
                if (readStatus == 1.0) {
                    gfMessage.setPlayedGif(true);
                }
            }
        }
        if (message.hasKey("sid")) {
            gfMessage.setSid(message.getString("sid"));
        }
        // The current selection mode, held in a static flag of GFMessageControl, is copied onto
        // each new message so fresh items match the visible selection state.
        gfMessage.setShowSelected(GFMessageControl.isShowSelect);
        return gfMessage;
    }

    @Override
    public void getHelloInfo(String myUid, String otherUid) {
        WritableMap mSendList = Arguments.createMap();
        mSendList.putString("uid", myUid);
        mSendList.putBoolean("hello", true);
        mSendList.putInt("isreply", 1);
        mSendList.putString("from", "PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo", mSendList, GFRequest.Type.JS);

        WritableMap mReceiveList = Arguments.createMap();
        mReceiveList.putString("uid", otherUid);
        mReceiveList.putBoolean("hello", true);
        mReceiveList.putInt("isreply", 0);
        mReceiveList.putString("from", "PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo", mReceiveList, GFRequest.Type.JS);
    }

    /**
     * 音频下载
     */
    @Override
    public void downloadFile(GFMessage message) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        AudioDownloadRunnable runnable = new AudioDownloadRunnable(mContext, message, mHandler);
        executorService.execute(runnable);
    }

    /**
     * Bound to the main looper, so listener callbacks from downloads happen on the UI thread. Only
     * what == 0 is handled, and it carries the message as the parcelable "msg".
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                GFMessage message = bundle.getParcelable("msg");
                if (listener != null) {
                    // The position is looked up again by msgId because the list may have changed
                    // during the download. Results for messages no longer in range are dropped
                    // rather than reported.
                    int pos = mControl.getMessagePosition(message.getMsgId());
                    if (pos >= 0 && pos < mControl.getMessageSize()) {
                        listener.onSuccess("PostMsgSendState", message, pos);
                    }
                }
            }
        }
    };
}
