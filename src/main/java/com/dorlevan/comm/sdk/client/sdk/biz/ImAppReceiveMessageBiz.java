/*
 * Turns server pushes, pull results, send acknowledgements, timeouts and errors arriving from the
 * TCP layer into HimSdk events and sync-state updates for the app. The single instance registers
 * itself with the receive layer during construction, after which the base class calls the
 * overridden handlers. Pull results feed the shared message buffer, get a per-message sync id from
 * the item's main content, and advance the stored sync id kept in PreferenceHelper and
 * syncKeyManager. Disconnects start a background network check, report the server as unavailable
 * and hand control to ReconnectHelper, while a successful login reports availability and resets
 * that helper.
 */
package com.dorlevan.comm.sdk.client.sdk.biz;

import com.gf.sdk.client.utils.NetworkUtils;
import com.gf.sdk.client.utils.exception.UploadLogger;
import com.gf.sdk.client.utils.thread.ExecutorManager;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessageAck;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePage;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePush;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessagePushObj;
import com.dorlevan.comm.sdk.client.sdk.model.HimSync;
import com.dorlevan.comm.sdk.client.sdk.model.HimSyncPage;
import com.dorlevan.comm.sdk.client.sdk.model.SdkError;
import com.dorlevan.comm.sdk.client.sdk.model.enums.ChatType;
import com.dorlevan.comm.sdk.client.sdk.model.enums.MsgState;
import com.dorlevan.comm.sdk.client.sdk.model.enums.SrvState;
import com.dorlevan.comm.sdk.client.sdk.utils.PreferenceHelper;
import com.dorlevan.comm.sdk.client.sdk.utils.ReconnectHelper;
import com.dorlevan.comm.sdk.tcp.ReceiveMessage;
import com.dorlevan.comm.sdk.tcp.biz.ReceiveMessageBiz;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.ClnMsgPushResult;
import com.dorlevan.comm.sdk.tcp.model.ClnMsgSystemPushResult;
import com.dorlevan.comm.sdk.tcp.model.ClnUserLoginResult;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.CommResult;
import com.dorlevan.comm.sdk.tcp.model.IMMsg;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullItem;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullItemMainContent;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullResult;
import com.dorlevan.comm.sdk.tcp.model.IMMsgSndResult;
import com.dorlevan.comm.sdk.tcp.model.IReceiveMessageHandler;
import com.dorlevan.comm.sdk.tcp.model.SyncKey;
import com.dorlevan.comm.sdk.tcp.model.User;
import com.dorlevan.comm.sdk.tcp.util.Utils;
import com.dorlevan.comm.sdk.tcp.util.UtilsPull;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时通讯接收消息处理类
 */
public class ImAppReceiveMessageBiz extends ReceiveMessageBiz implements IReceiveMessageHandler {
    /**
     * Reusable buffer shared by the live-pull and history-pull paths; each use clears it and
     * refills it from one pull item, so its contents only describe the most recent item handled.
     */
    private final List<IMMsg> mMsgList = new ArrayList<IMMsg>();
    /**
     * Holder idiom: the instance, and so the constructor's registration with init, is created on
     * the first getInstance call.
     */
    private static class ImAppReceiveMessageBizHolder {
        private static final ImAppReceiveMessageBiz INSTANCE = new ImAppReceiveMessageBiz();
    }

    public static ImAppReceiveMessageBiz getInstance() {
        return ImAppReceiveMessageBizHolder.INSTANCE;
    }

    /**
     * Resets the shared UtilsPull state and pulling flag before passing this instance to init; a
     * failure is uploaded rather than thrown, leaving the singleton created but possibly not
     * registered.
     */
    private ImAppReceiveMessageBiz() {
        UtilsPull.getInstance().clear();
        UtilsPull.getInstance().setPulling(false);
        try {
            init(this);
        } catch (ExceptionCommSDK e) {
            UploadLogger.getInstance().upload(e);
        }
    }

    @Override
    public void handlerConnectSuccess() throws ExceptionCommSDK {

    }

    @Override
    public void handlerDisconnect() throws ExceptionCommSDK {
        // Reports SrvState.Unavailable through event 1, the same event the login handler uses for
        // Available.
        HimSdk.getInstance().triggerEvent(1, SrvState.Unavailable.getValue());
    }


    @Override
    public void handlerReceiveCLN_MSG_SYSTEM_PUSH(final ClnMsgSystemPushResult clnMsgSystemPushResult) throws ExceptionCommSDK {
        // A null push is silently dropped without firing any event.
        if (clnMsgSystemPushResult == null)
            return;

        HimMessagePush msgPush = new HimMessagePush();
        msgPush.msgCategory = clnMsgSystemPushResult.getMsgCategory();
        msgPush.createTime = clnMsgSystemPushResult.getCreateTime();
        msgPush.toGid = clnMsgSystemPushResult.getToGid();

        // Only when an extension object is present is its content serialized to a JSON string with
        // the factory's Gson; otherwise extObj stays unset on the push.
        if (clnMsgSystemPushResult.getExtObj() != null) {
            HimMessagePushObj pushObj = new HimMessagePushObj();

            pushObj.key = clnMsgSystemPushResult.getExtObj().getKey();
            pushObj.type = clnMsgSystemPushResult.getExtObj().getType();

            Object contentObj = clnMsgSystemPushResult.getExtObj().getContent();

            pushObj.content = HimModelFactory.getInstance().getGson().toJson(contentObj);
            msgPush.extObj = pushObj;
        }

        HimSdk.getInstance().triggerEvent(10, msgPush);
    }

    @Override
    public void handlerReceiveCLN_MSG_PUSH(ClnMsgPushResult clnMsgPushResult) throws ExceptionCommSDK {
        // Pushes without sync keys are ignored entirely, so event 9 only fires when at least one
        // key is present.
        if (clnMsgPushResult == null || clnMsgPushResult.getListSyncKey() == null || clnMsgPushResult.getListSyncKey().isEmpty()) {
            return;
        }

        HimSdk.getInstance().triggerEvent(9);

        List<SyncKey> listSyncKey = clnMsgPushResult.getListSyncKey();
        for (int i = 0; i < listSyncKey.size(); i++) {
            // Only the first GROUP sync key matters; the loop breaks after it whether or not a
            // pull was started.
            if (listSyncKey.get(i).getKey() == CommConst.SyncKeyType.GROUP.value()) {
                // 在session界面时，手动触发pullmessage请求

                if (HimSdk.getInstance().isInSession()) {
                    // Requests up to 20 messages newer than the latest known group message for the
                    // open session; with no open session nothing is pulled here.
                    HimSyncPage syncPage = new HimSyncPage();
                    syncPage.fetchType = "newer_than";
                    syncPage.limit = 20;
                    syncPage.msgId = HimSdk.getInstance().getGroupChatLatestMsgId();
                    syncPage.toGid = HimSdk.getInstance().getSessionId();
                    syncPage.toUid = 0;

                    HimSdk.getInstance().pullMessage(syncPage);
                }

                break;
            }
        }
    }

    @Override
    public void handlerReceiveSRV_USER_PRESENCE(CommResult CommResult) throws ExceptionCommSDK {
    }

    @Override
    public void handlerReceiveCLN_USER_PRESENCE(CommResult CommResult) throws ExceptionCommSDK {
        HimSdk.getInstance().triggerEvent(8);
        try {
            // Pulls using the locally stored GROUP sync value; because this goes through the
            // overridden sendPullMsg, a GROUP key in the list also fires event 12 with 1. Errors
            // are uploaded, not rethrown.
            sendPullMsg(HimModelFactory.getInstance().convertSync(PreferenceHelper.getInstance().get(CommConst.SyncKeyType.GROUP.value())));
        } catch (ExceptionCommSDK exceptionCommSDK) {
            UploadLogger.getInstance().upload(exceptionCommSDK);
        }
    }

    @Override
    public void handlerReceiveCLN_USER_LOGIN(ClnUserLoginResult clnUserLoginResult) throws ExceptionCommSDK {
        // 登陆成功
        if (clnUserLoginResult != null && clnUserLoginResult.getUser() != null) {
            HimSdk.getInstance().triggerEvent(1, SrvState.Available.getValue());
            HimSdk.getInstance().triggerEvent(7, HimModelFactory.getInstance().convertUser(clnUserLoginResult.getUser()));

            // Once logged in, the reconnect state is reset and its receiver unregistered, so
            // reconnection attempts stop.
            ReconnectHelper.getInstance().reset();
            ReconnectHelper.getInstance().unregisterReconnectReceiver();
        }
    }

    @Override
    public void handlerReceiveMSG_PULL(IMMsgPullResult imMsgPullResult) throws ExceptionCommSDK {
        // Empty or null results are ignored; otherwise each item is handled in server order.
        if (imMsgPullResult != null && imMsgPullResult.getListIMMsgPullItem() != null && !imMsgPullResult.getListIMMsgPullItem().isEmpty()) {
            List<IMMsgPullItem> listImMsgPullItem = imMsgPullResult.getListIMMsgPullItem();
            int listCount = listImMsgPullItem.size();
            for (int i = 0; i < listCount; i++) {
                handlerImPullItem(listImMsgPullItem.get(i));
            }
        }
    }

    @Override
    public void handlerReceiveIM_MSG_HISTORY_PULL(IMMsgPullResult imMsgPullResult) throws ExceptionCommSDK {
        // Same guards as MSG_PULL, but each item goes to the history handler, which neither
        // persists nor advances sync ids.
        if (imMsgPullResult != null && imMsgPullResult.getListIMMsgPullItem() != null && !imMsgPullResult.getListIMMsgPullItem().isEmpty()) {
            List<IMMsgPullItem> listImMsgPullItem = imMsgPullResult.getListIMMsgPullItem();
            int listCount = listImMsgPullItem.size();
            for (int i = 0; i < listCount; i++) {
                handlerImPullHistoryItem(listImMsgPullItem.get(i));
            }
        }
    }

    private void handlerImPullItem(final IMMsgPullItem imMsgPullItem) {
        // Starts from the stored sync value for this item's key so that a pull without main
        // content keeps, and re-saves, the current position.
        long syncId = PreferenceHelper.getInstance().get(imMsgPullItem.getKey()).value;
        if (imMsgPullItem.getKey() == CommConst.SyncKeyType.IM.value() || imMsgPullItem.getKey() == CommConst.SyncKeyType.GROUP.value()) {
            mMsgList.clear();
            mMsgList.addAll(imMsgPullItem.getListImMsg());
            int listCount = mMsgList.size();
            int p2pCount = 0, groupCount = 0;
            for (int i = 0; i < listCount; i++) {
                // 统计面对面聊天数量
                final IMMsg imMsg = mMsgList.get(i);
                // Counts only messages not sent by the logged-in user: toGid 0 marks a one-to-one
                // message and a positive toGid a group message.
                if (imMsg.getFromUid() != HimSdk.getInstance().getLoginUserId() && imMsg.getToGid() == 0) {
                    p2pCount++;
                }
                // 统计群组聊天数量
                if (imMsg.getFromUid() != HimSdk.getInstance().getLoginUserId() && imMsg.getToGid() > 0) {
                    groupCount++;
                }

                // Each message receives the sync id listed for its msgId in the item's main
                // content, or 0 when none is listed.
                imMsg.setSyncId(getMsgSyncId(imMsgPullItem, imMsg.getMsgId()));
            }

            if (mMsgList != null && !mMsgList.isEmpty()) {
                HimSdk.getInstance().triggerEvent(2, HimModelFactory.getInstance().convertMsg(mMsgList));
            }

            // Unread notifications by chat type are fired only while no session is open; both can
            // fire for a mixed batch.
            if (p2pCount > 0 && !HimSdk.getInstance().isInSession()) {
                HimSdk.getInstance().triggerEvent(0, ChatType.P2P.getValue());
            }

            if (groupCount > 0 && !HimSdk.getInstance().isInSession()) {
                HimSdk.getInstance().triggerEvent(0, ChatType.Group.getValue());
            }
        } else if (imMsgPullItem.getKey() == CommConst.SyncKeyType.USER_INFO.value()) {
            List<User> listUser = imMsgPullItem.getListUser();
            int listCount = listUser.size();
            for (int i = 0; i < listCount; i++) {
                HimSdk.getInstance().triggerEvent(7, HimModelFactory.getInstance().convertUser(listUser.get(i)));
            }
        }

        if (imMsgPullItem.getMain() != null) {
            // Takes the larger of the stored and newest sync ids so the position never moves
            // backwards; e.g. stored 120 and newest 150 gives 150, stored 200 and newest 150 keeps
            // 200.
            syncId = syncId > imMsgPullItem.getMain().getNewestSyncId() ? syncId : imMsgPullItem.getMain().getNewestSyncId();
        }

        // The in-memory sync key and the persisted HimSync are both updated so later pulls request
        // messages newer than this point.
        if (syncKeyManager != null) {
            syncKeyManager.setSyncKey(imMsgPullItem.getKey(), syncId, "newer_than");
        }

        PreferenceHelper.getInstance().put(new HimSync(imMsgPullItem.getKey(), syncId));

        if (imMsgPullItem.getKey() == CommConst.SyncKeyType.GROUP.value() && imMsgPullItem.getMain() != null) {
            // For group items, event 12 reports whether the server has more messages: 1 if
            // hasMore, else 0.
            HimSdk.getInstance().triggerEvent(12, imMsgPullItem.getMain().hasMore() ? 1 : 0);
        }
    }

    private void handlerImPullHistoryItem(final IMMsgPullItem imMsgPullItem) {
        // History pulls are only handled for GROUP items; other keys are dropped without any
        // event.
        if (imMsgPullItem.getKey() == CommConst.SyncKeyType.GROUP.value()) {
            mMsgList.clear();
            mMsgList.addAll(imMsgPullItem.getListImMsg());
            int listCount = mMsgList.size();
            for (int i = 0; i < listCount; i++) {
                final IMMsg imMsg = mMsgList.get(i);

                imMsg.setSyncId(getMsgSyncId(imMsgPullItem, imMsg.getMsgId()));
            }

            HimMessagePage himMessagePage = new HimMessagePage();
            // The page's fetchType echoes the server's main content, or an empty string when the
            // item has none.
            himMessagePage.fetchType = imMsgPullItem.getMain() != null ? imMsgPullItem.getMain().getFetchType() : "";
            himMessagePage.msgList = HimModelFactory.getInstance().convertMsg(mMsgList);
            HimSdk.getInstance().triggerEvent(3, himMessagePage);
        }
    }

    @Override
    public void handlerReceiveIM_MSG_SND(IMMsgSndResult imMsgSndResult) throws ExceptionCommSDK {
        // Acks without a sequence value are dropped, since the seq is what the ack carries back to
        // the caller.
        if (imMsgSndResult == null || Utils.stringIsNullOrEmpty(imMsgSndResult.getSeq()))
            return;

        // Builds a Success ack from the server's code, ids, time, sync id and extension fields,
        // all fired as event 4.
        HimMessageAck msgAck = new HimMessageAck(imMsgSndResult.getCode(),
                imMsgSndResult.getSeq(),
                imMsgSndResult.getMsgId(),
                imMsgSndResult.getCreateTime(),
                imMsgSndResult.getSyncId(),
                MsgState.Success.getValue(),imMsgSndResult.getExt1(),imMsgSndResult.getExt2(),imMsgSndResult.getExt3());

        HimSdk.getInstance().triggerEvent(4, msgAck);
    }

    @Override
    public void handlerReceiveIM_MSG_SND_ERR(IMMsgSndResult imMsgSndResult) throws ExceptionCommSDK {
        if (imMsgSndResult == null || Utils.stringIsNullOrEmpty(imMsgSndResult.getSeq()))
            return;

        // Same shape as the success ack but marked Failed; both outcomes share event 4 and differ
        // only in state and server values.
        HimMessageAck msgAck = new HimMessageAck(imMsgSndResult.getCode(),
                imMsgSndResult.getSeq(),
                imMsgSndResult.getMsgId(),
                imMsgSndResult.getCreateTime(),
                imMsgSndResult.getSyncId(),
                MsgState.Failed.getValue(),imMsgSndResult.getExt1(),imMsgSndResult.getExt2(),imMsgSndResult.getExt3());

        HimSdk.getInstance().triggerEvent(4, msgAck);
    }

    @Override
    public void handlerSendTimeoutIM_MSG_SND(ReceiveMessage.SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp == null || sdp.model == null || Utils.stringIsNullOrEmpty(sdp.model.getSeq()))
            return;

        // No server response exists, so the ack uses code 0, an empty msgId, the local current
        // time and sync id 0 with Timeout state.
        HimMessageAck msgAck = new HimMessageAck(0,
                sdp.model.getSeq(),
                "",
                System.currentTimeMillis(),
                0,
                MsgState.Timeout.getValue(),null,null,null);

        HimSdk.getInstance().triggerEvent(4, msgAck);
    }

    @Override
    public void handlerSendTimeoutIM_MSG_HISTORY_PULL(ReceiveMessage.SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp == null || sdp.model == null || Utils.stringIsNullOrEmpty(sdp.model.getSeq()))
            return;

        // History-pull timeouts build the same Timeout ack as send timeouts but fire event 11
        // instead of 4.
        HimMessageAck msgAck = new HimMessageAck(0,
                sdp.model.getSeq(),
                "",
                System.currentTimeMillis(),
                0,
                MsgState.Timeout.getValue(),null,null,null);

        HimSdk.getInstance().triggerEvent(11, msgAck);
    }

    @Override
    public void handlerReceiveError(int command, String seq, int code) throws ExceptionCommSDK {
        // A login error is reported as the server being unavailable; every other command's error
        // becomes an SdkError with its command, seq and code on event 5.
        if (command == CommConst.CommCMD.CMD_CLN_USER_LOGIN.value()) {
            HimSdk.getInstance().triggerEvent(1, SrvState.Unavailable.getValue());
        } else {
            HimSdk.getInstance().triggerEvent(5, new SdkError(command, seq, code));
        }
    }

    @Override
    protected void sendSyncData() throws ExceptionCommSDK {
        // Clears any keys left from a previous connection before loading the initial set from
        // preferences, so stale positions are not pulled.
        if (syncKeyManager != null && syncKeyManager.getSyncKeys() != null)
            syncKeyManager.getSyncKeys().clear();

        setSyncKeys(HimModelFactory.getInstance().convertSync(PreferenceHelper.getInstance().getInitializeData()));
        try {
            // Uses the no-argument pull over the keys just set; a failure is uploaded rather than
            // propagated to the caller.
            sendPullMsg();
        } catch (ExceptionCommSDK e) {
            UploadLogger.getInstance().upload(e);
        }
    }

    @Override
    public void onDisconnect() throws ExceptionCommSDK {
        // 检查网络是否可用
        ExecutorManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isAvailableByPing() && !NetworkUtils.isAvailableByHttp()) {
                    HimSdk.getInstance().triggerEvent(6);
                }
            }
        });

        // Reports unavailability before ReconnectHelper is told of the disconnect; an error there
        // is uploaded so reconnection handling still runs.
        try {
            handlerDisconnect();
        } catch (ExceptionCommSDK exceptionCommSDK) {
            UploadLogger.getInstance().upload(exceptionCommSDK);
        }

        ReconnectHelper.getInstance().handleOnDisconnect();
    }

    @Override
    public void sendPullMsg(List<SyncKey> list) throws ExceptionCommSDK {
        // The base class sends the pull first; the GROUP scan afterwards only decides whether to
        // fire the pull event.
        super.sendPullMsg(list);

        boolean containSessionKey = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == CommConst.SyncKeyType.GROUP.value()) {
                containSessionKey = true;
                break;
            }
        }

        if (containSessionKey) {
            triggerPullEvent();
        }
    }

    /**
     * Always reports 1 to event 12 when a group pull starts, the same event a group pull result
     * later sets to 1 or 0.
     */
    private void triggerPullEvent() {
        HimSdk.getInstance().triggerEvent(12, 1);
    }

    /**
     * Linear, case-insensitive search of the main content for the msgId; returns 0 when main is
     * absent, its list is null or empty, or no entry matches.
     */
    private long getMsgSyncId(final IMMsgPullItem imMsgPullItem, String msgId) {
        if(imMsgPullItem.getMain() != null) {
            List<IMMsgPullItemMainContent> list = imMsgPullItem.getMain().getContent();
            if(list != null && !list.isEmpty()) {
                for (int i = 0;i < list.size();i++) {
                    if(list.get(i).getMsgId().equalsIgnoreCase(msgId)) {
                        return list.get(i).getSyncId();
                    }
                }
            }
        }

        return 0;
    }
}
