/*
 * Holds one shared record of pull state per process: a volatile flag that readers on any thread
 * see as soon as it is set, and a concurrent map from each sync key to its latest noticed value.
 */
package com.dorlevan.comm.sdk.tcp.util;

import com.dorlevan.comm.sdk.tcp.model.SyncKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pull bookkeeping: whether a pull is in flight, and the last value a single-key notice announced
 * per sync key.
 */
public class UtilsPull {
    private static final UtilsPull instance = new UtilsPull();
    private final Map<Integer, Long> notices = new ConcurrentHashMap<>();
    private volatile boolean pulling;

    public static UtilsPull getInstance() {
        return instance;
    }

    public void put(SyncKey key) {
        // A later notice for the same key replaces the earlier value.
        notices.put(key.getKey(), key.getValue());
    }

    /** The recorded notice value of key, or -1 when none is recorded. */
    public long get(int key) {
        Long value = notices.get(key);
        // A key recorded with -1 reads the same as an absent one.
        return value == null ? -1 : value;
    }

    public boolean isEmpty() {
        return notices.isEmpty();
    }

    public void clear() {
        notices.clear();
    }

    public boolean isPulling() {
        return pulling;
    }

    public void setPulling(boolean pulling) {
        this.pulling = pulling;
    }
}
