/*
 * Declares the View, Presenter and Model roles for a system message list. The view redraws the
 * full list or a single row from a nickname, head, widget and position. The presenter gets the
 * list and deletes messages. The model loads data through an OnGFDataListener and accepts
 * ReadableMap responses from the React Native bridge.
 */
package com.GF.platform.im.contract;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.GF.platform.im.presenter.GFBasePresenter;
import com.GF.platform.im.view.GFBaseView;
import com.facebook.react.bridge.ReadableMap;

public interface GFChatSystemListContract {
    /**
     * Screen callbacks for full or single-row redraws.
     */
    interface View extends GFBaseView {
        /**
         * 渲染全部数据
         */
        void notifySystemList();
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
     * Screen requests; results come back through View.
     */
    interface Presenter extends GFBasePresenter {
        /**
         * 获取所有列表数据
         */
        void getSystemList();
        /**
         * 删除消息
         * @param message
         */
        void delMessage(GFMessage message);
    }
    /**
     * Data side of the system list.
     */
    interface Model extends GFBaseModel {

        /**
         * Receives the bridge response with list contents.
         */
        void doLoadChatSystemListInfo(ReadableMap response);

        /**
         * 加载所有列表数据
         * @param gfOnGFDataListener
         */
        void loadChatSystemListInfo(OnGFDataListener gfOnGFDataListener);

        /**
         * Asks the model to trigger a full-list redraw.
         */
        void notifySystemList();

        /**
         * 删除消息
         * @param message
         * @param gfOnGFDataListener
         */
        void delMessage(GFMessage message, OnGFDataListener gfOnGFDataListener);


        /**
         * Receives per-row nickname and head data.
         */
        void doLoadSystemNickNameWithHead(ReadableMap response);
    }


}
