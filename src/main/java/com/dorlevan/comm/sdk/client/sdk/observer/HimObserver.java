/*
 * Receives notifications from an Observable and hands only Map payloads to the subclass's
 * onChanged. The string keys and integer event codes are declared here for use by other code, and
 * CODE_NONE is documented as the invalid code.
 */
package com.dorlevan.comm.sdk.client.sdk.observer;

import java.util.Map;
import java.util.Observable;

/**
 * <b>观察者，用于接收消息，具体的实现需要开发者继承这个类，并且是实现，
 * */
public abstract class HimObserver extends BaseObserver {
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_CODE = "KEY_CODE";
    //连接状态
    public static final int CODE_NOTIFY_SRV_STATE = 1;
    //收到新消息
    public static final int CODE_NOTIFY_MSG_NEW = 0;
    //消息到达
    public static final int CODE_NOTIFY_MSG_COMING = 2;
    //历史消息到达
    public static final int CODE_NOTIFY_MSG_HISTORY_COMING = 3;
    //用户上下线
    public static final int CODE_USER_COMING = 7;
    //消息发送确认
    public static final int CODE_NOTIFY_MSG_ACK = 4;
    //同步消息确认
    public static final int CODE_NOTIFY_SYNC_MSG_ACK = 12;
    //业务错误
    public static final int CODE_NOTIFY_SDK_BIZ_ERROR = 5;
    //设置在线状态结果
    public static final int CODE_USER_PRESENCE_SUCCESS = 8;
    //本地网络异常
    public static final int CODE_NOTIFY_LOCAL_NETWORK_ERROR = 6;
    //推送通知
    public static final int CODE_NOTIFY_PUSH = 9;
    //系统通知
    public static final int CODE_NOTIFY_SYSTEM_PUSH = 10;
    //补偿队列消息ack
    public static final int CODE_NOTIFY_PULL_MSG_ACK = 11;
    /**
     * 无效code
     */
    public static final int CODE_NONE = -1;

    @Override
    public void update(Observable observable, Object data) {
        // A null payload, such as the one sent by the no-argument notifyDataChanged, and any
        // non-Map object are dropped silently. The cast is unchecked, so the map's value types are
        // not verified.
        if (data != null && data instanceof Map) {
            onChanged((Map<String, ?>) data);
        }
    }

    /**
     * Runs on the thread that called notifyObservers; with BaseObservable that is the main thread.
     */
    protected abstract void onChanged(Map<String, ?> map);
}
