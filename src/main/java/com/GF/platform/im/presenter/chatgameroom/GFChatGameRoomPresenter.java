/*
 * Presenter for a game room chat that owns a GFChatGameRoomModel, forwards the view's requests to
 * it and turns the model's success events into view updates. Construction sets chat type, uid and
 * game info on the model before any request. Callbacks reach onSuccess as an Object array with the
 * event name first, covering message loading and refresh, send state, relationship checks, role
 * info, mute state, image progress, deletion, forwarding, emoticons, revoked messages and the
 * hello event.
 */
package com.GF.platform.im.presenter.chatgameroom;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatGameroom.GFChatGameRoomModel;
import com.GF.platform.im.model.chatGameroom.IGFChatGameRoomModel;
import com.GF.platform.im.view.chatgameroom.IGFChatGameRoomView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public class GFChatGameRoomPresenter implements IGFChatGameRoomPresenter,OnGFDataListener {
    private IGFChatGameRoomModel  chatRoomModel = null;
    private IGFChatGameRoomView   chatRoomView = null;

    /**
     * ogid, sgid, gameShow and strangerShow go to setGameInfo unchanged and in that order.
     */
    public GFChatGameRoomPresenter(IGFChatGameRoomView chatRoomView, int chatType, String uid, int ogid,int sgid,int gameShow,int strangerShow,Context context){
        this.chatRoomView = chatRoomView ;
        this.chatRoomModel = new GFChatGameRoomModel(context,this);
        this.chatRoomModel.setChatType(chatType);
        this.chatRoomModel.setUid(uid);
        this.chatRoomModel.setGameInfo(ogid,sgid,gameShow,strangerShow);
    }


    @Override
    public void getMessageList() {
        this.chatRoomModel.loadChatRoomInfo();
    }

    /**
     * Sending reaches the model with this presenter passed as listener, as do delete and refresh.
     */
    @Override
    public void sendMessage(GFMessage message) {
        this.chatRoomModel.sendMessage(message,this);
    }

    @Override
    public void delMessage(GFMessage message) {
        this.chatRoomModel.delMessage(message,this);
    }

    @Override
    public void refreshMessage() {
        this.chatRoomModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return this.chatRoomModel.haveMoreMsg();
    }

    @Override
    public void getHelloInfo(String uid,String sex) {

        this.chatRoomModel.getHelloInfo(uid,sex);
    }

    @Override
    public void downloadFile(GFMessage ip) {

        chatRoomModel.downloadFile(ip);
    }

    /**
     * Dispatches on objs[0].toString() and ignores unknown names. Role info here carries three
     * strings and an int, and objs[4] is unboxed with (int), so a null there throws
     * NullPointerException. Send state arrives as PostMsgSendState, not the group's
     * PostGroupMsgSendState.
     */
    @Override
    public void onSuccess(Object... objs) {
       String eventName = objs[0].toString();
        if(eventName.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")){
            chatRoomView.notifyMessages((boolean) objs[1]);
        }else if(eventName.equals("hwy.rn.CheckIsGameFriend")){
            chatRoomView.setRelationship((ReadableMap) objs[1]);
        }else if(eventName.equals("hwy.rn.GetGameRoleInfo")){
            chatRoomView.notifyMessageItem(objs[1].toString(),objs[2].toString(),objs[3].toString(),(int)objs[4]);
        }else if(eventName.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")){
            chatRoomView.notifySendMessage();
        }else if(eventName.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")){
            chatRoomView.notifyRefreshMessages((Integer)objs[1],(Boolean)objs[2]);
        }else if(eventName.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST")){
            chatRoomView.cancelRefresh();
        }else if(eventName.equals("PostGameIsSlient")){
            // Only the map form of mute state arrives here; the message argument is always null.
            chatRoomView.setGagedState((ReadableMap) objs[1],null);
        }else if(eventName.equals("hwy.rn.PickAndUploadChatImageProgress")){
            chatRoomView.sendImageProgress((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("RNCDeleteMsgByMsgid")){
            chatRoomView.notifyDelMessage((List) objs[1]);
        }else if(eventName.equals("PostMsgSendState")){
            chatRoomView.notifyRefreshState((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("hwy.rn.ForwardMessage")){
            chatRoomView.forwardMessage((ReadableMap) objs[1]);
        }else if(eventName.equals("hwy.rn.gameEmoticonData")){
            chatRoomView.setGameEmoticonData((ReadableArray) objs[1]);
        }else if(eventName.equals("PostSelectAllImages")){
            chatRoomView.doSelectAllImages((ReadableMap) objs[1]);
        }else if(eventName.equals("OnDrawbackMsgCallback")){
            chatRoomView.revokeIMInfo((ReadableMap) objs[1]);
        }else if(eventName.equals("hello")){
            chatRoomView.getHelloSex((GFMessage) objs[1]);
        }


    }

    @Override
    public void refreshLayout() {
        this.chatRoomView.refreshLayout();
    }

    /**
     * Has no effect; emoticon data reaches the view through the hwy.rn.gameEmoticonData event in
     * onSuccess instead.
     */
    @Override
    public void setGameEmoticonData(ReadableArray readableArray) {

    }

    @Override
    public void onError(Object... objs) {

    }

}
