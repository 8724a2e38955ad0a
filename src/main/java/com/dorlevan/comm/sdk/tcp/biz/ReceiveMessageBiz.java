/*
 * Handles replies and send timeouts for a TCP messaging client, turning each decoded reply into
 * handler callbacks and follow-up requests. Raw bytes arrive in onReceive, are decoded into a
 * CommModel and matched to their pending request by sequence number, then routed by command code,
 * with nonzero result codes taking an error path first. A successful connection sends a login, and
 * the login reply moves the status to sync. Pull replies either request more messages or finish
 * sync by sending presence, and the presence reply marks the status complete. Timed-out requests
 * are resent while their count stays below retry_times, otherwise the client is stopped; pull
 * progress is shared through the UtilsPull singleton and the inherited sync key manager.
 */
package com.dorlevan.comm.sdk.tcp.biz;

import com.dorlevan.comm.sdk.tcp.ReceiveMessage;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.ClnMsgPushResult;
import com.dorlevan.comm.sdk.tcp.model.ClnMsgSystemPushResult;
import com.dorlevan.comm.sdk.tcp.model.ClnUserLoginResult;
import com.dorlevan.comm.sdk.tcp.model.ClnUserPresence;
import com.dorlevan.comm.sdk.tcp.model.ClnUserVersionResult;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.CommModel;
import com.dorlevan.comm.sdk.tcp.model.CommResult;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPull;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullItem;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullItemMain;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPullResult;
import com.dorlevan.comm.sdk.tcp.model.IMMsgSndResult;
import com.dorlevan.comm.sdk.tcp.model.IReceiveMessageHandler;
import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.dorlevan.comm.sdk.tcp.model.SyncKey;
import com.dorlevan.comm.sdk.tcp.util.Utils;
import com.dorlevan.comm.sdk.tcp.util.UtilsPull;

import java.util.ArrayList;
import java.util.List;

/**
 * Business layer over ReceiveMessage; relies on the inherited userLogin, client, maps and
 * syncKeyManager being set up before replies arrive.
 */
public class ReceiveMessageBiz extends ReceiveMessage {
    /**
     * Retry ceiling shared by the -2000 error path and every timeout handler: a package is resent
     * only while its count is below this value, otherwise the client is stopped.
     */
    private static int retry_times = 3;
    /**
     * Stays null until init is called; every callback below checks for null, so replies are still
     * processed without a handler.
     */
    private IReceiveMessageHandler handler;

    /**
     * Must be called with a non-null handler, otherwise it throws code -5 and leaves the current
     * handler unchanged.
     */
    protected void init(IReceiveMessageHandler handler) throws ExceptionCommSDK {
        if (handler == null)
            throw new ExceptionCommSDK(-5, "handler == null");
        this.handler = handler;
    }

    /**
     * Connection errors are not acted on at this layer.
     */
    @Override
    public void onConnectError(ExceptionCommSDK ex) {
    }

    @Override
    public void onConnectSuccess() throws ExceptionCommSDK {
        Logger.info("================= biz connect success then send user version =================");
        // Fails with code -5 before the handler is notified, so the handler never sees a
        // connection that cannot log in.
        if (userLogin == null)
            throw new ExceptionCommSDK(-5, "userLogin==null");
        // The handler hears about the connection before the login request is sent.
        if (handler != null) {
            handler.handlerConnectSuccess();
        }
        sendUserLogin();
    }

    @Override
    public void onDisconnect() throws ExceptionCommSDK {
        if (handler != null) {
            handler.handlerDisconnect();
        }
        // A random delay keeps clients from all reconnecting at the same moment; the sleep blocks
        // the calling thread until the client is restarted.
        long delay = Utils.getRandomConnectPeriod();
        Logger.info("================= biz disconnect delay(" + delay + ")ms then start client =================");
        Utils.sleep((int) delay);
        client.start();
    }

    @Override
    public void onReceive(int cmd, byte[] data) throws ExceptionCommSDK {
        // The base class sees the raw bytes first; data that does not decode to a CommModel is
        // dropped silently.
        super.onReceive(cmd, data);
        CommModel m = Utils.toObject(CommModel.class, data);
        if (m == null) {
            return;
        }
        onReceive(cmd, m);
    }

    /**
     * Central dispatch for a decoded reply: the pending request is cleared first, then errors or
     * the success handler for the command run.
     */
    protected void onReceive(int cmd, CommModel m) throws ExceptionCommSDK {
        if (m == null)
            return;
        CommResult rr = new CommResult(m);
        int code = rr.getCode();
        // Done before the code check, so the pending entry is cleared and stamped with a receive
        // time on success and failure alike, which keeps the timeout handlers from resending it.
        SyncDataPackage sdp = removePackage(m);
        if (code != 0) {
            // The sequence number is read again only for the log line.
            long seq = m.getLong(CommModel.keys_base.seq.key());
            Logger.error(String.format("biz error cmd=%s, seq=%s, code=%s", cmd, seq, code));
            // Code -2000 asks for a retry; with a matched pending package the request is resent
            // until its count reaches retry_times (3), after which the client is stopped instead
            // of retrying.
            if (code == -2000 && sdp != null) {
                int count = sdp.count;

                if (count < retry_times) {
                    Logger.info("================= biz error -2000 retry(" + count + ") =================");
                    sendTry(sdp);
                } else {
                    Logger.info("================= biz error -2000 stop =================");
                    client.stop();
                }
            } else if (cmd == CommConst.CommCMD.CMD_CLN_MSG_PULL.value()) {
                onReceiveCLN_MSG_PULL_ERR(rr, sdp);
            } else if (cmd == CommConst.CommCMD.CMD_IM_MSG_SND.value()) {
                onReceiveCLN_MSG_SND_ERR(rr, sdp);
            }
            // Every nonzero code reaches the handler, after any retry, stop or pull rollback above
            // has run.
            if (handler != null) {
                handler.handlerReceiveError(cmd, rr.getSeq(), rr.getCode());
            }
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_VERSION.value()) {
            // version responses are ignored
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_LOGIN.value()) {
            onReceiveCLN_USER_LOGIN(rr);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_PRESENCE.value()) {
            onReceiveCLN_USER_PRESENCE(rr);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_PING.value()) {
            onReceiveCLN_USER_PING(rr);
        } else if (cmd == CommConst.CommCMD.CMD_SRV_USER_PRESENCE.value()) {
            onReceiveSRV_USER_PRESENCE(rr);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_MSG_PUSH.value()) {
            onReceiveCLN_MSG_PUSH(rr);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_MSG_SYSTEM_PUSH.value()) {
            onReceiveCLN_MSG_SYSTEM_PUSH(rr);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_MSG_PULL.value()) {
            onReceiveCLN_MSG_PULL(rr);
        } else if (cmd == CommConst.CommCMD.CMD_IM_MSG_HISTORY_PULL.value()) {
            onReceiveIM_MSG_HISTORY_PULL(rr);
        } else if (cmd == CommConst.CommCMD.CMD_IM_MSG_SND.value()) {
            onReceiveIM_MSG_SND(rr);
        } else {
            // A successful reply with an unrecognised command is treated as a protocol error, code
            // -6.
            throw new ExceptionCommSDK(-6, "onReceive:" + String.valueOf(cmd));
        }
    }

    private void onReceiveIM_MSG_HISTORY_PULL(CommResult rr) {
        // Any exception from parsing or from the handler is logged and swallowed, so one bad
        // history reply does not break the receive path.
        try {
            IMMsgPullResult msg = new IMMsgPullResult(rr);
            if (handler != null) {
                handler.handlerReceiveIM_MSG_HISTORY_PULL(msg);
            }
        } catch (Exception e) {
            Logger.error(null, e);
        }
    }

    /**
     * Forwards a failed send to the handler; the matched package is not used here.
     */
    private void onReceiveCLN_MSG_SND_ERR(CommResult rr, SyncDataPackage sdp) throws ExceptionCommSDK {
        if (rr == null)
            return;
        IMMsgSndResult imMsgSnd = new IMMsgSndResult(rr);
        if (handler != null) {
            handler.handlerReceiveIM_MSG_SND_ERR(imMsgSnd);
        }
    }

    /**
     * Clears the pulling flag so a later notice can start a new pull, then resets each managed key
     * to the value it carried in the failed request; without a matched package, only the flag is
     * cleared.
     */
    private void onReceiveCLN_MSG_PULL_ERR(CommResult rr, SyncDataPackage sdp) {
        UtilsPull.getInstance().setPulling(false);
        if (sdp != null && sdp.model != null) {
            IMMsgPull pull = new IMMsgPull(sdp.model);
            List<SyncKey> syncKeys = pull.listSyncKeys();
            for (SyncKey syncKey : syncKeys) {
                SyncKey sk = syncKeyManager.getSyncKey(syncKey.getKey());
                sk.setValue(syncKey.getValue());
            }
        }
    }

    /**
     * Returns null when the reply has no positive sequence number or no pending request matches
     * it.
     */
    private SyncDataPackage removePackage(CommModel m) {
        long seq = m.getLong(CommModel.keys_base.seq.key());
        if (seq > 0) {
            SyncDataPackage sdp = maps.get(seq);
            if (sdp != null) {
                // A receive time of 1 or more marks the package as answered; the timeout handlers
                // skip any package with such a stamp.
                sdp.receive_time = Utils.getCurrentTime();
                maps.remove(seq);
            }
            return sdp;
        }
        return null;
    }

    /**
     * Push notice: the handler is told first, then each announced key records the server value as
     * its notice value, and a pull starts unless one is already in flight.
     */
    protected void onReceiveCLN_MSG_PUSH(CommResult rr) throws ExceptionCommSDK {
        Logger.info("================= receive notice =================");
        ClnMsgPushResult cmp = new ClnMsgPushResult(rr);
        if (handler != null) {
            handler.handlerReceiveCLN_MSG_PUSH(cmp);
        }
        List<SyncKey> listSyncKey = cmp.getListSyncKey();
        for (SyncKey k : listSyncKey) {
            Logger.info("server notice sync key:[" + k.getKey() + "],value:[" + k.getValue() + "]");
            SyncKey syncKey = syncKeyManager.getSyncKey(k.getKey());
            syncKey.setNoticeValue(k.getValue());
        }
        Logger.info("================= receive notice =================");

        boolean hasImMsg = hasImMsg(listSyncKey);
        // Only a notice carrying exactly one key, of type IM or GROUP, is remembered in UtilsPull;
        // a pull reply later compares that key's value with the remembered one to decide whether
        // to pull again.
        if (listSyncKey.size() == 1 && hasImMsg) {
            Logger.info("================= receive notice has IM msg and size == 1=================");

            SyncKey key = listSyncKey.get(0);
            UtilsPull.getInstance().put(key);

        }
        // While a pull is in flight, no new one is sent; the pending pull reply decides what to
        // fetch next.
        if (!UtilsPull.getInstance().isPulling()) {
            Logger.info("================= receive notice not pulling=================");
            List<SyncKey> syncKeyNeedPull2 = syncKeyManager.listSyncKeyNeedPull();
            sendPullMsg(syncKeyNeedPull2);
        } else {
            Logger.info("================= receive notice pulling now=================");
        }
    }

    /**
     * Returns true at the first IM or GROUP key; a null or empty list gives false.
     */
    private boolean hasImMsg(List<SyncKey> listSyncKey) {
        boolean rs = false;
        if (listSyncKey != null && !listSyncKey.isEmpty()) {
            for (int i = 0; i < listSyncKey.size(); i++) {
                if (listSyncKey.get(i).getKey() == CommConst.SyncKeyType.IM.value()
                    || listSyncKey.get(i).getKey() == CommConst.SyncKeyType.GROUP.value()) {
                    return true;
                }
            }
        }
        return rs;
    }

    /**
     * System notices are only forwarded; they start no pull.
     */
    protected void onReceiveCLN_MSG_SYSTEM_PUSH(CommResult rr) throws ExceptionCommSDK {
        Logger.info("================= receive system notice =================");
        ClnMsgSystemPushResult cmsp = new ClnMsgSystemPushResult(rr);
        if (handler != null) {
            handler.handlerReceiveCLN_MSG_SYSTEM_PUSH(cmsp);
        }
    }

    /**
     * Login reply: the status moves to sync before anything else, the server-assigned uid is
     * stored on userLogin, then the handler is told and sync begins.
     */
    protected void onReceiveCLN_USER_LOGIN(CommResult rr) throws ExceptionCommSDK {
        super.setClientUserStatus(CommConst.ClientUserStatus.sync);
        ClnUserLoginResult ulp = new ClnUserLoginResult(rr);
        userLogin.setLoginUserId(ulp.getUid());
        if (handler != null) {
            handler.handlerReceiveCLN_USER_LOGIN(ulp);
        }
        Utils.reset();
        // Does nothing in this class; subclasses override it to start the initial data sync.
        sendSyncData();
    }

    /**
     * Ping replies need no handling.
     */
    protected void onReceiveCLN_USER_PING(CommResult rr) {

    }

    protected void onReceiveCLN_USER_PRESENCE(CommResult rr) throws ExceptionCommSDK {
        // Reaching complete here ends the login, sync and presence sequence.
        super.setClientUserStatus(CommConst.ClientUserStatus.complete);
        if (handler != null) {
            handler.handlerReceiveCLN_USER_PRESENCE(rr);
        }
    }

    /**
     * Picks servers from the version reply at random, without replacement, and connects to the
     * first usable one. An empty or missing server list throws code -1.
     */
    protected void onReceiveCLN_USER_VERSION(CommResult rr) throws ExceptionCommSDK {
        Logger.info("================= receive user version =================");
        ClnUserVersionResult r = new ClnUserVersionResult(rr);
        if (r.getServers() == null || r.getServers().isEmpty())
            throw new ExceptionCommSDK(-1, "_result.getServers() == null || _result.getServers().isEmpty()");
        // When the current connection is to loopback, only loopback servers are tried, otherwise
        // loopback entries are skipped.
        boolean isLocal = Utils.stringCompare(client.getRemoteIp(), "127.0.0.1");
        // Each pass removes one entry, so the loop ends after each server has been tried at most
        // once.
        while (r.getServers().size() > 0) {
            int k = Utils.getRandomIndex(r.getServers().size());
            Logger.info("randomIndex: " + k);
            String addr = (String) r.getServers().remove(k);
            String[] sr = addr.split(":");
            // Entries must split into exactly host and port; for example "a:80:1" gives three
            // parts and is skipped.
            if (sr.length != 2) {
                Logger.error("connect: Invalid argument" + addr);
                continue;
            }
            String ip = sr[0];
            if (isLocal ? !Utils.stringCompare(ip, "127.0.0.1") : Utils.stringCompare(ip, "127.0.0.1"))
                continue;
            // An unparsable port becomes -1, so it fails the check below just like port 0.
            int port = Utils.toInt(sr[1], -1);
            if (port < 1) {
                Logger.error("connect: Invalid argument" + addr);
                continue;
            }
            if (client.connect(ip, port, 3000)) {
                Logger.info("================= connect im server success then login =================");
                // Login is sent over the new connection, and the method returns on the first
                // success.
                sendUserLogin();
                return;
            }
            Logger.info("================= connect im server failed =================");
            Logger.error("connect to address " + ip + ":" + port + " Connection timed out");
        }
        Logger.info("================= receive user version can not connect im server retry =================");
        // No server accepted a connection, so the client is stopped and started again to start
        // over.
        client.stop();
        client.start();
    }

    /**
     * Empty hook for paged pull replies.
     */
    protected void onReceiveIM_MSG_PULL_Page(CommResult result) throws ExceptionCommSDK {
    }

    protected void onReceiveCLN_MSG_PULL(CommResult rr) throws ExceptionCommSDK {
        // Cleared first so that, whatever happens below, a new pull may be sent.
        UtilsPull.getInstance().setPulling(false);
        IMMsgPullResult msg = new IMMsgPullResult(rr);
        try {
            if (handler != null) {
                handler.handlerReceiveMSG_PULL(msg);
            }
            final List<SyncKey> listNeedPullKeys = new ArrayList<SyncKey>();
            List<IMMsgPullItem> listIMMsgPullItem = msg.getListIMMsgPullItem();
            // Items with more data are queued for another pull; items with no more data and no
            // messages have their value set to the value that was sent, marking them as caught up.
            // Items without a main part are ignored.
            for (IMMsgPullItem item : listIMMsgPullItem) {
                IMMsgPullItemMain main = item.getMain();
                if (main != null) {
                    if (main.hasMore()) {
                        SyncKey syncKey = syncKeyManager.getSyncKey(item.getKey());
                        listNeedPullKeys.add(syncKey);
                    } else {
                        if (item.msgCount() < 1) {
                            SyncKey k = syncKeyManager.getSyncKey(item.getKey());
                            k.setValue(k.getSendValue());
                        }
                    }
                }
            }// for syncKey end
            // During the initial sync (status below presence), a reply with nothing more to fetch
            // finishes sync and sends presence instead of pulling again.
            if (this.getClientUserStatus().value() < CommConst.ClientUserStatus.presence.value()) {
                if (listNeedPullKeys.size() < 1) {
                    onSyncDataComplete();
                    return;
                }
            }

            // Adds the other keys that report needing a pull to the list, without adding any key
            // twice.
            List<SyncKey> syncKeyNeedPull2 = syncKeyManager.listSyncKeyNeedPull(listNeedPullKeys);
            // With no key remembered from a notice, every key that needs it is pulled right away.
            if (UtilsPull.getInstance().isEmpty()) {
                Logger.info("================= im msg pull resp map is null =================");
                sendPullMsg(syncKeyNeedPull2);
            } else {
                boolean hasImMsg = hasImMsg(syncKeyNeedPull2);
                // With a remembered notice key, a pull is sent only when exactly one IM or GROUP
                // key remains. A map value of -1 counts as none recorded. For example, with a map
                // value of 120, a key value of 120 stops here and a key value of 100 pulls again.
                if (syncKeyNeedPull2.size() == 1 && hasImMsg) {
                    Logger.info("================= im msg pull resp  =================");
                    SyncKey key = syncKeyNeedPull2.get(0);
                    Logger.info("================= im msg pull resp key[" + key.getKey() + ", value: "
                        + key.getValue() + "] =================");

                    long mapValue = UtilsPull.getInstance().get(key.getKey());
                    Logger.info("================= im msg pull resp and need pull map value: " + mapValue
                        + "=================");
                    if (mapValue != -1 && key.getValue() >= mapValue) {
                        Logger.info("================= im msg pull resp and need not pull value olderthan max value=================");
                    } else {
                        Logger.info("================= im msg pull resp and need pull =================");
                        sendPullMsg(syncKeyNeedPull2);
                    }

                } else {
                    // More than one key, or no IM or GROUP key, means no pull is sent from this
                    // reply.
                    Logger.info("================= im msg pull resp and need not pull list null=================");
                }
            }

        } catch (Exception e) {
            // Exceptions from parsing, the handler or sending are logged and not rethrown.
            Logger.error(null, e);
        }
    }

    protected void onReceiveIM_MSG_SND(CommResult rr) throws ExceptionCommSDK {
        IMMsgSndResult imMsgSnd = new IMMsgSndResult(rr);
        if (handler != null) {
            handler.handlerReceiveIM_MSG_SND(imMsgSnd);
        }
    }

    protected void onReceiveSRV_USER_PRESENCE(CommResult rr) throws ExceptionCommSDK {
        if (handler != null) {
            handler.handlerReceiveSRV_USER_PRESENCE(rr);
        }
    }

    /**
     * Routes a timed-out package by its command; version timeouts and unlisted commands are
     * ignored.
     */
    @Override
    public void onSendTimeout(SyncDataPackage tdl) throws ExceptionCommSDK {
        int cmd = tdl.cmd;
        if (cmd == CommConst.CommCMD.CMD_CLN_USER_VERSION.value()) {
            // version timeouts are ignored
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_LOGIN.value()) {
            onSendTimeoutCLN_USER_LOGIN(tdl);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_PRESENCE.value()) {
            onSendTimeoutCLN_USER_PRESENCE(tdl);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_USER_PING.value()) {
            onSendTimeoutCLN_USER_PING(tdl);
        } else if (cmd == CommConst.CommCMD.CMD_CLN_MSG_PULL.value()) {
            onSendTimeoutIM_MSG_PULL(tdl);
        } else if (cmd == CommConst.CommCMD.CMD_IM_MSG_HISTORY_PULL.value()) {
            onSendTimeoutIM_MSG_HISTORY_PULL(tdl);
        } else if (cmd == CommConst.CommCMD.CMD_IM_MSG_SND.value()) {
            onSendTimeoutIM_MSG_SND(tdl);
        }
    }

    /**
     * Acts only if no reply was stamped; after the last retry the handler is told before the
     * client stops.
     */
    private void onSendTimeoutIM_MSG_HISTORY_PULL(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= pull history timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= pull history retry failed =================");
                if (handler != null) {

                    handler.handlerSendTimeoutIM_MSG_HISTORY_PULL(sdp);
                }
                client.stop();
            }
        }
    }

    /**
     * Same retry rule as the other timeouts: resend while the count is below retry_times, then
     * stop the client without telling the handler.
     */
    protected void onSendTimeoutCLN_USER_LOGIN(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= login timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= login retry failed stop =================");
                client.stop();
            }
        }
    }

    protected void onSendTimeoutCLN_USER_PING(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= ping timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= ping retry failed stop =================");
                client.stop();
            }
        }
    }

    protected void onSendTimeoutCLN_USER_PRESENCE(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= presence timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= presence retry failed stop =================");
                client.stop();
            }
        }
    }

    /**
     * Not reached from onSendTimeout, which ignores version timeouts.
     */
    protected void onSendTimeoutCLN_USER_VERSION(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= user version timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= user version retry failed stop =================");
                client.stop();
            }
        }
    }

    protected void onSendTimeoutIM_MSG_PULL(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= msg pull timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= msg pull retry failed stop =================");
                client.stop();
            }
        }
    }

    /**
     * Like the other timeouts, but the handler receives the failed send before the client stops.
     */
    protected void onSendTimeoutIM_MSG_SND(SyncDataPackage sdp) throws ExceptionCommSDK {
        if (sdp.receive_time < 1l) {
            if (sdp.count < retry_times) {
                Logger.info("================= msg snd timeout retry(" + sdp.count + ") =================");
                sendTry(sdp);
            } else {
                Logger.info("================= msg snd retry failed stop =================");
                if (handler != null) {

                    handler.handlerSendTimeoutIM_MSG_SND(sdp);
                }
                client.stop();
            }
        }
    }

    /**
     * Marks the status as presence before sending presence; the presence reply later sets it to
     * complete.
     */
    protected void onSyncDataComplete() throws ExceptionCommSDK {
        super.setClientUserStatus(CommConst.ClientUserStatus.presence);
        sendUserPresence();
    }

    /**
     * Empty here; subclasses override it to begin syncing after login.
     */
    protected void sendSyncData() throws ExceptionCommSDK {
    }

    public void sendPullMsg(SyncKey syncKey) throws ExceptionCommSDK {
        List<SyncKey> listSyncKey = new ArrayList<SyncKey>();
        listSyncKey.add(syncKey);
        sendPullMsg(listSyncKey);
    }

    /**
     * Pulls every managed key, whether or not it reports needing a pull.
     */
    public void sendPullMsg() throws ExceptionCommSDK {
        List<SyncKey> listSyncKey = new ArrayList<SyncKey>(syncKeyManager.syncKeys.values());
        sendPullMsg(listSyncKey);
    }

    public void sendPullMsg(List<SyncKey> listSyncKey) throws ExceptionCommSDK {
        // A null or empty list sends nothing and leaves the pulling flag as it was.
        if (listSyncKey != null && !listSyncKey.isEmpty()) {
            IMMsgPull cmp = new IMMsgPull(listSyncKey);
            super.send(CommConst.CommCMD.CMD_CLN_MSG_PULL.value(), cmp);
            // Set only after send returns, so if send throws the flag is not raised.
            UtilsPull.getInstance().setPulling(true);
        } else {
            Logger.info("================= syncKeys is empty =================");
        }
    }

    protected void sendUserLogin() throws ExceptionCommSDK {
        super.send(CommConst.CommCMD.CMD_CLN_USER_LOGIN.value(), userLogin);
    }

    protected void sendUserPresence() throws ExceptionCommSDK {
        // Always announces the ON_LINE status.
        ClnUserPresence p = new ClnUserPresence(CommConst.ConnectionStatus.ON_LINE.value());
        super.send(CommConst.CommCMD.CMD_CLN_USER_PRESENCE.value(), p);
    }

}
