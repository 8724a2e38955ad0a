/*
 * Presenter for a daily chat room: it builds its own GFChatDailyRoomModel, forwards loading,
 * refreshing and paging queries to it, and turns the model's success callbacks into view updates.
 * Callbacks arrive through onSuccess with the event name first and any payload after it, and each
 * recognised name maps to one view method.
 */
package com.GF.platform.im.presenter.chatdailyroom;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatdailyroom.GFChatDailyRoomModel;
import com.GF.platform.im.model.chatdailyroom.IGFChatDailyRoomModel;
import com.GF.platform.im.view.chatdailyroom.IGFChatDailyRoomView;

public class GFChatDailyRoomPresenter implements IGFChatDailyRoomPresenter,OnGFDataListener {
    private IGFChatDailyRoomModel  chatDailyRoomModel = null;
    private IGFChatDailyRoomView   chatDailyRoomView  = null;

    /**
     * The model receives this presenter as its listener at construction, and chat type and uid are
     * set before any request method can be called.
     */
    public GFChatDailyRoomPresenter(IGFChatDailyRoomView chatDailyRoomView, int chatType, String uid, Context context){
        this.chatDailyRoomView = chatDailyRoomView ;
        this.chatDailyRoomModel = new GFChatDailyRoomModel(context,this);
        this.chatDailyRoomModel.setChatType(chatType);
        this.chatDailyRoomModel.setUid(uid);
    }


    @Override
    public void getMessageList() {
      this.chatDailyRoomModel.loadChatDailyInfo();
    }

    @Override
    public void sendMessage(GFMessage message) {

    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void delMessage(GFMessage message) {

    }

    /**
     * Unlike getMessageList, this passes the listener explicitly on each call.
     */
    @Override
    public void refreshMessage() {
        this.chatDailyRoomModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return this.chatDailyRoomModel.haveMoreMsg();
    }

    /**
     * Payload types must match the casts below: a non-Boolean objs[1] for the message event throws
     * ClassCastException, and a null one throws NullPointerException on unboxing. Unknown names
     * are ignored.
     */
    @Override
    public void onSuccess(Object... objs) {
        String eventName = objs[0].toString();
        if(eventName.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")){
            chatDailyRoomView.notifyMessages((boolean) objs[1]);
        }else if(eventName.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")){
            chatDailyRoomView.notifyRefreshMessages((Integer)objs[1],(Boolean)objs[2]);
        }else if(eventName.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")){
            chatDailyRoomView.notifySendMessage();
        }else if(eventName.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST")){
            chatDailyRoomView.cancelRefresh();
        }
    }

    @Override
    public void onError(Object... objs) {

    }

}
