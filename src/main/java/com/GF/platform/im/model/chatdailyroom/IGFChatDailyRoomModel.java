/*
 * Declares the operations GFChatDailyRoomModel implements for a daily chat room. These are setters
 * for chat type and uid, request methods, and handlers that take React Native ReadableMap
 * payloads. In that implementation, setChatType and setUid must run before loadChatDailyInfo or
 * refreshMessages, because both build their request from those values. haveMoreMsg inverts the
 * last no_more received.
 */
package com.GF.platform.im.model.chatdailyroom;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatDailyRoomModel extends GFBaseModel {
    void setChatType(int chatType);

    void setUid(String uid);

    void loadChatDailyInfo();

    void refreshMessages(OnGFDataListener listener);

    void delMessage(GFMessage message, OnGFDataListener listener);

    void doChangeSendState(ReadableMap map);

    void doLoadChatDailyRoomInfo(ReadableMap map);

    boolean haveMoreMsg();

    void sendMessage(GFMessage message, OnGFDataListener listener);

    void doLoadNickNameWithHead(ReadableMap map);

    void doLoadMessageAdd(ReadableMap map);

    void setRelationShip(ReadableMap map);

    void forwardMessage(ReadableMap map);

    void doSendImage(ReadableMap map);

    void doSendChatVoice(ReadableMap map);

    void doSendYZH(ReadableMap map);

    void getHelloInfo(String head, String nickName);

    void doSendImageProgress(ReadableMap map);

    void doSendFlower(ReadableMap map);

    void OnDrawbackMsgCallback(ReadableMap map);

    void sendCardMessage(ReadableMap map);

    void doSelectAllImages(ReadableMap map);
}
