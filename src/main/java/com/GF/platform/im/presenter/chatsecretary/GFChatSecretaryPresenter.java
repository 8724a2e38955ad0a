/*
 * Connects a chat screen to its data model in both directions. Each request method passes straight
 * to the model. The model reports results back by calling onSuccess on this presenter, which reads
 * the event name in the first argument and calls the matching view method with the remaining
 * arguments. The constructor registers this presenter as the model's listener and sets the chat
 * type and uid before any request can be made. Reported errors are dropped.
 */
package com.GF.platform.im.presenter.chatsecretary;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatSecretary.GFChatSecretaryModel;
import com.GF.platform.im.model.chatSecretary.IGFChatSecretaryModel;
import com.GF.platform.im.view.chatsecretary.IGFChatSecretaryView;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public class GFChatSecretaryPresenter implements IGFChatSecretaryPresenter, OnGFDataListener {
    private IGFChatSecretaryModel chatSecretaryModel = null;
    private IGFChatSecretaryView chatSecretaryView = null;

    /**
     * The model is given this presenter as its listener before the chat type and uid are set, so
     * every later request already has both values.
     */
    public GFChatSecretaryPresenter(IGFChatSecretaryView chatSecretaryView, int chatType, String uid, Context context){
        this.chatSecretaryView = chatSecretaryView;
        this.chatSecretaryModel = new GFChatSecretaryModel(context,this);
        this.chatSecretaryModel.setChatType(chatType);
        this.chatSecretaryModel.setUid(uid);
    }

    @Override
    public void getMessageList(){
        // No result is returned here. The loaded list arrives later through onSuccess as
        // EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE.
        chatSecretaryModel.loadChatRoomInfo();
    }

    @Override
    public void sendMessage(GFMessage message){
        chatSecretaryModel.sendMessage(message, this);
    }

    @Override
    public void delMessage(GFMessage message) {
        chatSecretaryModel.delMessage(message,this);
    }

    @Override
    public void refreshMessage() {
        chatSecretaryModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        // This is answered directly by the model, not through a callback.
        return chatSecretaryModel.haveMoreMsg();
    }

    @Override
    public void getHelloInfo(String myId, String otherId) {
        chatSecretaryModel.getHelloInfo(myId,otherId);
    }

    @Override
    public void downloadFile(GFMessage message) {
        chatSecretaryModel.downloadFile(message);
    }

    @Override
    public void onSuccess(Object... args) {
        String msg = args[0].toString();
        if(msg.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")){
            this.chatSecretaryView.notifyMessages((Boolean) args[1]);


        }else if (msg.equals("PostRelationship")){
            this.chatSecretaryView.setRelationship((ReadableMap) args[1]);
        }else if (msg.equals("hwy.rn.GetUserInfo")){
            // The first three values only need toString, so any non-null object works for them.
            // The fifth must be a boxed Integer for the int cast.
            this.chatSecretaryView.notifyMessageItem(args[1].toString(), args[2].toString(), args[3].toString(), (int)args[4]);

        }else if(msg.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")){
            this.chatSecretaryView.notifySendMessage();

        }else if(msg.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")){
            this.chatSecretaryView.notifyRefreshMessages((int) args[1],(boolean) args[2]);

        }else if(msg.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST")){
            this.chatSecretaryView.cancelRefresh();

        }else if(msg.equals("hwy.rn.PickAndUploadChatImageProgress")){
            this.chatSecretaryView.sendImageProgress((GFMessage) args[1], (int)args[2]);

        }else if(msg.equals("hwy.rn.onSendFlower")){
            this.chatSecretaryView.sendFlower((ReadableMap) args[1]);

        }else if(msg.equals("RNCDeleteMsgByMsgid")){
            this.chatSecretaryView.notifyDelMessage((List<GFMessage>) args[1]);

        }else if(msg.equals("PostMsgSendState")){
            this.chatSecretaryView.notifyRefreshState((GFMessage) args[1],(int) args[2]);

        }else if(msg.equals("hwy.rn.ForwardMessage")){
            this.chatSecretaryView.forwardMessage((ReadableMap) args[1]);

        }else if(msg.equals("hwy.rn.ChooseFollowing")){
            this.chatSecretaryView.sendCardMessage((ReadableMap) args[1]);
        }else if(msg.equals("freshCard")){
            this.chatSecretaryView.refreshCardMessage((GFMessage) args[1],(int) args[2]);
        }else if(msg.equals("hwy.rn.YZINFO")){
            this.chatSecretaryView.doSendYZH((ReadableMap) args[1]);
        }else if(msg.equals("PostSelectAllImages")){
            this.chatSecretaryView.doSelectAllImages((ReadableMap) args[1]);
        }else if(msg.equals("OnDrawbackMsgCallback")){
            this.chatSecretaryView.revokeIMInfo((ReadableMap) args[1]);
        }else if(msg.equals("hello")){
            this.chatSecretaryView.getHelloSex((GFMessage)args[1]);
        }
    }

    @Override
    public void onError(Object... args) {

    }

    @Override
    public void refreshLayout() {
        this.chatSecretaryView.refreshLayout();
    }
}
