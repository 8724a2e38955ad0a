/*
 * Declares the chat room requests a view makes: loading, sending, deleting, refreshing, paging
 * check, hello info and file download.
 */
package com.GF.platform.im.presenter.chatroom;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatRoomPresenter {

    void getMessageList();

    void sendMessage(GFMessage message);

    void delMessage(GFMessage message);

    void refreshMessage();

    boolean haveMoreMsg();

    void getHelloInfo(String img,String txt);

    void downloadFile(GFMessage message);

}
