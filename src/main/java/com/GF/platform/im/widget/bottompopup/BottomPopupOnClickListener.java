package com.GF.platform.im.widget.bottompopup;

import com.GF.platform.im.entity.GFMessage;

/**
 * 消息单击效果弹框事件监听
 *
 */
public interface BottomPopupOnClickListener {

    /**
     * 单击取消
     */
    void onClickCancel();

    /**
     * 单击删除
     */
    void onClickDelete(GFMessage message);

    /**
     * 单击重新发送
     */
    void onClickResend(GFMessage message);

    /**
     * 单击呼叫
     * @param message
     */
    void onCall(GFMessage message);

    /**
     * 保存到联系人
     * @param message
     */
    void onContact(GFMessage message);

    /**
     * 复制到剪切版
     *
     * @param message
     */
    void onShearPlate(GFMessage message);


    /**
     * 撤回消息
     *
     * @param message
     */
    void onRevokeMsg(GFMessage message);
}
