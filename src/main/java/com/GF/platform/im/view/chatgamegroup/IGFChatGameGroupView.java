/*
 * Callback contract for a game-group chat view: callers push message-list refreshes, deletions,
 * send and card progress, unread and @-mention data, emoticon sets and mute state to the view
 * through these methods. Many of them take React Native ReadableMap or ReadableArray payloads
 * directly, so the view reads the JS-side data itself.
 */
package com.GF.platform.im.view.chatgamegroup;

import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface IGFChatGameGroupView {

    void notifySendMessage();

    void notifyRefreshMessages(int currentSize, boolean msgGetMore);

    void refreshSystemMessage(GFMessage message, int progress);

    void refreshCardMessage(GFMessage message, int progress);

    void refreshLayout();

    void notifyMessages(boolean slide);

    void notifyDelMessage(List<GFMessage> removeMessages);

    void notifyRefreshState(GFMessage message, int noReadCount);

    void cancelRefresh();

    void doSelectAllImages(ReadableMap allImomentsMessage);

    void notifyMessageItem(String nickName, String head, String widget, int groupLevel, int position, GFMessage.Category category);

    void sendImageProgress(GFMessage message, int progress);

    void doHandleUnreadGroupMag(int dir, boolean hasUnread);

    void forwardMessage(ReadableMap unusedMessage);

    void getUnreadMsgNum(ReadableMap map);

    void setAtMassage(ReadableMap map);

    void setGameEmoticonData(ReadableArray gameEmoticon);

    void setGagedState(ReadableMap params, GFMessage gagMessage);

    void sendCardMessage(ReadableMap jsonObject);
}
