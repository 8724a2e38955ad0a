/*
 * Keeps the state of one open chat conversation and connects the native chat screen to the script
 * and JS layers. Outgoing requests go through GFRequest with the current uid and chatType. Replies
 * come back as React Native ReadableMaps, which getGFMessage turns into GFMessage entries. These
 * entries are inserted into the shared GFMessageControl list and reported to whichever
 * OnGFDataListener was set most recently, using string keys. Paging state (isFirst, lastTime,
 * no_more) and the cached own and peer nickname, head and sex are shared across calls, so setUid
 * and setChatType must run before loading. Voice downloads report back through a main-thread
 * Handler.
 */
package com.GF.platform.im.model.chatroom;

import android.content.Context;
import android.net.Uri;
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
 * The constructor registers each instance in GFModelManager under the fixed key "GFChatRoomModel",
 * so other code can look it up by that name.
 */
public class GFChatRoomModel implements IGFChatRoomModel {

    /**
     * Used for the cache directory path, toasts, string resources and the package name in location
     * message URLs.
     */
    private Context mContext;

    /**
     * Conversation id, sent as "id" or "uid" in requests; doLoadMessageAdd also uses it to drop
     * incoming messages meant for other conversations.
     */
    public String uid;
    /**
     * Sent as "type" in page requests and stamped on local image placeholders.
     */
    public int chatType;

    /**
     * Receives every result callback. sendMessage, delMessage and refreshMessages each replace it,
     * so later replies of any kind go to the last listener set.
     */
    private OnGFDataListener listener = null;                                    //汇报事件

    private GFMessageControl mControl;

    /**
     * Starts true, so haveMoreMsg reports false until a page reply includes a "no_more" value; if
     * a reply has no such key, the previous value stays.
     */
    private boolean no_more = true;
    /**
     * True until the first non-empty page has been processed; it decides whether a page clears the
     * shared list or is prepended to it.
     */
    private boolean isFirst = true;
    /**
     * Date of the newest message whose timestamp was shown. The first page and doLoadMessageAdd
     * compare each message against it and advance it only when that message's timestamp is shown.
     */
    private double lastTime;                                    //最新消息的时间
    /**
     * Built in the constructor and passed to AudioDownloadRunnable by downloadFile.
     */
    private Handler mHandler;

    /**
     * -1 means the sex has not arrived yet; the greeting entry in doLoadNickNameWithHead is built
     * only after both meSex and youSex are set.
     */
    private int meSex = -1;
    private int youSex = -1;

    /**
     * Peer and own profile cache, filled from user info replies and copied into messages that
     * getGFMessage builds later, so they show a name and head before their own reply arrives.
     */
    private String youNickName;
    private String youHeadUrl;

    private String meNickName;
    private String meHeadUrl;

    public GFChatRoomModel(Context context, OnGFDataListener mOnGFDataListener) {
        this.mContext = context;
        this.listener = mOnGFDataListener;

        GFModelManager.getDefault().putModel("GFChatRoomModel", this);

        mControl = GFMessageControl.getDefault();
        // The main looper makes listener callbacks triggered from the download thread run on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A what of 0 carries a GFMessage parcel under "msg". The position is looked up
                // again by id because the list may have changed while the download ran; any
                // position outside 0..size-1, such as a removed message, is not reported.
                if (msg.what == 0) {
                    GFMessage message = msg.getData().getParcelable("msg");
                    if (listener != null) {
                        int position = mControl.getMessagePosition(message.getMsgId());
                        if (0 <= position && position < mControl.getMessageSize())
                            listener.onSuccess("PostMsgSendState", message, position);
                    }
                }
            }
        };
    }


    /**
     * 设置聊天类型
     */
    @Override
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * 设置uid
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 改变好友关系
     */
    @Override
    public void changedRelationship() {
        // The reply is expected to come back through setRelationShip, which forwards it to the
        // listener as "PostRelationship".
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("uid", uid);
        GFRequest.request("RNCRequestRelationship", writableMap, GFRequest.Type.LUA);
    }

    /**
     * 设置好友关系
     *
     * @param map
     */
    @Override
    public void setRelationShip(ReadableMap map) {
        // Forwards the map unchanged; this model keeps no relationship state.
        listener.onSuccess("PostRelationship", map);
    }


    /**
     * 加载聊天信息
     */
    @Override
    public void loadChatRoomInfo() {
        // Sends the same payload as refreshMessages. Only isFirst inside doLoadChatRoomInfo
        // separates a first load from a later, older page.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("type", chatType);
        writableMap.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", writableMap, GFRequest.Type.LUA);
    }


    /**
     * 发送信息
     */
    @Override
    public void sendMessage(GFMessage gfMessage, OnGFDataListener mOnRoomSendMessage) {
        // Registers with the event bus before posting so this object's subscribers can receive the
        // event; the only unregister call in this class is in onRoomDelMsgRequestEvent.
        GFEventDispatch.register(this);
        this.listener = mOnRoomSendMessage;
        GFEventDispatch.post("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST", gfMessage);
    }


    /**
     * 删除信息
     *
     * @param mMessage
     */
    @Override
    public void delMessage(GFMessage mMessage, OnGFDataListener mOnRoomDelMsgRequest) {
        // Does not remove anything from mControl. It wraps the message in a one-element list and
        // hands it straight back to the given listener under "RNCDeleteMsgByMsgid".
        this.listener = mOnRoomDelMsgRequest;
        List<GFMessage> list = new ArrayList<>();
        list.add(mMessage);

        mOnRoomDelMsgRequest.onSuccess("RNCDeleteMsgByMsgid", list);
    }


    /**
     * 刷新聊天信息
     */
    @Override
    public void refreshMessages(OnGFDataListener mOnRoomRefreshMsgRequest) {
        // Swaps the listener first, so the page reply handled by doLoadChatRoomInfo reports to the
        // refresh caller.
        this.listener = mOnRoomRefreshMsgRequest;
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("type", chatType);
        writableMap.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", writableMap, GFRequest.Type.LUA);
    }


    /**
     * 是否有更多的信息
     */
    @Override
    public boolean haveMoreMsg() {
        // no_more is true when the server reports no older page, so the result is its inverse.
        return !no_more;
    }


    /**
     * 加载聊天信息的数据
     */
    @Override
    public void doLoadChatRoomInfo(ReadableMap message) {
        // Handles a page of history. The array is walked from its last index down to 0, so
        // appendList reverses the array before it is put at the front of the shared list. For
        // example, maps [A, B, C] give appendList [C, B, A], so C ends up at index 0.
        List<GFMessage> appendList = new ArrayList<>();
        // On the first page the shared list is cleared, so entries left from a previously opened
        // conversation are dropped.
        if (isFirst)
            mControl.clear();
        if (message.hasKey("no_more"))
            no_more = message.getBoolean("no_more");
        // A missing key, a non-array "list" or an empty array is reported as a cancel. isFirst
        // then stays true, so the next page still clears the list.
        if (message.hasKey("list") && message.getType("list") == ReadableType.Array) {
            ReadableArray helloList = message.getArray("list");
            if (helloList != null && helloList.size() > 0) {
                double refTime = 0;
                // The first page seeds lastTime from the last map's time. Later pages use a
                // separate refTime seeded the same way, so lastTime keeps tracking the newest
                // shown message.
                if (isFirst) {
                    lastTime = helloList.getMap(helloList.size() - 1).getDouble("time");
                } else {
                    refTime = helloList.getMap(helloList.size() - 1).getDouble("time");
                }
                for (int i = helloList.size() - 1; i >= 0; i--) {
                    GFMessage gfMessage = getGFMessage(helloList.getMap(i));

                    if (isFirst) {
                        boolean show = GFUtil.showTimeStamp(gfMessage.getDate(), lastTime);
                        gfMessage.setShowDate(show);
                        if (show)
                            lastTime = gfMessage.getDate();
                    } else {
                        // On older pages, a timestamp is shown only when showTimeStamp passes
                        // against both the page's running refTime and lastTime.
                        boolean show = GFUtil.showTimeStamp(gfMessage.getDate(), lastTime) && GFUtil.showTimeStamp(gfMessage.getDate(), refTime);
                        gfMessage.setShowDate(show);
                        if (show)
                            refTime = gfMessage.getDate();
                    }
                    // The entry taken from the array's last index is the first one placed in the
                    // list, so it always shows its date whatever showTimeStamp returned.
                    if (i == helloList.size() - 1) {
                        gfMessage.setShowDate(true);
                    }
                    appendList.add(gfMessage);
                }
                mControl.addAll(0, appendList);
                // The first page reports only no_more. Later pages also report how many entries
                // were inserted at the front.
                if (isFirst) {
                    listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE", no_more);
                    isFirst = false;
                } else {
                    listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", helloList.size(), no_more);
                }
                // One user info request per inserted message, keyed by msgId. Each reply goes to
                // the msgId branch of doLoadNickNameWithHead, which fills the nickname and head.
                for (int i = 0; i < appendList.size(); i++) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putDouble("msgId", appendList.get(i).getMsgId());
                    writableMap.putString("uid", appendList.get(i).getUid());
                    writableMap.putString("from", "PostGetMsgByPage");
                    GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);
                }
            } else {
                listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            }
        } else {
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
        }
    }


    /**
     * 加载昵称、头像等用户信息
     */
    @Override
    public void doLoadNickNameWithHead(ReadableMap message) {
        // Replies to "hwy.rn.GetUserInfo" take one of three branches chosen by the request args.
        // "flag" comes from doSendImageProgress, "hello" from getHelloInfo, and a plain msgId from
        // page loads, doLoadMessageAdd and card messages.
        if (message.hasKey("args") && message.hasKey("info")) {
            ReadableMap arg = message.getMap("args");
            ReadableMap hello = message.getMap("info");
            if (arg.hasKey("flag")) {
                String flag = arg.getString("flag");
                // The flag is the image key shared by the upload placeholder and the message that
                // later replaces it.
                GFMessage msg = mControl.getMessageByFlog(flag);
                if (hello.hasKey("head")) {
                    msg.setHead(hello.getString("head"));
                }
                if (hello.hasKey("widget")) {
                    msg.setWidget(hello.getString("widget"));
                }
                // Checked after "widget", so "newWidget" wins when both keys are present.
                if (hello.hasKey("newWidget")) {
                    msg.setWidget(hello.getString("newWidget"));
                }
                if (hello.hasKey("aut")) {
                    msg.setAut(hello.getString("aut"));
                }

                // Caches the own head so later image placeholders and own messages built by
                // getGFMessage can use it.
                if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                    meHeadUrl = msg.getHead();
                }

                listener.onSuccess("hwy.rn.GetUserInfo", msg.getNickName(), msg.getHead(), msg.getWidget(), mControl.getMessagePositionByFlag(flag));
            } else if (arg.hasKey("hello") && arg.getBoolean("hello")) {
                // getHelloInfo sends isreply 1 for the own uid and 0 for the peer, so this branch
                // stores the reply in the matching cache. Any other value stores nothing.
                int isreply = arg.getInt("isreply");
                if (isreply == 0) {
                    // Sex arrives as a string and is parsed; a non-numeric value throws
                    // NumberFormatException.
                    youSex = Integer.parseInt(hello.getString("sex"));
                    youHeadUrl = hello.hasKey("head") ? hello.getString("head") : "";
                    youNickName = hello.getString("nick");
                } else if (isreply == 1) {
                    meSex = Integer.parseInt(hello.getString("sex"));
                    meHeadUrl = hello.hasKey("head") ? hello.getString("head") : "";
                    meNickName = hello.getString("nick");
                }
                // Builds the greeting entry only after both sexes are known, whichever reply came
                // first.
                if (youSex != -1 && meSex != -1) {
                    GFMessage gfMessage = new GFMessage();
                    // Id and type are both set to the same fixed value, which keeps this entry
                    // apart from server messages.
                    gfMessage.setMsgId(2.147483647E9);
                    gfMessage.setMsgType(2.147483647E9);
                    gfMessage.setHead(meHeadUrl);
                    gfMessage.setNickName(meNickName);
                    gfMessage.setHelloMeSex(meSex);
                    gfMessage.setHelloYouSex(youSex);
                    gfMessage.setCategory(GFMessage.Category.NORMAL_ME);
                    gfMessage.setDate(Calendar.getInstance().getTimeInMillis());
                    gfMessage.setShowDate(false);
                    gfMessage.setMiddleShow(true);
                    gfMessage.setMiddleIsShow(true);
                    // Inserted at index 0, so the greeting sits above all loaded history.
                    mControl.addMessage(0, gfMessage);
                    listener.onSuccess("hello", gfMessage);
                }
            } else {
                // getMessage runs before the msgid > 0 check; an id that is no longer in the list
                // is skipped.
                Double msgid = arg.getDouble("msgId");
                GFMessage msg = mControl.getMessage(msgid);
                if (msgid > 0 && msg != null) {
                    // A "card" key marks a reply for a type 6 card message, which getGFMessage
                    // requested with card set to true. The profile goes into a nested GFMessage
                    // instead of the message's own sender fields.
                    if (arg.hasKey("card")) {
                        GFMessage cardMsg = new GFMessage();
                        cardMsg.setNickName(hello.getString("nick"));
                        if (hello.hasKey("sign"))
                            cardMsg.setSign(hello.getString("sign"));
                        if (hello.hasKey("head"))
                            cardMsg.setHead(hello.getString("head"));
                        msg.setGfMessage(cardMsg);
                        listener.onSuccess("freshCard", cardMsg, mControl.getMessagePosition(msgid));
                    } else {
                        // Unlike "head", "nick" is read without a hasKey check.
                        msg.setNickName(hello.getString("nick"));
                        if (hello.hasKey("head"))
                            msg.setHead(hello.getString("head"));
                        if (hello.hasKey("widget"))
                            msg.setWidget(hello.getString("widget"));
                        if (hello.hasKey("newWidget")) {
                            msg.setWidget(hello.getString("newWidget"));
                        }
                        if (hello.hasKey("aut"))
                            msg.setAut(hello.getString("aut"));

                        // Refreshes the own or peer cache from this reply. Messages built after
                        // this point start with the current name and head.
                        if (msg.getCategory() == GFMessage.Category.NORMAL_ME) {
                            meHeadUrl = msg.getHead();
                            meNickName = msg.getNickName();
                        } else if (msg.getCategory() == GFMessage.Category.NORMAL_YOU) {
                            youHeadUrl = msg.getHead();
                            youNickName = msg.getNickName();
                        }

                        // Reports the position by message id, not by flag as the flag branch does.
                        listener.onSuccess("hwy.rn.GetUserInfo", msg.getNickName(), msg.getHead(), msg.getWidget(), mControl.getMessagePosition(msgid));
                    }
                }
            }
        }
    }


    /**
     * 增加一条信息
     *
     * @param message
     */
    @Override
    public void doLoadMessageAdd(ReadableMap message) {
        // Only messages whose uid equals the open conversation's uid are handled; all others are
        // ignored.
        if (message.hasKey("uid") && message.getString("uid").equals(uid)) {
            GFMessage gfMessage = getGFMessage(message);
            // Uses the same timestamp rule as the first page and advances lastTime only when the
            // date is shown.
            boolean show = GFUtil.showTimeStamp(gfMessage.getDate(), lastTime);
            gfMessage.setShowDate(show);
            if (show)
                lastTime = gfMessage.getDate();
            // An image message carries the flag of its upload placeholder, created in
            // doSendImageProgress.
            if (gfMessage.getPicFlag() != null) {
                GFMessage msg = mControl.getMessageByFlog(gfMessage.getPicFlag());
                // If the flagged entry already has send state 2, the new message is appended.
                // Otherwise the placeholder is swapped in place: with a placeholder at index 5 in
                // state 1, index 5 is removed and the new message is inserted at 5, so the list
                // order is kept.
                if (msg != null && msg.getSendState() == 2)
                    mControl.addMessage(gfMessage);
                else {
                    int pos = mControl.getMessagePositionByFlag(gfMessage.getPicFlag());
                    if (pos >= 0) {
                        mControl.remove(pos);
                        mControl.addMessage(pos, gfMessage);
                    } else
                        mControl.addMessage(gfMessage);
                }
            } else {
                mControl.addMessage(gfMessage);
            }
            // Reports without arguments and then asks for the sender's user info, which arrives
            // through doLoadNickNameWithHead.
            listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("msgId", gfMessage.getMsgId());
            writableMap.putString("uid", gfMessage.getUid());
            writableMap.putString("from", "PostGetMsgByPage");
            GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);
        }
    }


    /**
     * 改变发送状态
     *
     * @param message 发送成功的数据
     */
    @Override
    public void doChangeSendState(ReadableMap message) {
        // Both "msgid" and "state" are required; if no message has that id, nothing is reported.
        if (message.hasKey("msgid") && message.hasKey("state")) {
            Double msgid = message.getDouble("msgid");
            Double state = message.getDouble("state");
            GFMessage msg = mControl.getMessage(msgid);
            // The position is read before any field changes and is the one reported to the
            // listener.
            int position = mControl.getMessagePosition(msgid);
            if (msg != null) {
                msg.setSendState(state);
                if (message.hasKey("sid"))
                    msg.setSid(message.getString("sid"));
                if (message.hasKey("time"))
                    msg.setDate(message.getDouble("time"));

                //打招呼
                if (message.hasKey("data") && ReadableType.Array == message.getType("data")) {
                    ReadableArray arr = message.getArray("data");
                    if (arr.size() > 0) {
                        List<ReadableArray> list = new ArrayList<>();
                        for (int i = 0; i < arr.size(); i++) {
                            list.add(arr.getArray(i));
                        }
                        msg.setHelloDatas(list);
                    }
                }
                // Only state 2 clears uploading; any other state keeps the message marked as
                // uploading, the same rule getGFMessage uses for images.
                if (state == 2d) {
                    msg.setUploading(false);
                } else {
                    msg.setUploading(true);
                }
                if (message.hasKey("data") && ReadableType.String == message.getType("data"))
                    msg.setHelloData(message.getString("data"));
                // "type" may come as a number or as a numeric string; a string is parsed with
                // Integer.parseInt.
                if (message.hasKey("type")) {
                    if (ReadableType.Number == message.getType("type"))
                        msg.setHelloType((int) message.getDouble("type"));
                    else
                        msg.setHelloType(Integer.parseInt(message.getString("type")));
                }
                listener.onSuccess("PostMsgSendState", msg, position);
            }
        }
    }


    /**
     * 发送语音信息
     *
     * @param message
     */
    @Override
    public void doSendChatVoice(ReadableMap message) {
        // Without "args" only a toast is shown. With "args", the "result" map is read without a
        // hasKey check, and a missing "code" gives -1, so succ is false.
        if (message.hasKey("args")) {
            ReadableMap reply = message.getMap("result");
            ReadableMap args = message.getMap("args");
            int code = reply.hasKey("code") ? (int) reply.getDouble("code") : -1;
            boolean succ = code == 0;
            ReadableMap audio = args.getMap("voice");
            // Only the voice fields present are copied. They are sent as one JSON string under
            // "msg", and type 3 in getGFMessage reads the same url, md5, path and time keys back.
            Map<String, Object> params = new HashMap<>();
            if (audio.hasKey("url"))
                params.put("url", audio.getString("url"));
            if (audio.hasKey("md5"))
                params.put("md5", audio.getString("md5"));
            if (audio.hasKey("path"))
                params.put("path", audio.getString("path"));
            if (audio.hasKey("time"))
                params.put("time", audio.getDouble("time"));
            Gson gson = new Gson();
            String paramsStr = gson.toJson(params);
            WritableMap req = Arguments.createMap();
            req.putBoolean("succ", succ);
            req.putString("uid", uid);
            req.putString("msg", paramsStr);

            boolean isResend = false;
            if (args.hasKey("isResend")) {
                isResend = args.getBoolean("isResend");
            }
            // "msgid" is passed only for a resend that has one, so a first send goes out without
            // an id.
            if (isResend && args.hasKey("msgid")) {
                req.putDouble("msgid", args.getDouble("msgid"));
            }
            GFRequest.request("RNCSendVoiceChat", req, GFRequest.Type.LUA);
        } else {
            GFUtil.showToast(mContext,"失败");
        }

    }


    /**
     * 发送图片进度
     *
     * @param message
     */
    @Override
    public void doSendImageProgress(ReadableMap message) {
        // Each progress tick for an image being uploaded creates or updates a placeholder, keyed
        // by the image's "flag", from the loaded and total byte counts. Ticks for other
        // conversations are ignored.
        if (message.hasKey("progress") && message.hasKey("args")) {
            ReadableMap info = message.getMap("progress");
            int loaded = info.getInt("loaded");
            int total = info.getInt("total");
            ReadableMap args = message.getMap("args");

            if (args.hasKey("uid") && args.getString("uid").equals(uid)) {
                ReadableMap image = args.getMap("image");
                String path = image.getString("path");
                String flog = image.getString("flag");
                int width = image.getInt("width");
                int height = image.getInt("height");
                GFMessage msg = mControl.getMessageByFlog(flog);
                if (msg == null) {
                    msg = new GFMessage();
                }
                msg.setPicture(path);
                msg.setPicWidth(width);
                msg.setPicHeight(height);
                msg.setPicFlag(flog);
                msg.setPicLoad(loaded);
                msg.setPicTotal(total);
                // Own messages keep an empty uid, matching what getGFMessage sets when isreply is
                // 1.
                msg.setUid("");
                if (meHeadUrl != null) {
                    msg.setHead(meHeadUrl);
                }
                msg.setCategory(GFMessage.Category.NORMAL_ME);
                // Send state 1 with uploading true marks the placeholder as in progress until
                // doChangeSendState or doLoadMessageAdd updates it.
                msg.setSendState(1d);
                msg.setChatType(chatType);
                msg.setLocalPicture(true);            // 本地照片
                msg.setMsgType(2);
                msg.setUploading(true);
                // Only the first tick for a flag adds an entry and relayouts. Later ticks only
                // change the object returned by getMessageByFlog and report its position.
                if (mControl.getMessageByFlog(flog) == null) {
                    mControl.addMessage(msg);
                    listener.refreshLayout();
                }
                int pos = mControl.getMessagePositionByFlag(flog);
                listener.onSuccess("hwy.rn.PickAndUploadChatImageProgress", msg, pos);

                // When the own head is unknown, user info is requested with the flag. The flag
                // branch of doLoadNickNameWithHead sets the head and caches meHeadUrl, so later
                // ticks skip this request.
                if (meHeadUrl == null) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("uid", "");
                    writableMap.putString("from", "PostGetMsgByPage");
                    writableMap.putString("flag", flog);
                    GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);
                }
            }
        }
    }


    /**
     * 发送图片
     *
     * @param message
     */
    @Override
    public void doSendImage(ReadableMap message) {
        // Runs after the upload finishes. It packs the image fields and byte counts into JSON and
        // asks the script layer to send an image chat; a layout refresh always follows.
        Boolean succ = false;
        if (message.hasKey("result") && message.hasKey("args")) {
            ReadableMap info = message.getMap("result");
            // A missing "code" gives -1, so the send is marked as failed.
            int code = info.hasKey("code") ? (int) info.getDouble("code") : -1;
            succ = code == 0;

            ReadableMap args = message.getMap("args");
            // Holds the image map despite its name.
            ReadableMap audio = args.getMap("image");
            Map<String, Object> params = new HashMap<>();
            if (audio.hasKey("url"))
                params.put("url", audio.getString("url"));
            if (audio.hasKey("url2"))
                params.put("url2", audio.getString("url2"));
            if (audio.hasKey("md5"))
                params.put("md5", audio.getString("md5"));
            if (audio.hasKey("path"))
                params.put("path", audio.getString("path"));
            if (audio.hasKey("width"))
                params.put("width", audio.getInt("width"));
            if (audio.hasKey("height"))
                params.put("height", audio.getInt("height"));
            if (audio.hasKey("flag"))
                params.put("flag", audio.getString("flag"));

            if (message.hasKey("progress")) {
                ReadableMap pro = message.getMap("progress");
                long loaded = pro.getInt("loaded");
                long total = pro.getInt("total");
                // When the upload succeeded but reported a total of 0, both counts become the
                // local file size. Uri.getPath resolves both plain paths and file URIs. For
                // example, a 20480-byte file gives loaded = total = 20480. If the file is missing,
                // both stay as reported.
                if (succ && total == 0) {
                    Uri localPicUri = Uri.parse(audio.getString("path"));
                    File localPic = new File(localPicUri.getPath());
                    if (localPic.exists()) {
                        loaded = localPic.length();
                        total = localPic.length();
                    }
                }
                params.put("loaded", loaded);
                params.put("total", total);
            }

            Gson gson = new Gson();
            String paramsStr = gson.toJson(params);
            WritableMap req = Arguments.createMap();
            req.putBoolean("succ", succ);
            // A uid in args takes precedence over the current conversation uid.
            if (args.hasKey("uid")) {
                req.putString("uid", args.getString("uid"));
            } else {
                req.putString("uid", uid);
            }

            req.putString("msg", paramsStr);

            if (args.hasKey("msgid")) {
                req.putDouble("msgid", args.getDouble("msgid"));
            }
            // 最多等待三次，连接可用时才发送
            GFRequest.requestLuaWhenConnected("RNCSendImageChat", req, () -> listener.refreshLayout());
        } else {
            GFUtil.showToast(mContext,"失败");
        }
        // Runs in both branches, so the layout refreshes right away and again through the callback
        // once the request goes out.
        listener.refreshLayout();
    }


    /**
     * 选中所有图片
     *
     * @param message
     */
    @Override
    public void doSelectAllImages(ReadableMap message) {
        // Forwards the raw map; no local state changes.
        listener.onSuccess("PostSelectAllImages", message);
    }


    /**
     * 发送鲜花
     *
     * @param message
     */
    @Override
    public void doSendFlower(ReadableMap message) {

        // Forwards the raw map under the listener key; this model keeps no flower state.
        listener.onSuccess("hwy.rn.onSendFlower", message);
    }


    /**
     * 发送邀藏花
     *
     * @param message
     */
    @Override
    public void doSendYZH(ReadableMap message) {
        // Forwards the raw map unchanged.
        listener.onSuccess("hwy.rn.YZINFO", message);
    }


    /**
     * 转发信息
     *
     * @param message
     */
    @Override
    public void forwardMessage(ReadableMap message) {
        // Forwards the raw map; the listener does the forwarding work.
        listener.onSuccess("hwy.rn.ForwardMessage", message);
    }



    /**
     * 发送名片消息
     *
     * @param message
     */
    @Override
    public void sendCardMessage(ReadableMap message) {
        // Forwards the raw map; the card message is built later through getGFMessage type 6.
        listener.onSuccess("hwy.rn.ChooseFollowing", message);
    }


    /**
     * 撤销消息
     *
     * @param message
     */
    @Override
    public void OnDrawbackMsgCallback(ReadableMap message) {
        // Forwards the raw map; the shared list is not changed here.
        listener.onSuccess("OnDrawbackMsgCallback", message);
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMsgRequestEvent(GFRoomSendMsgRequestEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRoomRefreshMsgRequestEvent(GFRoomRefreshMsgRequestEvent event) {
    }

    /**
     * Reports the event's message under the send key and then unregisters, ending the registration
     * made in sendMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomDelMsgRequestEvent(GFRoomDelMsgRequestEvent event) {
        listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST", event.message);
        GFEventDispatch.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onChatRoomEvent(GFChatRoomEvent event) {

    }


    /**
     * 构建一条聊天信息
     */
    private GFMessage getGFMessage(ReadableMap data) {
        // Builds one GFMessage from a server or script map. "msgid", "time", "msgtype" and
        // "isreply" are read without hasKey checks, so every map passed in must contain them. The
        // integer part of msgtype picks how "msg" is read.
        GFMessage gfMessage = new GFMessage();
        gfMessage.setMsgId(data.getDouble("msgid"));
        gfMessage.setDate(data.getDouble("time"));
        if (data.hasKey("state"))
            gfMessage.setSendState(data.getDouble("state"));
        double type = data.getDouble("msgtype");
        gfMessage.setMsgType(type);
        // The listed types all keep "msg" as plain info text.
        switch ((int) type) {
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
                gfMessage.setInfo(data.getString("msg"));
                break;
            case 2:
                // Type 2 is an image whose "msg" is JSON; if it cannot be parsed, the raw string
                // is kept as info.
                String json2 = data.getString("msg");
                Map<String, Object> json2Map = GFUtil.getMapFromJson(json2);
                if (json2Map == null) {
                    gfMessage.setInfo(json2);
                    break;
                }
                String url = (String) json2Map.get("url");
                String url2 = (String) json2Map.get("url2");
                String path = (String) json2Map.get("path");
                int width, height;
                // Numbers may arrive as Double or Integer; both are narrowed to int, and any other
                // type fails the cast.
                if (json2Map.get("width") instanceof Double) {
                    width = (int) (double) (Double) json2Map.get("width");
                } else {
                    width = (Integer) json2Map.get("width");
                }
                if (json2Map.get("height") instanceof Double) {
                    height = (int) (double) (Double) json2Map.get("height");
                } else {
                    height = (Integer) json2Map.get("height");
                }
                String md5 = (String) json2Map.get("md5");
                String picFlag = null;
                int loaded = 0;
                if (json2Map.containsKey("flag")) {
                    picFlag = (String) json2Map.get("flag");
                }
                if (json2Map.containsKey("loaded")) {
                    if (json2Map.get("loaded") instanceof Double) {
                        loaded = (int) (double) (Double) json2Map.get("loaded");
                    } else {
                        loaded = (Integer) json2Map.get("loaded");
                    }
                } else {
                    loaded = 0;
                }
                // 有 total 时以其作为已加载量，总量记为 0
                if (json2Map.containsKey("total")) {
                    if (json2Map.get("total") instanceof Double) {
                        loaded = (int) (double) (Double) json2Map.get("total");
                    } else {
                        loaded = (Integer) json2Map.get("total");
                    }
                }

                // 封装图片信息
                Map<String, Object> imageMap = new HashMap<>();
                imageMap.put("url", url);
                imageMap.put("url2", url2);
                imageMap.put("path", path);
                imageMap.put("md5", md5);
                imageMap.put("width", width);
                imageMap.put("height", height);
                imageMap.put("flag", picFlag);
                imageMap.put("loaded", loaded);
                // The stored total is always 0, matching the picTotal set below.
                imageMap.put("total", 0);
                gfMessage.setImageMap(imageMap);

                gfMessage.setPicture(url);      // 设置图片路径
                gfMessage.setUrl(url);          // 设置图片url
                gfMessage.setBigPicUrl(url2);   // 设置大图url
                gfMessage.setPicFlag(picFlag);
                gfMessage.setPicLoad(loaded);
                gfMessage.setPicTotal(0);
                gfMessage.setPicWidth(width);   // 设置图片宽度
                gfMessage.setPicHeight(height); // 设置图片高度

                // State 2 means the upload has finished; any other state, including none, keeps
                // the image marked as uploading.
                if (gfMessage.getSendState() == 2) {
                    gfMessage.setUploading(false);
                } else {
                    gfMessage.setUploading(true);
                }

                // 设置图片路径为本地路径
                String cachePath = GFUtil.getCacheFilePath(mContext);
                String png = cachePath + md5 + ".png";
                String jpg = cachePath + md5 + ".jpg";
                String jpeg = cachePath + md5 + ".jpeg";
                File pngFile = new File(png);
                File jpgFile = new File(jpg);
                File jpegFile = new File(jpeg);
                if (pngFile.exists()) {
                    gfMessage.setPicture(png);
                    gfMessage.setLocalPicture(true);
                } else if (jpgFile.exists()) {
                    gfMessage.setPicture(jpg);
                    gfMessage.setLocalPicture(true);
                } else if (jpegFile.exists()) {
                    gfMessage.setPicture(jpeg);
                    gfMessage.setLocalPicture(true);
                }
                break;
            case 4:
                // The flower count is the whole "msg" string parsed as an int; non-numeric text
                // throws NumberFormatException.
                int flowerCount = Integer.parseInt(data.getString("msg"));
                gfMessage.setFlowerCount(flowerCount);
                break;
            case 6:
                // For a card message, "msg" holds the card owner's uid (this local uid shadows the
                // field). The request with card set to true returns through the card branch of
                // doLoadNickNameWithHead.
                String uid = data.getString("msg");
                gfMessage.setInfo(uid);
                WritableMap writableMap = Arguments.createMap();
                writableMap.putDouble("msgId", gfMessage.getMsgId());
                writableMap.putString("uid", uid);
                writableMap.putString("from", "PostGetMsgByPage");
                writableMap.putBoolean("card", true);
                GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);
                break;
            case 26:
                gfMessage.setMiddleShow(true);
                gfMessage.setInfo(data.getString("msg"));
                break;
            case 11:
                // The nurture text is split on "|". For example, "4|rose|hi" gives type 4, an icon
                // ending in "gift_rose.png" and text "hi". "2|hi" gives icon "msg_2.png" and text
                // "hi". Text without "|" gives type 1 with the whole string. Any other part count
                // leaves the icon URL at the bare base path.
                String urlStr = data.getString("msg");
                if (urlStr.contains("|")) {
                    String[] str = urlStr.split("\\|");
                    gfMessage.setNurtureMsgType(Integer.parseInt(str[0]));
                    String domain = RemoteConfig.getPfResURL() + "/m/qby/icon/";
                    if (str.length == 2) {
                        domain = domain + "msg_" + str[0] + ".png";
                        gfMessage.setNurtureMsg(str[1]);
                    } else if (str.length == 3) {
                        // Three-part prefixes other than 4 and 5 add no prefix, so the icon name
                        // is just the middle part.
                        if (Integer.parseInt(str[0]) == 4) {
                            domain = domain + "gift_";
                        } else if (Integer.parseInt(str[0]) == 5) {
                            domain = domain + "interact_";
                        }
                        domain = domain + str[1] + ".png";
                        gfMessage.setNurtureMsg(str[2]);
                    }
                    gfMessage.setNurtureIconUrl(domain);
                } else {
                    gfMessage.setNurtureMsgType(1);
                    gfMessage.setNurtureMsg(urlStr);
                }
                break;
            case 3:
                // Type 3 is a voice message: "msg" is JSON, and an empty or unparsable map leaves
                // only the raw info.
                String audioJson = data.getString("msg");
                gfMessage.setInfo(audioJson);
                gfMessage.setAudioReading(false);
                Map<String, Object> audioMap = GFUtil.getMapFromJson(audioJson);
                if (audioMap == null || audioMap.size() <= 0) {
                    break;
                }
                gfMessage.setUrl((String) audioMap.get("url"));
                long duration = 0;
                Object dura = audioMap.get("time");
                // "time" may be an Integer, a numeric String or a Double. For example, "3.7"
                // becomes 3 after the long cast.
                if (dura instanceof Integer) {
                    duration = (int) (Integer) dura;
                } else if (dura instanceof String) {
                    duration = (long) Double.parseDouble((String) dura);
                } else {
                    duration = (long) (double) (Double) dura;
                }
                gfMessage.setAudioTime(duration);
                File audioFile = new File((String) audioMap.get("path"));
                String audioMd5 = (String) audioMap.get("md5");
                String cacheAudio = GFUtil.getCacheFilePath(mContext);
                cacheAudio = cacheAudio + audioMd5 + ".amr";

                File cacheAudioFile = new File(cacheAudio);
                gfMessage.setDownloading(false);
                // The voice file is taken from the original path, then from the md5-named .amr
                // cache file. Only when neither exists is the message marked as downloading and a
                // background download started.
                if (audioFile.exists()) {
                    gfMessage.setAudioPath((String) audioMap.get("path"));
                } else if (cacheAudioFile.exists()) {
                    gfMessage.setAudioPath(cacheAudio);
                } else {
                    gfMessage.setDownloading(true);
                    downloadFile(gfMessage);
                }
                break;
            case 10:
                // Type 10 is a location whose JSON holds address, latitude and longitude. These
                // feed a static map image URL that is centered on and marked at
                // "longitude,latitude".
                Map<String, Object> map = new Gson().fromJson(data.getString("msg"), Map.class);
                gfMessage.setAddress((String) map.get("address"));
                gfMessage.setLatitude((Double) map.get("latitude"));
                gfMessage.setLongitude((Double) map.get("longitude"));
                String sign = null;
                // The mcode value is a fixed prefix joined with the package name, URL-encoded. If
                // UTF-8 encoding fails, the unencoded string is used.
                try {
                    sign = URLEncoder.encode("YOUR_CERT_SHA1" + ";" + mContext.getPackageName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    sign = "YOUR_CERT_SHA1" + ";" + mContext.getPackageName();
                }
                gfMessage.setUrl("http://api.map.baidu.com/staticimage/v2?" + "ak=" + GFConstant.BD_AK + "&mcode=" + sign
                        + "&center=" + map.get("longitude") + "," + map.get("latitude")
                        + "&width=220&height=100&zoom=16&scale=2&copyright=1&markers=" + map.get("longitude") + "," + map.get("latitude"));
                break;
            case 50:
                gfMessage.setInfo(data.getString("msg"));
                // 之后仍按未定义类型处理
            default:
                gfMessage.setUndefinedType(true);
                gfMessage.setInfo(mContext.getString(R.string.undefined_im_type));
                break;
        }

        // Type 10000 is drawn as a centered entry, on top of the info text set in the switch.
        if ((int) type == 10000) {
            gfMessage.setMiddleShow(true);
        }
        double isreply = data.getDouble("isreply");
        // isreply 1 marks an own message with an empty uid. 0 marks a peer message with the map's
        // uid. The cached name and head are applied only when already known; other values set no
        // category.
        if (isreply == 1d) {
            gfMessage.setCategory(GFMessage.Category.NORMAL_ME);
            gfMessage.setUid("");
            if (meNickName != null) {
                gfMessage.setNickName(meNickName);
            }
            if (meHeadUrl != null) {
                gfMessage.setHead(meHeadUrl);
            }
        } else if (isreply == 0d) {
            gfMessage.setUid(data.getString("uid"));
            gfMessage.setCategory(GFMessage.Category.NORMAL_YOU);
            if (youNickName != null) {
                gfMessage.setNickName(youNickName);
            }
            if (youHeadUrl != null) {
                gfMessage.setHead(youHeadUrl);
            }
        }

        // Greeting data and type are taken only when they have the expected string or number type.
        if (data.hasKey("data") && ReadableType.String == data.getType("data"))
            gfMessage.setHelloData(data.getString("data"));

        if (data.hasKey("type") && ReadableType.Number == data.getType("type"))
            gfMessage.setHelloType((int) data.getDouble("type"));

        if (data.hasKey("readed")) {
            double readed = data.getDouble("readed");

            // A peer voice message with readed 2 is marked as unheard, and a type 23 message with
            // readed 1 is marked as already played.
            if (isreply == 0d && type == 3d && readed == 2d) {
                gfMessage.setReadedAudio(false);
            }
            if (type == 23 && readed == 1d) {
                gfMessage.setPlayedGif(true);
            }
        }

        if (data.hasKey("sid")) {
            gfMessage.setSid(data.getString("sid"));
        }

        // 设置长按选择效果
        gfMessage.setShowSelected(GFMessageControl.isShowSelect);

        return gfMessage;
    }


    /**
     * 获取打招呼信息
     *
     * @param uid   uid
     * @param hisId 对方id
     */
    @Override
    public void getHelloInfo(String uid, String hisId) {
        // Sends two user info requests, one for the own uid (isreply 1) and one for the peer
        // (isreply 0). Both replies reach the hello branch of doLoadNickNameWithHead, which adds
        // the greeting entry once both sexes are known.
        WritableMap writableMap = Arguments.createMap();

        writableMap.putString("uid", uid);
        writableMap.putBoolean("hello", true);
        writableMap.putInt("isreply", 1);
        writableMap.putString("from", "PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);

        writableMap = Arguments.createMap();
        writableMap.putString("uid", hisId);
        writableMap.putBoolean("hello", true);
        writableMap.putInt("isreply", 0);
        writableMap.putString("from", "PostGetMsgByPage");
        GFRequest.request("hwy.rn.GetUserInfo", writableMap, GFRequest.Type.JS);
    }

    /**
     * 下载文件(语音)
     *
     * @param messages
     */
    @Override
    public void downloadFile(GFMessage messages) {
        // Each call creates a new cached thread pool and runs one AudioDownloadRunnable, which
        // receives mHandler so it can report back to the main-thread handler set up in the
        // constructor.
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new AudioDownloadRunnable(mContext, messages, mHandler));
    }


}
