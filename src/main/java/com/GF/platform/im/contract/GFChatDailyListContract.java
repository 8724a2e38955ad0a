/*
 * Declares the View, Presenter and Model roles for a daily message list. The view redraws either
 * the whole list or one row, given a nickname, head, widget and position. The presenter fetches
 * the list and deletes messages. The model loads data and reports through an OnGFDataListener, and
 * takes raw ReadableMap responses from the React Native bridge.
 */
package com.GF.platform.im.contract;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.GF.platform.im.presenter.GFBasePresenter;
import com.GF.platform.im.view.GFBaseView;
import com.facebook.react.bridge.ReadableMap;

public interface GFChatDailyListContract {
    /**
     * Callbacks the screen implements to redraw rows.
     */
    interface View extends GFBaseView {
        /**
         * 渲染全部数据
         */
        void notifyDailyList();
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
     * Requests the screen makes; results come back through View.
     */
    interface Presenter extends GFBasePresenter {
        /**
         * 获取所有列表数据
         */
        void getDailyList();
        /**
         * 删除消息
         * @param message
         */
        void delMessage(GFMessage message);
    }
    /**
     * Data side; the doLoad methods take ReadableMap responses from the React Native bridge.
     */
    interface Model extends GFBaseModel {

        void doLoadChatDailyListInfo(ReadableMap response);

        /**
         * 加载所有列表数据
         * @param gfOnGFDataListener
         */
        void loadChatDailyListInfo(OnGFDataListener gfOnGFDataListener);

        /**
         * Asks the model to push a full-list redraw.
         */
        void notifyDailyList();

        /**
         * 删除消息
         * @param message
         * @param gfOnGFDataListener
         */
        void delMessage(GFMessage message, OnGFDataListener gfOnGFDataListener);

        /**
         * Takes a response that carries per-row nickname and head data.
         */
        void doLoadDailyNickNameWithHead(ReadableMap response);

    }


}
