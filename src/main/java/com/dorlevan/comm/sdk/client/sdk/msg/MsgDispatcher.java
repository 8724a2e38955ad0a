/*
 * Process-wide hand-off of outgoing messages from caller threads to one background monitor thread.
 * send puts a message into a bounded queue and wakes the monitor, which takes messages in order,
 * converts each to a wire model and sends it with the message-send command. stopMonitor sets the
 * shared done flag and wakes and interrupts the monitor; startMonitor clears it.
 */
package com.dorlevan.comm.sdk.client.sdk.msg;

import com.gf.sdk.client.utils.exception.UploadLogger;
import com.gf.sdk.client.utils.thread.ExecutorManager;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.client.sdk.biz.HimModelFactory;
import com.dorlevan.comm.sdk.client.sdk.biz.model.HimMessage;
import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.model.CommConst;
import com.dorlevan.comm.sdk.tcp.model.IMMsgSnd;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class MsgDispatcher {

    private Thread monitor = null;
    /**
     * Volatile because caller threads write it and the monitor thread reads it in its loops.
     */
    private volatile boolean hasDone = false;
    private final BlockingQueue<HimMessage> msgQueue;

    private MsgDispatcher() {
        hasDone = false;
        // Holds at most 2000 messages, and put blocks while it is full; the fair flag serves
        // blocked producers first-come first-served.
        msgQueue = new ArrayBlockingQueue<>(2000, true);
    }

    private static class MsgDispatcherHolder {
        private static final MsgDispatcher INSTANCE = new MsgDispatcher();
    }

    public static MsgDispatcher getInstance() {
        return MsgDispatcherHolder.INSTANCE;
    }

    public void send(final HimMessage message) {
        // After stopMonitor, messages are discarded without notice until startMonitor clears the
        // flag.
        if (hasDone) {
            return;
        }
        try {
            msgQueue.put((message));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (msgQueue) {
            msgQueue.notifyAll();
        }
    }

    public synchronized void startMonitor() {
        // Cleared first, so sending resumes after a stopMonitor; synchronized so concurrent
        // callers cannot start two monitors.
        hasDone = false;
        if (monitor != null && monitor.isAlive()) {
            return;
        }
        monitor = ExecutorManager.getInstance().getThreadPoolExecutor().getThreadFactory().newThread(new SendMonitor());
        monitor.start();
    }

    public void stopMonitor() {
        if (hasDone) {
            return;
        }
        hasDone = true;
        synchronized (msgQueue) {
            msgQueue.notifyAll();
        }
        if (monitor != null) {
            // Ends a wait in nextMessage; messages still queued stay until a new monitor takes
            // them or clearQueue runs.
            monitor.interrupt();
            monitor = null;
        }
    }

    private class SendMonitor implements Runnable {

        @Override
        public void run() {
            while (!hasDone && !Thread.currentThread().isInterrupted()) {
                HimMessage message = nextMessage();
                // A message taken just as hasDone turns true is dropped without being sent.
                if (message == null || hasDone) {
                    continue;
                }
                try {
                    // A conversion or send failure is uploaded and the loop goes on with the next
                    // message; the failed one is not retried.
                    IMMsgSnd msgSnd = HimModelFactory.getInstance().convertMsg(message);
                    HimSdk.getInstance().getImAppReceiveMessageBiz().send(CommConst.CommCMD.CMD_IM_MSG_SND.value(),msgSnd);
                } catch (ExceptionCommSDK e) {
                    UploadLogger.getInstance().upload(e);
                }
            }
        }
    }

    /**
     * 取出下一条待发送消息，队列为空时等待；停止后返回 null
     */
    private HimMessage nextMessage() {
        // Poll and wait both hold the queue monitor. send notifies after put, so a message
        // arriving between the two is found on the next wake-up.
        HimMessage message = null;
        while (!hasDone) {
            synchronized (msgQueue) {
                message = msgQueue.poll();
                if (message != null) {
                    break;
                }
                try {
                    msgQueue.wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the monitor loop then exits.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return message;
    }

    /**
     * 清除队列
     */
    public void clearQueue() {
        // Only removes messages the monitor has not taken yet.
        if (msgQueue != null) {
            msgQueue.clear();
        }
    }
}
