/*
 * Declares the system-chat model: setters for uid and chat type, loading and refreshing pages
 * through an OnGFDataListener, a paging query, and three handlers that take raw ReadableMap data
 * for pages, added messages and user info.
 */
package com.GF.platform.im.model.chatsystem;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableMap;

public interface IGFChatSystemModel extends GFBaseModel {

    void loadChatSysteInfo();

    void setUid(String uid);

    void setChatType(int chatType);

    void sendMessage(GFMessage message, OnGFDataListener listener);

    void delMessage(GFMessage message, OnGFDataListener listener);

    void refreshMessages(OnGFDataListener listener);

    boolean haveMoreMsg();

    void doLoadChatSystemInfo(ReadableMap map);

    void doLoadMessageAdd(ReadableMap map);

    void doLoadNickNameWithHead(ReadableMap map);

}
