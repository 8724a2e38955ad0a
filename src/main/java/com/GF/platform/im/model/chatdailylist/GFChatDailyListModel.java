/*
 * Keeps the daily message list in step with data from the Lua side. loadChatDailyListInfo stores
 * the listener and sends the list request. doLoadChatDailyListInfo merges each returned entry into
 * the shared GFDailyMessageListControl keyed by uid, sorts it, and reports PostDailyList through
 * that stored listener, which notifyDailyList also uses.
 */
package com.GF.platform.im.model.chatdailylist;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.messagecontrol.GFDailyMessageListControl;
import com.GF.platform.im.contract.GFChatDailyListContract;
import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;
import java.util.Map;

public class GFChatDailyListModel implements GFChatDailyListContract.Model {

    /**
     * Set only by loadChatDailyListInfo, so that call must come before doLoadChatDailyListInfo or
     * notifyDailyList, which both call it.
     */
    private OnGFDataListener listener = null;


    @Override
    public void loadChatDailyListInfo(OnGFDataListener listener) {
        this.listener = listener;
        GFRequest.requestLua("RNCGetDailyList");
    }

    @Override
    public void delMessage(GFMessage message, OnGFDataListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The deletion request carries a fixed type 5 and the message uid; the listener argument
        // is not notified here.
        params.put("type", 5);
        params.put("id", message.getUid());
        GFRequest.requestLua("RNCDeleteMsgBand", params);
    }

    @Override
    public void doLoadChatDailyListInfo(ReadableMap params) {
        if (params.hasKey("list") && params.getType("list") == ReadableType.Array) {
            ReadableArray list = params.getArray("list");
            for (int i = 0; i < list.size(); i++) {
                boolean newMessage = false;
                ReadableMap data = list.getMap(i);
                String uid = data.getString("uid");
                // An existing entry for the uid is updated in place, so a repeated uid makes no
                // duplicate; only unseen uids are added.
                GFMessage message = GFDailyMessageListControl.getDefault().getDailyMessage(uid);
                if (message == null) {
                    message = new GFMessage();
                    newMessage = true;
                }
                message.setUid(uid);
                message.setInfo(data.getString("msg"));
                message.setDate(data.getDouble("time"));
                // Bridge numbers arrive as doubles, and the casts truncate, so 2.0 becomes 2.
                message.setUnreadNum((int) data.getDouble("num"));
                message.setChatType((int) data.getDouble("type"));
                // info is optional; without it an existing entry keeps its earlier name and head.
                if (data.hasKey("info")) {
                    ReadableMap info = data.getMap("info");
                    message.setNickName(info.getString("name"));
                    message.setHead(info.getString("url"));
                }
                if(newMessage){
                    GFDailyMessageListControl.getDefault().addHiMessage(message);
                }
                // Sorting and notifying sit inside the loop, so a list of three entries fires
                // PostDailyList three times; an empty or missing list fires it once below.
                GFDailyMessageListControl.getDefault().sort();
                listener.onSuccess("PostDailyList");
            }
            if (list.size() == 0) {
                listener.onSuccess("PostDailyList");
            }
        }else {
            listener.onSuccess("PostDailyList");
        }
    }

    /**
     * 刷新日常消息
     */
    @Override
    public void notifyDailyList() {
        listener.onSuccess("PostDailyList");
    }

    @Override
    public void doLoadDailyNickNameWithHead(ReadableMap params) {

    }
}
