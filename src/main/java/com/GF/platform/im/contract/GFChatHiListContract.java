/*
 * Declares the View, Presenter and Model roles for a list of greeting messages. The view redraws
 * the full list or one row from a nickname, head, widget and position. The presenter gets the list
 * and deletes messages. The model loads list data and reports through an OnGFDataListener, and
 * accepts ReadableMap responses from the React Native bridge.
 */
package com.GF.platform.im.contract;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.GF.platform.im.presenter.GFBasePresenter;
import com.GF.platform.im.view.GFBaseView;
import com.facebook.react.bridge.ReadableMap;

public interface GFChatHiListContract {
    /**
     * Implemented by the screen to redraw its rows.
     */
    interface View extends GFBaseView {
        /**
         * 渲染全部数据
         */
        void notifyHiList();


        /**
         * 局部刷新列表数据
         * @param nickName
         * @param head
         * @param widget
         * @param position
         */
        void notifyMessageItem(String nickName, String head, String widget, int position);
    }
    /**
     * Calls made by the screen; updates return through View.
     */
    interface Presenter extends GFBasePresenter {
        /**
         * 获取所有列表数据
         */
        void getHiList();
        /**
         * 删除消息
         * @param message
         */
        void delMessage(GFMessage message);
    }
    /**
     * Data side of the greeting list.
     */
    interface Model extends GFBaseModel {

        /**
         * Receives a bridge response for the list contents.
         */
        void doLoadChatHiListInfo(ReadableMap response);

        /**
         * 加载所有列表数据
         * @param gfOnGFDataListener
         */
        void loadChatHiListInfo(OnGFDataListener gfOnGFDataListener);

        /**
         * Asks the model to trigger a full-list redraw.
         */
        void notifyHiList();

        /**
         * 删除消息
         * @param message
         * @param gfOnGFDataListener
         */
        void delMessage(GFMessage message, OnGFDataListener gfOnGFDataListener);

        /**
         * Receives a response with per-row nickname and head data.
         */
        void doLoadHiNickNameWithHead(ReadableMap response);
    }


}
