package com.GF.platform.im.model.chatlist;

import android.text.TextUtils;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFHiMessageListControl;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageListControl;
import com.GF.platform.im.contract.GFChatListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.utils.RemoteConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GFChatListModel implements GFChatListContract.Model {

    private OnGFDataListener listener = null;
    private static final String NICK = "nick";
    private static final String HEAD = "head";
    private static final String TAG_NAME = "tagName";

    private Map<String, Map<String, String>> userInfoMap = new HashMap<>();
    private Map<Integer, Map<String, String>> groupInfoMap = new HashMap<>();
    private Map<String, Map<String, String>> roleInfoMap = new HashMap<>();
    private Map<Integer, Map<String, String>> chatInfoMap = new HashMap<>();

    private GFMessageListControl mControl = GFMessageListControl.getDefault();

    public GFChatListModel() {
        RemoteConfig.getDict();
    }

    @Override
    public void loadChatListInfo(OnGFDataListener requestListener) {
        this.listener = requestListener;
        GFRequest.requestLua("RNCGetMsgList");
    }

    @Override
    public void loadNotifyInfo(OnGFDataListener requestListener) {
        this.listener = requestListener;

        GFRequest.requestLua("RNCCircleMsgNum");
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener requestListener) {
        this.listener = requestListener;

        WritableMap map = Arguments.createMap();
        map.putInt("type", message.getChatType());
        if (message.getChatType() == 3) {//群聊
            map.putInt("id", message.getGid());
        } else if (message.getChatType() == 20) {//游戏仿微聊
            map.putInt("gameid", message.getGameId());
            map.putInt("other_role", message.getOtherRoleID());
            map.putInt("self_role", message.getSelfRoleID());
        } else if (message.getChatType() == 21) {//微聊群聊
            map.putInt("gid", message.getGid());
            map.putInt("bind_role", message.getBindRoleId());
        } else {//单聊
            map.putString("id", message.getUid());
        }

        GFRequest.request("RNCDeleteMsgBand", map, GFRequest.Type.LUA);

        setUnreadMsgTotal();
    }

    @Override
    public void topMessage(GFMessage message, OnGFDataListener requestListener) {
        this.listener = requestListener;

        Map<String, Object> map = new HashMap<>();
        map.put("type", message.getChatType());
        if (message.getChatType() == 3) {//群聊
            map.put("id", message.getGid());
        } else if (message.getChatType() == 21) {//微聊群聊
            map.put("gameid", message.getGameId());
            map.put("bind_role", message.getBindRoleId());
            map.put("gid", message.getGid());
        } else if (message.getChatType() == 20) {//游戏仿微聊
            map.put("gameid", message.getGameId());//游戏id
            map.put("other_role", message.getOtherRoleID());//对方角色id
            map.put("self_role", message.getSelfRoleID());//自己角色id
        } else {//单聊
            map.put("id", message.getUid());
        }

        map.put("stick", message.isTop());

        GFRequest.requestLua("RNCSetMsgBandStick", map);
    }

    @Override
    public void setNetState(boolean netState) {
        listener.onSuccess("setNetState", netState);
    }

    @Override
    public void readAllMsg() {
        mControl.clearUnReadMsg();
        setUnreadMsgTotal();

        listener.onSuccess("PostMsgList");
    }

    @Override
    public void doLoadChatListInfo(ReadableMap responseData) {
        if (responseData.hasKey("list") && responseData.getType("list") == ReadableType.Array) {
            ReadableArray response = responseData.getArray("list");

            ReadableMap map;
            for (int i = 0; i < response.size(); i++) {
                map = response.getMap(i);
                int gid = -1;
                if (map.hasKey("gid")) {
                    if (map.getType("gid") == ReadableType.Number) {
                        gid = (int) map.getDouble("gid");
                    } else {
                        gid = Integer.parseInt(map.getString("gid"));
                    }
                }

                String uid = "";
                if (map.hasKey("uid")) {
                    uid = map.getString("uid");
                }
                int type = (int) map.getDouble("type");
                int gameId = -1;
                if (map.hasKey("gameid")) {
                    gameId = map.getInt("gameid");
                }

                int roleId = -1;
                if (map.hasKey("roleid")) {
                    roleId = map.getInt("roleid");
                }

                int other_role = -1;
                if (map.hasKey("other_role")) {
                    other_role = map.getInt("other_role");
                }

                int self_role = -1;
                if (map.hasKey("self_role")) {
                    self_role = map.getInt("self_role");
                }

                int bindRoleId = -1;
                if (map.hasKey("bind_role")) {
                    bindRoleId = map.getInt("bind_role");
                }

                GFMessage gfMessage;
                if (type == 20) {
                    String key = gameId + "_" + other_role + "_" + self_role;
                    gfMessage = mControl.getMessage(key);
                } else if (type == 21) {
                    String key = gid + "_" + bindRoleId;
                    gfMessage = mControl.getMessage(key);
                } else {
                    if (type == 3) {//群聊
                        gfMessage = mControl.getMessage(gid + "" + type);
                    } else {//单聊
                        gfMessage = mControl.getMessage(uid + type);
                    }
                }

                if (gfMessage == null) {
                    gfMessage = new GFMessage();
                }
                gfMessage.setUid(uid);
                if (map.hasKey("msg"))
                gfMessage.setInfo(map.getString("msg"));
                gfMessage.setDate(map.getDouble("time"));
                gfMessage.setUnreadNum((int) map.getDouble("num"));
                gfMessage.setChatType(type);
                if (map.hasKey("last_uid"))
                gfMessage.setLastUid(map.getString("last_uid"));
                gfMessage.setBindRoleId(bindRoleId);
                gfMessage.setSelfRoleID(self_role);
                gfMessage.setOtherRoleID(other_role);
                gfMessage.setGameId(gameId);
                gfMessage.setRoleId(roleId);
                if (map.hasKey("serverid"))
                gfMessage.setServerId(map.getInt("serverid"));
                if (map.hasKey("gid") && gfMessage.getChatType() == 3) {
                    if (map.getType("gid") == ReadableType.Number) {
                        gfMessage.setGid((int) map.getDouble("gid"));
                    } else {
                        gfMessage.setGid(Integer.parseInt(map.getString("gid")));
                    }

                    gfMessage.setLastNickName(uid);
                    if (groupInfoMap.get(gfMessage.getGid()) != null) {
                        gfMessage.setNickName(groupInfoMap.get(gfMessage.getGid()).get(NICK));
                        if (groupInfoMap.get(gfMessage.getGid()).get(HEAD) != null && groupInfoMap.get(gfMessage.getGid()).get(HEAD).length() > 0)
                            gfMessage.setHead(groupInfoMap.get(gfMessage.getGid()).get(HEAD));
                    }
                    if (userInfoMap.get(uid) != null) {
                        gfMessage.setLastNickName(userInfoMap.get(uid).get(NICK));
                    }
                } else if (gfMessage.getChatType() == 6) {
                    uid = gfMessage.getLastUid();
                    gfMessage.setNickName(uid);
                    if (userInfoMap.get(uid) != null) {
                        gfMessage.setNickName(userInfoMap.get(uid).get(NICK));
                        if (userInfoMap.get(uid).get(HEAD) != null && userInfoMap.get(uid).get(HEAD).length() > 0)
                            gfMessage.setHead(userInfoMap.get(uid).get(HEAD));
                    }
                } else if (gfMessage.getChatType() == 20) {
                    String user = gameId + "_" + roleId;
                    gfMessage.setNickName(String.valueOf(roleId));
                    if (roleInfoMap.get(user) != null) {
                        gfMessage.setNickName(roleInfoMap.get(user).get(NICK));
                        if (roleInfoMap.get(user).get(HEAD) != null && roleInfoMap.get(user).get(HEAD).length() > 0)
                            gfMessage.setHead(roleInfoMap.get(user).get(HEAD));
                    }
                } else if (gfMessage.getChatType() == 21) {
                    if (map.hasKey("gid")) {
                        gfMessage.setGid(map.getInt("gid"));
                    }

                    Map<String, String> groupMap = chatInfoMap.get(gfMessage.getGid());
                    if (groupMap != null) {
                        String nick = chatInfoMap.get(gfMessage.getGid()).get(NICK);
                        if (!TextUtils.isEmpty(nick)) {
                            gfMessage.setNickName(nick);
                        }
                        if (chatInfoMap.get(gfMessage.getGid()).get(HEAD) != null && chatInfoMap.get(gfMessage.getGid()).get(HEAD).length() > 0) {
                            gfMessage.setHead(chatInfoMap.get(gfMessage.getGid()).get(HEAD));
                        }

                        String tagName = chatInfoMap.get(gfMessage.getGid()).get(TAG_NAME);
                        if (tagName != null && tagName.length() > 0) {
                            gfMessage.setGameTagName(tagName);
                        }
                    }

                    String user = gameId + "_" + roleId;
                    gfMessage.setLastNickName(String.valueOf(roleId));
                    if (roleInfoMap.get(user) != null) {
                        gfMessage.setLastNickName(roleInfoMap.get(user).get(NICK));
                        if (TextUtils.isEmpty(gfMessage.getNickName())) {
                            if (roleInfoMap.get(user).get("serverName") != null)
                                gfMessage.setNickName(roleInfoMap.get(user).get("serverName"));
                        }
                    }
                } else {
                    gfMessage.setNickName(uid);
                    if (userInfoMap.get(uid) != null) {
                        gfMessage.setNickName(userInfoMap.get(uid).get(NICK));
                        if (userInfoMap.get(uid).get(HEAD) != null && userInfoMap.get(uid).get(HEAD).length() > 0)
                            gfMessage.setHead(userInfoMap.get(uid).get(HEAD));
                    }
                }
                if (map.hasKey("uid_num"))
                gfMessage.setUidNum(map.getDouble("uid_num"));
                if (map.hasKey("draft")) {
                    gfMessage.setDraft(map.getString("draft"));
                } else {
                    gfMessage.setDraft("");
                }
                if (map.hasKey("new_at")) {
                    gfMessage.setNewAt(map.getBoolean("new_at"));
                } else {
                    if (map.hasKey("new_atAll")) {
                        gfMessage.setNewAt(map.getBoolean("new_atAll"));
                    } else {
                        gfMessage.setNewAt(false);
                    }
                }

                if (map.hasKey("new_acmt"))
                    gfMessage.setNewAcmt(map.getBoolean("new_acmt"));
                else
                    gfMessage.setNewAcmt(false);
                if (map.hasKey("state"))
                gfMessage.setSendState(map.getDouble("state"));
                else
                gfMessage.setSendState(2);
                if (map.hasKey("stick")) {
                    gfMessage.setTop(true);
                    double lastTime = map.getDouble("time");
                    double topTime = map.getDouble("stick");
                    gfMessage.setStick((lastTime > topTime) ? lastTime : topTime);
                } else {
                    gfMessage.setTop(false);
                }

                if (map.hasKey("notify_type")) {
                    gfMessage.setNotifyType((int) map.getDouble("notify_type"));
                }

                if (map.hasKey("msgtype")) {
                    gfMessage.setMsgType(map.getDouble("msgtype"));
                }

                if (map.hasKey("isreply")) {
                    double reply = map.getDouble("isreply");
                    if (reply == 1) {
                        gfMessage.setCategory(GFMessage.Category.NORMAL_ME);
                    } else if (reply == 0) {
                        gfMessage.setCategory(GFMessage.Category.NORMAL_YOU);
                    }
                } else {
                    gfMessage.setCategory(GFMessage.Category.NORMAL_YOU);
                }

                mControl.addMessage(gfMessage);
            }

            mControl.sort();

            listener.onSuccess("PostMsgList");

            GFMessage message;
            for (int i = 0; i < mControl.getMessageSize(); i++) {
                message = mControl.getMessage(i);

                if (message.isGroupNotify() || message.isSayHi() || message.isSystem() || message.isDaily() || message.isSubscribe()) {
                    continue;
                }

                Map<String, Object> query = new HashMap<>();
                if (message.isNormal()) {
                    query.put("uid", message.getUid());
                    query.put("chatType", message.getChatType());
                    query.put("from", "PostMsgList");
                    GFRequest.requestJs("hwy.rn.GetUserInfo", query);
                } else if (message.getChatType() == 6) {
                    query.put("uid", message.getLastUid());
                    query.put("chatType", message.getChatType());
                    query.put("from", "PostMsgList");
                    GFRequest.requestJs("hwy.rn.GetUserInfo", query);
                } else if (message.getChatType() == 20) {
                    String user = message.getGameId() + "_" + (message.getCategory() == GFMessage.Category.NORMAL_ME ? (message.getSelfRoleID()) : message.getOtherRoleID());
                    if (roleInfoMap.get(user) == null) {
                        query.put("gameid", message.getGameId());
                        if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                            query.put("roleid", message.getSelfRoleID());
                        } else {
                            query.put("roleid", message.getOtherRoleID());
                        }
                        query.put("chatType", message.getChatType());
                        query.put("other_role", message.getOtherRoleID());
                        query.put("self_role", message.getSelfRoleID());
                        query.put("from", "PostMsgList");
                        GFRequest.requestJs("hwy.rn.GetGameRoleInfo", query);
                    }
                } else if (message.getChatType() == 21) {
                    String user = message.getGameId() + "_" + message.getRoleId();
                    if (roleInfoMap.get(user) == null) {
                        query.put("gameid", message.getGameId());
                        query.put("roleid", message.getRoleId());
                        query.put("chatType", message.getChatType());
                        query.put("gid", message.getGid());
                        query.put("bind_role", message.getBindRoleId());
                        query.put("from", "PostMsgList");
                        GFRequest.requestJs("hwy.rn.GetGameRoleInfo", query);
                    }

                    Map<String, String> groupChatMap = chatInfoMap.get(message.getGid());
                    if (groupChatMap == null) {
                        Map<String, Object> query2 = new HashMap<>();
                        query2.put("gid", message.getGid());
                        query2.put("bind_role", message.getBindRoleId());
                        query2.put("gameid", message.getGameId());
                        query2.put("chatType", message.getChatType());
                        query2.put("from", "PostMsgList");
                        query2.put("to", "group");
                        GFRequest.requestJs("hwy.rn.GetGameChatInfo", query2);
                    }
                } else {
                    query.put("gid", message.getGid());
                    query.put("chatType", message.getChatType());
                    query.put("from", "PostMsgList");
                    GFRequest.requestJs("hwy.rn.GetGroupInfo", query);

                    query = new HashMap<>();
                    if (!message.getUid().equals("1") && !message.getUid().equals("0")) {
                        query.put("msgId", message.getMsgId());
                        query.put("gid", message.getGid());
                        query.put("uid", message.getUid());
                        query.put("chatType", message.getChatType());
                        query.put("from", "PostMsgList");
                        query.put("to", "group");
                        GFRequest.requestJs("hwy.rn.GetGroupMemberInfo", query);
                    }
                }
            }

            setUnreadMsgTotal();
        }
    }

    @Override
    public void removeList(ReadableMap responseData) {
        int type = responseData.hasKey("type") ? (responseData.getType("type") == ReadableType.Number ? (int) responseData.getDouble("type") : -1) : -1;
        String id = "";
        if (responseData.hasKey("id")) {
            if (responseData.getType("id") == ReadableType.String) {
                id = responseData.getString("id");
            } else {
                id = String.valueOf((int) responseData.getDouble("id"));
            }
        }

        if (type == 2) {//sayhi
            GFMessage message = GFHiMessageListControl.getDefault().getHiMessage(id);
            if (message != null) {
                GFHiMessageListControl.getDefault().remove(message);
            }
            if (GFHiMessageListControl.getDefault().getSize() == 0) {
                mControl.remove(mControl.getHiMessage());
            }

        } else if (type == 20) {//游戏仿微聊
            String key = responseData.getInt("gameid") + "_" +
                    responseData.getInt("other_role") + "_" +
                    responseData.getInt("self_role");
            mControl.remove(mControl.getMessage(key));
        } else if (type == 21) {//微聊群聊
            int mBindRoleId = responseData.getInt("bind_role");
            mControl.remove(mControl.getMessage(id + "_" + mBindRoleId));
        } else {
            mControl.remove(mControl.getMessage(id + type));
        }

        listener.onSuccess("PostDelMsgBand");

        setUnreadMsgTotal();
    }

    @Override
    public void doLoadNofityInfo(ReadableMap responseData) {
        GFMessage notify = mControl.getNotifyMessage();
        if (notify == null) {
            notify = new GFMessage();
        }

        if (responseData.hasKey("likeNum") || responseData.hasKey("commentNum") || responseData.hasKey("mentionNum")) {
            int num = 0;
            num += responseData.hasKey("likeNum") ? (int) responseData.getDouble("likeNum") : 0;
            num += responseData.hasKey("commentNum") ? (int) responseData.getDouble("commentNum") : 0;
            num += responseData.hasKey("mentionNum") ? (int) responseData.getDouble("mentionNum") : 0;

            notify.setUnreadInteractionNum(num);
        }
        if (responseData.hasKey("gratuityNum")) {
            notify.setUnreadRewardNum((int) responseData.getDouble("gratuityNum"));
        }
        if (responseData.hasKey("newFansNum")) {
            notify.setUnreadNewFansNum((int) responseData.getDouble("newFansNum"));
        }

        mControl.addNotifyMessage(notify);

        listener.onSuccess("PostCircleMsgNum");
    }

    private void setUnreadMsgTotal() {
        int num = 0;
        GFMessage message;
        for (Iterator<GFMessage> iterator = mControl.getGFMessages().iterator(); iterator.hasNext(); ) {
            message = iterator.next();
            if (message.getNotifyType() == 1) {
                if (!message.isDaily() && !message.isSystem() && !message.isSubscribe()) {   //排除日志类型未读消息
                    num += message.getUnreadNum();
                }
            }
        }
        //添加系统消息通知
        if (null != mControl.getSystemMessage()) {
            num += mControl.getSystemMessage().getUnreadNum();
        }

        WritableMap writableMap = Arguments.createMap();

        writableMap.putDouble("badge", (num < 0 ? 0 : num));

        GFRequest.request("hwy.rn.SetBadge", writableMap, GFRequest.Type.JS);
    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap responseData) {
        if (responseData.hasKey("args") && responseData.hasKey("info")) {
            ReadableMap args = responseData.getMap("args");
            ReadableMap info = responseData.getMap("info");
            String uid = args.getString("uid");
            int chatType = (int) args.getDouble("chatType");

            GFMessage message = mControl.getMessage(uid + chatType);
            String user = uid + chatType;
            if (chatType == 6) {
                user = "100" + chatType;
                message = mControl.getMessage("100" + chatType);
            }

            String nick = info.hasKey("nick") ? info.getString("nick") : uid;
            nick = info.hasKey("rawName") && !info.getString("rawName").isEmpty() ? info.getString("rawName") : nick;
            String re = info.hasKey("groupUserNick") && !info.getString("groupUserNick").isEmpty() ? info.getString("groupUserNick") : nick;
            String widget = info.hasKey("widget") ? info.getString("widget") : "";
            widget = info.hasKey("newWidget") ? info.getString("newWidget") : widget;
            if (args.hasKey("to")) {
                if (args.getString("to").equals("group")) {
                    user = "" + args.getInt("gid") + chatType;
                    message = mControl.getMessage(user);

                    message.setToSign(args.getString("to"));
                    message.setLastNickName(re);
                }
            } else {
                message.setNickName(re);
                message.setWidget(widget);
                if (info.hasKey("head")) {
                    message.setHead(info.getString("head"));
                }
                if (info.hasKey("aut")) {
                    message.setAut(info.getString("aut"));
                }
            }

            Map<String, String> infoMap = new HashMap<>();
            infoMap.put(NICK, re);
            if (info.hasKey("head")) {
                infoMap.put(HEAD, info.getString("head"));
            }
            userInfoMap.put(uid, infoMap);

            listener.onSuccess("hwy.rn.GetUserInfo", message, mControl.getMessagePosition(user));
        }
    }

    @Override
    public void doLoadGroupNickNameWithHead(ReadableMap responseData) {
        if (responseData.hasKey("args") && responseData.hasKey("info")) {
            ReadableMap args = responseData.getMap("args");
            ReadableMap info = responseData.getMap("info");
            int gid = -1;
            if (args.getType("gid") == ReadableType.Number) {
                gid = (int) args.getDouble("gid");
            } else {
                gid = Integer.parseInt(args.getString("gid"));
            }
            int chatType = (int) args.getDouble("chatType");

            GFMessage message = mControl.getMessage(gid + "" + chatType);
            if (message != null) {
                if (info.hasKey("name"))
                message.setNickName(info.getString("name"));
                if (info.hasKey("head"))
                    message.setHead(info.getString("head"));
                if (info.hasKey("widget"))
                    message.setWidget(info.getString("widget"));
                if (info.hasKey("newWidget"))
                    message.setWidget(info.getString("newWidget"));

                Map<String, String> infoMap = new HashMap<>();
                infoMap.put(NICK, info.getString("name"));
                if (info.hasKey("head")) {
                    infoMap.put(HEAD, info.getString("head"));
                }
                groupInfoMap.put(gid, infoMap);

                listener.onSuccess("hwy.rn.GetGroupInfo", message, mControl.getMessagePosition(gid + "" + chatType));
            }
        }
    }

    @Override
    public void doLoadRoleNameWithHead(ReadableMap responseData) {
        if (responseData.hasKey("args") && responseData.hasKey("info")) {
            ReadableMap args = responseData.getMap("args");
            ReadableMap info = responseData.getMap("info");
            int gameid = args.getInt("gameid");
            int roleid = args.getInt("roleid");
            int chatType = args.getInt("chatType");

            GFMessage message = null;
            String user = null;
            String nick = info.hasKey("role_name") ? info.getString("role_name") : "";
            String head = info.hasKey("head") ? info.getString("head") : "";
            String serverName = "";
            if (info.hasKey("server_name")) {
                serverName = info.getString("server_name");
            }

            if (chatType == 21) {
                int gid = args.hasKey("gid") ? args.getInt("gid") : -1;
                int bindRoleId = args.hasKey("bind_role") ? args.getInt("bind_role") : -1;
                user = gid + "_" + bindRoleId;
                message = mControl.getMessage(user);
                if (message != null) {
                    message.setLastNickName(nick);

                    if (TextUtils.isEmpty(message.getNickName())) {
                        message.setNickName(serverName);
                    }
                }
            } else if (chatType == 20) {
                int other_role = args.hasKey("other_role") ? args.getInt("other_role") : -1;
                int self_role = args.hasKey("self_role") ? args.getInt("self_role") : -1;
                user = gameid + "_" + other_role + "_" + self_role;
                message = mControl.getMessage(user);
                if (message != null) {
                    message.setNickName(nick);
                    message.setHead(head);
                }
            }

            Map infoMap = new HashMap();
            infoMap.put(NICK, nick);
            infoMap.put(HEAD, head);
            infoMap.put("serverName", serverName);
            roleInfoMap.put(gameid + "_" + roleid, infoMap);

            listener.onSuccess("hwy.rn.GetGameRoleInfo", message, mControl.getMessagePosition(user));
        }
    }

    @Override
    public void doLoadChatNameWithHead(ReadableMap responseData) {
        if (responseData.hasKey("args") && responseData.hasKey("info")) {
            ReadableMap args = responseData.getMap("args");
            ReadableMap info = responseData.getMap("info");
            args.getInt("gameid");
            int gid = args.getInt("gid");
            int bindRoleId = args.getInt("bind_role");
            args.getInt("chatType");

            GFMessage message = null;
            String user = null;
            String nick = info.hasKey("name") ? (TextUtils.isEmpty(info.getString("name")) ? "" : info.getString("name")) : "";
            String head = info.hasKey("head") ? info.getString("head") : "";
            String tagName = info.hasKey("tagName") ? info.getString("tagName") : "";

            user = gid + "_" + bindRoleId;
            message = mControl.getMessage(user);
            if (message != null) {
                if (!TextUtils.isEmpty(nick)) {
                    message.setNickName(nick);
                }
                message.setHead(head);
                message.setGameTagName(tagName);
            }

            Map infoMap = new HashMap();
            infoMap.put(NICK, nick);
            infoMap.put(HEAD, head);
            infoMap.put(TAG_NAME, tagName);
            chatInfoMap.put(gid, infoMap);

            listener.onSuccess("hwy.rn.GetGameChatInfo", message, mControl.getMessagePosition(user));
        }
    }
}
