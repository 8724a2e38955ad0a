/*
 * Declares the contract for a chat secretary model. It has setters for chat type and peer uid,
 * request-style methods such as loadChatRoomInfo, refreshMessages and sendMessage, and handlers
 * that take a React Native ReadableMap payload. The method set largely parallels
 * IGFChatDailyRoomModel, whose implementation sends a request in one method and handles the
 * returned payload in a do-prefixed method.
 */
package com.GF.platform.im.model.chatSecretary;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatSecretaryModel extends GFBaseModel {
    void setChatType(int chatType);

    void setUid(String uid);

    void loadChatRoomInfo();

    void setRelationShip(ReadableMap map);

    void refreshMessages(OnGFDataListener listener);

    void delMessage(GFMessage message, OnGFDataListener listener);

    void doChangeSendState(ReadableMap map);

    boolean haveMoreMsg();

    void doLoadChatRoomInfo(ReadableMap map);

    void sendMessage(GFMessage message, OnGFDataListener listener);

    void doLoadNickNameWithHead(ReadableMap map);

    void doLoadMessageAdd(ReadableMap map);

    void changedRelationship();

    void forwardMessage(ReadableMap map);

    void doSendImage(ReadableMap map);

    void doSendChatVoice(ReadableMap map);

    void doSendYZH(ReadableMap map);

    void getHelloInfo(String head, String nickName);

    void downloadFile(GFMessage message);

    void doSendImageProgress(ReadableMap map);

    void doSendFlower(ReadableMap map);

    void OnDrawbackMsgCallback(ReadableMap map);

    void sendCardMessage(ReadableMap map);

    void doSelectAllImages(ReadableMap map);
}
