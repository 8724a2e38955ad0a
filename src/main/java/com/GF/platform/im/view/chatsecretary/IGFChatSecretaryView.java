/*
 * Declares, for the secretary chat screen, the same callback set as the chat-room view: list
 * notifications for loaded, sent, deleted and prepended messages, row and image-progress updates,
 * and refresh control. The action methods (relationship, forwarding, cards, revoking, flowers,
 * selecting all images) take React Native ReadableMap requests.
 */
package com.GF.platform.im.view.chatsecretary;

import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface IGFChatSecretaryView {
    void notifyMessages(boolean insert);

    void notifySendMessage();

    void notifyDelMessage(List<GFMessage> gfMessages);

    void refreshCardMessage(GFMessage gfMessage, int messageType);

    void setRelationship(ReadableMap requests);

    void forwardMessage(ReadableMap requests);

    void sendCardMessage(ReadableMap requests);

    void doSendYZH(ReadableMap requests);

    void revokeIMInfo(ReadableMap requests);

    void notifyMessageItem(String nickName, String head, String widget, int position);

    void sendFlower(ReadableMap requests);

    void notifyRefreshMessages(int count, boolean insertedMore);

    void refreshLayout();

    void cancelRefresh();

    void sendImageProgress(GFMessage gfMessage, int progress);

    void getHelloSex(GFMessage helloSex);

    void doSelectAllImages(ReadableMap requests);

    void notifyRefreshState(GFMessage gfMessage, int type);
}
