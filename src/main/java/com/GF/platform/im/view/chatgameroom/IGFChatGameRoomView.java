package com.GF.platform.im.view.chatgameroom;

import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface IGFChatGameRoomView {

    void getHelloSex(GFMessage msg);

    void notifyRefreshMessages(int Increment, boolean isImg);

    void notifyMessages(boolean isSend);

    void notifyDelMessage(List<GFMessage> delList);

    void notifySendMessage();

    void notifyRefreshState(GFMessage msg, int level);

    void sendImageProgress(GFMessage msg, int progress);

    void refreshLayout();

    void setGameEmoticonData(ReadableArray array);

    void cancelRefresh();

    void setGagedState(ReadableMap readableMap, GFMessage message);

    /**
     * 刷新IM名片消息
     * @param msg
     * @param messageIndex
     */
    void refreshCardMessage(GFMessage msg, int messageIndex);

    void setRelationship(ReadableMap map);

    void notifyMessageItem(String nickName, String head, String widget, int position);

    void forwardMessage(ReadableMap map);

    /**
     * 点击改变图片
     * @param map
     */
    void doSelectAllImages(ReadableMap map);

    /**
     * 撤回消息
     * @param map
     */
    void revokeIMInfo(ReadableMap map);
}
