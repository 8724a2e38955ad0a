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

    void getGroupNotice(ReadableMap rsum);

    void cancelRefresh();

    void doHandleUnreadGroupMag(int type, boolean show);

    void refreshCardMessage(GFMessage receipt, int messageIndex);

    void getNoticeContent(ReadableMap rsum);

    void setGroupManagerInfo(ReadableMap rsum);

    void setNoticeShow(ReadableMap rsum);

    void setAtAllMassage(ReadableMap rsum);

    void setGroupIllegal(ReadableMap rsum);

    void forwardMessage(ReadableMap rsum);

    /**
     * 点击改变图片
     * @param rsum
     */
    void doSelectAllImages(ReadableMap rsum);

    /**
     * 获取群组未读消息计数
     * @param rsum
     */
    void getUnreadMsgNum(ReadableMap rsum);

    /**
     * 设置禁言
     * @param rsum
     */
    void setGagedState(ReadableMap rsum,GFMessage gfMsg);

    /**
     * 设置群昵称
     * @param rsum
     */
    void setShowGroupNick(ReadableMap rsum);

    /**
     * @人
     * @param rsum
     */
    void setAtMassage(ReadableMap rsum);

    /**
     * 撤回消息
     * @param rsum
     */
    void revokeGroupInfo(ReadableMap rsum);

    /**
     * 通知群弹出公告框
     * @param rsum
     */
    void showNiticePopupWindow(ReadableMap rsum);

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

    void notifyMessageItem(String uid, String nickName, String info, int flag, int totalPage, GFMessage.Category isStatus);
}
