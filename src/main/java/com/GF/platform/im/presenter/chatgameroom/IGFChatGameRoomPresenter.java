/*
 * Requests a game room chat view makes of its presenter: message load, send, delete and refresh,
 * paging check, hello info, file download and emoticon data.
 */
package com.GF.platform.im.presenter.chatgameroom;

import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableArray;

public interface IGFChatGameRoomPresenter  {
    void getMessageList();
    void sendMessage(GFMessage message);
    void delMessage(GFMessage message);
    void refreshMessage();
    boolean haveMoreMsg();
    void getHelloInfo(String uid,String sex);
    void downloadFile(GFMessage ip);
    void setGameEmoticonData(ReadableArray readableArray);


}
