/*
 * Declares the View, Presenter and Model roles for the main chat list. The view redraws all rows
 * or one row by message and position, redraws a notice area, and shows the network state. The
 * presenter gets the list and notices, pins or unpins a message, and deletes one. The model loads
 * lists and notices through OnGFDataListener callbacks, and accepts several ReadableMap responses
 * from the React Native bridge. It also marks all messages read and removes lists.
 */
package com.GF.platform.im.contract;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.GF.platform.im.presenter.GFBasePresenter;
import com.GF.platform.im.view.GFBaseView;
import com.facebook.react.bridge.ReadableMap;

public interface GFChatListContract {
    /**
     * Screen callbacks; postion is the row the message is in.
     */
    interface View extends GFBaseView {
        /**
         * 渲染全部数据
         */
        void notifyMessageList();

        /**
         * @param message
         * @param postion 消息在列表中的位置
         */
        void notifyMessageItem(GFMessage message, int postion);

        /**
         * Redraws the notice data after a getNotify request.
         */
        void loadNotify();

        /**
         * 网络变化状态回调
         *
         * @param netState
         */
        void setNetState(boolean netState);
    }

    /**
     * Screen requests; results arrive through View.
     */
    interface Presenter extends GFBasePresenter {
        /**
         * 获取所有列表数据
         */
        void getMessageList();


        /**
         * 置顶消息或取消消息
         *
         * @param gfMessage
         */
        void topMessage(GFMessage gfMessage);

        /**
         * 删除消息
         *
         * @param message
         */
        void delMessage(GFMessage message);

        /**
         * Requests notice data, which the model loads through loadNotifyInfo.
         */
        void getNotify();
    }


    /**
     * Data side; each doLoad method takes a separate bridge response.
     */
    interface Model extends GFBaseModel {

        /**
         * Takes a response with role names and heads.
         */
        void doLoadRoleNameWithHead(ReadableMap response);

        /**
         * 网络变化状态回调
         *
         * @param netState
         */
        void setNetState(boolean netState);

        /**
         * Takes a notice-info response.
         */
        void doLoadNofityInfo(ReadableMap response);

        /**
         * 读取所有消息标记为已读
         */
        void readAllMsg();

        /**
         * Removes list entries using the data in response.
         */
        void removeList(ReadableMap response);

        /**
         * Takes chat name and head data.
         */
        void doLoadChatNameWithHead(ReadableMap response);

        /**
         * 加载所有列表数据
         *
         * @param gfOnGFDataListener
         */
        void loadChatListInfo(OnGFDataListener gfOnGFDataListener);

        /**
         * Loads notice data and reports through the listener.
         */
        void loadNotifyInfo(OnGFDataListener gfOnGFDataListener);

        /**
         * 删除消息
         *
         * @param message
         * @param gfOnGFDataListener
         */
        void delMessage(GFMessage message, OnGFDataListener gfOnGFDataListener);

        /**
         * @param message
         * @param dataCallBack 置顶和取消置顶回调
         */
        void topMessage(GFMessage message, OnGFDataListener dataCallBack);

        /**
         * Takes group nickname and head data.
         */
        void doLoadGroupNickNameWithHead(ReadableMap response);

        /**
         * Takes single-user nickname and head data.
         */
        void doLoadNickNameWithHead(ReadableMap response);

        /**
         * Takes the list contents.
         */
        void doLoadChatListInfo(ReadableMap response);
    }


}
