/*
 * Callbacks a presenter uses to tell the daily-room chat view that the shared message list
 * changed: first load, sent message, older page at the front, cancelled load, single item, or
 * deletions.
 */
package com.GF.platform.im.view.chatdailyroom;

import com.GF.platform.im.entity.GFMessage;

import java.util.List;

public interface IGFChatDailyRoomView {

    void notifyMessages(boolean hasNext);

    void notifySendMessage();

    void notifyRefreshMessages(int size, boolean hasNext);

    /**
     * 取消刷新
     */
    void cancelRefresh();

    /**
     * 刷新指定 item
     */
    void notifyMessageItem(GFMessage message, int position);

    /**
     * 移除数据
     */
    void notifyDelMessage(List<GFMessage> messageList);
}
