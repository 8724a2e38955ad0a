/*
 * Connects a one-to-one chat view to its model. The constructor builds a GFChatRoomModel with this
 * presenter as its listener and sets the chat type and peer uid before any request can be made.
 * Requests such as send, delete, refresh, hello info and download are forwarded to the model.
 * Model results return through onSuccess, where the event name in the first argument selects a
 * view method and the following positional arguments are cast to its parameter types. Names that
 * match no branch are dropped.
 */
package com.GF.platform.im.presenter.chatroom;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatroom.GFChatRoomModel;
import com.GF.platform.im.model.chatroom.IGFChatRoomModel;
import com.GF.platform.im.view.chatroom.IGFChatRoomView;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public class GFChatRoomPresenter implements IGFChatRoomPresenter, OnGFDataListener {

    private IGFChatRoomModel chatRoomModel = null;
    private IGFChatRoomView chatRoomView = null;

    public GFChatRoomPresenter(IGFChatRoomView chatRoomView, int type, String uid, Context context) {
        this.chatRoomView = chatRoomView;
        // Passing this presenter as the listener routes the model's results to onSuccess and
        // onError below.
        chatRoomModel = new GFChatRoomModel(context, this);
        chatRoomModel.setChatType(type);
        // Type and uid are set only here, so each presenter instance serves one chat partner.
        chatRoomModel.setUid(uid);
    }

    @Override
    public void getMessageList() {
        chatRoomModel.loadChatRoomInfo();
    }

    @Override
    public void sendMessage(final GFMessage message) {
        // Unlike the group presenter, sending is delegated, and the send result comes back as
        // "EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST".
        chatRoomModel.sendMessage(message,this);
    }

    @Override
    public void refreshLayout() {
        chatRoomView.refreshLayout();
    }

    @Override
    public void delMessage(GFMessage message) {
        chatRoomModel.delMessage(message, this);
    }

    @Override
    public void refreshMessage() {
        chatRoomModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return chatRoomModel.haveMoreMsg();
    }

    @Override
    public void getHelloInfo(String img,String txt) {
        // The image and text are handed to the model unchanged; a later "hello" event carries the
        // resulting message.
        chatRoomModel.getHelloInfo(img,txt);
    }

    @Override
    public void downloadFile(GFMessage message) {
        chatRoomModel.downloadFile(message);
    }

    @Override
    public void onSuccess(Object... args) {
        String title = args[0].toString();
        // Exact string match on args[0]; an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        if (title.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE"))
            chatRoomView.notifyMessages((Boolean)args[1]);
        else if (title.equals("PostRelationship")) {
            chatRoomView.setRelationship((ReadableMap) args[1]);
        }else if (title.equals("hwy.rn.GetUserInfo")) {
            // Needs three payload values converted with toString and an Integer; a null among the
            // first three throws NullPointerException.
            chatRoomView.notifyMessageItem(args[1].toString(),args[2].toString(),args[3].toString(),(Integer) args[4]);
        } else if (title.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")) {
            chatRoomView.notifySendMessage();
        } else if (title.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")) {
            // For example, ("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", 15, false) calls
            // notifyRefreshMessages(15, false).
            chatRoomView.notifyRefreshMessages((Integer)args[1],(Boolean)args[2]);
        } else if (title.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST"))
            chatRoomView.cancelRefresh();
        else if (title.equals( "hwy.rn.PickAndUploadChatImageProgress")){
            chatRoomView.sendImageProgress((GFMessage) args[1],(Integer) args[2]);
        } else if (title.equals( "hwy.rn.onSendFlower")){
            chatRoomView.sendFlower( (ReadableMap)args[1]);
        } else if (title.equals( "RNCDeleteMsgByMsgid")){
            // The cast is unchecked, so wrong element types surface only when the view uses the
            // list.
            chatRoomView.notifyDelMessage((List<GFMessage>) args[1]);
        } else if (title.equals( "PostMsgSendState")){
            chatRoomView.notifyRefreshState((GFMessage) args[1],(Integer) args[2]);
        } else if (title.equals("hwy.rn.ForwardMessage")) {
            chatRoomView.forwardMessage((ReadableMap) args[1]);
        } else if (title.equals("hwy.rn.ChooseFollowing")) {
            chatRoomView.sendCardMessage((ReadableMap) args[1]);
        } else if(title.equals("freshCard")) {
            chatRoomView.refreshCardMessage((GFMessage)args[1],(Integer) args[2]);
        }else if (title.equals("hwy.rn.YZINFO")) {
            chatRoomView.doSendYZH((ReadableMap)args[1]);
        }else if(title.equals("PostSelectAllImages")) {
            chatRoomView.doSelectAllImages((ReadableMap)args[1]);
        }else if(title.equals("OnDrawbackMsgCallback")){
            chatRoomView.revokeIMInfo((ReadableMap)args[1]);
        }else if(title.equals("hello")){
            // The message delivered here is the model's answer to a getHelloInfo request.
            chatRoomView.getHelloSex((GFMessage)args[1]);
        }
    }

    @Override
    public void onError(Object... args) {

    }
}
