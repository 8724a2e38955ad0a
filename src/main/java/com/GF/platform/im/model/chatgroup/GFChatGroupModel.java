/*
 * Keeps the message list of one group chat screen and connects the React Native bridge, the Lua
 * chat layer and the view listener. Pages requested by loadChatGroupInfo or refreshMessages come
 * back through doLoadChatGroupInfo, where getGFMessage turns each entry into a GFMessage. Those
 * messages are put into the shared GFMessageGroupControl list, and a GetGroupMemberInfo request
 * goes to JS for each one. The replies arrive in doLoadNickNameWithHead, which patches the nick,
 * avatar and level of rows and caches them in userInfoMap for later messages. Single pushes,
 * send-state changes and image upload progress go through doLoadMessageAdd, doChangeSendState and
 * doSendImageProgress. setGid has to be called before any request is made, because gid is read,
 * parsed and compared without null checks.
 */
package com.GF.platform.im.model.chatgroup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.GF.platform.R;
import com.GF.platform.im.GFConstant;
import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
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
import com.google.gson.reflect.TypeToken;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GFChatGroupModel implements IGFChatGroupModel {

    /**
     * Keys read from a member-info result in doLoadNickNameWithHead. The same keys also appear
     * there as string literals, so a change to a key name has to be made in both places.
     */
    private static final String NICK = "nick";
    private static final String HEAD = "head";
    private static final String POSITION = "position";

    private Context mContext;
    /**
     * Replaced by doRefreshGroupUnreadMessageNum, delMessage and refreshMessages, so every later
     * event goes to whichever listener was set last.
     */
    private OnGFDataListener listener = null;
    /**
     * Copied into the local image placeholder that doSendImageProgress creates.
     */
    private int chatType;
    /**
     * Kept as a string and sent as-is in page and send requests. setGagedState and
     * doSendImageProgress parse it as a double, and doLoadMessageAdd compares only its integer
     * part against incoming pushes.
     */
    private String gid;
    /**
     * Filled from member-info replies for own messages (NORMAL_ME) and used as the avatar of local
     * image placeholders. While it is null, every progress tick in doSendImageProgress asks JS for
     * the user's own info again.
     */
    private String meHeadUrl;
    private String meId;
    private boolean need_request = false;
    /**
     * Overwritten only when a page response carries no_more. Until then it stays false, so
     * haveMoreMsg reports more history.
     */
    private boolean no_more =false;
    private double last_time;
    /**
     * 标记是不是第一次加载数据
     */
    private boolean isFirst = true;
    /**
     * 标记是不是第一次加载数据,大小是否小于20条
     */
    private boolean isFirstDataSize = true;

    /**
     * Shared singleton list of messages. Older pages are inserted at index 0 and new messages are
     * appended, so index 0 is the anchor for the next page request. The constructor clears it so a
     * new screen starts empty.
     */
    private GFMessageGroupControl mControl;

    /**
     * Cache from uid to a map of nick, head and position, all as strings. doLoadNickNameWithHead
     * fills it, getGFMessage applies it to later messages from the same uid, and it is cleared
     * when the first page arrives.
     */
    private Map<String, Map<String, String>> userInfoMap;
    /**
     * These forwarders pass the bridge payload unchanged to the listener, tagged with the event
     * name the view reacts to.
     */
    @Override
    public void doSelectAllImages(ReadableMap map) {
        listener.onSuccess("PostSelectAllImages",map);
    }

    @Override
    public void forwardMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.ForwardMessage",map);
    }

    @Override
    public void sendCardMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.ChooseFollowing",map);
    }
    @Override
    public void setAtMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.AtGroupMember",map);
    }

    @Override
    public void setAtAllMessage(ReadableMap map) {
        listener.onSuccess("hwy.rn.AtAllGroupMember",map);
    }

    @Override
    public boolean haveMoreMsg() {
        return!no_more;
    }
    @Override
    public boolean isFirstRefresh(){
      // True before any page arrives. After the first page it stays true only when that page had
      // fewer than 20 entries and no_more was false; every later page sets it to false.
      return isFirstDataSize;
    }

    @Override
    public void setGagedState(ReadableMap map, String position) {
        // "event" forwards the gag state to the view. "view" asks JS for member info flagged
        // gaged, and the reply is handled by the gaged branch of doLoadNickNameWithHead. Any other
        // position does nothing.
        if (position.equals("event")){
            listener.onSuccess("PostIsGagged",map);
        }else if (position.equals("view")){
            WritableMap m = Arguments.createMap();
            // JS expects the group id as a number, so a gid that is not numeric throws
            // NumberFormatException here.
            m.putDouble("gid", Double.parseDouble(gid));
            m.putString("from", "PostGetGroupMsgByPage");
            m.putBoolean("gaged", true);
            GFRequest.request("hwy.rn.GetGroupMemberInfo", m, GFRequest.Type.JS);
        }
    }

    @Override
    public void doLoadGroupUnreadMessageNum(ReadableMap map) {
        listener.onSuccess("PostGroupNewMsgNum",map);
    }


    @Override
    public void doRefreshGroupUnreadMessageNum(int getRefreshDatas, OnGFDataListener dataListener) {
        // A nonzero count makes the next later-page response report
        // EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST instead of the usual refresh event; it
        // is then reset to 0. Unlike loadChatGroupInfo, this request sends no msg_id anchor.
        this.getRefreshDatas = getRefreshDatas;
        this.listener = dataListener;
        WritableMap m = Arguments.createMap();
        m.putString("gid", gid);
        m.putDouble("num_per_page", getRefreshDatas);
        GFRequest.request("RNCGetGroupMsgByPage", m, GFRequest.Type.LUA);
    }

    /**
     * Registers under the name "GFChatGroupModel" in GFModelManager so other code can reach this
     * instance. The shared control is cleared because it is a singleton that may still hold
     * messages from another screen.
     */
    public GFChatGroupModel(Context mContext, OnGFDataListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        GFModelManager.getDefault().putModel("GFChatGroupModel", this);
        userInfoMap = new HashMap<>();
        mControl = GFMessageGroupControl.getDefault();
        mControl.clear();

    }

    @Override
    public void showNiticePopupWindow(ReadableMap map){
        listener.onSuccess("PostNewAnnouncement",map);
    }

    @Override
    public void showNoticeView(ReadableMap map){
        listener.onSuccess("hwy.rn.onShowNotice", map);
    }

    @Override
    public void getGroupNotice(ReadableMap map){
        listener.onSuccess("hwy.rn.getGroupNotice",map);
    }

    @Override
    public void getNoticeContent(ReadableMap map){
        listener.onSuccess("GET_NOTICE",map);
    }

    @Override
    public void OnDrawbackGroupMsgCallback(ReadableMap map) {
        listener.onSuccess("OnDrawbackGroupMsgCallback", map);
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
    public void setMeId(String meId) {
        this.meId = meId;
    }

    @Override
    public void loadChatGroupInfo() {
        WritableMap map = Arguments.createMap();
        map.putString("gid", gid);
        // The anchor is the sid of the message at index 0, the earliest one loaded, so the request
        // continues from there. An empty string is sent when nothing is loaded yet.
        if (mControl.getMessageSize() == 0) {
            map.putString("msg_id", "");
        } else {
            map.putString("msg_id", mControl.getMessage(0).getSid());
        }
        // The page size of 20 matches the threshold of 20 that doLoadChatGroupInfo uses to decide
        // isFirstDataSize.
        map.putInt("num_per_page", 20);
        GFRequest.request("RNCGetGroupMsgByPage", map, GFRequest.Type.LUA);
    }
    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        this.listener = listener;
        List list = new ArrayList();
        list.add(message);
        listener.onSuccess("RNCDeleteMsgByMsgid", list);
    }

    @Override
    public void refreshMessages(OnGFDataListener listener) {
        this.listener=listener;
        WritableMap map = Arguments.createMap();
        map.putString("gid", gid);
        if (mControl.getMessageSize() == 0) {
            map.putString("msg_id", "");
        } else {
            map.putString("msg_id", mControl.getMessage(0).getSid());
        }
        map.putInt("num_per_page", 20);
        GFRequest.request("RNCGetGroupMsgByPage", map, GFRequest.Type.LUA);
    }

    @Override
    public void doLoadChatGroupInfo(ReadableMap map) {

        List<GFMessage> list = new ArrayList<>();
        GFMessage message;
        // On the first page the list and the profile cache are emptied so no earlier state is
        // mixed in. isFirst only turns false after a non-empty page.
        if (isFirst) {
            mControl.clear();
            userInfoMap.clear();
        }
        // Each flag is overwritten only when its key is present; otherwise the value from the
        // previous page is kept.
        if (map.hasKey("no_more")) {
            no_more = map.getBoolean("no_more");
        }
        if (map.hasKey("last_time")){
            last_time = map.getDouble("last_time");
        }
        if (map.hasKey("need_request")){
            need_request = map.getBoolean("need_request");
        }
        if (map.hasKey("list")) {
            if (map.getType("list") == ReadableType.Array) {
                ReadableArray array = map.getArray("list");
                if (array != null && array.size() > 0) {
                    // Within a later page, this holds the date of the last entry that got a time
                    // header, so headers are spaced inside that page as well as against lastTime.
                    double temp_date2 = 0;
                    if (isFirst) {
                        // The loop starts at the array's last entry, so that entry's time seeds
                        // lastTime on the first page, and the same entry's time seeds temp_date2
                        // on later pages.
                        lastTime = array.getMap(array.size()-1).getDouble("time");
                    } else {
                        temp_date2 = array.getMap(array.size()-1).getDouble("time");
                    }
                    for (int i = array.size() - 1; i >= 0; i--) {
                        ReadableMap readableMap = array.getMap(i);
                        message = getGFMessage(readableMap);
                        if (isFirst) {
                            // GFUtil.showTimeStamp decides whether a time header is shown against
                            // the reference date. When a header is shown, this message's date
                            // becomes the new reference.
                            boolean isShowTime = GFUtil.showTimeStamp(message.getDate(), lastTime);
                            message.setShowDate(isShowTime);
                            if (isShowTime) {
                                lastTime = message.getDate();
                            }
                        } else {
                            // On a later page a header needs to pass against both the model-wide
                            // lastTime and the page-local reference. Only the page-local reference
                            // advances.
                            boolean isShowTime = (GFUtil.showTimeStamp(message.getDate(), lastTime) && GFUtil.showTimeStamp(message.getDate(), temp_date2));
                            message.setShowDate(isShowTime);
                            if (isShowTime) {
                                temp_date2 = message.getDate();
                            }
                        }
                        // The first entry processed (the array's last) always gets a header,
                        // whatever the comparisons gave, so each page starts with a visible time.
                        if (i == array.size()-1){
                            message.setShowDate(true);
                        }
                        list.add(message);
                    }
                    // list holds the entries in the reverse of array order, and it is inserted
                    // ahead of everything already loaded. Example: array [C, B, A] on a list of
                    // [D, E] gives [A, B, C, D, E].
                    mControl.addAll(0, list);
                    if (mControl.getMessageSize() > 0) {
                        // If the response names group_syncId, that value is reported. Otherwise
                        // the list is scanned from the end for the last non-empty sid. If no
                        // message has one, the loop ends on index 0 and passes whatever that sid
                        // is.
                        if (!map.hasKey("group_syncId")) {
                            String sync_id = "";
                            for (int i = mControl.getMessageSize() - 1; i >= 0; i--) {
                                sync_id = mControl.getMessage(i).getSid();
                                if (sync_id != null && sync_id.length() > 0){
                                    break;
                                }
                            }
                            HimSdk.getInstance().setGroupChatLatestMsgId(sync_id);
                        } else {
                            HimSdk.getInstance().setGroupChatLatestMsgId(map.getString("group_syncId"));
                        }
                    }
                    if (isFirst) {
                        listener.onSuccess("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE",no_more);
                        // Example: a first page of 12 entries with no_more false leaves
                        // isFirstDataSize true, while a page of 20 entries, or any page with
                        // no_more true, sets it false.
                        if (no_more || list.size()>=20) {
                            isFirstDataSize = false;
                        }else {
                            isFirstDataSize = true;
                        }
                        isFirst = false;
                    } else {
                        if (getRefreshDatas>0){
                            listener.onSuccess("EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST",array.size(),no_more);
                            getRefreshDatas = 0;
                        }else {
                            listener.onSuccess("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST",array.size(),no_more);
                        }
                        isFirstDataSize = false;
                    }
                    // Every new message triggers a member-info request to JS. The reply returns
                    // the echoed msgId and flags, and doLoadNickNameWithHead uses them to find
                    // this row.
                    for (int i = 0; i < list.size(); i++) {
                        GFMessage gfMessage = list.get(i);
                        // For system messages (gType 2) the info text must be a JSON object.
                        // Message types 3, 5 and 6 send no request. Type 18 takes the uid from
                        // "uid", and other types take it from "a". Gson turns numbers into Double,
                        // so 12345 becomes 12345.0, and the int cast yields "12345". A value
                        // beyond the int range is clamped by the cast.
                        if (gfMessage.getgType()==2){
                            String msg = gfMessage.getInfo();
                            Map<String, Object> maps = new Gson().fromJson(msg, new TypeToken<Map<String, Object>>() {}.getType());
                            String uid = "";
                            int msgType = ((int) gfMessage.getMsgType());
                            if (msgType != 3 && msgType != 5 && msgType != 6){
                                if (msgType == 18){
                                    String info = gfMessage.getInfo();
                                    Map<String, Object> mapGag = new Gson().fromJson(info, Map.class);
                                    if (mapGag.get("uid") instanceof Double) {
                                        uid = String.valueOf((int) ((double) mapGag.get("uid")));
                                    } else {
                                        uid = String.valueOf(mapGag.get("uid"));
                                    }
                                }else {
                                    if (maps.containsKey("a")){
                                        if (maps.get("a") instanceof Double) {
                                            uid = String.valueOf((int) ((double) maps.get("a")));
                                        } else {
                                            uid = String.valueOf(maps.get("a"));
                                        }
                                    }
                                }
                                WritableMap map1 = Arguments.createMap();
                                map1.putDouble("msgId", gfMessage.getMsgId());
                                map1.putDouble("gid", gfMessage.getGid());
                                map1.putString("uid", uid);
                                map1.putString("from", "PostGetGroupMsgByPage");
                                map1.putBoolean("systemMsg",true);
                                GFRequest.request("hwy.rn.GetGroupMemberInfo",map1, GFRequest.Type.JS);
                            }
                        }else {
                            WritableMap map1 = Arguments.createMap();
                            map1.putDouble("msgId", gfMessage.getMsgId());
                            map1.putDouble("gid", gfMessage.getGid());
                            map1.putString("uid", gfMessage.getUid());
                            map1.putString("from", "PostGetGroupMsgByPage");
                            GFRequest.request("hwy.rn.GetGroupMemberInfo",map1, GFRequest.Type.JS);
                        }
                        // Card messages carry the card owner's uid in their info text. A second
                        // request flagged card is sent, and its reply fills the nested card
                        // profile in the freshCard branch. A non-system card therefore gets two
                        // requests.
                        if (gfMessage.getMsgType() == 6){
                            WritableMap mv = Arguments.createMap();
                            mv.putDouble("msgId", gfMessage.getMsgId());
                            mv.putString("uid", gfMessage.getInfo());
                            mv.putDouble("gid", gfMessage.getGid());
                            mv.putString("from", "PostGetGroupMsgByPage");
                            mv.putBoolean("card", true);
                            GFRequest.request("hwy.rn.GetGroupMemberInfo",mv, GFRequest.Type.JS);
                        }
                    }
                } else {
                    // An empty array, a list that is not an array, and a missing list all send the
                    // same cancel event. isFirst is left unchanged, so the next page still counts
                    // as the first.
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
            ReadableMap api = map.getMap("args");
            ReadableMap result = map.getMap("info");
            if (api.hasKey("flag")) {
                String flag = api.getString("flag");
                // The flag is the picture flag that doSendImageProgress gave the local
                // placeholder. That request is the only one shown here that sends a flag.
                GFMessage message = mControl.getMessageByFlog(flag);
                if (result.hasKey("head")) {
                    message.setHead(result.getString("head"));
                }
                if (result.hasKey("widget")){
                    message.setWidget(result.getString("widget"));
                }
                // When both are present, newWidget is applied after widget, so it wins.
                if (result.hasKey("newWidget")){
                    message.setWidget(result.getString("newWidget"));
                }
                if (map.hasKey("aut")){
                    message.setAut(result.getString("aut"));
                }
                // Remembers the user's own avatar so later image placeholders show it without
                // another request.
                if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                    meHeadUrl = message.getHead();
                }
                // Sends everything the view needs to redraw a single row: nick, head, widget,
                // group level, the row position and the category.
                listener.onSuccess("hwy.rn.GetGroupMemberInfo",
                        message.getNickName(), message.getHead(), message.getWidget(), message.getGroupLevel(),
                        mControl.getMessagePositionByFlag(flag), message.getCategory());
            } else  if (api.hasKey("gaged")){
                // Builds a detached message that never enters the list. Its profile is cached and
                // delivered to the view under "gaged".
                GFMessage message = new GFMessage();
                message.setNickName(result.getString(NICK));
                if (result.hasKey(POSITION)) {
                    // position may come as a number or as a string; both are stored as an int
                    // level. For example, 2.0 or "2" both give 2.
                    if (result.getType(POSITION) == ReadableType.Number){
                        message.setGroupLevel((int) result.getDouble(POSITION));
                    }else {
                        message.setGroupLevel(Integer.parseInt(result.getString(POSITION)));
                    }
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("nick", result.getString("nick"));
                if (result.hasKey("head")) {
                    message.setHead(result.getString(HEAD));
                    map1.put("head",result.getString(HEAD));
                }
                if (result.hasKey("position")) {
                    if (result.getType("position") == ReadableType.Number){
                        // The cache stores position as an int string, for example 3.0 becomes "3",
                        // because getGFMessage reads it back with Integer.parseInt.
                        map1.put("position", String.valueOf((int) result.getDouble("position")));
                    }else {
                        map1.put("position", result.getString("position"));
                    }
                }
                userInfoMap.put(message.getUid(), map1);
                if (result.hasKey("widget")){
                    message.setWidget(result.getString("widget"));
                }

                if (result.hasKey("newWidget")){
                    message.setWidget(result.getString("newWidget"));
                }
                if (result.hasKey("aut")){
                    message.setAut(result.getString("aut"));
                }
                // A non-empty group nickname replaces the plain nick on the message. The cache
                // still keeps the plain nick.
                if (result.hasKey("groupUserNick") && !result.getString("groupUserNick").isEmpty()){
                    message.setNickName(result.getString("groupUserNick"));
                }
                listener.onSuccess("gaged",message);
            } else {
                // Replies whose msgId is 0 or missing from the list are dropped without a
                // callback.
                double msgId = api.getDouble("msgId");
                GFMessage message = mControl.getMessage(msgId);
                if (msgId > 0 && message != null) {
                    // A card reply fills a nested message with the card owner's nick, sign and
                    // head. The row is refreshed by position under freshCard.
                    if (api.hasKey("card")){
                        GFMessage m = new GFMessage();
                        m.setNickName(result.getString("nick"));
                        if (result.hasKey("sign")){
                            m.setSign(result.getString("sign"));
                        }
                        if (result.hasKey("head")){
                            m.setHead(result.getString("head"));
                        }
                        if (map.hasKey("aut")){
                            m.setAut(result.getString("aut"));
                        }
                        message.setGfMessage(m);
                        listener.onSuccess("freshCard",m,mControl.getMessagePosition(msgId));
                    }else if (api.hasKey("systemMsg")){
                        // A system-message reply attaches the referenced user's profile, with the
                        // echoed uid, as a nested message under freshSystemMsg.
                        GFMessage m = new GFMessage();
                        m.setUid(api.getString("uid"));
                        m.setNickName(result.getString("nick"));
                        if (result.hasKey("head")){
                            m.setHead(result.getString("head"));
                        }
                        if (result.hasKey("groupUserNick") && !result.getString("groupUserNick").isEmpty()){
                            m.setNickName(result.getString("groupUserNick"));
                        }
                        message.setGfMessage(m);
                        listener.onSuccess("freshSystemMsg",m,mControl.getMessagePosition(msgId));
                    }else {
                        // A normal reply updates the row itself and the uid cache, so later
                        // messages from the same sender get the nick, head and level when they are
                        // created.
                        message.setNickName(result.getString(NICK));
                        if (result.hasKey(POSITION)) {
                            if (result.getType(POSITION) == ReadableType.Number){
                                message.setGroupLevel((int) result.getDouble(POSITION));
                            }else {
                                message.setGroupLevel(Integer.parseInt(result.getString(POSITION)));
                            }
                        }
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("nick", result.getString("nick"));
                        if (result.hasKey("head")) {
                            message.setHead(result.getString(HEAD));
                            map1.put("head",result.getString(HEAD));
                        }
                        if (result.hasKey("position")) {
                            if (result.getType("position") == ReadableType.Number){
                                map1.put("position", String.valueOf((int) result.getDouble("position")));
                            }else {
                                map1.put("position", result.getString("position"));
                            }
                        }
                        userInfoMap.put(message.getUid(), map1);
                        if (result.hasKey("widget")){
                            message.setWidget(result.getString("widget"));
                        }

                        if (result.hasKey("newWidget")){
                            message.setWidget(result.getString("newWidget"));
                        }
                        if (result.hasKey("aut")){
                            message.setAut(result.getString("aut"));
                        }
                        if (result.hasKey("groupUserNick") && !result.getString("groupUserNick").isEmpty()){
                            message.setNickName(result.getString("groupUserNick"));
                        }
                        if (message.getCategory() == GFMessage.Category.NORMAL_ME) {
                            meHeadUrl = message.getHead();
                        }
                        listener.onSuccess("hwy.rn.GetGroupMemberInfo",
                                message.getNickName(), message.getHead(), message.getWidget(), message.getGroupLevel(),
                                mControl.getMessagePosition(msgId), message.getCategory());
                    }
                }
            }
        }
    }

    @Override
    public void doLoadMessageAdd(ReadableMap map) {
        if (map.hasKey("gid")) {
            // gid may arrive as a number or a numeric string. A string that cannot be parsed
            // throws NumberFormatException.
            double newGid=0;
            if (map.getType("gid")==ReadableType.Number){
                newGid = map.getDouble("gid");
            }else {
                newGid = Double.parseDouble(map.getString("gid"));
            }
            //只比较群号的整数部分
            String gid_new = String.valueOf(newGid);
            String gid_old = this.gid;
            if (gid_new.contains(".")) {
                gid_new = gid_new.substring(0, gid_new.indexOf("."));
            }
            if (gid_old.contains(".")) {
                gid_old = gid_old.substring(0, gid_old.indexOf("."));
            }
            if (gid_new.equals(gid_old)) {
                GFMessage message = getGFMessage(map);
                // Uses the model-wide lastTime, but only a shown header on a normal message (gType
                // 1) moves it forward.
                boolean isShowTime = GFUtil.showTimeStamp(message.getDate(), lastTime);
                message.setShowDate(isShowTime);
                if (isShowTime && message.getgType() == 1) {
                    lastTime = message.getDate();
                }
                // A message with a picture flag takes the place of the local placeholder that has
                // the same flag. If that placeholder has already reached send state 2.0, or the
                // flag is not in the list, the message is appended instead.
                if (message.getPicFlag() != null) {
                    GFMessage picFlagMsg = mControl.getMessageByFlog(message.getPicFlag());
                    if (picFlagMsg != null && picFlagMsg.getSendState() == 2.0) {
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
                // The view is told before the member-info requests go out, so the row first
                // appears with the data already in the message and cache.
                listener.onSuccess("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST");
                if (message.getgType()==2){
                    String msg = message.getInfo();
                    Map<String, Object> maps = new Gson().fromJson(msg, new TypeToken<Map<String, Object>>() {}.getType());
                    String uid = "";
                    int msgType = ((int) message.getMsgType());
                    if (msgType != 3 && msgType != 5 && msgType != 6) {
                        if (msgType==18){
                            String info = message.getInfo();
                            Map<String, Object> mapGag = new Gson().fromJson(info, Map.class);
                            if (mapGag.get("uid") instanceof Double) {
                                uid = String.valueOf((int) ((double) mapGag.get("uid")));
                            } else {
                                uid = String.valueOf(mapGag.get("uid"));
                            }
                        }else {
                            if (maps.containsKey("a")){
                                if (maps.get("a") instanceof Double) {
                                    uid = String.valueOf((int) ((double) maps.get("a")));
                                } else {
                                    uid = String.valueOf(maps.get("a"));
                                }
                            }
                        }
                        WritableMap map1 = Arguments.createMap();
                        map1.putDouble("msgId", message.getMsgId());
                        map1.putDouble("gid", message.getGid());
                        map1.putString("uid", uid);
                        map1.putString("from", "PostGetGroupMsgByPage");
                        map1.putBoolean("systemMsg",true);
                        GFRequest.request("hwy.rn.GetGroupMemberInfo",map1, GFRequest.Type.JS);
                    }
                }else {
                    WritableMap map1 = Arguments.createMap();
                    map1.putDouble("msgId", message.getMsgId());
                    // The lookup uses the parsed push gid rather than the message's own int gid.
                    map1.putDouble("gid", newGid);
                    map1.putString("uid", message.getUid());
                    map1.putString("from", "PostGetGroupMsgByPage");
                    GFRequest.request("hwy.rn.GetGroupMemberInfo",map1, GFRequest.Type.JS);
                }
                if (message.getMsgType() == 6){
                    WritableMap mv = Arguments.createMap();
                    mv.putDouble("msgId", message.getMsgId());
                    mv.putString("uid", message.getInfo());
                    mv.putDouble("gid", message.getGid());
                    mv.putString("from", "PostGetGroupMsgByPage");
                    mv.putBoolean("card", true);
                    GFRequest.request("hwy.rn.GetGroupMemberInfo",mv, GFRequest.Type.JS);
                }
            }
            // This runs outside the gid check, so a push for another group still reports this
            // list's latest sid, or the push's group_syncId, to HimSdk.
            if (mControl.getMessageSize() > 0) {
                if (!map.hasKey("group_syncId")) {
                    String sync_id = "";
                    for (int i = mControl.getMessageSize() - 1; i >= 0; i--) {
                        sync_id = mControl.getMessage(i).getSid();
                        if (sync_id != null && sync_id.length() > 0){
                            break;
                        }
                    }
                    HimSdk.getInstance().setGroupChatLatestMsgId(sync_id);
                } else {
                    HimSdk.getInstance().setGroupChatLatestMsgId(map.getString("group_syncId"));
                }
            }
        }
    }

    @Override
    public void doChangeSendState(ReadableMap map) {
        if (map.hasKey("msgid") && map.hasKey("state")) {
            Double msgid = map.getDouble("msgid");
            Double state = map.getDouble("state");
            GFMessage changeMessage = mControl.getMessage(msgid);
            int offeset = mControl.getMessagePosition(msgid);
            if (changeMessage != null) {
                if (map.hasKey("sid")){
                    if (map.getType("sid") == ReadableType.Number){
                        // A numeric sid is stored as its int string, for example 98765.0 becomes
                        // "98765".
                        changeMessage.setSid(String.valueOf((int) map.getDouble("sid")));
                    }else {
                        changeMessage.setSid(map.getString("sid"));
                    }
                }
                if (map.hasKey("time")){
                    changeMessage.setDate(map.getDouble("time"));
                }
                changeMessage.setSendState(state);
                // Only state 2.0 ends the uploading indicator; every other state, including 1.0
                // from local placeholders, keeps it on.
                if (state == 2.0) {
                    changeMessage.setUploading(false);
                } else {
                    changeMessage.setUploading(true);
                }
                listener.onSuccess("PostGroupMsgSendState",changeMessage,offeset);
            }
        }
    }

    @Override
    public void doSendChatVoice(ReadableMap map) {
        if (map.hasKey("args")) {
            ReadableMap result = map.getMap("result");
            ReadableMap args = map.getMap("args");
            int type = -1;
            if (result.hasKey("code")) {
                type = (int) result.getDouble("code");
            }
            Boolean bol = false;
            // Only a result code of 0 marks the send as succeeded; a missing code counts as -1 and
            // is reported as failed.
            if (type == 0) {
                bol = true;
            }
            ReadableMap voiceData = args.getMap("voice");
            Map<String, Object> msgData = new HashMap<>();
            if (voiceData.hasKey("url")) {
                msgData.put("url", voiceData.getString("url"));
            }
            if (voiceData.hasKey("md5")) {
                msgData.put("md5", voiceData.getString("md5"));
            }
            if (voiceData.hasKey("path")) {
                msgData.put("path", voiceData.getString("path"));
            }
            if (voiceData.hasKey("time")) {
                msgData.put("time", voiceData.getDouble("time"));
            }
            String msg = new Gson().toJson(msgData);
            WritableMap map1 = Arguments.createMap();
            map1.putBoolean("succ", bol);
            map1.putString("gid", gid);
            map1.putString("msg", msg);
            boolean isResend = false;
            if (args.hasKey("isResend")) {
                isResend = args.getBoolean("isResend");
            }
            // msgid is sent only for a resend, which lets the Lua side reuse the existing message.
            if (isResend) {
                if (args.hasKey("msgid")) {
                    map1.putDouble("msgid", args.getDouble("msgid"));
                }
            }
            GFRequest.request("RNCGroupSendVoiceChat", map1, GFRequest.Type.LUA);
        } else {
            GFUtil.showToast(mContext, "失败");
        }
    }

    @Override
    public void doSendImageProgress(ReadableMap map) {
        if (map.hasKey("progress") && map.hasKey("args")) {
            ReadableMap progress = map.getMap("progress");
            int loaded = progress.getInt("loaded");
            int total = progress.getInt("total");
            ReadableMap args = map.getMap("args");
            if (args.hasKey("gid")) {
                if (args.getString("gid").equals(gid)) {
                    ReadableMap image = args.getMap("image");
                    String path = image.getString("path");
                    String flag = image.getString("flag");
                    int width = image.getInt("width");
                    int height = image.getInt("height");
                    // The first tick for a flag creates the placeholder and appends it. Later
                    // ticks find it by flag and update only its fields and progress.
                    GFMessage imageMessage = mControl.getMessageByFlog(flag);
                    if (imageMessage == null) {
                        imageMessage = new GFMessage();
                    }
                    imageMessage.setPicture(path);
                    imageMessage.setPicWidth(width);
                    imageMessage.setPicHeight(height);
                    imageMessage.setPicFlag(flag);
                    imageMessage.setPicLoad(loaded);
                    imageMessage.setPicTotal(total);
                    // The empty uid matches what getGFMessage gives the user's own messages, so
                    // cache entries and lookups for own rows agree.
                    imageMessage.setUid("");
                    if (this.meHeadUrl != null){
                        imageMessage.setHead(meHeadUrl);
                    }
                    imageMessage.setCategory(GFMessage.Category.NORMAL_ME);
                    // Send state 1.0 and msgType 2.0 (image) keep the row in the uploading image
                    // state until doChangeSendState reports 2.0.
                    imageMessage.setSendState(1.0);
                    imageMessage.setChatType(chatType);
                    imageMessage.setLocalPicture(true);
                    imageMessage.setMsgType(2.0);
                    imageMessage.setUploading(true);
                    // Only the first tick adds the row and relayouts; later ticks just report the
                    // same position.
                    if (mControl.getMessageByFlog(flag) == null) {
                        mControl.addMessage(imageMessage);
                        listener.refreshLayout();
                    }
                    int position = mControl.getMessagePositionByFlag(flag);
                    listener.onSuccess("hwy.rn.PickAndUploadChatImageProgress", imageMessage, position);
                    // Without a known avatar, the user's own info is requested with the flag, and
                    // the flag branch of doLoadNickNameWithHead fills the head and meHeadUrl.
                    if (this.meHeadUrl == null){
                        WritableMap m = Arguments.createMap();
                        m.putString("uid", "");
                        m.putDouble("gid", Double.parseDouble(gid));
                        m.putString("from", "PostGetGroupMsgByPage");
                        m.putString("flag", flag);
                        GFRequest.request("hwy.rn.GetGroupMemberInfo", m, GFRequest.Type.JS);
                    }
                }
            }

        }
    }
    @Override
    public void doSendImage(ReadableMap map) {
        Boolean bol = false;
        if (map.hasKey("result") && map.hasKey("args")) {
            int type = -1;
            ReadableMap result = map.getMap("result");
            if (result.hasKey("code")) {
                type = (int) result.getDouble("code");
            }
            // Only a result code of 0 sets succ to true; a missing code counts as -1 and is
            // reported as failed.
            if (type == 0) {
                bol = true;
            }
            ReadableMap args = map.getMap("args");

            ReadableMap imageData = args.getMap("image");
            Map<String, Object> msgData = new HashMap<>();
            if (imageData.hasKey("url")) {
                msgData.put("url", imageData.getString("url"));
            }
            if (imageData.hasKey("url2")) {
                msgData.put("url2", imageData.getString("url2"));
            }
            if (imageData.hasKey("md5")) {
                msgData.put("md5", imageData.getString("md5"));
            }
            if (imageData.hasKey("path")) {
                msgData.put("path", imageData.getString("path"));
            }
            if (imageData.hasKey("width")) {
                msgData.put("width", imageData.getInt("width"));
            }
            if (imageData.hasKey("height")) {
                msgData.put("height", imageData.getInt("height"));
            }
            if (imageData.hasKey("flag")) {
                msgData.put("flag", imageData.getString("flag"));
            }
            if (map.hasKey("progress")){
                ReadableMap progress = map.getMap("progress");
                //已上传大小
                int loaded = progress.getInt("loaded");
                //总大小
                int total = progress.getInt("total");
                msgData.put("loaded", loaded);
                msgData.put("total", total);
            }
            String msg = new Gson().toJson(msgData);
            WritableMap map1 = Arguments.createMap();
            map1.putBoolean("succ", bol);
            // The group id from the upload arguments is preferred, and this model's gid is used as
            // a fallback.
            if (args.hasKey("gid")) {
                map1.putString("gid", args.getString("gid"));
            }else {
                map1.putString("gid",gid);
            }
            map1.putString("msg", msg);
            if (args.hasKey("msgid")) {
                map1.putDouble("msgid", args.getDouble("msgid"));
            }
            //最多等待三次,连接正常时才发送
            GFRequest.requestLuaWhenConnected("RNCGroupSendImageChat", map1, () -> listener.refreshLayout());
        } else {
            GFUtil.showToast(mContext, "发送失败");
        }
        // Runs in both branches, in addition to the refresh passed as the completion callback.
        listener.refreshLayout();
    }

    @Override
    public void sendMessage(GFMessage message, OnGFDataListener listener) {


    }

    /**
     * Nonzero only between doRefreshGroupUnreadMessageNum and the next later-page response. It
     * picks the unread-refresh event and is then reset to 0.
     */
    private int getRefreshDatas;

    /**
     * Date of the last message given a time header. The first page seeds it, first-page messages
     * and normal pushes advance it, and later pages compare against it without changing it.
     */
    private double lastTime;
    /**
     * 消息接收机制
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    Bundle bundle = msg.getData();
                    GFMessage message = bundle.getParcelable("msg");
                    if (listener != null) {
                        int position = mControl.getMessagePosition(message.getMsgId());
                        if (position >= 0 && position < mControl.getMessageSize()) {
                            listener.onSuccess("PostGroupMsgSendState", message, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void downloadFile(GFMessage message) {
        // Each call starts a new cached thread pool for a single AudioDownloadRunnable. The
        // runnable gets mHandler, which is how results reach the main thread.
        ExecutorService executorService= Executors.newCachedThreadPool();
        executorService.execute(new AudioDownloadRunnable(mContext,message,mHandler));
    }
    @Override
    public void setGroupIllegal(ReadableMap map) {
        listener.onSuccess("hwy.rn.groupIllegal",map);
    }
    @Override
    public void setShowGroupNick(ReadableMap map) {
        listener.onSuccess("hwy.rn.switchGroupUserName", map);
    }

    @Override
    public void setGroupManagerInfo(ReadableMap map) {
        listener.onSuccess("hwy.rn.groupManagerInfo", map);
    }

    /**
     * Turns one bridge entry into a GFMessage. msgid, gid, time, msgtype, g_type and isreply are
     * read without hasKey, so every entry must have them.
     */
    private GFMessage getGFMessage(ReadableMap readableMap) {
        GFMessage m = new GFMessage();
        if (readableMap.hasKey("sid")) {
            if (readableMap.getType("sid") == ReadableType.Number){
                m.setSid(String.valueOf((int) readableMap.getDouble("sid")));
            }else {
                m.setSid(readableMap.getString("sid"));
            }
        }

        // When both keys are present, msg_id overrides sid because it is applied second.
        if (readableMap.hasKey("msg_id")) {
            if (readableMap.getType("msg_id") == ReadableType.Number){
                m.setSid(String.valueOf((int) readableMap.getDouble("msg_id")));
            }else {
                m.setSid(readableMap.getString("msg_id"));
            }
        }
        m.setMsgId(readableMap.getDouble("msgid"));
        if (readableMap.getType("gid") == ReadableType.Number){
            m.setGid((int) readableMap.getDouble("gid"));
        }else {
            m.setGid(Integer.parseInt(readableMap.getString("gid")));
        }
        if (readableMap.hasKey("sync_id")) {
            if (readableMap.getType("sync_id") == ReadableType.Number){
                m.setSync_id((int) readableMap.getDouble("sync_id"));
            }else {
                m.setSync_id(Integer.parseInt(readableMap.getString("sync_id")));
            }
        }
        m.setDate(readableMap.getDouble("time"));
        m.setMsgType(readableMap.getDouble("msgtype"));
        int gtype = (int) readableMap.getDouble("g_type");
        m.setgType(gtype);
        double msgType = readableMap.getDouble("msgtype");
        //设置消息状态
        if (readableMap.hasKey("state")) {
            m.setSendState(readableMap.getDouble("state"));
        }
        // For normal messages (gType 1) the msgtype picks how msg is parsed. For system messages
        // (gType 2) msg is stored raw. Any other gType leaves the info unset.
        if (gtype == 1) {
            switch ((int) msgType) {
                // These types keep the raw msg text as their info.
                case 1:
                case 6:
                case 13:
                case 14:
                case 19:
                case 21:
                case 23:
                case 24:
                case 28:
                case 29:
                case 30:
                case 10002:
                    m.setInfo(readableMap.getString("msg"));
                    break;
                case 3://语音
                    // Voice: msg is JSON with url, time, path and md5. If the JSON cannot be
                    // parsed, only the raw text is kept.
                    String msg = readableMap.getString("msg");
                    m.setInfo(msg);
                    m.setAudioReading(false);
                    Map<String, Object> maps = GFUtil.getMapFromJson(msg);
                    if (maps == null) {
                        m.setInfo(msg);
                    } else {
                        m.setUrl((String) maps.get("url"));
                        Object object = maps.get("time");
                        long time;
                        // time may be an Integer, a numeric String or a Double. For example, "3.7"
                        // gives 3 because the cast truncates.
                        if (object instanceof Integer) {
                            time = (int) object;
                        } else if (object instanceof String) {
                            double f = Double.parseDouble((String) object);
                            time = (long) f;
                        } else {
                            time = (long) ((double) object);
                        }
                        m.setAudioTime(time);
                        String path = (String) maps.get("path");
                        File file = new File(path);
                        String md5 = (String) maps.get("md5");
                        String newPath = GFUtil.getCacheFilePath(mContext) + md5 + ".amr";
                        File newFile = new File(newPath);
                        m.setDownloading(false);
                        // Playback uses the recorded path when that file exists, then the cached
                        // md5.amr file. Otherwise the message is flagged downloading and a
                        // download starts right away.
                        if (file.exists()) {
                            m.setAudioPath(path);
                        } else if (newFile.exists()) {
                            m.setAudioPath(newPath);
                        } else {
                            m.setDownloading(true);
                            downloadFile(m);
                        }
                    }
                    break;
                case 2://图片
                    String imageData = readableMap.getString("msg");
                    // Image: the same JSON shape that doSendImage writes. It is copied into the
                    // image map and message fields, and if it cannot be parsed the raw text
                    // becomes the info.
                    Map<String, Object> data = GFUtil.getMapFromJson(imageData);
                    if (data != null) {
                        String picUrl = (String) data.get("url");
                        String bigPicUrl = (String) data.get("url2");
                        String path = (String) data.get("path");
                        int width, height;
                        // Numbers may arrive as Double or as Integer depending on the parser, so
                        // both are accepted and cast to int.
                        if (data.get("width") instanceof Double){
                            width = (int) ((double)data.get("width"));
                        }else {
                            width  = (int) data.get("width");
                        }
                        if (data.get("height") instanceof Double){
                            height = (int) ((double)data.get("height"));
                        }else {
                            height = (int) data.get("height");
                        }
                        String md5 = (String) data.get("md5");
                        String flag = null;
                        int load = 0;
                        int total = 0;
                        if (data.containsKey("flag")) {
                            flag = (String) data.get("flag");
                        }
                        if (data.containsKey("loaded")) {
                            if (data.get("loaded") instanceof Double){
                                load = (int) ((double)data.get("loaded"));
                            }else {
                                load = (int) data.get("loaded");
                            }
                        }
                        if (data.containsKey("total")) {
                            if (data.get("total") instanceof Double){
                                load = (int) ((double)data.get("total"));
                            }else {
                                load = (int) data.get("total");
                            }
                        }
                        // Uploading stays on unless the entry's state is 2.0, which mirrors
                        // doChangeSendState.
                        if (m.getSendState() == 2.0) {
                            m.setUploading(false);
                        } else {
                            m.setUploading(true);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("url", picUrl);
                        map.put("url2", bigPicUrl);
                        map.put("path", path);
                        map.put("md5", md5);
                        map.put("width", width);
                        map.put("height", height);
                        map.put("flag", flag);
                        map.put("loaded", load);
                        map.put("total", total);
                        m.setImageMap(map);
                        m.setPicture(picUrl);
                        m.setUrl(picUrl);
                        m.setBigPicUrl(bigPicUrl);
                        m.setPicFlag(flag);
                        m.setPicLoad(load);
                        m.setPicTotal(0);
                        m.setPicWidth(width);
                        m.setPicHeight(height);
                        String cachePNGPath = GFUtil.getCacheFilePath(mContext) + md5 + ".png";
                        String cacheJPEGPath = GFUtil.getCacheFilePath(mContext) + md5 + ".jpeg";
                        String cacheJPGPath = GFUtil.getCacheFilePath(mContext) + md5 + ".jpg";
                        File pngFile = new File(cachePNGPath);
                        File jpgFile = new File(cacheJPGPath);
                        File jpegFile = new File(cacheJPEGPath);
                        // A cached file named after the md5 is preferred over the remote url. The
                        // extensions are checked in the order png, jpg, jpeg, and the first hit is
                        // marked local.
                        if (pngFile.exists()) {
                            m.setPicture(cachePNGPath);
                            m.setLocalPicture(true);
                        } else if (jpgFile.exists()) {
                            m.setPicture(cacheJPGPath);
                            m.setLocalPicture(true);
                        } else if (jpegFile.exists()) {
                            m.setPicture(cacheJPEGPath);
                            m.setLocalPicture(true);
                        }
                    } else {
                        m.setInfo(imageData);
                    }
                    break;
                case 10://位置
                    String s;
                    // Location: msg is JSON with address, latitude and longitude. It also yields a
                    // static map image url with a 220x100 size at zoom 18, centered and marked at
                    // longitude,latitude.
                    if (readableMap.hasKey("msg") && readableMap.getString("msg") != null) {
                        Map<String, Object> map = new Gson().fromJson(readableMap.getString("msg"), Map.class);
                        m.setAddress((String) map.get("address"));
                        m.setLatitude(((Double) map.get("latitude")));
                        m.setLongitude(((Double) map.get("longitude")));
                        // The mcode parameter is the fixed prefix plus the package name,
                        // URL-encoded. If the encoding is unsupported, the unencoded text is used
                        // instead.
                        try {
                            s = URLEncoder.encode("BD_MCODE_SHA1_PLACEHOLDER;" + mContext.getPackageName(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            s = "BD_MCODE_SHA1_PLACEHOLDER;" + mContext.getPackageName();
                        }
                        m.setUrl("http://api.map.baidu.com/staticimage/v2?" +
                                "ak=" + GFConstant.BD_AK +
                                "&mcode=" + s +
                                "&center=" +
                                map.get("longitude") + "," + map.get("latitude") +
                                "&width=220&height=100&zoom=18&scale=2&copyright=1&markers=" +
                                map.get("longitude") + "," + map.get("latitude"));
                    } else {
                        m.setInfo(readableMap.getString("msg"));
                    }
                    break;
                case 26:
                    // Type 26 is shown centered in the list with its raw text.
                    m.setMiddleShow(true);
                    m.setInfo(readableMap.getString("msg"));
                    break;
                case 50:
                    // Type 50 is replaced by the localized undefined-type text, the same as any
                    // type not listed.
                    m.setInfo(readableMap.getString("msg"));
                    m.setUndefinedType(true);
                    m.setInfo(mContext.getString(R.string.undefined_im_type));
                    break;
                default:
                    //未定义类型
                    m.setUndefinedType(true);
                    m.setInfo(mContext.getString(R.string.undefined_im_type));
                    break;
            }

        } else if (gtype == 2) {
            m.setInfo(readableMap.getString("msg"));
        }

        //设置发送者信息 1自己
        double isReply = readableMap.getDouble("isreply");
        if (isReply == 1) {
            m.setCategory(GFMessage.Category.NORMAL_ME);
            m.setUid("");
        } else if (isReply == 0) {
            m.setUid(readableMap.getString("uid"));
            m.setCategory(GFMessage.Category.NORMAL_YOU);
            m.setNickName(readableMap.getString("uid"));
        }

        // A cached profile overrides the nick, sets the head only when it is non-empty, and sets
        // the level from the cached int string.
        Map<String, String> whMap = userInfoMap.get(m.getUid());
        if (whMap != null) {
            m.setNickName(whMap.get("nick"));
            String headData = whMap.get("head");
            if (headData != null && headData.length() > 0) {
                m.setHead(headData);
            }
            if (whMap.containsKey("position")){
                m.setGroupLevel(Integer.parseInt(whMap.get("position")));
            }
        }

        if (readableMap.hasKey("readed")) {
            double status = readableMap.getDouble("readed");
            //设置云端语音是否已读的状态
            if (isReply == 0 && msgType == 3.0 && status == 2) {
                m.setReadedAudio(false);
            }
            if (msgType == 23.0 && status == 1) {
                m.setPlayedGif(true);
            }
        }
        // New rows copy the current multi-select mode from the shared control, so rows loaded
        // during selection show their checkboxes.
        m.setShowSelected(GFMessageGroupControl.isShowSelect);
        return m;
    }


}
