/*
 * Builds and updates the Hi list held in the shared GFHiMessageListControl singleton from maps
 * passed in over the React Native bridge. loadChatHiListInfo stores the listener, resets the user
 * cache and asks Lua for the list; doLoadChatHiListInfo merges a list map into the control, sorts
 * it, notifies the listener and asks JS for each user's info; doLoadHiNickNameWithHead applies one
 * user-info map and caches nick and head so a later list map can fill them in at once.
 * loadChatHiListInfo must run first, because it creates userInfoMap and sets the listener the
 * handlers use.
 */
package com.GF.platform.im.model.chathilist;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFHiMessageListControl;
import com.GF.platform.im.contract.GFChatHiListContract;
import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;
import java.util.Map;

public class GFChatHiListModel implements GFChatHiListContract.Model {
    private static final String NICK = "nick";
    private static final String HEAD = "head";
    /**
     * Replaced by each loadChatHiListInfo and delMessage call, so the latest caller receives every
     * later callback.
     */
    private OnGFDataListener listener = null;
    /**
     * Nick and head per uid, filled from user-info maps and read when a list map is merged; a
     * fresh empty map is made on every load.
     */
    private Map<String, Map<String, String>> userInfoMap;

    @Override
    public void loadChatHiListInfo(OnGFDataListener listener) {
        this.listener = listener;
        this.userInfoMap = new HashMap<>();
        GFRequest.requestLua("RNCGetHiList");
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        this.listener = listener;
        Map<String, Object> map = new HashMap<>();
        // The delete request names the conversation by type 2 and the message's uid, not by a
        // message id.
        map.put("type", 2);
        map.put("id", message.getUid());
        GFRequest.requestLua("RNCDeleteMsgBand", map);
    }

    @Override
    public void doLoadChatHiListInfo(ReadableMap map) {
        if (map.hasKey("list")
                && map.getType("list") == ReadableType.Array) {
            ReadableArray readableArray = map.getArray("list");
            for (int i = 0; i < readableArray.size(); i++) {
                boolean hiMessageIsNew = false;
                ReadableMap gfMap = readableArray.getMap(i);
                String uid = gfMap.getString("uid");
                // Entries are matched by uid, so an existing entry is updated in place and only
                // unknown uids are added as new messages.
                GFMessage gfMessage = GFHiMessageListControl.getDefault()
                        .getHiMessage(uid);
                if (gfMessage == null) {
                    gfMessage = new GFMessage();
                    hiMessageIsNew = true;
                }
                gfMessage.setUid(uid);
                if (userInfoMap.get(uid) != null) {
                    gfMessage.setNickName(userInfoMap.get(uid).get(NICK));
                    // An empty or missing cached head leaves the message's current head unchanged.
                    if (userInfoMap.get(uid).get(HEAD) != null && userInfoMap.get(uid).get(HEAD).length() > 0) {
                        gfMessage.setHead(userInfoMap.get(uid).get(HEAD));
                    }
                }
                gfMessage.setInfo(gfMap.getString("msg"));
                // Bridge numbers arrive as doubles; count and type are truncated to int.
                gfMessage.setDate(gfMap.getDouble("time"));
                gfMessage.setUnreadNum((int) gfMap.getDouble("num"));
                gfMessage.setChatType((int) gfMap.getDouble("type"));
                if (hiMessageIsNew) {
                    GFHiMessageListControl.getDefault()
                            .addHiMessage(gfMessage);
                }
            }
            // Sorting and notifying happen once per batch; user info is then requested for every
            // entry in the control, not only those in this map.
            GFHiMessageListControl.getDefault().sort();
            listener.onSuccess("PostHiList");
            for (int i = 0; i < GFHiMessageListControl.getDefault().getSize(); i++) {
                GFMessage gfMessage = GFHiMessageListControl.getDefault().getHiMessage(i);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("uid", gfMessage.getUid());
                map1.put("from", "PostHiList");
                GFRequest.requestJs("hwy.rn.GetUserInfo", map1);
            }
        }
    }

    @Override
    public void doLoadHiNickNameWithHead(ReadableMap map) {
        if (map.hasKey("args") && map.hasKey("info")) {
            ReadableMap args = map.getMap("args");
            ReadableMap info = map.getMap("info");
            String uid = args.getString("uid");
            GFMessage ms = GFHiMessageListControl.getDefault()
                    .getHiMessage(uid);
            // A map for a uid not in the control is ignored and not cached.
            if (ms != null) {
                ms.setNickName(info.getString("nick"));
                if (info.hasKey("head")) {
                    ms.setHead(info.getString("head"));
                }
                if (info.hasKey("widget")) {
                    ms.setWidget(info.getString("widget"));
                }
                if (info.hasKey("aut")) {
                    ms.setAut(info.getString("aut"));
                }
                // The listener gets the updated fields and the entry's current position so one row
                // can be redrawn.
                listener.onSuccess("hwy.rn.GetUserInfo", ms.getNickName(), ms.getHead(),
                        ms.getWidget(), GFHiMessageListControl.getDefault().getMessagePosition(uid));
                Map<String, String> user = new HashMap<>();
                user.put("nick", info.getString("nick"));
                if (info.hasKey("head")) {
                    user.put("head", info.getString("head"));
                }
                this.userInfoMap.put(uid, user);
            }
        }
    }

    @Override
    public void notifyHiList() {
        listener.onSuccess("PostHiList");
    }

}
