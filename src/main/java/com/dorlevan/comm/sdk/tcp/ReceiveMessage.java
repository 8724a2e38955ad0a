/*
 * Receiver that records outgoing packets by sequence number and runs its own background thread to
 * expire old entries and send heartbeat pings when the line is idle. After each write the Client
 * calls onSending, which stores a SyncDataPackage keyed by seq in an insertion-ordered map. run()
 * walks that map from the oldest entry, drops entries that are marked received or have waited
 * longer than sendTimeout, and may ping. send() blocks IM messages until the user status is
 * complete and stamps pull sync keys before handing the model to the client. The timer thread
 * reads sendTime and receiveTime while the client's threads write them; reset() restores them and
 * the user status.
 */
package com.dorlevan.comm.sdk.tcp;

import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.CommConst.ClientUserStatus;
import com.dorlevan.comm.sdk.tcp.model.CommModel;
import com.dorlevan.comm.sdk.tcp.model.IMMsgPull;
import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.dorlevan.comm.sdk.tcp.model.ReceiveMessageBase;
import com.dorlevan.comm.sdk.tcp.model.SyncKey;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiveMessage extends ReceiveMessageBase implements Runnable {
    /**
     * A synchronized LinkedHashMap iterates in insertion order, which run() relies on to stop at
     * the first entry that has not yet expired.
     */
    protected Map<Long, SyncDataPackage> maps = Collections.synchronizedMap(new LinkedHashMap<Long, SyncDataPackage>());

    /**
     * Also sets the timer period: each cycle sleeps sendTimeout / 2, 5000 by default.
     */
    private int sendTimeout = 10000;   //发送超时,ms

    private int sendPingInterval = 1000 * 60 * 3;
    /**
     * Both clocks start at construction, so no ping is sent during the first interval.
     */
    private long sendTime = Utils.getCurrentTime();
    private long receiveTime = Utils.getCurrentTime();

    private Thread thread = null;

    private ClientUserStatus clientUserStatus = ClientUserStatus.version;

    /**
     * Each instance starts its timeout-and-ping thread as soon as it is constructed.
     */
    public ReceiveMessage() {
        super();
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * A client set again after interrupt(), as a new init after stopClient does, gets the timeout
     * and ping thread back.
     */
    @Override
    public void setClient(Client i_client) {
        super.setClient(i_client);
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    public ClientUserStatus getClientUserStatus() {
        return clientUserStatus;
    }

    protected void setClientUserStatus(ClientUserStatus status) {
        clientUserStatus = status;
    }

    public int getSendPingInterval() {
        return sendPingInterval;
    }

    /**
     * 设置心跳间隔，默认180000ms
     *
     * @param ms
     */
    public void setSendPingInterval(int ms) {
        sendPingInterval = ms;
    }

    /**
     * 停止
     *
     * @throws ExceptionCommSDK
     */
    public void interrupt() throws ExceptionCommSDK {
        Logger.info("============ stop ping & timeout ============");
        try {
            if (this.thread != null) {
                this.thread.interrupt();
                this.thread = null;
            }
        } catch (Exception e) {
            throw ExceptionCommSDK.throwExceptionCommSDK(e);
        } finally {
            this.reset();
        }
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        sendTime = Utils.getCurrentTime();
        receiveTime = Utils.getCurrentTime();
        this.setClientUserStatus(ClientUserStatus.version);
    }

    /**
     * 接收服务端数据
     */
    @Override
    public void onReceive(int cmd_type, byte[] buffer) throws ExceptionCommSDK {
        // 接收数据的时间
        receiveTime = Utils.getCurrentTime();
        Logger.info(String.format("onReceive:cmd(0x%x)/%s", cmd_type, new String(buffer)));
    }

    /**
     * 发送数据，客户端发送数据
     */
    @Override
    public void onSending(int cmd_type, CommModel model) {
        long seq = model.getLong(CommModel.keys_base.seq.key());
        if (seq > 0) {
            if (maps.containsKey(seq) == true) {
                maps.remove(seq);
            }
            SyncDataPackage sdp = new SyncDataPackage(cmd_type, model);
            maps.put(seq, sdp);
        }
        // 发送的具体时间戳
        sendTime = Utils.getCurrentTime();
    }

    /**
     * When this object is the client's receiver, the send also triggers onSending, which inserts a
     * fresh package; the lines after it replace that package with sdp, whose count is incremented
     * and send_time reset, so its timeout starts over.
     */
    protected void sendTry(SyncDataPackage sdp) throws ExceptionCommSDK {
        this.send(sdp.cmd, sdp.model);

        long seq = sdp.model.getLong(CommModel.keys_base.seq.key());
        if (seq > 0) {
            if (maps.containsKey(seq) == true) {
                maps.remove(seq);
            }
            sdp.count += 1;
            sdp.send_time = Utils.getCurrentTime();
            maps.put(seq, sdp);
        }
    }

    @Override
    public void run() {

        // 处理数据包超时和心跳
        while (true) {

            if (Thread.currentThread().isInterrupted()) return;

            try {
                long currentTime = Utils.getCurrentTime();

                Long[] ret = maps.keySet().toArray(new Long[0]);
                for (long key : ret) {
                    SyncDataPackage sdp = maps.get(key);

                    // An entry whose receive_time has been set is treated as answered and dropped.
                    if (sdp == null || sdp.receive_time >= 1) {
                        maps.remove(key);
                        Logger.error("key(" + key + "), item(" + (sdp == null ? "null" : Utils.toJSon(sdp)) + ")");
                        this.sendPing();
                        continue;
                    }


                    if ((currentTime - sdp.send_time) > sendTimeout) {
                        try {
                            maps.remove(key);

                            this.onSendTimeout(sdp);
                        } catch (Exception exx) {
                            Logger.error(null, exx);
                        }
                        this.sendPing();
                        continue;
                    }
                    // 按发送顺序排列，后面的数据包尚未超时
                    break;
                }

                // The ping check runs on every cycle even when the map is empty.
                this.sendPing();
                Utils.sleep(sendTimeout / 2);
            } catch (Exception ex) {
                Logger.error(null, ex);
            }
        }
    }

    /**
     * Pings only when both the last send and the last receive are older than the interval; with
     * 180000, gaps of 200000 and 190000 send one. The ping passes through onSending, which
     * refreshes sendTime and holds off the next ping for another interval.
     */
    protected void sendPing() throws ExceptionCommSDK {
        try {
            long currentTime = Utils.getCurrentTime();
            if ((currentTime - sendTime) > sendPingInterval && (currentTime - receiveTime) > sendPingInterval) {
                CommModel cm = new CommModel();
                cm.setValue(CommModel.keys_base.cmd.key(), CommConst.CommCMD.CMD_CLN_USER_PING.value());
                cm.setValue(CommModel.keys_base.seq.key(), Utils.getSeq());
                this.send(CommConst.CommCMD.CMD_CLN_USER_PING.value(), cm);
            }
        } catch (Exception ex) {
            Logger.error(null, ex);
        }
    }

    /**
     * 发送数据
     */
    public void send(int cmd_type, CommModel model) throws ExceptionCommSDK {
        if (model == null)
            return;

        Logger.info("============ biz send data cmd:[" + model.getCmd() + "],seq:[" + model.getSeq() + "] ============");
        // IM message sends fail until the user status reaches complete; other commands pass.
        if (this.getClientUserStatus().value() < CommConst.ClientUserStatus.complete.value() &&
                cmd_type == CommConst.CommCMD.CMD_IM_MSG_SND.value())
            throw new ExceptionCommSDK(-2, "this.status<CommConst.ClientUserStatus.complete.value() && cmd==CommConst.CommCMD.CMD_IM_MSG_SND.value()");

        // For a pull command, every sync key listed by an IMMsgPull built from the model gets the
        // same send time before the write.
        if (cmd_type == CommConst.CommCMD.CMD_CLN_MSG_PULL.value()) {
            long send_time = Utils.getCurrentTime();
            IMMsgPull msgpull = new IMMsgPull(model);
            for (SyncKey sk : msgpull.listSyncKeys()) {
                sk.setSendTime(send_time);
            }
        }
        // 通过客户端发送
        client.send(cmd_type, model);
    }

    @Override
    public void onConnectError(ExceptionCommSDK e) throws ExceptionCommSDK {
    }

    @Override
    public void onConnectSuccess() throws ExceptionCommSDK {
    }

    @Override
    public void onDisconnect() throws ExceptionCommSDK {
    }

    @Override
    public void onSendSuccess(int cmd_type, CommModel model) {
    }

    /**
     * 发送超时
     *
     * @param sdp
     */
    @Override
    public void onSendTimeout(SyncDataPackage sdp) throws ExceptionCommSDK {
    }


    /*
     * 数据包
     */
    public class SyncDataPackage {
        /**
         * send_time starts at creation and is refreshed by sendTry; count is the number of times
         * sendTry has resent the package.
         */
        public long send_time = 0L;
        public long receive_time = 0L;

        public int count = 0;

        public int cmd;
        public CommModel model;

        public SyncDataPackage(int cmd, CommModel model) {
            this.cmd = cmd;
            this.model = model;
            this.send_time = Utils.getCurrentTime();
            this.receive_time = 0L;
        }
    }
}
