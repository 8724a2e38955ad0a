/*
 * One thread pool shared across the SDK.
 */
package com.gf.sdk.client.utils.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's shared thread pool: threads are made as tasks come and end after a minute idle.
 */
public class ExecutorManager {
    private static final ExecutorManager instance = new ExecutorManager();
    /**
     * With no core threads and a SynchronousQueue, tasks never wait in a queue: each goes to an
     * idle thread or starts a new one, and the unbounded maximum keeps submissions from being
     * rejected for size.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    public static ExecutorManager getInstance() {
        return instance;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }
}
