/*
 * Connects the Hi list view to a new GFChatHiListModel, which the constructor also registers with
 * the shared GFModelManager. Requests go to the model with this presenter as the listener.
 * onSuccess turns "PostHiList" into a whole-list refresh and "hwy.rn.GetUserInfo" into an update
 * of one item.
 */
package com.GF.platform.im.presenter.chathilist;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.contract.GFChatHiListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chathilist.GFChatHiListModel;

public class GFChatHiListPresenter implements GFChatHiListContract.Presenter,OnGFDataListener{

    private GFChatHiListContract.View chatHiListView = null;
    private GFChatHiListContract.Model chatHiListModel = null;

    public GFChatHiListPresenter(GFChatHiListContract.View chatHiListView) {
        chatHiListModel = new GFChatHiListModel();
        // The model is registered before the view is stored and before any request, so the manager
        // holds it from construction onward.
        GFModelManager.getDefault().putModel(chatHiListModel);
        this.chatHiListView = chatHiListView;
    }

    @Override
    public void getHiList() {
        chatHiListModel.loadChatHiListInfo(this);
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void delMessage(GFMessage message) {
        chatHiListModel.delMessage(message,this);
    }

    @Override
    public void onSuccess(Object... args) {
        String title = args[0].toString();
        if (title.equals("PostHiList"))
            chatHiListView.notifyHiList();
        else if (title.equals("hwy.rn.GetUserInfo"))
            chatHiListView.notifyMessageItem(args[1].toString(),args[2].toString(),args[3].toString(),(Integer) args[4]);

    }

    @Override
    public void onError(Object... args) {

    }
}
