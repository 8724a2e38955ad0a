/*
 * Connects the chat list view to a new GFChatListModel, registered with the shared GFModelManager
 * when constructed. List, notify, delete and top requests go to the model with this presenter as
 * listener. onSuccess maps event names to view updates: network state, whole-list reloads,
 * single-item refreshes and notify reloads. Events it does not know are ignored.
 */
package com.GF.platform.im.presenter.chatlist;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.contract.GFChatListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatlist.GFChatListModel;

public class GFChatListPresenter implements GFChatListContract.Presenter, OnGFDataListener {

    private GFChatListContract.View chatListView = null;
    private GFChatListContract.Model chatListModel = null;

    public GFChatListPresenter(GFChatListContract.View chatListView) {
        chatListModel = new GFChatListModel();
        // Registered in the constructor, so the manager knows of the model before the first load
        // request.
        GFModelManager.getDefault().putModel(chatListModel);
        this.chatListView = chatListView;
    }

    @Override
    public void getMessageList() {
        chatListModel.loadChatListInfo(this);
    }

    @Override
    public void getNotify() {
        chatListModel.loadNotifyInfo(this);
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void delMessage(GFMessage message) {
        chatListModel.delMessage(message, this);
    }

    @Override
    public void topMessage(GFMessage message) {
        chatListModel.topMessage(message, this);
    }

    @Override
    public void onSuccess(Object... args) {
        // The first argument is the event name and the rest is payload, cast per branch; an
        // unknown name does nothing.
        String title = args[0].toString();
        if (title.equals("setNetState"))
            chatListView.setNetState((Boolean) args[1]);
        else if (title.equals("PostMsgList"))
            chatListView.notifyMessageList();
        else if (title.equals("hwy.rn.GetUserInfo"))
            chatListView.notifyMessageItem((GFMessage) args[1], ((Integer) args[2]).intValue() + 1);
        else if (title.equals("hwy.rn.GetGameRoleInfo"))
            chatListView.notifyMessageItem((GFMessage) args[1], ((Integer) args[2]).intValue() + 1);
        else if (title.equals("hwy.rn.GetGameChatInfo"))
            chatListView.notifyMessageItem((GFMessage) args[1], ((Integer) args[2]).intValue() + 1);
        else if (title.equals("hwy.rn.GetGroupInfo"))
            chatListView.notifyMessageItem((GFMessage) args[1], ((Integer) args[2]).intValue() + 1);
        else if (title.equals("PostCircleMsgNum"))
            chatListView.loadNotify();
        else if (title.equals("PostDelMsgBand"))
            chatListView.notifyMessageList();
    }

    @Override
    public void onError(Object... args) {

    }
}
