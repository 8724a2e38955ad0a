/*
 * Declares a chat model contract: identity and chat-type setters, many do-handlers that each take
 * a React Native ReadableMap, and message operations such as send, refresh, delete, forward and
 * download. Every method returns void except haveMoreMsg and isFirstRefresh, so those taking an
 * OnGFDataListener hand their results back through it.
 */
package com.GF.platform.im.model.chatGamegroup;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatGameGroupModel extends GFBaseModel {

    void initData(int chatType, int s_ms_id, int count);

    void setGid(String gid);

    void setChatType(int chatType);

    void doLoadChatGroupInfo(ReadableMap map);

    void doSelectAllImages(ReadableMap map);

    void doLoadMessageAdd(ReadableMap map);

    void doLoadNickNameWithHead(ReadableMap map);

    void doLoadRoleNameWithHead(ReadableMap map);

    void doSendImage(ReadableMap map);

    void doSendImageProgress(ReadableMap map);

    void doSendChatVoice(ReadableMap map);

    void doChangeSendState(ReadableMap map);

    void doLoadGroupUnreadMessageNum(ReadableMap map);

    /**
     * Unlike the map-based do-handlers, this takes a chat type and a listener that receives the
     * result.
     */
    void doRefreshGroupUnreadMessageNum(int chatType,OnGFDataListener listener);

    void loadChatGroupInfo();

    void sendMessage(GFMessage gfMessage, OnGFDataListener listener);

    void refreshMessages(OnGFDataListener listener);

    boolean haveMoreMsg();

    boolean isFirstRefresh();

    void forwardMessage(ReadableMap map);

    void downloadFile(GFMessage message);

    void sendCardMessage(ReadableMap map);

    void delMessage(GFMessage message, OnGFDataListener dataListener);

    void setAtMessage(ReadableMap map);

    void setMeId(String meId);

    void setGameEmoticonData(ReadableArray gameEmoticonData);
    void setGagedState(ReadableMap map,String gagedState);
}
