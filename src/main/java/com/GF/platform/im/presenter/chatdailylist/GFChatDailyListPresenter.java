/*
 * Connects the daily chat list view to a GFChatDailyListModel that the constructor creates and
 * registers with GFModelManager. Loads and deletions go to the model with this presenter as
 * callback, and only a success event named PostDailyList makes the view redraw its list.
 */
package com.GF.platform.im.presenter.chatdailylist;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.base.manager.model.GFModelManager;
import com.GF.platform.im.contract.GFChatDailyListContract;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.chatdailylist.GFChatDailyListModel;

public class GFChatDailyListPresenter implements GFChatDailyListContract.Presenter,OnGFDataListener {
    private GFChatDailyListContract.View chatDailyListView         = null;
    private GFChatDailyListContract.Model  chatDailyListModel ;

    public GFChatDailyListPresenter(GFChatDailyListContract.View chatDailyListView){
        this.chatDailyListModel = new GFChatDailyListModel();
        GFModelManager.getDefault().putModel(chatDailyListModel);
        this.chatDailyListView = chatDailyListView;

    }
    @Override
    public void getDailyList(){

      this.chatDailyListModel.loadChatDailyListInfo(this);
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void delMessage(GFMessage message){
        this.chatDailyListModel.delMessage(message,this);
    }

    /**
     * objs[0] carries the event name and must be present; any other event is ignored, and onError
     * does nothing.
     */
    @Override
    public void onSuccess(Object... objs) {

        /*刷新列表*/
        if(objs[0].toString().equals("PostDailyList")){
            chatDailyListView.notifyDailyList();
        }

    }

    @Override
    public void onError(Object... objs) {

    }
}
