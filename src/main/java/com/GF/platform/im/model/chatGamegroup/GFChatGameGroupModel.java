/*
 * Keeps the in-memory message list of one game group chat and links it to a script backend.
 * Requests go out through GFRequest to the Lua or JS side, and replies come back through the do…
 * methods. Those methods parse React Native ReadableMaps into GFMessage objects, place them in the
 * shared GFGameMessageGroupControl singleton, and report to the OnGFDataListener with event-name
 * strings. Paging uses the sid of the first stored message as its cursor. Each loaded message
 * starts a role-info lookup whose reply fills in its nickname and head and caches them per
 * gameId_roleId. Audio that is not on disk is downloaded on a background thread that reports back
 * through a main-looper Handler.
 */
package com.GF.platform.im.model.chatGamegroup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFGameMessageGroupControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageGroupControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.im.view.chattools.AudioDownloadRunnable;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class GFChatGameGroupModel implements IGFChatGameGroupModel {
    private static final String HEAD = "head";
    private static final String NICK = "nick";
    private static final String POSITION = "position";
    /**
     * Replaced by delMessage, refreshMessages and doRefreshGroupUnreadMessageNum, so every later
     * callback, including asynchronous replies, goes to whichever listener was passed last.
     */
    private OnGFDataListener listener = null;
    /**
     * Kept as text. Requests parse it with Integer.valueOf or Double.parseDouble, so it must hold
     * a number before any request is made. doLoadMessageAdd compares only its digits before a dot.
     */
    private String gid;
    private int gameId;
    private int serverid;
    private int roleid;
    private String meHeadUrl;
    private String meId; // 本人id当做值设置
    private int chatType;
    /**
     * Copied from the need_request key of each page reply.
     */
    private boolean need_request = false;
    /**
     * Taken from the most recent page reply and returned negated by haveMoreMsg, so it starts as
     * "more messages available".
     */
    private boolean no_more = false;
    private double last_time;
    /**
     * Time of the last message that got a date header. Following messages are compared with it to
     * decide whether they get their own header.
     */
    private double lastTime;
    /**
     * Stays true until one page has actually been parsed. While it is true, each reply clears the
     * stored messages and the role cache first.
     */
    private boolean isFirst = true;
    /**
     * Returned by isFirstRefresh. After the first page it stays true only when that page was short
     * and the server still reported more.
     */
    private boolean isFirstDataSize = true;
    private GFGameMessageGroupControl mControl;
    private Context mContext;
    /**
     * Keyed by gameId + "_" + roleId, for example "12_345", with NICK and HEAD values.
     * getGFMessage reads it so that messages from a known role get their name and head straight
     * away.
     */
    private Map<String, Map<String, String>> roleInfoMap;
    /**
     * A non-zero value marks the next non-first page as the answer to an unread-count refresh.
     * doLoadChatGroupInfo resets it to 0.
     */
    private int getRefreshDatas;

    public GFChatGameGroupModel(Context context, OnGFDataListener listener) {
        mContext = context;
        this.listener = listener;
        // Registers this instance under a fixed name, so a newer model replaces an older one
        // there.
        GFModelManager.getDefault().putModel("GFChatGameGroupModel", this);
        roleInfoMap = new HashMap<>();
        mControl = GFGameMessageGroupControl.getDefault();
        // The control is a process-wide singleton, so clearing it here drops messages left by a
        // previously opened chat.
        mControl.clear();
        // Bound to the main looper so that listener callbacks from background downloads run on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    try {
                        // A what of 0 carries the finished GFMessage as the parcelable "msg".
                        GFMessage message = msg.getData().getParcelable("msg");
                        if (GFChatGameGroupModel.this.listener != null) {
                            int position = mControl.getMessagePosition(message.getMsgId());
                            // The position is checked because the list can change while a download
                            // runs, and a missing message returns a negative position.
                            if (position >= 0 && position < mControl.getMessageSize()) {
                                GFChatGameGroupModel.this.listener.onSuccess("PostGroupMsgSendState", message, position);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public void initData(int gameId, int serverId, int roleId) {
        this.gameId = gameId;
        this.serverid = serverId;
        this.roleid = roleId;
    }

    @Override
    public void setMeId(String meId) {
        this.meId = meId;
    }

    @Override
    public void loadChatGroupInfo() {

        // The oldest stored message is at index 0, so its sid asks for the page before it. An
        // empty cursor asks for the newest page.
        WritableMap params = Arguments.createMap();
        params.putInt("gid", Integer.valueOf(gid));
        params.putInt("type", 21);
        params.putInt("bind_role", roleid);
        if (mControl.getMessageSize() == 0) {
            params.putString("msg_id", "");
        } else {
            params.putString("msg_id", mControl.getMessage(0).getSid());
        }
        // Page size 20 matches the threshold in doLoadChatGroupInfo that decides isFirstDataSize.
        params.putInt("num_per_page", 20);
        GFRequest.request("RNCGetMsgByPage", params, GFRequest.Type.LUA);
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        this.listener = listener;
        // Only wraps the message in a one-element list and reports it under the delete event name.
        // No request is sent here.
        List<GFMessage> list = new ArrayList<>();
        list.add(message);
        listener.onSuccess("RNCDeleteMsgByMsgid", list);

    }

    @Override
    public void refreshMessages(OnGFDataListener listener) {
        this.listener = listener;
        // Builds the same type-21 paged query as loadChatGroupInfo but under the
        // RNCGetGroupMsgByPage request name. The reply is handled by doLoadChatGroupInfo.
        WritableMap params = Arguments.createMap();
        params.putInt("gid", Integer.valueOf(gid));
        params.putInt("bind_role", roleid);
        params.putInt("type", 21);
        if (mControl.getMessageSize() == 0) {
            params.putString("msg_id", "");
        } else {
            params.putString("msg_id", mControl.getMessage(0).getSid());
        }
        params.putInt("num_per_page", 20);
        GFRequest.request("RNCGetGroupMsgByPage", params, GFRequest.Type.LUA);
    }

    @Override
    public void doLoadChatGroupInfo(ReadableMap data) {
        // Parses one page reply. Items are walked from the last array index down to 0 and
        // collected in that order, then the whole batch is put in front of the messages already
        // stored.
        List<GFMessage> msgList = new ArrayList<>();
        if (isFirst) {
            mControl.clear();
            roleInfoMap.clear();
        }
        // The paging flags are updated before the list is checked, so an empty reply still sets
        // no_more.
        if (data.hasKey("no_more")) {
            no_more = data.getBoolean("no_more");
        }
        if (data.hasKey("last_time")) {
            last_time = data.getDouble("last_time");
        }
        if (data.hasKey("need_request")) {
            need_request = data.getBoolean("need_request");
        }

        // A missing or non-array list cancels the pending request. On a first load the store has
        // already been cleared and isFirst stays true.
        if (!data.hasKey("list") || data.getType("list") != ReadableType.Array) {
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            return;
        }
        ReadableArray messages = data.getArray("list");

        if (messages == null || messages.size() <= 0) {
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            return;
        }

        // lastItemTime is used only for older pages. It tracks headers inside this page, while
        // lastTime keeps tracking the newest content.
        double lastItemTime = 0;
        if (isFirst) {
            // The item processed first seeds the reference time. That item is therefore compared
            // with its own time, which is why its header is forced on below.
            ReadableMap firstItem = messages.getMap(messages.size() - 1);
            lastTime = firstItem.getDouble("time");
        } else {
            ReadableMap firstItem = messages.getMap(messages.size() - 1);
            lastItemTime = firstItem.getDouble("time");
        }


        for (int i = messages.size() - 1; i >= 0; i--) {
            ReadableMap item = messages.getMap(i);
            boolean showTimeStamp = false;
            GFMessage message = getGFMessage(item);
            if (isFirst) {
                showTimeStamp = GFUtil.showTimeStamp(message.getDate(), lastTime);
                message.setShowDate(showTimeStamp);
                if (showTimeStamp) {
                    lastTime = message.getDate();
                }
            } else {
                // On older pages a header appears only if the message is far enough from both the
                // running in-page reference and lastTime.
                showTimeStamp = GFUtil.showTimeStamp(message.getDate(), lastTime) && GFUtil.showTimeStamp(message.getDate(), lastItemTime);
                message.setShowDate(showTimeStamp);
                if (showTimeStamp) {
                    lastItemTime = message.getDate();
                }
            }

            if (i == messages.size() - 1) {
                message.setShowDate(true);
            }

            msgList.add(message);
        }
        // Index 0 puts the older page above the existing messages.
        mControl.addAll(0, msgList);
        if (isFirst) {
            listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE", no_more);
            // Example: a first page of 20 messages, or one marked no_more, sets the flag to false.
            // A page of 12 with more available leaves it true.
            if (no_more || msgList.size() >= 20) {
                isFirstDataSize = false;
            } else {
                isFirstDataSize = true;
            }
            isFirst = false;
        } else {
            // A pending unread refresh gets its own event so the view can jump by that many
            // messages. The counter is then cleared so later pages use the normal event.
            if (getRefreshDatas > 0) {
                listener.onSuccess("EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST", messages.size(), no_more);
                getRefreshDatas = 0;
            } else {
                listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", messages.size(), no_more);
            }
            isFirstDataSize = false;
        }
        // Sends one role-info request per message, tagged with its msgId. doLoadRoleNameWithHead
        // matches each reply back by that id.
        for (int i = 0; i < msgList.size(); i++) {
            GFMessage message = msgList.get(i);
            WritableMap map = Arguments.createMap();
            map.putDouble("msgId", message.getMsgId());
            map.putDouble("gid", message.getGid());
            map.putInt("roleid", message.getRoleId());
            map.putInt("gameid", message.getGameId());
            map.putString("from", "PostGetGroupMsgByPage");
            GFRequest.request("hwy.rn.GetGameRoleInfo", map, GFRequest.Type.JS);
        }
    }

    @Override
    public void doLoadRoleNameWithHead(ReadableMap data) {
        // Handles a role-info reply. args echoes the request sent for one message, and info
        // carries role_name and an optional head.
        if (data.hasKey("args") && data.hasKey("info")) {
            ReadableMap args = data.getMap("args");
            ReadableMap info = data.getMap("info");
            double msgId = args.getDouble("msgId");
            // The lookup runs before the msgId > 0 test, so a zero or negative id still reaches
            // the control and is only rejected afterwards.
            GFMessage message = mControl.getMessage(Double.valueOf(msgId));
            if (msgId > 0 && message != null) {
                message.setNickName(info.getString("role_name"));
                Map<String, String> map = new HashMap<>();
                // The key falls back to -1 parts when the echo lacks gameid or roleid, for example
                // "-1_-1", so such entries never match a real role.
                int gameId = args.hasKey("gameid") ? args.getInt("gameid") : -1;
                int roleid = args.hasKey("roleid") ? args.getInt("roleid") : -1;
                String key = gameId + "_" + roleid;
                map.put(NICK, info.getString("role_name"));
                if (info.hasKey(HEAD)) {
                    message.setHead(info.getString(HEAD));
                    map.put(HEAD, info.getString(HEAD));
                }
                roleInfoMap.put(key, map);
                if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    // Remembers the user's own head so that image placeholders created in
                    // doSendImageProgress can show it.
                    meHeadUrl = message.getHead();
                }
                // Passes the message position so the listener can redraw only that row.
                listener.onSuccess("hwy.rn.GetGameRoleInfo", message.getNickName(),
                        message.getHead(), "", 0, mControl.getMessagePosition(msgId), message.getCategory());

            }
        }
    }

    @Override
    public void sendMessage(GFMessage message, OnGFDataListener listener) {

    }

    @Override
    public void doLoadMessageAdd(ReadableMap data) {
        // Handles a single pushed message. It is kept only when its gid matches this chat.
        if (data.hasKey("gid")) {
            double gid = 0;
            if (data.getType("gid") == ReadableType.Number) {
                gid = data.getDouble("gid");
            } else {
                gid = Double.parseDouble(data.getString("gid"));
            }

            // String.valueOf on a double gives for example "1234.0", which is cut to "1234".
            // this.gid gets the same treatment, so numeric and text ids compare equal.
            String string = String.valueOf(gid);
            int j = 0;
            int k = 0;
            if (string.contains(".")) {
                j = string.indexOf(".");
                string = string.substring(0, j);
            }

            String destination = this.gid;

            if (destination.contains(".")) {
                k = destination.indexOf(".");
                destination = destination.substring(0, k);
            }

            if (destination.equals(string)) {
                GFMessage message = getGFMessage(data);
                boolean showTimeStamp = GFUtil.showTimeStamp(message.getDate(), lastTime);
                message.setShowDate(showTimeStamp);
                // lastTime only moves forward for messages whose g_type is 1, even when another
                // type shows a header.
                if (showTimeStamp && (message.getgType() == 1)) {
                    lastTime = message.getDate();
                }
                // A message with a picture flag may belong to a local upload placeholder. If that
                // placeholder has already reached send state 2.0, the new one is appended.
                // Otherwise it replaces the placeholder at the same position, or is appended when
                // none is found.
                if (message.getPicFlag() != null) {
                    GFMessage findMessage = mControl.getMessageByFlog(message.getPicFlag());
                    if (findMessage != null && findMessage.getSendState() == 2.0) {
                        mControl.addMessage(message);
                    } else {
                        int position = mControl.getMessagePositionByFlag(message.getPicFlag());
                        if (position >= 0) {
                            mControl.remove(position);
                            mControl.addMessage(position, message);
                        } else {
                            mControl.addMessage(message);
                        }
                    }
                } else {
                    mControl.addMessage(message);
                }
                listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
                // Asks for the sender's role info. The reply arrives in doLoadRoleNameWithHead and
                // fills in the name and head.
                WritableMap map = Arguments.createMap();
                map.putDouble("msgId", message.getMsgId());
                map.putDouble("gid", gid);
                map.putInt("roleid", message.getRoleId());
                map.putInt("gameid", message.getGameId());
                map.putString("uid", message.getUid());
                map.putString("from", "PostGetGroupMsgByPage");
                GFRequest.request("hwy.rn.GetGameRoleInfo", map, GFRequest.Type.JS);
            }
        }

    }

    @Override
    public void doChangeSendState(ReadableMap data) {
        // Both msgid and state are needed. Nothing happens when the message is not in the store.
        if (data.hasKey("msgid") && data.hasKey("state")) {
            Double msgid = data.getDouble("msgid");
            Double state = data.getDouble("state");
            GFMessage message = null;
            message = mControl.getMessage(msgid);
            // Computed before any change so the listener can redraw that row.
            int position = mControl.getMessagePosition(msgid);
            if (message != null) {
                message.setSendState(state);
                if (data.hasKey("sid")) {
                    if (data.getType("sid") == ReadableType.Number) {
                        // A numeric sid is cut to an int, so 57.0 becomes "57", the same text form
                        // as the paging cursor sent to the server.
                        int i = (int) data.getDouble("sid");
                        message.setSid(String.valueOf(i));
                    } else {
                        message.setSid(data.getString("sid"));
                    }
                }
                if (data.hasKey("time")) {
                    message.setDate(data.getDouble("time"));
                }
                // State 2.0 ends the upload display. Any other state keeps or puts the message
                // back into uploading.
                if (state == 2.0) {
                    message.setUploading(false);
                } else {
                    message.setUploading(true);
                }
                listener.onSuccess("PostGroupMsgSendState", message, position);
            }
        }
    }

    @Override
    public void doSendChatVoice(ReadableMap data) {
        if (data.hasKey("args")) {
            // result is read without a hasKey check. A missing code keeps -1, which sends succ as
            // false.
            ReadableMap result = data.getMap("result");
            ReadableMap args = data.getMap("args");
            int code = -1;
            if (result.hasKey("code")) {
                code = (int) result.getDouble("code");
            }
            boolean success = (code == 0);
            ReadableMap voiceInfo = args.getMap("voice");
            Map<String, Object> message = new HashMap<>();
            if (voiceInfo.hasKey("msg")) {
                message.put("msg", voiceInfo.getString("msg"));
            }
            if (voiceInfo.hasKey("md5")) {
                message.put("md5", voiceInfo.getString("md5"));
            }
            if (voiceInfo.hasKey("path")) {
                message.put("path", voiceInfo.getString("path"));
            }
            if (voiceInfo.hasKey("time")) {
                // The voice "time" is stored as "duration", together with msg and path. These are
                // the keys getGFMessage reads back from an audio message body.
                message.put("duration", voiceInfo.getDouble("time"));
            }

            Gson gson = new Gson();
            String msg = gson.toJson(message);

            WritableMap map = Arguments.createMap();
            map.putBoolean("succ", success);
            map.putString("gid", gid);
            map.putInt("gameid", gameId);
            map.putInt("roleid", roleid);
            map.putInt("serverid", serverid);
            map.putString("msg", msg);
            // Only a resend with a known msgid carries that id, so the backend can update the
            // existing message instead of adding one.
            if (args.hasKey("isResend")) {
                boolean isResend = args.getBoolean("isResend");
                if (isResend && args.hasKey("msgid")) {
                    double msgid = args.getDouble("msgid");
                    map.putDouble("msgid", msgid);
                }
            }
            GFRequest.request("RNCGameGroupSendVoiceChat", map, GFRequest.Type.LUA);
        } else {
            GFUtil.showToast(mContext, "\u5931\u8d25");
        }
    }

    @Override
    public void doSendImageProgress(ReadableMap data) {
        // Each progress event creates or updates one local placeholder, keyed by the image flag,
        // but only for the gid of this chat.
        if (data.hasKey("progress") && data.hasKey("args")) {
            ReadableMap progress = data.getMap("progress");
            int loaded = progress.getInt("loaded");
            int total = progress.getInt("total");
            ReadableMap args = data.getMap("args");
            if (args.hasKey("gid") && args.getString("gid").equals(gid)) {
                ReadableMap image = args.getMap("image");
                String path = image.getString("path");
                String flag = image.getString("flag");
                int width = image.getInt("width");
                int height = image.getInt("height");
                // The first event finds no message and builds a new one. Later events change the
                // same stored object, so its load and total values move forward.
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
                // Looked up again because the earlier result may have been a new object that is
                // not in the store yet. It is added and laid out only once.
                if (mControl.getMessageByFlog(flag) == null) {
                    mControl.addMessage(message);
                    listener.refreshLayout();
                }
                int position = mControl.getMessagePositionByFlag(flag);
                listener.onSuccess("hwy.rn.PickAndUploadChatImageProgress", message, position);
                // Without a cached own head, asks for the member info. The flag is passed along so
                // the reply can be tied to this placeholder.
                if (meHeadUrl == null) {
                    WritableMap map = Arguments.createMap();
                    map.putString("uid", "");
                    map.putDouble("gid", Double.valueOf(gid));
                    map.putString("from", "PostGetGroupMsgByPage");
                    map.putString("flag", flag);
                    GFRequest.request("hwy.rn.GetGroupMemberInfo", map, GFRequest.Type.JS);
                }
            }
        }
    }

    @Override
    public void doSendImage(ReadableMap data) {
        Boolean success = false;
        if (data.hasKey("result") && data.hasKey("args")) {
            ReadableMap result = data.getMap("result");
            int code = -1;
            if (result.hasKey("code")) {
                code = (int) result.getDouble("code");
            }
            // A missing result code stays -1, so success is false, but the image JSON is still
            // built and sent with succ false.
            success = code == 0;
            ReadableMap args = data.getMap("args");
            ReadableMap image = args.getMap("image");

            // Only keys present in the image map are copied, together with the upload progress
            // when it is there, into the JSON body sent as msg.
            Map<String, Object> map = new HashMap<>();
            if (image.hasKey("url")) {
                map.put("url", image.getString("url"));
            }
            if (image.hasKey("url2")) {
                map.put("url2", image.getString("url2"));
            }
            if (image.hasKey("md5")) {
                map.put("md5", image.getString("md5"));
            }
            if (image.hasKey("path")) {
                map.put("path", image.getString("path"));
            }
            if (image.hasKey("width")) {
                map.put("width", image.getInt("width"));
            }
            if (image.hasKey("height")) {
                map.put("height", image.getInt("height"));
            }
            if (image.hasKey("flag")) {
                map.put("flag", image.getString("flag"));
            }
            if (data.hasKey("progress")) {
                ReadableMap progress = data.getMap("progress");
                map.put("loaded", progress.getInt("loaded"));
                map.put("total", progress.getInt("total"));
            }

            Gson gson = new Gson();
            String msg = gson.toJson(map);

            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("succ", success);
            // The gid from the upload arguments wins over the current chat's gid.
            if (args.hasKey("gid")) {
                writableMap.putString("gid", args.getString("gid"));
            } else {
                writableMap.putString("gid", gid);
            }
            writableMap.putString("msg", msg);
            if (args.hasKey("msgid")) {
                writableMap.putDouble("msgid", args.getDouble("msgid"));
            }

            // Waits up to three seconds for the IM connection before sending
            GFRequest.requestLuaWhenConnected("RNCGroupSendImageChat", writableMap, () -> listener.refreshLayout());
        } else {
            GFUtil.showToast(mContext, "\u53d1\u9001\u5931\u8d25");
        }
        // Runs on every path, including the failure toast and before the delayed send finishes.
        listener.refreshLayout();
    }

    @Override
    public void doSelectAllImages(ReadableMap data) {
        listener.onSuccess("PostSelectAllImages", data);
    }

    @Override
    public void forwardMessage(ReadableMap data) {
        listener.onSuccess("hwy.rn.ForwardMessage", data);
    }

    @Override
    public void sendCardMessage(ReadableMap data) {
        listener.onSuccess("hwy.rn.ChooseFollowing", data);
    }

    @Override
    public void setAtMessage(ReadableMap data) {
        listener.onSuccess("hwy.rn.AtGameGroupMember", data);
    }

    @Override
    public void setGameEmoticonData(ReadableArray info) {
        listener.onSuccess("hwy.rn.gameEmoticonData", info);
    }

    @Override
    public boolean haveMoreMsg() {
        // True until a page reply sets no_more.
        return !no_more;
    }

    @Override
    public boolean isFirstRefresh() {
        return isFirstDataSize;
    }

    @Override
    public void setGagedState(ReadableMap info, String fromWhere) {
        // "event" forwards the silenced state straight to the listener. "view" asks for member
        // info with gaged set. Any other value is ignored.
        if (fromWhere.equals("event")) {
            listener.onSuccess("PostGameIsSlient", info);
        } else if (fromWhere.equals("view")) {
            WritableMap param = Arguments.createMap();
            param.putDouble("gid", Double.parseDouble(gid));
            param.putString("from", "PostGetGroupMsgByPage");
            param.putBoolean("gaged", true);
            GFRequest.request("hwy.rn.GetGroupMemberInfo", param, GFRequest.Type.JS);
        }
    }

    @Override
    public void doLoadGroupUnreadMessageNum(ReadableMap data) {
        listener.onSuccess("PostGroupNewMsgNum", data);
    }

    @Override
    public void doRefreshGroupUnreadMessageNum(int getNums, OnGFDataListener listener) {
        // The count is stored so that the reply, parsed by doLoadChatGroupInfo, is reported under
        // the unread-refresh event.
        this.getRefreshDatas = getNums;
        this.listener = listener;
        WritableMap params = Arguments.createMap();
        // Unlike the other page requests, gid is sent as text and no msg_id cursor is included,
        // with the page size set to the unread count.
        params.putString("gid", gid);
        params.putInt("bind_role", roleid);
        params.putInt("type", 21);
        params.putDouble("num_per_page", getNums);
        GFRequest.request("RNCGetGroupMsgByPage", params, GFRequest.Type.LUA);
    }

    private GFMessage getGFMessage(ReadableMap data) {
        // Builds one GFMessage from a server or push map. msgid, gid, time, msgtype, g_type and
        // isreply are read without hasKey checks, so every payload must contain them.
        GFMessage message = new GFMessage();

        if (data.hasKey("sid")) {
            if (data.getType("sid") == ReadableType.Number) {
                int sidInt = (int) data.getDouble("sid");
                message.setSid(String.valueOf(sidInt));
            } else {
                message.setSid(data.getString("sid"));
            }
        }
        message.setMsgId(data.getDouble("msgid"));

        // gid may come as a number or as text. Text must be a plain integer, because
        // Integer.parseInt would throw on "12.0".
        if (data.getType("gid") == ReadableType.Number) {
            message.setGid((int) data.getDouble("gid"));
        } else {
            message.setGid(Integer.parseInt(data.getString("gid")));
        }
        if (data.hasKey("gameid")) {
            message.setGameId(data.getInt("gameid"));
        }
        if (data.hasKey("serverid")) {
            message.setServerId(data.getInt("serverid"));
        }
        if (data.hasKey("roleid")) {
            message.setRoleId(data.getInt("roleid"));
        }
        if (data.hasKey("bind_role")) {
            message.setBindRoleId(data.getInt("bind_role"));
        }
        message.setDate(data.getDouble("time"));

        message.setMsgType(data.getDouble("msgtype"));

        message.setgType((int) data.getDouble("g_type"));

        double msgType = data.getDouble("msgtype");

        if (data.hasKey("state")) {
            message.setSendState(data.getDouble("state"));
        }


        // Types 1, 4 and 5 hold text, 2 holds a JSON audio description, and 3 holds an image URL.
        // Other types show a placeholder text and are marked undefined.
        switch ((int) msgType) {
            case 1:
                message.setInfo(data.getString("msg"));
                break;
            case 2:
                String audioNote = data.getString("msg");
                message.setInfo(audioNote);
                message.setAudioReading(false);
                Map<String, Object> audioMap = GFUtil.getMapFromJson(audioNote);
                // When the body is not JSON, the raw text stays as info and no URL or path is set.
                if (audioMap == null) {
                    message.setInfo(audioNote);
                } else {
                    message.setUrl((String) audioMap.get("msg"));
                    Object duration = audioMap.get("duration");
                    double audioTime = 0;
                    // The parsed duration may be an Integer, a String or a Double. For example,
                    // "3.5" becomes 3.5 and then 3 after the long cast. Any other type would fail
                    // the Double cast.
                    if (duration instanceof Integer) {
                        audioTime = (Integer) duration;
                    } else if (duration instanceof String) {
                        audioTime = Double.parseDouble((String) duration);
                    } else {
                        audioTime = (Double) duration;
                    }
                    message.setAudioTime((long) audioTime);
                    File parentFile = null;
                    if (audioMap.containsKey("path")) {
                        parentFile = new File((String) audioMap.get("path"));
                    }
                    // Cached audio is named by the MD5 of the URL plus ".amr". The original
                    // recording path is tried first, then that cache file, and only then a
                    // download.
                    String fileName = GFUtil.getMD5EncryptedString(message.getUrl().getBytes(StandardCharsets.UTF_8));
                    String amrFile = GFUtil.getCacheFilePath(mContext) + fileName + ".amr";
                    File nativeFile = new File(amrFile);
                    message.setDownloading(false);
                    if (parentFile != null && parentFile.exists()) {
                        message.setAudioPath((String) audioMap.get("path"));
                    } else if (nativeFile.exists()) {
                        message.setAudioPath(amrFile);
                    } else {
                        message.setDownloading(true);
                        downloadFile(message);
                    }

                }
                break;
            case 3:
                String imgPath = data.getString("msg");
                message.setPicture(imgPath);
                message.setUrl(imgPath);
                break;
            case 4:
            case 5:
                message.setInfo(data.getString("msg"));
                break;
            default:
                message.setUndefinedType(true);
                message.setInfo(mContext.getString(R.string.undefined_im_type));
                break;
        }

        double isReply = data.getDouble("isreply");

        // isreply 1 marks the user's own message with an empty uid. 0 marks someone else's, using
        // bind_role as uid and as a temporary nickname. Other values leave the category unset.
        if (isReply == 1) {
            message.setCategory(GFMessage.Category.NORMAL_ME);
            message.setUid("");
        } else if (isReply == 0) {
            int bindRole = data.getInt("bind_role");
            message.setUid(String.valueOf(bindRole));
            message.setCategory(GFMessage.Category.NORMAL_YOU);
            message.setNickName(String.valueOf(bindRole));
        }

        // Uses the same key format as doLoadRoleNameWithHead, so a role seen before gets its
        // cached name and head at once.
        String key = message.getGameId() + "_" + message.getRoleId();

        if (roleInfoMap.get(key) != null) {
            Map map = roleInfoMap.get(key);
            message.setNickName((String) map.get(NICK));
            if (map.get(HEAD) != null && ((String) map.get(HEAD)).length() > 0) {
                message.setHead((String) map.get(HEAD));
            }
            if (map.containsKey(POSITION)) {
                // POSITION must be a decimal integer string when present.
                message.setGroupLevel(Integer.parseInt((String) map.get(POSITION)));
            }
        }

        if (data.hasKey("readed")) {
            double readed = data.getDouble("readed");
            // Only received audio with readed equal to 2 is marked as not yet listened to.
            if (isReply == 0 && msgType == 2) {
                if (readed == 2) {
                    message.setReadedAudio(false);
                }
            }
        }
        // Copies the current selection mode from a static flag, so messages created while
        // selecting show their checkboxes.
        message.setShowSelected(GFMessageGroupControl.isShowSelect);
        return message;
    }

    @Override
    public void downloadFile(GFMessage message) {
        // Each call creates a new cached thread pool for one AudioDownloadRunnable. The runnable
        // gets mHandler, whose code treats a what of 0 as a finished message.
        Executors.newCachedThreadPool().execute(new AudioDownloadRunnable(mContext, message, mHandler));
    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap data) {

    }

    /**
     * Set once in the constructor and used by downloadFile.
     */
    private Handler mHandler;


}
