/*
 * Keeps one process-wide SDK instance that owns the TCP Client, the receive-side business object
 * and an observable that fans events out to registered HimObservers. init validates the config,
 * restores saved sync keys and starts the client. From then on, sendMessage and pullMessage hand
 * work to MsgDispatcher or the receive business object. Session entry and exit drive the strategy
 * (TTL) disconnect. doStrategy and stopClient tear the connection down. reconnect restarts a
 * stopped client only when neither the app nor the strategy stopped it. The two flags it reads,
 * isStopByApp and the StrategyHelpers disconnect flag, are shared mutable state checked in that
 * order.
 */
package com.dorlevan.comm.sdk.client.sdk;

import android.content.Context;
import android.util.Log;

import com.gf.sdk.client.utils.exception.UploadLogger;
import com.gf.sdk.client.utils.thread.ExecutorManager;
import com.dorlevan.comm.sdk.client.sdk.biz.HimModelFactory;
import com.dorlevan.comm.sdk.client.sdk.biz.ImAppReceiveMessageBiz;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessage;
import com.dorlevan.comm.sdk.client.sdk.model.HimSyncPage;
import com.dorlevan.comm.sdk.client.sdk.msg.MsgDispatcher;
import com.dorlevan.comm.sdk.client.sdk.observer.HimObservable;
import com.dorlevan.comm.sdk.client.sdk.observer.HimObserver;
import com.dorlevan.comm.sdk.client.sdk.utils.PreferenceHelper;
import com.dorlevan.comm.sdk.client.sdk.utils.ReconnectHelper;
import com.dorlevan.comm.sdk.client.sdk.utils.StrategyHelpers;
import com.dorlevan.comm.sdk.tcp.Client;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullPage;
import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.dorlevan.comm.sdk.tcp.util.HFS;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * im sdk入口类
 * 单例模式，需要先注册监听接收消息/事件
 */
public class HimSdk {
    private static final String TAG = HimSdk.class.getSimpleName();
    /**
     * 120 * 1000 = 120000, passed to setSendPingInterval each time the client is set up.
     */
    public static final int PING_INTERVAL = 120 * 1000;// 每隔2分钟

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * guarantees it is built once.
     */
    private static class ImAppServiceHolder {
        private static final HimSdk INSTANCE = new HimSdk();
    }

    private Context mContext;
    private Client mClient;
    private HimSdkConfig mHimSdkConfig;
    /**
     * 当前会话id
     */
    private long mSessionId = -1;

    /**
     * 群消息使用，记录最新消息的ID
     */
    private String mGroupChatLatestMsgId = "";

    /**
     * Requires init to have run, because mContext is null before that.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    public ImAppReceiveMessageBiz getImAppReceiveMessageBiz() {
        return mImAppReceiveMessageBiz;
    }

    private ImAppReceiveMessageBiz mImAppReceiveMessageBiz;

    /**
     * Returns -1 when there is no login user yet. Needs initClient to have set
     * mImAppReceiveMessageBiz.
     */
    public long getLoginUserId() {
        return mImAppReceiveMessageBiz.getUserLogin() != null?mImAppReceiveMessageBiz.getUserLogin().getLoginUserId():-1;
    }

    private HimObservable mHimObservable;

    private HimSdk() {

    }

    /**
     * -1 is the "no session" sentinel, so a session id of 0 still counts as in session.
     */
    public boolean isInSession() {
        return mSessionId >= 0;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public String getGroupChatLatestMsgId() {
        return mGroupChatLatestMsgId;
    }

    public void setGroupChatLatestMsgId(String groupChatLatestMsgId) {
        mGroupChatLatestMsgId = groupChatLatestMsgId;
    }

    /**
     * HimSdk.init执行完成后，才可使用本方法
     * 用来注册或反注册观察者
     *
     * @param register true注册，false反注册
     */
    public void registerHimObserver(HimObserver observer, boolean register) {
        // Before init, the observer is only logged and dropped. Each init(Context, ...) also
        // creates a new HimObservable, so observers registered earlier must be registered again
        // after a re-init.
        if (null != mHimObservable) {
            if (register) {
                mHimObservable.addObserver(observer);
            } else {
                mHimObservable.deleteObserver(observer);
            }
        } else {
            Log.d(TAG, "registerHimObserver: 请先初始化HimSdk，再注册观察者");
        }
    }

    /**
     * 通知
     */
    public void notifyHimObservers(Map<String, ?> data) {
        // Silently does nothing before init.
        if (null != mHimObservable) {
            mHimObservable.onChanged(data);
        }
    }

    public HimSdkConfig getHimSdkConfig() {
        return mHimSdkConfig;
    }

    public boolean isStopByApp() {
        return isStopByApp;
    }

    public void setStopByApp(boolean stopByApp) {
        isStopByApp = stopByApp;
    }

    private boolean isStopByApp = false;

    public static HimSdk getInstance() {
        return ImAppServiceHolder.INSTANCE;
    }

    /**
     * 设置日志打印
     */
    public void setLogger(Logger.ILogger iLogger) {
        Logger.setLogger(iLogger);
    }

    /**
     * 初始化SDK
     */
    public void init(Context context, HimSdkConfig himSdkConfig) throws IllegalArgumentException {
        if (null == context) {
            throw new IllegalArgumentException("初始化参数有误，请检查参数配置是否有问题#[Context == null]");
        }
        // Clears a flag left by an earlier stopClient, so reconnect works again after
        // re-initialising.
        setStopByApp(false);
        mContext = context.getApplicationContext();
        // The observable is created before the config check, so it exists even when the check
        // below throws.
        mHimObservable = new HimObservable(mContext);
        // Runs before PreferenceHelper reads getEnv and getUID, so a null or incomplete config
        // fails with IllegalArgumentException instead of a NullPointerException.
        HimSdkConfig.checkParamsValid(himSdkConfig);
        PreferenceHelper.getInstance().init(mContext, himSdkConfig.getEnv(), himSdkConfig.getUID());
        init(himSdkConfig);
    }

    /**
     * Shared by the public init and by enterChat after a strategy disconnect. The second caller
     * reuses the stored config and restarts the dispatcher monitor.
     */
    private void init(HimSdkConfig himSdkConfig) {
        mHimSdkConfig = himSdkConfig;
        // 初始化
        MsgDispatcher.getInstance().startMonitor();
        initClient(mHimSdkConfig);
    }

    private void initClient(HimSdkConfig himSdkConfig) {
        HFS.getHFS().init(himSdkConfig.getDomain(), String.valueOf(himSdkConfig.getAppId()), himSdkConfig.getPlatformId(), himSdkConfig.getUuid(),himSdkConfig.getToken());
        // Every call builds a fresh Client, so a re-init replaces the old one rather than
        // restarting it.
        mClient = new Client();
        mImAppReceiveMessageBiz = ImAppReceiveMessageBiz.getInstance();
        mImAppReceiveMessageBiz.setClientInfo(himSdkConfig.getChannelId(), himSdkConfig.getAppId(), himSdkConfig.getToken(), himSdkConfig.getUuid(), himSdkConfig.getPlatformId(), himSdkConfig.getVersion());
        // Sync keys come from data persisted by PreferenceHelper, so history sync resumes from the
        // last saved position.
        mImAppReceiveMessageBiz.setSyncKeys(HimModelFactory.getInstance().convertSync(PreferenceHelper.getInstance().getInitializeData()));
        mImAppReceiveMessageBiz.setSendPingInterval(PING_INTERVAL);
        ReconnectHelper.getInstance().registerReconnectReceiver();
        // The strategy disconnect receiver is registered only for a positive ttl. With ttl 0 the
        // strategy path is never set up here.
        if (himSdkConfig.getTtl() > 0) {
            StrategyHelpers.getInstance().registerStrategyDisconnectReceiver();
        }
        mClient.init(himSdkConfig.getHost(), himSdkConfig.getPort(), mImAppReceiveMessageBiz);
        // A start failure is uploaded, not thrown, so init returns normally with a stopped client
        // that reconnect can retry.
        try {
            mClient.start();
        } catch (ExceptionCommSDK e) {
            UploadLogger.getInstance().upload(e);
        }
    }

    /**
     * 发送消息
     *
     * @param himMessage 发送实体
     */
    public void sendMessage(HimMessage himMessage) {
        if (null != himMessage) {
            MsgDispatcher.getInstance().send(himMessage);
        } else {
            // A null message throws at once instead of reaching the dispatcher.
            throw new IllegalArgumentException("发送请求参数异常");
        }
    }

    /**
     * 拉取消息
     *
     * @return 请求序列号
     */
    public String pullMessage(HimSyncPage syncPage) {
        List<HimSyncPage> listIm = new ArrayList<>();
        // Wraps the single page so both overloads share the same conversion and send path.
        listIm.add(syncPage);
        return pullMessage(listIm);
    }

    /**
     * 拉取消息
     *
     * @return 请求序列号
     */
    public String pullMessage(final List<HimSyncPage> himSyncPage) {
        // The seq is generated and stamped on the request before the hand-off. The returned value
        // matches the request even though sending has not happened yet.
        final String seq = Utils.getSeq();
        final IMMsgPullPage req = new IMMsgPullPage(HimModelFactory.getInstance().convertSyncPage(himSyncPage));
        req.setSeq(seq);
        // Sending runs on the shared pool, off the caller's thread. A send failure is uploaded and
        // never reaches the caller.
        ExecutorManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mImAppReceiveMessageBiz.send(CommConst.CommCMD.CMD_IM_MSG_HISTORY_PULL.value(), req);
                } catch (ExceptionCommSDK e) {
                    UploadLogger.getInstance().upload(e);
                }
            }
        });
        return seq;
    }

    /**
     * 触发事件
     */
    public void triggerEvent(int code) {
        Map<String, Integer> hashMap = new HashMap<>(1);
        // Negative codes collapse to -1, so -5 is sent as -1 and 3 stays 3.
        hashMap.put("KEY_CODE", code < 0 ? -1 : code);
        notifyHimObservers(hashMap);
    }

    public void triggerEvent(int code, Object data) {
        Map<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("KEY_CODE", code < 0 ? -1 : code);
        // When data is null the map has no KEY_DATA entry at all, not a null value.
        if (null != data)
            hashMap.put("KEY_DATA", data);
        notifyHimObservers(hashMap);
    }

    /**
     * 退出会话
     */
    public void quitChat() {
        // Leaving a session resets the id to the -1 sentinel and starts the TTL countdown handled
        // by StrategyHelpers.
        setSessionId(-1L);
        StrategyHelpers.getInstance().startTTL();
    }

    /**
     * 进入会话
     */
    public void enterChat(long sessionId) {
        setSessionId(sessionId);
        //如果是策略断开，则需要重新初始化
        if (StrategyHelpers.getInstance().isStrategyDisconnet()) {
            init(mHimSdkConfig);
        }
    }

    /**
     * Tears down the connection for the TTL strategy. It sets the strategy flag rather than
     * isStopByApp, so reconnect stays blocked until enterChat re-initialises. Any exception is
     * uploaded.
     */
    public void doStrategy() {
        try {
            StrategyHelpers.getInstance().setStrategyDisconnet(true);
            mImAppReceiveMessageBiz.interrupt();
            mClient.stop();
            MsgDispatcher.getInstance().stopMonitor();
            StrategyHelpers.getInstance().unregisterStrategyDisconnectReceiver();
        } catch (Exception e) {
            UploadLogger.getInstance().upload(e);
        }
    }

    /**
     * 重连
     */
    public void reconnect() {
        // An app-requested stop wins over everything, so reconnect does nothing until init clears
        // the flag.
        if (isStopByApp()) {
            return;
        }
        if (!StrategyHelpers.getInstance().isStrategyDisconnet()) {
            // Restarts only an existing client that is stopped, so a running client is never
            // started twice from here.
            if (null != mClient && mClient.isStop()) {
                try {
                    mClient.start();
                } catch (ExceptionCommSDK e) {
                    UploadLogger.getInstance().upload(e);
                }
            }
        }
    }

    /**
     * 停止
     */
    public void stopClient() {
        try {
            // The flag is set before stopping, so a reconnect triggered during teardown returns
            // early.
            setStopByApp(true);
            mImAppReceiveMessageBiz.interrupt();
            mClient.stop();
            MsgDispatcher.getInstance().stopMonitor();
        } catch (Exception e) {
            UploadLogger.getInstance().upload(e);
        }
    }

    /**
     * 是否已停止
     */
    public boolean isStop() {
        // Reports stopped before init, when no client exists yet.
        return null == mClient || mClient.isStop();
    }
}
