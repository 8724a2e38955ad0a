/*
 * Declares the group chat requests a view makes: loading, sending, deleting, refreshing, paging
 * checks, gaged status, unread count and file download.
 */
package com.GF.platform.im.presenter.chatgroup;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatGroupPresenter {

    void getMessageList();

    void sendMessage(GFMessage message);

    void delMessage(GFMessage message);

    void refreshMessage();

    boolean haveMoreMsg();

    boolean isFirstRefresh();

    void setGagedStatus();

    void doGetRefreshGroupUnreadMessageNum(int num);

    void downloadFile(GFMessage message);
}
