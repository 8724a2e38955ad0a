/*
 * Declares the operations a chat-room model offers: setting the uid and chat type, loading room
 * info, greeting and relationship calls, send, delete and refresh calls that answer through an
 * OnGFDataListener, and handlers that each take a React Native ReadableMap. haveMoreMsg reports
 * paging state, and downloadFile acts on a single GFMessage.
 */
package com.GF.platform.im.model.chatroom;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatRoomModel extends GFBaseModel {

    void setUid(String uid);
    void loadChatRoomInfo();
    void getHelloInfo(String uid, String from);
    void changedRelationship();
    void setChatType(int chatType);
    void sendMessage(GFMessage message, OnGFDataListener listener);
    void delMessage(GFMessage message, OnGFDataListener listener);
    void refreshMessages(OnGFDataListener listener);
    void doSendFlower(ReadableMap map);
    void doSendYZH(ReadableMap map);
    void setRelationShip(ReadableMap map);
    void forwardMessage(ReadableMap map);
    void doSendChatVoice(ReadableMap map);
    void doSendImage(ReadableMap map);
    void OnDrawbackMsgCallback(ReadableMap map);
    void doSelectAllImages(ReadableMap map);
    void doSendImageProgress(ReadableMap map);
    void sendCardMessage(ReadableMap map);
    void downloadFile(GFMessage message);
    boolean haveMoreMsg();
    void doChangeSendState(ReadableMap map);
    void doLoadNickNameWithHead(ReadableMap map);
    void doLoadChatRoomInfo(ReadableMap map);
    void doLoadMessageAdd(ReadableMap map);

}
