/*
 * Holds the message history of one daily chat room and maps Lua payloads into GFMessage objects.
 * loadChatDailyInfo or refreshMessages sends a page request built from chatType and uid.
 * doLoadChatDailyRoomInfo takes each page, assigns date separators, prepends the messages to the
 * shared GFDailyRoomMessageControl and reports an event to the listener. doLoadMessageAdd places
 * single messages, reusing the date reference set by the first page, and getGFMessage does the
 * field mapping for both paths.
 */
package com.GF.platform.im.model.chatdailyroom;

import android.content.Context;

import com.GF.platform.R;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFDailyRoomMessageControl;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.util.GFUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class GFChatDailyRoomModel implements IGFChatDailyRoomModel {
    private OnGFDataListener listener = null;
    public int chatType;
    public String uid;
    /**
     * Starts true, so haveMoreMsg reports false until a payload supplies no_more.
     */
    private boolean no_more = true;
    /**
     * Stays true until the first non-empty page is handled; an empty or missing list leaves it
     * set, so the next page still counts as the first and clears the control again.
     */
    private boolean isFirst = true;
    /**
     * Date of the latest message that showed a separator at the newest end; the first page sets it
     * and doLoadMessageAdd advances it.
     */
    private double lastTime;
    private GFDailyRoomMessageControl mControl;
    private Context mContext;

    public GFChatDailyRoomModel(Context context, OnGFDataListener listener) {
        mContext = context;
        this.listener = listener;
        // Because the control is a cleared singleton, a newly built room model discards messages
        // left by the previous one.
        GFModelManager.getDefault().putModel("GFChatDailyModel", this);
        mControl = GFDailyRoomMessageControl.getDefault();
        mControl.clear();
    }

    @Override
    public void loadChatDailyInfo() {
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        // The request reads chatType and uid, so setChatType and setUid must run first.
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
    }

    @Override
    public void refreshMessages(OnGFDataListener listener) {
        // Unlike loadChatDailyInfo, this also replaces the listener that later page events go to.
        this.listener = listener;
        WritableMap map = Arguments.createMap();
        map.putInt("type", chatType);
        map.putString("id", uid);
        GFRequest.request("RNCGetMsgByPage", map, GFRequest.Type.LUA);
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
    public void sendMessage(GFMessage message, OnGFDataListener listener) {

    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {

    }

    @Override
    public void OnDrawbackMsgCallback(ReadableMap params) {

    }

    @Override
    public void forwardMessage(ReadableMap map) {

    }

    @Override
    public void sendCardMessage(ReadableMap map) {

    }

    @Override
    public void doChangeSendState(ReadableMap params) {

    }

    @Override
    public void setRelationShip(ReadableMap map) {

    }

    @Override
    public void doLoadChatDailyRoomInfo(ReadableMap params) {
        List<GFMessage> messageList = new ArrayList<>();
        if (isFirst)
            mControl.clear();
        // no_more changes only when the key is present; otherwise the previous value is kept.
        if (params.hasKey("no_more"))
            no_more = params.getBoolean("no_more");
        if (params.hasKey("list") && params.getType("list") == ReadableType.Array) {
            ReadableArray DNMap = params.getArray("list");
            if (DNMap != null && DNMap.size() > 0) {
                // The first page seeds lastTime from its last entry; later pages use the local
                // last, so they leave the reference used by doLoadMessageAdd untouched.
                double last = 0;
                if (isFirst)
                    lastTime = DNMap.getMap(DNMap.size() - 1).getDouble("time");
                else
                    last = DNMap.getMap(DNMap.size() - 1).getDouble("time");
                // Entries are walked from the end back to index 0, so a list [c, b, a] becomes
                // messageList [a, b, c], which is then inserted at position 0, ahead of the
                // messages already held.
                for (int i = DNMap.size() - 1; i >= 0; i--) {
                    GFMessage item = getGFMessage(DNMap.getMap(i));
                    if (isFirst) {
                        // An item shows its date when GFUtil.showTimeStamp allows it against the
                        // last shown date, and then becomes the new reference.
                        boolean showDate = GFUtil.showTimeStamp(item.getDate(), lastTime);
                        item.setShowDate(showDate);
                        if (showDate)
                            lastTime = item.getDate();
                    } else {
                        boolean showDate = GFUtil.showTimeStamp(item.getDate(), last);
                        item.setShowDate(showDate);
                        if (showDate)
                            last = item.getDate();
                    }
                    // The first item processed, the last list entry, always shows its date
                    // whatever the comparison returned.
                    if (i == DNMap.size() - 1)
                        item.setShowDate(true);
                    messageList.add(item);
                }
                mControl.addAll(0, messageList);
                // The first page reports only no_more; later pages also report how many messages
                // were inserted.
                if (isFirst) {
                    listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE", no_more);
                    isFirst = false;
                } else
                    listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", DNMap.size(), no_more);
            } else
                listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");
        } else
            listener.onSuccess("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST");

    }

    @Override
    public void doLoadNickNameWithHead(ReadableMap params) {

    }

    @Override
    public void doLoadMessageAdd(ReadableMap params) {
        // Messages for other uids, or payloads without uid, are ignored and raise no event.
        if (params.hasKey("uid")) {
            String uid = params.getString("uid");
            if (uid.equals(this.uid)) {
                GFMessage message = getGFMessage(params);
                boolean showDate = GFUtil.showTimeStamp(message.getDate(), lastTime);
                message.setShowDate(showDate);
                if (showDate)
                    lastTime = message.getDate();
                if (message.getPicFlag() != null) {
                    // This method writes to the same GFDailyRoomMessageControl used for pages.
                    int index = mControl.getMessagePositionByFlag(message.getPicFlag());
                    // A message whose picFlag matches a held one replaces it at the same index;
                    // otherwise it is appended.
                    if (index >= 0) {
                        mControl.remove(index);
                        mControl.addMessage(index, message);
                    } else
                        mControl.addMessage(message);
                } else
                    mControl.addMessage(message);
                listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
            }
        }
    }

    @Override
    public void doSendImage(ReadableMap params) {

    }

    @Override
    public void doSendImageProgress(ReadableMap params) {

    }

    @Override
    public void doSendChatVoice(ReadableMap params) {

    }

    @Override
    public void doSendYZH(ReadableMap params) {

    }

    @Override
    public void doSendFlower(ReadableMap params) {

    }

    @Override
    public void getHelloInfo(String head, String nickName) {

    }

    @Override
    public boolean haveMoreMsg() {
        return !no_more;
    }


    @Override
    public void doSelectAllImages(ReadableMap params) {

    }

    private GFMessage getGFMessage(ReadableMap params) {
        GFMessage item = new GFMessage();
        item.setMsgId(params.getDouble("msgid"));
        item.setDate(params.getDouble("time"));
        double type = params.getDouble("msgtype");
        item.setMsgType(type);
        // Any msgtype other than 1 is marked undefined and shows the localized placeholder instead
        // of msg.
        if ((int) type != 1) {
            item.setUndefinedType(true);
            item.setInfo(mContext.getString(R.string.undefined_im_type));
        } else
            item.setInfo(params.getString("msg"));
        double isReply = params.getDouble("isreply");
        // isreply 1 marks the user's own message with an empty uid, and 0 marks a peer message
        // with its uid; any other value leaves category and uid unset.
        if (isReply == 1) {
            item.setCategory(GFMessage.Category.NORMAL_ME);
            item.setUid("");
        } else if (isReply == 0) {
            item.setUid(params.getString("uid"));
            item.setCategory(GFMessage.Category.NORMAL_YOU);
        }
        if (params.hasKey("state"))
            item.setSendState(params.getDouble("state"));
        if (params.hasKey("readed")) {
            double readed = params.getDouble("readed");
            // Audio counts as unread only for a peer message of msgtype 3 with readed 2; every
            // other case, including a missing readed, counts as read.
            if (isReply == 0 && type == 3 && readed == 2)
                item.setReadedAudio(false);
            else
                item.setReadedAudio(true);
        } else
            item.setReadedAudio(true);
        // Copies the static selection flag as it stands when the message is built.
        item.setShowSelected(GFDailyRoomMessageControl.isShowSelect);
        return item;
    }
}
