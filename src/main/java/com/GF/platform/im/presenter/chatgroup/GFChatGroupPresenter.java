/*
 * Connects a group chat view to its model. The constructor builds a GFChatGroupModel with this
 * presenter as its listener and gives it the chat type, group id and user key, so the model is set
 * up before any view call arrives. View requests are forwarded to that model. Results come back
 * through onSuccess, which reads an event name from the first argument and casts the remaining
 * positional arguments to call the matching view method.
 */
package com.GF.platform.im.presenter.chatgroup;

import android.content.Context;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatgroup.GFChatGroupModel;
import com.GF.platform.im.model.chatgroup.IGFChatGroupModel;
import com.GF.platform.im.view.chatgroup.IGFChatGroupView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class GFChatGroupPresenter implements IGFChatGroupPresenter, OnGFDataListener {

    /**
     * Created once in the constructor and never reassigned; every request method below delegates
     * to it.
     */
    private IGFChatGroupModel chatGroupModel = null;
    private IGFChatGroupView chatGroupView = null;

    public GFChatGroupPresenter(IGFChatGroupView chatGroupView, int type, String gid, String userKey, Context context) {
        this.chatGroupView = chatGroupView;
        // The model gets this presenter as its listener, so results it reports arrive in onSuccess
        // and onError here.
        chatGroupModel = new GFChatGroupModel(context, this);
        // Type, group id and user key are set here because the constructor is the only place they
        // are given to the model.
        chatGroupModel.setChatType(type);
        chatGroupModel.setGid(gid);
        chatGroupModel.setMeId(userKey);
    }

    @Override
    public void getMessageList() {
        // Nothing is returned; any result must come back through the listener given at
        // construction.
        chatGroupModel.loadChatGroupInfo();
    }

    @Override
    public void sendMessage(final GFMessage message) {

    }

    @Override
    public void delMessage(final GFMessage message) {
        // This presenter is also passed per call, so a delete result is dispatched through the
        // same onSuccess branches.
        chatGroupModel.delMessage(message, this);
    }

    @Override
    public void refreshMessage() {
        chatGroupModel.refreshMessages(this);
    }

    @Override
    public boolean haveMoreMsg() {
        return chatGroupModel.haveMoreMsg();
    }

    @Override
    public boolean isFirstRefresh() {
        return chatGroupModel.isFirstRefresh();
    }

    @Override
    public void setGagedStatus() {
        // A new empty map is made on each call and tagged "view". It is a local value, so whatever
        // the model writes into it is not read back here.
        WritableMap map = Arguments.createMap();
        chatGroupModel.setGagedState(map, "view");
    }

    @Override
    public void doGetRefreshGroupUnreadMessageNum(final int num) {
        chatGroupModel.doRefreshGroupUnreadMessageNum(num, this);
    }

    @Override
    public void downloadFile(GFMessage message) {
        chatGroupModel.downloadFile(message);
    }

    @Override
    public void onSuccess(Object... args) {
        // The event name is taken with toString, so the tag only has to print as the expected
        // text. Calling this with no arguments throws ArrayIndexOutOfBoundsException.
        String title = args[0].toString();
        // Names are compared exactly and in order, and a name that matches no branch is ignored.
        // The payload after the name is positional, so its types must fit that branch's casts, or
        // a ClassCastException is thrown.
        if (title.equals("EVENT_CHAT_LIST_CANCEL_MESSAGE_REQUEST"))
            chatGroupView.cancelRefresh();
        else if (title.equals("gaged")) {
            // This branch passes a message with a null map, while "PostIsGagged" passes a map with
            // a null message. setGagedState therefore gets exactly one of the two.
            chatGroupView.setGagedState(null, (GFMessage) args[1]);
        }else if (title.equals("EVENT_GET_CHAT_ROOM_REQUEST_MESSAGE")) {
            chatGroupView.notifyMessages((Boolean)args[1]);
        }else if (title.equals("hwy.rn.GetGroupMemberInfo")) {
            // Expects six payload values: three converted with toString, then two Integers and a
            // Category. A null in any of the first three throws NullPointerException.
            chatGroupView.notifyMessageItem(args[1].toString(),args[2].toString(),args[3].toString(),(Integer)args[4],(Integer)args[5],(GFMessage.Category)args[6]);
        } else if (title.equals("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST")) {
            // For example, the arguments ("EVENT_CHAT_ROOM_REFRESH_MESSAGE_REQUEST", 20, true)
            // call notifyRefreshMessages(20, true).
            chatGroupView.notifyRefreshMessages((Integer)args[1],(Boolean)args[2]);
        } else if (title.equals("EVENT_CHAT_ROOM_SEND_MESSAGE_REQUEST")) {
            chatGroupView.notifySendMessage();
        } else if (title.equals( "hwy.rn.PickAndUploadChatImageProgress")){
            chatGroupView.sendImageProgress((GFMessage) args[1],(Integer) args[2]);
        } else if (title.equals( "RNCDeleteMsgByMsgid")){
            // This cast is unchecked, so a list holding other element types passes here and only
            // fails when the view reads an element.
            chatGroupView.notifyDelMessage((List<GFMessage>) args[1]);
        } else if (title.equals( "PostGroupMsgSendState")){
            // Group send state uses this event name, whereas the room presenter listens for
            // "PostMsgSendState".
            chatGroupView.notifyRefreshState((GFMessage) args[1],(Integer) args[2]);
        } else if (title.equals("hwy.rn.ForwardMessage")) {
            chatGroupView.forwardMessage((ReadableMap) args[1]);
        } else if (title.equals("hwy.rn.ChooseFollowing")) {
            chatGroupView.sendCardMessage((ReadableMap) args[1]);
        } else if(title.equals("freshCard")) {
            chatGroupView.refreshCardMessage((GFMessage)args[1],(Integer) args[2]);
        }else if (title.equals("freshSystemMsg")) {
            chatGroupView.refreshSystemMessage((GFMessage)args[1],(Integer) args[2]);
        }else if(title.equals("PostIsGagged")) {
            chatGroupView.setGagedState((ReadableMap)args[1],null);
        }else if(title.equals("PostSelectAllImages")) {
            chatGroupView.doSelectAllImages((ReadableMap)args[1]);
        }else if(title.equals("PostGroupNewMsgNum")) {
            chatGroupView.getUnreadMsgNum((ReadableMap)args[1]);
        }else if(title.equals("EVENT_CHAT_GROUP_REFRESH_UNREAD_MESSAGE_REQUEST")) {
            // Payload is an Integer count followed by a Boolean flag, in that order.
            chatGroupView.doHandleUnreadGroupMag((Integer)args[1],(Boolean)args[2]);
        }else if(title.equals("hwy.rn.AtGroupMember")){
            chatGroupView.setAtMassage((ReadableMap)args[1]);
        }else if(title.equals("PostNewAnnouncement")){
            chatGroupView.showNiticePopupWindow((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.onShowNotice")){
            chatGroupView.setNoticeShow((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.getGroupNotice")){
            chatGroupView.getGroupNotice((ReadableMap)args[1]);
        }else if(title.equals("GET_NOTICE")){
            chatGroupView.getNoticeContent((ReadableMap)args[1]);
        }else if(title.equals("OnDrawbackGroupMsgCallback")){
            chatGroupView.revokeGroupInfo((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.AtAllGroupMember")){
            chatGroupView.setAtAllMassage((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.groupIllegal")){
            chatGroupView.setGroupIllegal((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.switchGroupUserName")){
            chatGroupView.setShowGroupNick((ReadableMap)args[1]);
        }else if(title.equals("hwy.rn.groupManagerInfo")){
            chatGroupView.setGroupManagerInfo((ReadableMap)args[1]);
        }

    }

    @Override
    public void onError(Object... args) {

    }

    @Override
    public void refreshLayout() {
        // This override is not declared in IGFChatGroupPresenter, so it comes from the listener
        // side and lets the model ask the view to redo its layout.
        chatGroupView.refreshLayout();
    }

}
