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

    void setGameEmoticonData(ReadableArray rsum);

    void cancelRefresh();

    void setGagedState(ReadableMap readableMap, GFMessage message);

    /**
     * 刷新IM名片消息
     * @param msg
     * @param messageIndex
     */
    void refreshCardMessage(GFMessage msg, int messageIndex);

    void setRelationship(ReadableMap rsum);

    void notifyMessageItem(String uid, String nickName, String info, int flag);

    void forwardMessage(ReadableMap rsum);

    /**
     * 点击改变图片
     * @param rsum
     */
    void doSelectAllImages(ReadableMap rsum);

    /**
     * 撤回消息
     * @param rsum
     */
    void revokeIMInfo(ReadableMap rsum);
}
