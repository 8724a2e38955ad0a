package com.GF.platform.im.model.chatGameroom;

import com.GF.platform.im.base.OnGFDataListener;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFBaseModel;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Contract for the game chat room model. The request methods send work out, and the callback
 * methods take the replies back as React Native maps.
 */
public interface IGFChatGameRoomModel extends GFBaseModel {
    /**
     * 设置聊天类型
     */
    void setChatType(int type);
    /**
     * 设置聊天页面ID
     */
    void setUid(String id);
    /**
     * 设置游戏
     *
     * @param gameId 游戏ID
     * @param serverId 区服ID
     * @param otherRole 对方游戏角色ID
     * @param selfRole 本服game_role_id
     */
    void setGameInfo(int gameId,int serverId,int otherRole,int selfRole);
    /**
     * 判断是否游戏好友
     */
    void changedRelationship();
    /**
     * 是否游戏好友
     */
    void setRelationShip(ReadableMap map);
    /**
     * 加载聊天消息
     */
    void loadChatRoomInfo();

    /**
     *   发送消息
     * @param message
     */
    void sendMessage(GFMessage message,OnGFDataListener listener);
    /**
     *   删除
     * @param message
     */
    void delMessage(GFMessage message,OnGFDataListener listener);

    /**
     * 刷新
     * @param listener
     */
    void refreshMessages(OnGFDataListener listener);
    /**
     * True when the last page response said more older messages exist.
     */
    boolean haveMoreMsg();

    //------------------callback------------

    /**
     * 处理加载聊天信息
     * @param map
     */
    void doLoadChatRoomInfo(ReadableMap map);

    /**
     * 加载聊天信息
     * @param map
     */
    void doLoadMessageAdd(ReadableMap map);

    /**
     * 加载头像和名字
     */
    void doLoadRoleNameWithHead(ReadableMap map);
    /**
     * 加载头像和名字
     */
    void doLoadNickNameWithHead(ReadableMap map);

    /**
     * 改变发送状态
     * @param map
     */
    void doChangeSendState(ReadableMap map);

    /**
     * 发送语音消息
     * @param map
     */
    void doSendChatVoice(ReadableMap map);

    /**
     * 游戏表情数据
     * @param array
     */
    void setGameEmoticonData(ReadableArray array);

    /**
     * 发送图片
     * @param map
     */
    void doSendImage(ReadableMap map);

    /**
     * 图片上传进度
     * @param map
     */
    void doSendImageProgress(ReadableMap map);

    /**
     * 图片全选
     * @param map
     */
    void doSelectAllImages(ReadableMap map);

    /**
     * 发送花
     * @param map
     */
    void doSendFlower(ReadableMap map);

    /**
     * 获取打招呼内容
     * @param uid1
     * @param uid2
     */
    void getHelloInfo(String uid1, String uid2);

    /**
     * 佰乐场
     * @param map
     */
    void doSendYZH(ReadableMap map);

    /**
     * 转发
     * @param map
     */
    void forwardMessage(ReadableMap map);

    /**
     * 风采名片
     * @param map
     */
    void sendCardMessage(ReadableMap map);

    /**
     * 撤回消息回调
     * @param map
     */
    void OnDrawbackMsgCallback(ReadableMap map);


    /**
     * 设置游戏禁言
     * @param map
     */
    void setGagedState(ReadableMap map,String from);

    /**
     * 下载语音
     */
    void downloadFile(GFMessage message);
}
