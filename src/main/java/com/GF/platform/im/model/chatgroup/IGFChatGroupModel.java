/*
 * Declares the operations a group-chat model offers: setters that fix the group id, the local user
 * id and the chat type, send, delete and refresh calls that answer through an OnGFDataListener,
 * and a set of handlers that each receive a React Native ReadableMap (setGagedState also takes a
 * group id). haveMoreMsg and isFirstRefresh let callers query paging state, and downloadFile acts
 * on a single GFMessage. Implementations also carry whatever GFBaseModel declares.
 */
package com.GF.platform.im.model.chatgroup;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatGroupModel extends GFBaseModel {

    void setGid(String gid);
    void setGroupIllegal(ReadableMap map);
    void getNoticeContent(ReadableMap map);
    void loadChatGroupInfo();
    void setMeId(String meId);
    void setChatType(int chatType);
    void sendMessage(GFMessage message, OnGFDataListener listener);
    void delMessage(GFMessage message, OnGFDataListener listener);
    void refreshMessages(OnGFDataListener listener);
    void setAtAllMessage(ReadableMap map);
    void setShowGroupNick(ReadableMap map);
    void setAtMessage(ReadableMap map);
    void sendCardMessage(ReadableMap map);
    void setGroupManagerInfo(ReadableMap map);
    void forwardMessage(ReadableMap map);
    void showNiticePopupWindow(ReadableMap map);
    void doSendChatVoice(ReadableMap map);
    void doSendImage(ReadableMap map);
    void OnDrawbackGroupMsgCallback(ReadableMap map);
    void setGagedState(ReadableMap map, String gid);
    void showNoticeView(ReadableMap map);
    void getGroupNotice(ReadableMap map);
    void downloadFile(GFMessage message);
    boolean haveMoreMsg();
    boolean isFirstRefresh();
    void doChangeSendState(ReadableMap map);
    void doLoadNickNameWithHead(ReadableMap map);
    void doLoadGroupUnreadMessageNum(ReadableMap map);
    void doLoadChatGroupInfo(ReadableMap map);
    void doLoadMessageAdd(ReadableMap map);
    /**
     * Unlike the other doXxx handlers, this one takes an already extracted unread count and a
     * listener rather than a ReadableMap.
     */
    void doRefreshGroupUnreadMessageNum(int unread_num, OnGFDataListener listener);
    void doSelectAllImages(ReadableMap map);
    void doSendImageProgress(ReadableMap map);


}
