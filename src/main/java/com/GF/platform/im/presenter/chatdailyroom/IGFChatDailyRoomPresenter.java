/*
 * Operations a daily chat room view calls: load, send, delete and refresh messages, and ask
 * whether more remain.
 */
package com.GF.platform.im.presenter.chatdailyroom;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatDailyRoomPresenter  {
    void getMessageList();
    void sendMessage(GFMessage message);
    void delMessage(GFMessage message);
    void refreshMessage();
    boolean haveMoreMsg();
}
