/*
 * Requests a system chat screen makes of its presenter: load, send, delete and refresh messages,
 * and check paging.
 */
package com.GF.platform.im.presenter.chatsystem;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatSystemPresenter {
    void getMessageList();
    void sendMessage(GFMessage message);
    void delMessage(GFMessage message);
    void refreshMessage();
    boolean haveMoreMsg();
}
