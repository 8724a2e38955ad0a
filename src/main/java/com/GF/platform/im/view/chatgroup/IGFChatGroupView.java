package com.GF.platform.im.view.chatgroup;

import com.GF.platform.im.entity.GFMessage;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface IGFChatGroupView {
    void notifyRefreshMessages(int Increment, boolean isImg);

    void notifyMessages(boolean isSend);

    void notifyDelMessage(List<GFMessage> delList);

    void notifySendMessage();

    void notifyRefreshState(GFMessage msg, int level);

    void sendImageProgress(GFMessage msg, int progress);

    void refreshLayout();

    void getGroupNotice(ReadableMap map);

    void cancelRefresh();

    void doHandleUnreadGroupMag(int type, boolean show);

    void refreshCardMessage(GFMessage receipt, int messageIndex);

    void getNoticeContent(ReadableMap map);

    void setGroupManagerInfo(ReadableMap map);

    void setNoticeShow(ReadableMap map);

    void setAtAllMassage(ReadableMap map);

    void setGroupIllegal(ReadableMap map);

    void forwardMessage(ReadableMap map);

    /**
     * 点击改变图片
     * @param map
     */
    void doSelectAllImages(ReadableMap map);

    /**
     * 获取群组未读消息计数
     * @param map
     */
    void getUnreadMsgNum(ReadableMap map);

    /**
     * 设置禁言
     * @param map
     */
    void setGagedState(ReadableMap map,GFMessage gfMsg);

    /**
     * 设置群昵称
     * @param map
     */
    void setShowGroupNick(ReadableMap map);

    /**
     * @人
     * @param map
     */
    void setAtMassage(ReadableMap map);

    /**
     * 撤回消息
     * @param map
     */
    void revokeGroupInfo(ReadableMap map);

    /**
     * 通知群弹出公告框
     * @param map
     */
    void showNiticePopupWindow(ReadableMap map);

    /**
     * 发送名片消息
     * @param readableMap
     */
    void sendCardMessage(ReadableMap readableMap);

    /**
     * 刷新系统消息
     * @param message
     * @param index
     */
    void refreshSystemMessage(GFMessage message,int index);

    void notifyMessageItem(String nickName, String head, String widget, int groupLevel, int position, GFMessage.Category category);
}
