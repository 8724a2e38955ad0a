/*
 * Callbacks a system-message chat view gives its presenter: bulk load, appended send, deletion,
 * single-row change, prepended history and refresh cancel.
 */
package com.GF.platform.im.view.chatsystem;

import com.GF.platform.im.entity.GFMessage;

import java.util.List;

public interface IGFChatSystemView {
    void notifyMessages(boolean b);

    void notifySendMessage();

    void notifyDelMessage(List<GFMessage> gfMessages);

    void notifyMessageItem(GFMessage gfMessage, int position);

    void notifyRefreshMessages(int size, boolean noMore);

    void cancelRefresh();
}
