/*
 * Game group chat presenter requests: message load, send, delete and refresh, plus paging,
 * first-refresh, mute status, unread-count and file download calls.
 */
package com.GF.platform.im.presenter.chatgamegroup;

import com.GF.platform.im.entity.GFMessage;

public interface IGFChatGameGroupPresenter  {
    void getMessageList();
    void sendMessage(GFMessage message);
    void delMessage(GFMessage message);
    void refreshMessage();
    boolean haveMoreMsg();
    boolean isFirstRefresh();
    void setGagedStatus();
    void doGetRefreshGroupUnreadMessageNum(int ouid);
    void downloadFile(GFMessage ipMessage);
}
