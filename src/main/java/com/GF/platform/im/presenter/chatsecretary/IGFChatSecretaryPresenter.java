/*
 * Requests a chat screen makes of its presenter: load, send, delete and refresh messages, check
 * paging, fetch greeting info, and download files.
 */
package com.GF.platform.im.presenter.chatsecretary;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatSecretaryPresenter {
    void getMessageList();
    void sendMessage(GFMessage message);
    void delMessage(GFMessage message);
    void refreshMessage();

    boolean haveMoreMsg();

    void getHelloInfo(String myId, String otherId);
    void downloadFile(GFMessage message);
}
