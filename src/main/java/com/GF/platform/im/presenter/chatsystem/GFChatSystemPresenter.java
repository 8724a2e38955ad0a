/*
 * Connects a system chat screen to its model in the same way as the secretary presenter, but with
 * a smaller event set. Request methods pass to the model, which holds the chat type and uid set in
 * the constructor. The model calls back into onSuccess with an event name first, and the presenter
 * forwards the remaining arguments to the view. Both errors and layout refresh requests from the
 * model are ignored here.
 */
package com.GF.platform.im.presenter.chatsystem;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatsystem.GFChatSystemModel;
import com.GF.platform.im.model.chatsystem.IGFChatSystemModel;
import com.GF.platform.im.view.chatsystem.IGFChatSystemView;

import java.util.List;

public class GFChatSystemPresenter implements IGFChatSystemPresenter, OnGFDataListener {
    private IGFChatSystemModel chatSystemModel = null;
    private IGFChatSystemView chatSystemView = null;

    public GFChatSystemPresenter(IGFChatSystemView chatSystemView, int chatType, String uid, Context context) {
        this.chatSystemView = chatSystemView;
        this.chatSystemModel = new GFChatSystemModel(context, this);
        this.chatSystemModel.setChatType(chatType);
        this.chatSystemModel.setUid(uid);
    }

    @Override
    public void getMessageList() {
        chatSystemModel.loadChatSysteInfo();
    }

    @Override
    public void sendMessage(GFMessage message) {
        chatSystemModel.sendMessage(message, this);
    }

    @Override
    public void delMessage(GFMessage message) {
        chatSystemModel.delMessage(message, this);
    }

    @Override
    public void refreshMessage() {
        chatSystemModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return chatSystemModel.haveMoreMsg();
    }

    @Override
    public void onSuccess(Object... args) {
        String msg = args[0].toString();
        if (msg.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")) {
            this.chatSystemView.notifyMessages((Boolean) args[1]);
        } else if (msg.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")) {
            this.chatSystemView.notifySendMessage();
        } else if (msg.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")) {
            this.chatSystemView.notifyRefreshMessages((int) args[1], (boolean) args[2]);
        } else if (msg.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST")) {
            this.chatSystemView.cancelRefresh();
        } else if (msg.equals("RNCDeleteMsgByMsgid")) {
            this.chatSystemView.notifyDelMessage((List<GFMessage>) args[1]);
        }else if(msg.equals("UserInfoFromSystemNurture")){
            this.chatSystemView.notifyMessageItem((GFMessage) args[1],(int) args[2]);
        }
    }

    @Override
    public void onError(Object... args) {

    }

    @Override
    public void refreshLayout() {

    }


}
