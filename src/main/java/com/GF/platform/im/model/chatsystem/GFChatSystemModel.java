/*
 * Loads, pages and shows system messages for one conversation, named by chatType and uid, keeping
 * them in the shared GFMessageSystemControl singleton. Page requests go to Lua as RNCGetMsgByPage;
 * doLoadChatSystemInfo takes a page map and doLoadMessageAdd a single new message, and both turn
 * raw maps into GFMessage objects through getGFMessage. Every message built this way triggers a JS
 * hwy.rn.GetUserInfo request keyed by msgId and a from tag, whose answer doLoadNickNameWithHead
 * applies. The listener, isFirst and lastTime are shared by these calls, and lastTime is only
 * seeded by the first page.
 */
package com.GF.platform.im.model.chatsystem;

import android.content.Context;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFMessageSystemControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.util.GFUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GFChatSystemModel implements IGFChatSystemModel {
    public int chatType;
    public String uid;
    private OnGFDataListener listener = null;
    /**
     * Starts true, so haveMoreMsg reports no older messages until a page map says otherwise.
     */
    private boolean no_more = true;
    /**
     * While true, each page map clears the control and seeds lastTime; cleared only after the
     * first non-empty page.
     */
    private boolean isFirst = true;
    /**
     * Time of the newest message given a date header; set by the first page and advanced by
     * doLoadMessageAdd, never by later pages.
     */
    private double lastTime;
    private String meHeadUrl;
    private Map<String, GFMessage> uploadImage;
    private Context context;

    public GFChatSystemModel(Context context, OnGFDataListener listener) {
        this.context = context;
        this.listener = listener;
        // Registers itself in the shared GFModelManager under the name GFChatSystemModel.
        GFModelManager.getDefault().putModel("GFChatSystemModel", this);
        this.uploadImage = new HashMap<>();
    }

    @Override
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void loadChatSysteInfo() {
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
    }

    @Override
    public void sendMessage(GFMessage message, OnGFDataListener listener) {
        // Registers with GFEventDispatch before posting, then hands the message on as an
        // EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST event; nothing goes to Lua here.
        GFEventDispatch.register(this);
        this.listener = listener;
        GFEventDispatch.post("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST", message);
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        this.listener = listener;
        // No request is made; the message is wrapped in a one-element list and reported to the
        // listener at once.
        List<GFMessage> list = new ArrayList<>();
        list.add(message);
        listener.onSuccess("RNCDeleteMsgByMsgid", list);
    }


    @Override
    public void refreshMessages(OnGFDataListener listener) {
        this.listener = listener;
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        // Same request as loadChatSysteInfo with no offset; the only difference is that the given
        // listener replaces the stored one.
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
    }

    @Override
    public boolean haveMoreMsg() {
        return !no_more;
    }

    // 消息: 刷新后
    @Override
    public void doLoadChatSystemInfo(ReadableMap gfMap) {
        List<GFMessage> list = new ArrayList<>();
        if (isFirst) {
            // The first page map empties the control even if its list turns out empty.
            GFMessageSystemControl.getDefault().clear();
        }
        if (gfMap.hasKey("no_more")) {
            // no_more is taken from every map, including empty ones.
            no_more = gfMap.getBoolean("no_more");
        }

        if (gfMap.hasKey("list")
                && gfMap.getType("list") == ReadableType.Array) {
            ReadableArray readableArray = gfMap.getArray("list");
            if (readableArray != null && readableArray.size() > 0) {
                // temTime is a local reference for later pages, so those pages never move
                // lastTime.
                double temTime = 0;
                if (isFirst) {
                    temTime = readableArray.getMap(
                            readableArray.size() - 1).getDouble("time");
                    lastTime = temTime;
                } else {
                    temTime = readableArray.getMap(
                            readableArray.size() - 1).getDouble("time");
                }

                // Walks the array from its last entry to its first, so list holds entries in
                // reverse array order; a message gets a date header when GFUtil.showTimeStamp says
                // so against the current reference, and the reference moves to that message's time
                // whenever a header is shown. Example: entries 0, 1, 2 become list [2, 1, 0], and
                // entry 2 is compared with its own time first.
                for (int i = readableArray.size() - 1; i >= 0; i--) {
                    ReadableMap map = readableArray.getMap(i);
                    GFMessage ms = getGFMessage(map);
                    boolean showDate = false;
                    if (isFirst) {
                        showDate = GFUtil.showTimeStamp(ms.getDate(), lastTime);
                        ms.setShowDate(showDate);
                        if (showDate) {
                            lastTime = ms.getDate();
                        }
                    } else {
                        showDate = GFUtil.showTimeStamp(ms.getDate(), temTime);
                        ms.setShowDate(showDate);
                        if (showDate) {
                            temTime = ms.getDate();
                        }
                    }
                    // The first message built, from the last array entry, always shows its date
                    // whatever showTimeStamp decided.
                    if (i == readableArray.size() - 1) {
                        ms.setShowDate(true);
                    }
                    list.add(ms);
                }
                // The page goes in front of the messages already held.
                GFMessageSystemControl.getDefault().addAll(0, list);

                // The first page reports only no_more; later pages also report how many messages
                // were prepended.
                if (isFirst) {
                    listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE", no_more);
                    isFirst = false;
                } else {
                    listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST",
                            readableArray.size(), no_more);
                }

                // Tagged PostGetSystemMsgByPage and keyed by msgId so doLoadNickNameWithHead can
                // find the message again.
                for (int i = 0; i < list.size(); i++) {
                    WritableMap map1 = Arguments.createMap();
                    map1.putDouble("msgId", list.get(i).getMsgId());
                    map1.putString("uid", list.get(i).getUid());
                    map1.putString("from", "PostGetSystemMsgByPage");
                    GFRequest.request("hwy.rn.GetUserInfo", map1, GFRequest.Type.JS);
                }
            } else {
                // An empty or missing list leaves isFirst unchanged and only tells the listener to
                // cancel.
                listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
            }
        } else {
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
        }
    }

    @Override
    public void doLoadMessageAdd(ReadableMap map) {
        // Messages for another uid are ignored; the date header is judged against lastTime.
        if (map.hasKey("uid") && map.getString("uid").equals(uid)) {
            GFMessage ms = getGFMessage(map);
            boolean showDate = GFUtil.showTimeStamp(
                    ms.getDate(), lastTime);
            ms.setShowDate(showDate);
            if (showDate) {
                lastTime = ms.getDate();
            }
            // A message whose picFlag is found replaces the entry at that position, keeping its
            // place; otherwise it is appended at the end.
            if (ms.getPicFlag() != null) {
                int pos = GFMessageSystemControl.getDefault()
                        .getMessagePositionByFlag(ms.getPicFlag());
                if (pos >= 0) {
                    GFMessageSystemControl.getDefault().remove(pos);
                    GFMessageSystemControl
                            .getDefault().addMessage(pos, ms);
                } else {
                    GFMessageSystemControl.getDefault().addMessage(ms);
                }
            } else {
                GFMessageSystemControl.getDefault().addMessage(ms);
            }
            listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
            WritableMap map1 = Arguments.createMap();
            map1.putDouble("msgId", ms.getMsgId());
            map1.putString("uid", ms.getUid());
            map1.putString("from", "PostGetSystemMsgByPage");
            GFRequest.request("hwy.rn.GetUserInfo", map1, GFRequest.Type.JS);
        }
    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap map) {
        if (map.hasKey("args") && map.hasKey("info")) {
            ReadableMap args = map.getMap("args");
            ReadableMap info = map.getMap("info");
            Double msgId = args.getDouble("msgId");
            GFMessage ms = GFMessageSystemControl.getDefault()
                    .getMessage(msgId);
            // A reply for a msgId no longer held in the control is dropped.
            if (ms == null) {
                return;
            }
            // The from tag set on the request decides how the answer is applied.
            if (args.getString("from").equals("PostGetSystemMsgByPage")) {
                ms.setNickName(info.getString("nick"));
                if (info.hasKey("head")) {
                    ms.setHead(info.getString("head"));
                }
                if (info.hasKey("widget")) {
                    ms.setWidget(info.getString("widget"));
                }
                // newWidget is applied after widget, so it wins when both are present.
                if (info.hasKey("newWidget")) {
                    ms.setWidget(info.getString("newWidget"));
                }
            } else if (args.getString("from").equals("UserInfoFromSystemNurture")) {
                // Rebuilds the nested message's text with the real nick in place of the uid used
                // at build time; desc values other than 1, 3 and 4 only update the icon.
                int desc = (int) args.getDouble("desc");
                GFMessage gfMessage = ms.getGfMessage();
                if (info.hasKey("head")) {
                    gfMessage.setNurtureIconUrl(info.getString("head"));
                }
                String nick = info.getString("nick");
                if (desc == 1) {
                    gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_1_0)
                            + nick + context.getString(R.string.system_nurture_1_1));
                } else if (desc == 3) {
                    gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_3_0)
                            + nick + context.getString(R.string.system_nurture_3_1));
                } else if (desc == 4) {
                    gfMessage.setNurtureMsg(nick + context.getString(R.string.system_nurture_4_1));
                }
            }
            // Reached for either tag, and also when the tag matches neither, with the message and
            // its current position.
            listener.onSuccess("UserInfoFromSystemNurture", ms,
                    GFMessageSystemControl.getDefault().getMessagePosition(msgId));
        }
    }

    /**
     * Builds a GFMessage from one raw map: msgid, time and msgtype are read as doubles, msgtype
     * picks how the text is filled, and isreply, state and readed set direction, send state and
     * the audio read flag.
     */
    private GFMessage getGFMessage(ReadableMap map) {
        Gson gfJson;
        GFMessage msg = new GFMessage();
        msg.setMsgId(map.getDouble("msgid"));
        msg.setDate(map.getDouble("time"));
        double msgType = map.getDouble("msgtype");
        msg.setMsgType(msgType);
        // Types 1 and 31 use the text as is, 6 holds JSON, and any other type is marked undefined
        // with a generic localized text.
        switch ((int) msgType) {

            case 1:
                msg.setInfo(map.getString("msg"));
                break;

            case 6:
                String jsonString = map.getString("msg");
                gfJson = new Gson();
                // Gson parses into an untyped Map, so JSON numbers come back as Double, hence the
                // double casts; a null result falls back to the raw text.
                Map<String, Object> json = gfJson.fromJson(jsonString, Map.class);
                if (json != null) {
                    GFMessage gfMessage = new GFMessage();
                    int jumpType = (int) ((double) json.get("jumpType"));
                    int desc = (int) ((double) json.get("desc"));
                    gfMessage.setNurtureMsgType(jumpType);
                    // desc 2 and 5 get fixed text and icon and request no user info.
                    if (desc == 2) {
                        gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_2));
                        gfMessage.setNurtureIconUrl("res://" + context.getPackageName() +
                                "/2131558477");
                    } else if (desc == 5) {
                        gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_5));
                        gfMessage.setNurtureIconUrl("res://" + context.getPackageName() +
                                "/2131558478");
                    } else {
                        // the sender's uid stands in for the nick until the user info arrives
                        String nick = (String) json.get("uid");
                        gfMessage.setNurtureIconUrl("res://" + context.getPackageName() +
                                "/2131165461");
                        if (desc == 1) {
                            gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_1_0)
                                    + nick + context.getString(R.string.system_nurture_1_1));
                        } else if (desc == 3) {
                            gfMessage.setNurtureMsg(context.getString(R.string.system_nurture_3_0)
                                    + nick + context.getString(R.string.system_nurture_3_1));
                        } else if (desc == 4) {
                            gfMessage.setNurtureMsg(nick + context.getString(R.string.system_nurture_4_1));
                        }
                        // desc travels with the request so doLoadNickNameWithHead can rebuild the
                        // same sentence once the nick arrives; it is sent even for desc values
                        // that set no text.
                        WritableMap map1 = Arguments.createMap();
                        map1.putDouble("msgId", map.getDouble("msgid"));
                        map1.putDouble("desc", desc);
                        map1.putString("uid", nick);
                        map1.putString("from", "UserInfoFromSystemNurture");
                        GFRequest.request("hwy.rn.GetUserInfo", map1, GFRequest.Type.JS);
                    }
                    msg.setGfMessage(gfMessage);
                } else {
                    msg.setInfo(map.getString("msg"));
                }
                break;

            case 31:
                msg.setInfo(map.getString("msg"));
                break;

            default:
                msg.setUndefinedType(true);
                msg.setInfo(context.getString(R.string.undefined_im_type));
                break;
        }

        double isReply = map.getDouble("isreply");

        // isreply 1 marks an own message with an empty uid, 0 an incoming one with the sender's
        // uid; any other value leaves category and uid unset.
        if (isReply == 1) {
            msg.setCategory(GFMessage.Category.NORMAL_ME);
            msg.setUid("");
        } else if (isReply == 0) {
            msg.setUid(map.getString("uid"));
            msg.setCategory(GFMessage.Category.NORMAL_YOU);
        }

        if (map.hasKey("state")) {
            msg.setSendState(map.getDouble("state"));
        }
        if (map.hasKey("readed")) {
            double readed = map.getDouble("readed");
            // Audio counts as unread only for an incoming type 3 message whose readed is 2; every
            // other case, including a missing readed, counts as read.
            if (isReply == 0 && msgType == 3 && readed == 2) {
                msg.setReadedAudio(false);
            } else {
                msg.setReadedAudio(true);
            }
        } else {
            msg.setReadedAudio(true);
        }
        // Selection mode is copied from the static flag in GFMessageSystemControl at build time.
        msg.setShowSelected(GFMessageSystemControl.isShowSelect);

        return msg;
    }

}
