/*
 * Presenter for a game group chat that owns a GFChatGameGroupModel, forwards the view's requests
 * to it and routes the model's success events back to view methods. Every callback reaches
 * onSuccess as an Object array whose first element names the event and whose remaining elements
 * are its payload. Events cover message loading and refresh, send state, image upload progress,
 * deletion, forwarding, cards, mute state, emoticons, unread counts and @ mentions.
 */
package com.GF.platform.im.presenter.chatgamegroup;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatGamegroup.GFChatGameGroupModel;
import com.GF.platform.im.model.chatGamegroup.IGFChatGameGroupModel;
import com.GF.platform.im.view.chatgamegroup.IGFChatGameGroupView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public class GFChatGameGroupPresenter implements IGFChatGameGroupPresenter,OnGFDataListener {
    private IGFChatGameGroupModel  chatGroupModel = null;
    private IGFChatGameGroupView   chatGroupView = null;

    /**
     * Chat type, gid and meId are set before initData(ogid, launch, gameId), and all of it
     * completes before any request method can be called on this presenter.
     */
    public GFChatGameGroupPresenter(IGFChatGameGroupView chatGroupView, int chatType, String gid, String meId,int ogid,int launch,int gameId,Context context){
        this.chatGroupView = chatGroupView ;
        this.chatGroupModel = new GFChatGameGroupModel(context,this);
        this.chatGroupModel.setChatType(chatType);
        this.chatGroupModel.setGid(gid);
        this.chatGroupModel.setMeId(meId);
        this.chatGroupModel.initData(ogid,launch,gameId);
    }


    @Override
    public void getMessageList() {
        this.chatGroupModel.loadChatGroupInfo();
    }

    @Override
    public void sendMessage(GFMessage message) {

    }

    /**
     * Deletion, refresh and unread-count requests pass this presenter as listener on each call,
     * while getMessageList and downloadFile rely on the listener given at construction.
     */
    @Override
    public void delMessage(GFMessage message) {
        this.chatGroupModel.delMessage(message,this);
    }

    @Override
    public void refreshMessage() {
        this.chatGroupModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return this.chatGroupModel.haveMoreMsg();
    }

    @Override
    public boolean isFirstRefresh() {
        return this.chatGroupModel.isFirstRefresh();
    }

    /**
     * Passes a new empty React Native map from Arguments.createMap() together with the literal tag
     * view.
     */
    @Override
    public void setGagedStatus() {
        this.chatGroupModel.setGagedState(Arguments.createMap(),"view");
    }

    @Override
    public void doGetRefreshGroupUnreadMessageNum(int ouid) {
        this.chatGroupModel.doRefreshGroupUnreadMessageNum(ouid,this);
    }

    @Override
    public void downloadFile(GFMessage ipMessage) {
        this.chatGroupModel.downloadFile(ipMessage);
    }

    /**
     * Dispatches on objs[0].toString(); names not listed fall through with no effect. Casts must
     * match the model's payloads, for example EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST
     * needs an Integer then a Boolean, since the (Integer) cast and the (boolean) unboxing throw
     * on wrong or null values.
     */
    @Override
    public void onSuccess(Object... objs) {
        String eventName = objs[0].toString();
        if(eventName.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST")){
            chatGroupView.cancelRefresh();
        }else if(eventName.equals("gaged")){
            chatGroupView.setGagedState(null,(GFMessage) objs[1]);
        }else if(eventName.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")){
            chatGroupView.notifyMessages((boolean) objs[1]);
        }else if(eventName.equals("hwy.rn.GetGroupMemberInfo")){
            chatGroupView.notifyMessageItem(objs[1].toString(),objs[2].toString(),objs[3].toString(),(Integer)objs[4],(Integer)objs[5],(GFMessage.Category)objs[6]);
        }else if(eventName.equals("hwy.rn.GetGameRoleInfo")){
            chatGroupView.notifyMessageItem(objs[1].toString(),objs[2].toString(),objs[3].toString(),(Integer)objs[4],(Integer)objs[5],(GFMessage.Category)objs[6]);
        }else if(eventName.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")){
            chatGroupView.notifyRefreshMessages((Integer)objs[1],(Boolean)objs[2]);
        }else if(eventName.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")){
            chatGroupView.notifySendMessage();
        }else if(eventName.equals("hwy.rn.PickAndUploadChatImageProgress")){
            chatGroupView.sendImageProgress((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("RNCDeleteMsgByMsgid")){
            chatGroupView.notifyDelMessage((List) objs[1]);
        }else if(eventName.equals("PostGroupMsgSendState")){
            chatGroupView.notifyRefreshState((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("hwy.rn.ForwardMessage")){
            chatGroupView.forwardMessage((ReadableMap) objs[1]);
        }else if(eventName.equals("hwy.rn.ChooseFollowing")){
            chatGroupView.sendCardMessage((ReadableMap) objs[1]);
        }else if(eventName.equals("freshCard")){
            chatGroupView.refreshCardMessage((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("freshSystemMsg")){
            chatGroupView.refreshSystemMessage((GFMessage) objs[1],(Integer)objs[2]);
        }else if(eventName.equals("PostGameIsSlient")){
            chatGroupView.setGagedState((ReadableMap) objs[1],null);
        }else if(eventName.equals("hwy.rn.gameEmoticonData")){
            chatGroupView.setGameEmoticonData((ReadableArray) objs[1]);
        }else if(eventName.equals("PostSelectAllImages")){
            chatGroupView.doSelectAllImages((ReadableMap) objs[1]);
        }else if(eventName.equals("PostGroupNewMsgNum")){
            chatGroupView.getUnreadMsgNum((ReadableMap) objs[1]);
        }else if(eventName.equals("EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST")){
            chatGroupView.doHandleUnreadGroupMag((Integer) objs[1],(boolean)objs[2]);
        }else if(eventName.equals("hwy.rn.AtGameGroupMember")){  //@消息
            chatGroupView.setAtMassage((ReadableMap) objs[1]);
        }


    }

    /**
     * Hands the layout refresh straight back to the view.
     */
    @Override
    public void refreshLayout() {

        this.chatGroupView.refreshLayout();
    }

    @Override
    public void onError(Object... objs) {

    }

}
