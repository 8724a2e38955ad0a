/*
 * Connects the app's script layer to the HimSdk messaging client. It starts and stops the TCP
 * client, turns outgoing message maps from the bridge into SDK messages, and turns SDK events back
 * into maps that LuaJavaBridge.callEx sends on the UI thread. One shared instance from getInstance
 * holds the state: the context, plus env and uid set by init, which also name the customer
 * preferences file. It also holds the pending page-pull id, the offline-sync flag and the
 * socket-close timestamp. Each send is stored in MsgControl under its seq so that the SDK's ack,
 * which arrives at the inner observer, can be matched and reported back.
 */
package com.GF.platform.hwyim.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.lua.MsgControl;
import com.GF.platform.lua.MsgEntity;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.RemoteConfig;
import com.GF.platform.utils.Util;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.client.sdk.HimSdkConfig;
import com.dorlevan.comm.sdk.client.sdk.biz.HimModelFactory;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessage;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessageAck;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePage;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePush;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePushObj;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimUser;
import com.dorlevan.comm.sdk.client.sdk.model.HimSyncPage;
import com.dorlevan.comm.sdk.client.sdk.model.SdkError;
import com.dorlevan.comm.sdk.client.sdk.model.enums.ChatType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgState;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.SrvState;
import com.dorlevan.comm.sdk.client.sdk.observer.HimObserver;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.velrezo.picker.PickerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Created lazily as a single instance; the private constructor builds the one observer object that
 * init registers, so repeated init calls reuse it.
 */
public class HwyImEventReveiver {
    private static HwyImEventReveiver instance = null;
    private HimObserver mHimObserver;
    private boolean inited = false;
    private Context mContext;
    /**
     * Starts true and only syncMsgState changes it; once false, no code in this class sets it
     * back, so later sync events send nothing.
     */
    private boolean groupSyncIng = true;
    /**
     * Holds the id returned by the last pullMessage call; onChanged compares it with an ack's seq
     * to spot a timed-out page pull, and it is cleared only after a newer_than page is delivered.
     */
    private String groupPageing = null;
    /**
     * Set by init and joined as env_uid_customer to name the customer preferences file; before
     * init the name is built from null and 0, giving null_0_customer.
     */
    private String env;
    private long uid;
    /**
     * Zero means no socket-close event has been seen since the last connect; otherwise it holds
     * the millisecond start of the current timeout window used by event code 6.
     */
    private long tcpClosedTime = 0;
    public static long servierUid = -1;

    private HwyImEventReveiver() {
        this.mHimObserver = new HwyHimObserver();
    }

    /**
     * Checks instance both before and inside the class lock, so the lock is only taken while no
     * instance exists yet.
     */
    public static HwyImEventReveiver getInstance() {
        if (instance == null) {
            synchronized (HwyImEventReveiver.class) {
                if (instance == null)
                    instance = new HwyImEventReveiver();
            }
        }
        return instance;
    }

    public void closeTcp() {
        // While a picture is being taken, the client keeps running and the background flag is left
        // unchanged.
        if(PickerModule.isTakingPicture) {
            return;
        }
        // Marks the app as backgrounded before stopping; init clears the flag only when the caller
        // passes a forground key.
        GFMessageListControl.isBackground = true;
        HimSdk.getInstance().stopClient();
    }

    public void initContext(Context context) {
        mContext = context;
    }

    public void init(Context context, ReadableMap data) {
        // Acts only while the SDK client is stopped, so a second init during a live connection
        // leaves config and observer untouched; after closeTcp stops the client, the next init
        // reconnects.
        if (!HimSdk.getInstance().isStop()) {
            return;
        }

        mContext = context;
        // Only the key's presence matters; its value is not read.
        if (data.hasKey("forground")) {
            GFMessageListControl.isBackground = false;
        }

        String uploadUrl = Environment.getUploadDomain();
        String host = data.getString("host");
        // An empty host ends init before any config is built and leaves the client stopped; port
        // and uid are parsed with parseInt and parseLong, which throw NumberFormatException on
        // non-numeric strings.
        if (host.equals("")) {
            return;
        }
        int port = Integer.parseInt(data.getString("port"));
        env = Environment.getEnvId();

        String token = data.getString("token");
        String uuid = data.getString("uuid");
        String version = Environment.getAppVersion();
        // Kept in the field as well as the config because insertCustomer and getCustomerUid name
        // their preferences file from it.
        uid = Long.parseLong(data.getString("uid"));
        final HimSdkConfig config = new HimSdkConfig.HimConfigBuilder()
                .host(host)//地址
                .port(port)//端口
                .appId(0)
                .platformId("dratetor")
                .channelId("0")//渠道号
                .token(token)//tcp tonken
                .uuid(uuid)//UUID 设备id
                .domain(uploadUrl)//上传图片地址
                .env(env)//环境
                .uid(uid)
                .ttl(0)
                .version(version)//版本号
                .build();
        // The observer is registered right after the SDK init, with env and uid already stored, so
        // its handlers can rely on them.
        HimSdk.getInstance().init(context, config);
        HimSdk.getInstance().registerHimObserver(mHimObserver, true);
        inited = true;
    }

    /**
     * Converts a bridge send request into a MsgEntity and hands it to the SDK; requests missing
     * msgid, msgtype, msg or seq are silently ignored.
     */
    public void sendMsg(String functionName, ReadableMap data) {
        if (data.hasKey("msgid") && data.hasKey("msgtype") && data.hasKey("msg") && data.hasKey("seq") && data.hasKey("msgid")) {
            // Single sends need a uid and group sends a gid; any other functionName passes through
            // and is sent as a single chat.
            if (functionName.equals("OnSendMsgHandler") && !data.hasKey("uid")) {
                return;
            } else if (functionName.equals("OnSendGroupMsgHandler") && !data.hasKey("gid")) {
                return;
            }

            String otheruid = "";
            if (data.hasKey("uid")) {
                if(data.getType("uid") == ReadableType.Number) {
                    // JS numbers arrive as doubles. The long cast drops any fraction.
                    otheruid = String.valueOf((long)data.getDouble("uid"));
                }else{
                    otheruid = data.getString("uid");
                }
            }

            int gid = -1;
            if (data.hasKey("gid")) {
                // Handled like uid, number or string, but cast to int; for example 1234.0 becomes
                // 1234.
                if(data.getType("gid") == ReadableType.Number) {
                    gid = (int)data.getDouble("gid");
                }else{
                    gid = Integer.parseInt(data.getString("gid"));
                }
            }

            String msg = data.getString("msg");
            String sequence = data.getString("seq");
            int msgType;
            // msgtype and msgid accept either a JS number or a numeric string; a non-numeric
            // string throws NumberFormatException back to the caller.
            if(data.getType("msgtype") == ReadableType.Number) {
                msgType = (int)data.getDouble("msgtype");
            }else{
                msgType = Integer.parseInt(data.getString("msgtype"));
            }
            int msgid = 0;
            if(data.getType("msgid") == ReadableType.Number) {
                msgid = (int)data.getDouble("msgid");
            }else{
                msgid = Integer.parseInt(data.getString("msgid"));
            }

            // 兼容老版本消息格式 把老的消息 包成新的消息格式
            MsgEntity msgEntity = HwyImUtils.transformOldToNew(msgType, msg, otheruid);
            // A null result from the old-to-new conversion drops the send without any callback.
            if (msgEntity == null) {
                return;
            }

            // Only a numeric categorytype is applied; a string value is ignored and the entity
            // keeps its own category.
            if(data.hasKey("categorytype")) {
                if(data.getType("categorytype") == ReadableType.Number){
                    msgEntity.setMsgCategory((int)data.getDouble("categorytype"));
                }
            }

            // Chat type 3 means group and 1 means single; luaSendTcpMsg and updateLuaSendMsgState
            // both branch on these two values.
            if(functionName.equals("OnSendGroupMsgHandler")){
                msgEntity.setChatType(3);
            }else{
                msgEntity.setChatType(1);
            }

            msgEntity.setSeq(sequence);
            msgEntity.setUid(otheruid);
            msgEntity.setMsgid(msgid);
            msgEntity.setGid(gid);
            msgEntity.setMsg(msg);

            // The entity is stored under its seq so updateLuaSendMsgState can find it by the ack's
            // seq and report back with the original msgid, uid and gid.
            getInstance().luaSendTcpMsg(msgEntity);
            MsgControl.getInstance().pushData(sequence, msgEntity);
        }
    }

    // 把消息发给tcp
    private void luaSendTcpMsg(MsgEntity msgEntity) {
        // Entity types 1 to 4 map to TXT, MEDIA, AT_SOME_ONE and AT_ALL; any other value falls
        // back to TXT.
        MsgType msgType = MsgType.TXT;
        if (msgEntity.getMsgType() == 1) {
            msgType = MsgType.TXT;
        } else if (msgEntity.getMsgType() == 2) {
            msgType = MsgType.MEDIA;
        } else if (msgEntity.getMsgType() == 3) {
            msgType = MsgType.AT_SOME_ONE;
        } else if (msgEntity.getMsgType() == 4) {
            msgType = MsgType.AT_ALL;
        }

        String seq = msgEntity.getSeq();
        String content = msgEntity.getContent();
        String medias = msgEntity.getMedias();
        // For a group the gid is widened into the receiver id; for a single chat the uid string is
        // parsed, so an empty or non-numeric uid throws NumberFormatException here.
        long toUid = msgEntity.getChatType() == 3 ? msgEntity.getGid() : Long.parseLong(msgEntity.getUid());
        ChatType chatType = msgEntity.getChatType() == 3 ? ChatType.Group : ChatType.P2P;

        HimMessage msg = HimModelFactory.getInstance().createMessage(
                seq,//本地分配的唯一id
                content, medias,//发送的内容图片使用jsonarray字符串传
                toUid,//接收方id
                msgType,//消息类型 严格按照枚举
                chatType,//主要是单聊和群聊 ChatType.P2P和ChatType.Group
                MsgState.Sending
        );
        // Zero leaves the category the factory set; any other value, such as 10 for a revoke, is
        // copied onto the message.
        if (msgEntity.getMsgCategory() != 0) {
            msg.msgCategory = msgEntity.getMsgCategory();
        }
        HimSdk.getInstance().sendMessage(msg);
    }

    /**
     * Turns an SDK send ack into the script callback for the matching stored send, choosing single
     * or group and send or revoke from the stored entity.
     */
    private void updateLuaSendMsgState(final HimMessageAck ack) {
        int state = ack.msgState;
        final String seq = ack.seq;
        final int code = ack.code;
        long newIndex = ack.syncId;
        // Acks whose seq was never stored by sendMsg find no entity and are dropped.
        final MsgEntity msgEntity = MsgControl.getInstance().pullData(seq);
        if (msgEntity == null) {
            return;
        }
        String sid = null;
        double time = -1;
        int errno = 0;
        int extErrno = 0;
        int handled = 0;
        String ext3 = null;
        // The server id and time are kept only for a successful ack; other states report without
        // them.
        if (state == MsgState.Success.getValue()) {
            sid = ack.msgId;
            time = ack.createTime;
        }
        final int msgid = msgEntity.getMsgid();
        final int chatType = msgEntity.getChatType();
        final String uid = msgEntity.getUid();
        final int gid = msgEntity.getGid();
        final int msgType = msgEntity.getMsgType();

        // Maps SDK result codes to the errno values the script callbacks expect; for example -8605
        // gives 7005 and an unlisted code gives 3. Only -8602 and -8603 carry ext3, and they
        // differ in handled, 1 or 2.
        switch (code) {
            case 0:
                errno = 0;
                break;
            case -8602:
                errno = 7003;
                handled = 1;
                ext3 = ack.ext3;
                break;
            case -8603:
                errno = 7003;
                handled = 2;
                ext3 = ack.ext3;
                break;
            case -8604:
                errno = 7049;
                break;
            case -8605:
                errno = 7005;
                break;
            case -8601:
                errno = 7004;
                break;
            case -8610:
                errno = 7048;
                break;
            case -8205:
                errno = 2001;
                break;
            case -8211:
                errno = 7006;
                break;
            default:
                errno = 3;
                break;
        }
        // A non-empty ext3 is parsed as an int, so "12" gives 12; a non-numeric ext3 throws, which
        // onChanged catches and logs, so no callback is sent.
        if (ext3 == null || ext3.length() == 0) {
            extErrno = 0;
        } else {
            extErrno = Integer.parseInt(ext3);
        }
        final String realSid = sid;
        final double realTimt = time;
        int finalErrno = errno;
        final int finalErrno1 = finalErrno;
        final int finalHanded = handled;
        final int finalExtErrno = extErrno;
        // The bridge is called on the UI thread; the final copies exist so the anonymous Runnable
        // can read these locals.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap args = Arguments.createMap();
                String funcName = "";
                args.putString("uid", uid);
                args.putInt("errno", finalErrno1);
                if (chatType == 1) {
                    args.putInt("msgid", msgid);
                    // sid and time are added only for a successful ack whose time is positive.
                    if (realSid != null && realTimt > 0) {
                        args.putString("sid", realSid);
                        args.putDouble("time", realTimt);
                    }
                    args.putString("str", "");
                    // Category 10 sends the revoke callback, carrying the original text, instead
                    // of the normal send callback.
                    if (msgEntity.getMsgCategory() == 10) { //撤回消息
                        args.putInt("msgid", msgid);
                        args.putString("content", msgEntity.getMsg());
                        funcName = "OnSingleRevokeMsgCallback";
                    } else {
                        funcName = "OnSingleSendMsgCallback";
                    }
                } else {
                    // Group callbacks use positional keys: args1 is the msgid, args2 the time and
                    // args3 the sid.
                    args.putInt("args1", msgid);
                    args.putInt("gid", gid);
                    if (realSid != null && realTimt > 0) {
                        args.putDouble("args2", realTimt);
                        args.putString("args3", realSid);
                    }
                    // For errno 7003, args2 and args3 are overwritten with handled and the parsed
                    // ext3; for example -8603 with ext3 "5" sends args2 2.0 and args3 5.0.
                    if (finalErrno1 == 7003){
                        args.putDouble("args2", finalHanded);
                        args.putDouble("args3", finalExtErrno);
                    }
                    if (msgEntity.getMsgCategory() == 10) { //撤回消息
                        args.putInt("msgid", msgid);
                        args.putString("content", msgEntity.getMsg());
                        funcName = "OnGroupRevokeMsgCallback";
                    }else{
                        funcName = "OnGroupSendMsgCallback";
                    }
                }
                LuaJavaBridge.callEx(funcName, args);
            }
        });
    }

    /**
     * Reports offline-sync progress only while groupSyncIng is true. A state of 1 keeps it true
     * and sends sync=true; any other state sends one sync=false and blocks all later reports.
     */
    private void syncMsgState(final int state) {
        if (groupSyncIng == true) {
            groupSyncIng = state == 1 ? true : false;
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WritableMap args = Arguments.createMap();
                    // groupSyncIng is read when the Runnable runs, not when it is posted.
                    args.putBoolean("sync", groupSyncIng);
                    LuaJavaBridge.callEx("RNCSyncOutlineMsg", args);
                }
            });
        }
    }

    // 分页获取群组消息List
    public void patchGroupMsgPage(ReadableMap data) {
        // All three keys are required; otherwise no pull is made and groupPageing keeps its old
        // value.
        if (data.hasKey("gid") && data.hasKey("num_per_page") && data.hasKey("msg_id")) {
            int gid;
            if(data.getType("gid") == ReadableType.Number) {
                gid = (int)data.getDouble("gid");
            }else{
                gid = Integer.parseInt(data.getString("gid"));
            }

            int num_per_page;
            if(data.getType("num_per_page") == ReadableType.Number) {
                num_per_page = (int)data.getDouble("num_per_page");
            }else{
                num_per_page = Integer.parseInt(data.getString("num_per_page"));
            }
            String msgId = data.getString("msg_id");
            HimSyncPage syncPage = new HimSyncPage();
            syncPage.msgId = msgId;
            syncPage.toGid = gid;
            // Always asks for messages older than msg_id, so the reply arrives in
            // insertGroupPageMsg's older_than branch.
            syncPage.fetchType = "older_than";
            syncPage.limit = num_per_page;

            // The returned id is compared with ack seq in onChanged case 4 to detect a timed-out
            // pull.
            groupPageing = HimSdk.getInstance().pullMessage(syncPage);
        }
    }

    /**
     * Sorts a batch of live or offline messages into single, group and system lists of maps in the
     * old script format, then sends each non-empty list through its own callback.
     */
    private void insertMessage(List<HimMessage> msgList) {

        // Null or empty batches send nothing.
        if (msgList == null || msgList.size() == 0) {
            return;
        }

        List<Map> singleMsgList = new ArrayList<>();
        List<Map> groupMsgList = new ArrayList<>();
        List<Map> systemMsgList = new ArrayList<>();

        for (HimMessage message : msgList) {
            int chat_type = 1;
            int gtype = 1;
            long gid = -1;
            long uid = -1;
            int msgTypeCode = 0;
            String msg = "";
            String notify = "1";

            int category = message.msgCategory;
            int chatType = message.chatType;
            int msgType = message.msgType;
            long fromUid = message.fromUid;
            long time = message.createTime;
            String msgId = message.msgId;
            long syncid = message.syncId;
            int msgState = message.msgState;
            String seq = message.seq;
            int isRead = message.isRead;
            long isReply = message.isReply;
            String content = message.content;
            String medias = message.medias;
            long syncId = message.syncId;
            switch (category) {
                // Category 2 becomes a system entry, chat_type 4, keyed by toUid; msg stays empty
                // when getHwyImMsgType returns 0.
                case 2:
                    chat_type = 4;
                    uid = message.toUid;
                    msgTypeCode = HwyImUtils.getHwyImMsgType(message);
                    if (msgTypeCode != 0) {
                        msg = HwyImUtils.transformNewToOld(message);
                    }
                    break;
                // Category 3 becomes a group entry with gtype 2 and type code 1, and its msg is
                // left empty.
                case 3:
                    chat_type = 3;
                    gid = message.toGid;
                    gtype = 2;
                    msgTypeCode = 1;
                    break;
                case 5:
                    chat_type = 3;
                    gid = message.toGid;
                    notify = message.acceptType;
                    if(gid == 0){
                        // toGid 为0时从content中解析gid
                        Gson gson = new Gson();
                        // Gson reads JSON numbers in a raw List as Double, hence the cast through
                        // double; for example content [{"gid":42}] yields gid 42. Content that
                        // does not parse as a JSON array throws, and onChanged's catch then drops
                        // the whole batch.
                        List<Map> toGidMaps = gson.fromJson(content, List.class);
                        if(toGidMaps.size() > 0 && toGidMaps.get(0) instanceof Map) {
                            Map gidMap = toGidMaps.get(0);
                            if(gidMap.containsKey("gid")){
                                gid = (int)(double) gidMap.get("gid");
                            }
                        }
                    }
                    msgTypeCode = HwyImUtils.getHwyImMsgType(message);
                    if (msgTypeCode != 0) {
                        msg = HwyImUtils.transformNewToOld(message);
                    }
                    break;
                // Category 6 is filed with the single messages but keeps chat_type 6 in its map.
                case 6:
                    chat_type = 6;
                    uid = message.toUid;
                    msgTypeCode = HwyImUtils.getHwyImMsgType(message);
                    if (msgTypeCode != 0) {
                        msg = HwyImUtils.transformNewToOld(message);
                    }
                    break;
                // Categories 1, 7 and 10 follow chatType: 1 keeps a single entry keyed by toUid,
                // and 2 switches to a group entry; any other chatType leaves uid -1 and files the
                // message as single.
                case 1:
                case 7:
                case 10:
                    if (chatType == 1) {
                        uid = message.toUid;
                    } else if (chatType == 2) {
                        gid = message.toGid;
                        chat_type = 3;
                        notify = message.acceptType;
                    }

                    msgTypeCode = HwyImUtils.getHwyImMsgType(message);
                    msg = HwyImUtils.transformNewToOld(message);
                    // Revokes always report type code 26, whatever getHwyImMsgType returned.
                    if (category == 10) { //撤回消息
                        msgTypeCode = 26;
                    }
                    break;
                // Unknown categories keep chat_type 1, so they land in the single list with r_uid
                // "-1" and an empty msg.
                default:
                    msgTypeCode = 1;
            }

            Map<String, Object> msgMap = new HashMap<>();
            msgMap.put("sid", msgId);
            msgMap.put("msg", msg);
            msgMap.put("s_uid", String.valueOf(fromUid));
            msgMap.put("uid", String.valueOf(fromUid));
            msgMap.put("time", time);
            msgMap.put("seq", seq);
            msgMap.put("msg_type", msgTypeCode);
            msgMap.put("content", content);
            msgMap.put("medias", medias);
            msgMap.put("sync_id", syncId);
            msgMap.put("type", msgTypeCode);
            // Category 5 reports msgtype 10002, while type and msg_type keep the computed code.
            if (message.msgCategory == 5) {
                msgMap.put("msgtype", 10002);
            } else {
                msgMap.put("msgtype", msgTypeCode);
            }
            msgMap.put("chat_type", chat_type);

            final int finalchat_type = chat_type;
            // chat_type picks the list and the extra keys: single entries get r_uid; group entries
            // get gid, gtype and notify; system entries get r_uid.
            if (finalchat_type == 1 || finalchat_type == 6) {
                msgMap.put("r_uid", String.valueOf(uid));
                singleMsgList.add(msgMap);
            } else if (finalchat_type == 3) {
                msgMap.put("gid", String.valueOf(gid));
                msgMap.put("gtype", gtype);
                msgMap.put("notify", notify);
                groupMsgList.add(msgMap);
            } else if (finalchat_type == 4) {
                msgMap.put("r_uid", String.valueOf(uid));
                systemMsgList.add(msgMap);
            }
        }

        final List<Map> finalSingleArray = singleMsgList;
        final List<Map> finalGroupArray = groupMsgList;
        final List<Map> finalSystemArray = systemMsgList;
        // Each non-empty list goes out as a separate UI-thread call, so one batch can trigger up
        // to three script callbacks, posted in the order single, group, system.
        if (finalSingleArray.size() > 0) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Conversion or bridge errors are logged inside each Runnable, so one failing
                    // list does not stop the others.
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        WritableArray wiatableArray = Util.transformList(finalSingleArray);
                        map.putArray("msg_list", wiatableArray);
                        LuaJavaBridge.callEx("OnSingleMsgList", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_SINGEL_MSG_LIST ", e);
                    }
                }
            });
        }

        if (finalGroupArray.size() > 0) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        WritableArray wiatableArray = Util.transformList(finalGroupArray);
                        map.putArray("msg_list", wiatableArray);
                        LuaJavaBridge.callEx("OnGroupMsgList", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_GROUP_MSG_LIST ", e);
                    }
                }
            });
        }

        if (finalSystemArray.size() > 0) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableArray wiatableArray = Util.transformList(finalSystemArray);
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        map.putArray("msg_list", wiatableArray);
                        LuaJavaBridge.callEx("OnSingleOnlinePush", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_SINGLE_ONLINE_PUSH ", e);
                    }
                }
            });
        }
    }

    //tcp分页获取
    private void insertGroupPageMsg(HimMessagePage page) {
        // Converts a paged group-history reply into script maps and sends them through the
        // callback chosen by the page's fetchType.
        List<HimMessage> msgList = page.msgList;

        final List<Map> olderArray = new ArrayList<Map>();
        final List<Map> newerArray = new ArrayList<Map>();

        // A null or empty msgList still reaches the callbacks below, which then send an empty
        // msg_list; the timeout path in onChanged relies on this.
        if (msgList != null && msgList.size() > 0) {
            for (int i = 0; i < msgList.size(); i++) {
                HimMessage msg = msgList.get(i);
                long uid = msg.fromUid;
                long time = msg.createTime;
                String sid = msg.msgId;
                String seq = msg.seq;
                String content = msg.content;
                String medias = msg.medias;
                long syncId = msg.syncId;
                long gid = msg.toGid;
                String notify = msg.acceptType;

                int msgType = HwyImUtils.getHwyImMsgType(msg);
                String oldMsg = HwyImUtils.transformNewToOld(msg);
                // Revoked messages report type code 26, as in insertMessage.
                if(msg.msgCategory == 10) {
                        msgType = 26;
                }

                Map<String, Object> msgMap = new HashMap<>();
                msgMap.put("sid", sid);
                msgMap.put("msg", oldMsg);
                msgMap.put("msgtype", msgType);
                msgMap.put("type", msgType);
                msgMap.put("s_uid", String.valueOf(uid));
                msgMap.put("uid", String.valueOf(uid));
                msgMap.put("time", time);
                msgMap.put("seq", seq);
                msgMap.put("chat_type", 3);
                msgMap.put("msg_type", msgType);
                msgMap.put("content", content);
                msgMap.put("medias", medias);
                msgMap.put("sync_id", syncId);
                msgMap.put("gid", String.valueOf(gid));
                msgMap.put("notify", notify);
                // Page entries always report gtype 1 and chat_type 3, unlike live category 3
                // messages, which use gtype 2.
                msgMap.put("gtype", 1);

                // Messages are filed by the page's fetchType; any other fetchType value files
                // nothing and sends no callback.
                if (page.fetchType.equals("newer_than")) {
                    newerArray.add(msgMap);
                } else if (page.fetchType.equals("older_than")) {
                    olderArray.add(msgMap);
                }
            }
        }

        // older_than always sends RNCPatchGroupMsg, even when the list is empty.
        if (page.fetchType.equals("older_than")) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        WritableArray wiatableArray = Util.transformList(olderArray);
                        map.putArray("msg_list", wiatableArray);
                        LuaJavaBridge.callEx("RNCPatchGroupMsg", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_RNC_PATCH_GROUP_MSG ", e);
                    }
                }
            });
        } else if (page.fetchType.equals("newer_than")) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        WritableArray wiatableArray = Util.transformList(newerArray);
                        map.putArray("msg_list", wiatableArray);
                        LuaJavaBridge.callEx("RNCGroupOnlineMsg", map);
                        // groupPageing is cleared only after the callback succeeds; once cleared,
                        // a later timeout ack with the old seq goes to updateLuaSendMsgState
                        // instead of the page fallback.
                        groupPageing = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_GROUP_ONLINE_MSG ", e);
                    }
                }
            });
        }
    }

    /**
     * Forwards server push notices to the script side.
     */
    private void insertPushMessage(HimMessagePush message) {

        int category = message.msgCategory;
        HimMessagePushObj pushObj = message.extObj;
        // Pushes without extObj are ignored.
        if (pushObj == null) {
            return;
        }
        // Category 3 is a group push sent with msgType 2; category 4 is an online notice sent as
        // str_1 and str_2; other categories send nothing.
        if (category == 3) {
            final String gid = String.valueOf(message.toGid);
            final int type = pushObj.type;
            final long time = message.createTime;
            final String content = pushObj.content;

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putInt("errno", 0);
                        map.putInt("type", type);
                        map.putInt("msgType", 2);
                        map.putString("gid", gid);
                        // The long createTime is passed as a double.
                        map.putDouble("time", time);
                        map.putString("content", content);
                        LuaJavaBridge.callEx("OnGroupOnlinePush", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_GROUP_ONLINE_PUSH ", e);
                    }
                }
            });
        } else if (category == 4) {
            final String key = String.valueOf(pushObj.key);
            final String content = pushObj.content;

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putString("str_1", key);
                        map.putString("str_2", content);
                        map.putInt("errno", 0);
                        LuaJavaBridge.callEx("RNCOnOnlineNotice", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HWYLog.error(" HwyImEventReveiver LUA_ON_ONLINE_NOTICE ", e);
                    }
                }
            });
        }
    }

    /**
     * Saves the uid only for users with userType 1, in the same preferences file getCustomerUid
     * reads; mContext must already be set by initContext or init.
     */
    private void insertCustomer(HimUser user){
        if(user.userType == 1){
            SharedPreferences prefers = mContext.getSharedPreferences(env + "_" + uid + "_customer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefers.edit();
            editor.putLong("customer", user.uid);
            editor.apply();
        }
    }

    /**
     * Returns the saved customer uid as a string, falling back to a remote-config default and then
     * to 1001.
     */
    public String getCustomerUid(){
        // The file name uses the fields env and uid; the local uid declared next shadows the field
        // only from that line on.
        SharedPreferences prefers = mContext.getSharedPreferences(env + "_" + uid + "_customer", Context.MODE_PRIVATE);
        long uid = prefers.getLong("customer", -1);
        // -1 means nothing was saved. The first comma-separated entry of default_customer is then
        // used, so "2002,3003" gives 2002; with no such key, or any failure reading or parsing it,
        // the result is 1001.
        if(uid == -1) {
            try {
                if(RemoteConfig.getDict().containsKey("default_customer")){
                    uid = Long.parseLong(((String)RemoteConfig.getDict().get("default_customer")).split(",")[0]);
                }else{
                    uid = 1001;
                }
            } catch (Exception e) {
                e.printStackTrace();
                uid = 1001;
            }
        }
        return String.valueOf(uid);
    }

    /**
     * The single observer registered by init; every SDK event arrives at onChanged as a map
     * holding KEY_CODE and KEY_DATA.
     */
    private class HwyHimObserver extends HimObserver {
        @Override
        protected void onChanged(Map<String, ?> data) {
            // Any exception from the casts or the handlers is caught and logged here, so a bad
            // event is dropped without reaching the SDK.
            try {
                // KEY_CODE selects the event, and each case casts KEY_DATA to the type that event
                // carries.
                int code = (int) data.get("KEY_CODE");
                switch (code) {
                    case 1://网路
                        int status = (int) data.get("KEY_DATA");
                        // Any status other than Available is reported as a socket timeout.
                        if (status == SrvState.Available.getValue()) {
                            //通知无线端ui 连接中
                            GFEventDispatch.post("PostOnSocketConnected");
                        } else {
                            //通知无线端ui 切为非连接状态
                            GFEventDispatch.post("PostOnSocketTimeout");
                        }
                        break;
                    case 2://私聊 群聊 离线
                        List<HimMessage> msgList = (List<HimMessage>) data.get("KEY_DATA");
                        insertMessage(msgList);
                        break;
                    case 3://分页获取群离线
                        final HimMessagePage page = (HimMessagePage) data.get("KEY_DATA");
                        insertGroupPageMsg(page);
                        break;
                    case 4://发消息回调
                        HimMessageAck ack = (HimMessageAck) data.get("KEY_DATA");
                        // An ack in Timeout state whose seq matches the pending pull id means the
                        // page request failed. An empty older_than page is then delivered so the
                        // script side still gets RNCPatchGroupMsg; groupPageing is not cleared
                        // here.
                        if (groupPageing != null && ack.msgState == MsgState.Timeout.getValue() && ack.seq.equals(groupPageing)) {
                            final HimMessagePage page2 = new HimMessagePage();
                            page2.fetchType = "older_than";
                            insertGroupPageMsg(page2);
                        } else {
                            updateLuaSendMsgState(ack);
                        }
                        break;
                    case 5:
                        Object object = data.get("KEY_DATA");
                        // Only the system-push command with code 1000 sends the kick request;
                        // other errors, and payloads that are not SdkError, are ignored.
                        if (object instanceof SdkError) {
                            SdkError error = (SdkError) object;
                            int cmdKey = error.cmd;
                            int errorCode = error.code;
                            if (cmdKey == CommConst.CommCMD.CMD_CLN_MSG_SYSTEM_PUSH.value() && errorCode == 1000) {
                                //在线异地登录 被踢
                                GFRequest.request("hwy.rn.Kick", Arguments.createMap(), GFRequest.Type.JS);
                                break;
                            }
                        }
                        break;
                    case 10://推送消息
                        HimMessagePush push = (HimMessagePush) data.get("KEY_DATA");
                        insertPushMessage(push);
                        break;
                    case 12://同步完成
                        // A null state would throw when unboxed for syncMsgState, and the catch
                        // would log it.
                        Integer state = (Integer) data.get("KEY_DATA");
                        syncMsgState(state);
                        break;

                    case 6:
                        // Event 6 is debounced. The first one only records the time; later ones
                        // post a timeout only after more than 6000 ms and then restart the window.
                        // For example, events at 0, 4000 and 7000 ms post once, at 7000.
                        if(tcpClosedTime == 0) {
                            tcpClosedTime = System.currentTimeMillis();
                            break;
                        }

                        if (System.currentTimeMillis() - tcpClosedTime > 6000) {
                            tcpClosedTime = System.currentTimeMillis();
                            GFEventDispatch.post("PostOnSocketTimeout");
                        }
                    break;

                    case 7:
                        //客服变更
                        HimUser user = (HimUser) data.get("KEY_DATA");
                        insertCustomer(user);
                        break;

                    case 8:
                        // Reset so the next event 6 starts a fresh window instead of being
                        // compared with an old close time.
                        tcpClosedTime = 0;
                        GFEventDispatch.post("PostOnSocketConnected");
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HWYLog.error(" HwyImEventReveiver onChanged ", e);
            }
        }
    }
}
