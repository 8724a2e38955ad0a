/*
 * Typed counterpart of the raw receive callbacks, with one method per server command. Each takes
 * the result model for that command: login, message and system pushes, presence, message send and
 * pulls. It also covers the connection events, a server error split into code, message and type,
 * and send timeouts for history pull and message send.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.ReceiveMessage;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;

public interface IReceiveMessageHandler {

    void handlerConnectSuccess() throws ExceptionCommSDK;

    void handlerDisconnect() throws ExceptionCommSDK;

    void handlerReceiveCLN_MSG_PUSH(ClnMsgPushResult in) throws ExceptionCommSDK;

    void handlerReceiveCLN_MSG_SYSTEM_PUSH(ClnMsgSystemPushResult in) throws ExceptionCommSDK;

    /**
     * 登录返回
     */
    void handlerReceiveCLN_USER_LOGIN(ClnUserLoginResult in) throws ExceptionCommSDK;

    /**
     * 业务服务推送当前用户用户状态变化时
     */
    void handlerReceiveCLN_USER_PRESENCE(CommResult in) throws ExceptionCommSDK;

    void handlerReceiveError(int i_error_code, String s_error_msg, int i_error_type) throws ExceptionCommSDK;

    void handlerReceiveIM_MSG_HISTORY_PULL(IMMsgPullResult in) throws ExceptionCommSDK;

    void handlerReceiveIM_MSG_SND(IMMsgSndResult in) throws ExceptionCommSDK;

    /**
     * Takes the same IMMsgSndResult as the success path, so a failed send is read through the same
     * getters.
     */
    void handlerReceiveIM_MSG_SND_ERR(IMMsgSndResult in) throws ExceptionCommSDK;

    void handlerReceiveMSG_PULL(IMMsgPullResult in) throws ExceptionCommSDK;

    void handlerReceiveSRV_USER_PRESENCE(CommResult in) throws ExceptionCommSDK;

    void handlerSendTimeoutIM_MSG_HISTORY_PULL(ReceiveMessage.SyncDataPackage in) throws ExceptionCommSDK;

    void handlerSendTimeoutIM_MSG_SND(ReceiveMessage.SyncDataPackage in) throws ExceptionCommSDK;

}
