/*
 * Keeps one SyncKey per integer key in a concurrent map, creating entries on first lookup, and
 * selects the keys that report needing a pull.
 */
package com.dorlevan.comm.sdk.tcp.biz;

import com.dorlevan.comm.sdk.tcp.model.SyncKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyncKeyManager {
    /**
     * getSyncKeys returns this same map, so callers see and can change the live entries.
     */
    protected Map<Integer, SyncKey> syncKeys = new ConcurrentHashMap<Integer, SyncKey>();

    public void setSyncKey(SyncKey syncKey) {
        if (syncKey != null) {
            setSyncKey(syncKey.getKey(), syncKey.getValue(), syncKey.getFetchType());
        }
    }

    /**
     * Only the value is applied to the stored key; a key that is absent is created first.
     */
    public void setSyncKey(int key, long value, String fetchType) {
        SyncKey skey = getSyncKey(key);
        skey.setValue(value);
    }

    /**
     * Synchronized so two callers asking for the same missing key share one new entry; new keys
     * start at value 0 with fetch type "newer_than".
     */
    public synchronized SyncKey getSyncKey(int key) {
        SyncKey rs = syncKeys.get(key);
        if (rs == null) {
            rs = new SyncKey(key, 0, "newer_than");
            syncKeys.put(key, rs);
        }
        return rs;
    }

    public void removeSyncKey(int syncKey) {
        if (syncKeys != null && syncKeys.containsKey(syncKey)) {
            syncKeys.remove(syncKey);
        }
    }

    public Map<Integer, SyncKey> getSyncKeys() {
        return syncKeys;
    }

    /**
     * Unknown keys are created as a side effect of listing them.
     */
    public List<SyncKey> listSyncKey(List<Integer> keys) {
        List<SyncKey> rs = new ArrayList<SyncKey>();
        if (keys != null) {
            for (Integer key : keys) {
                rs.add(getSyncKey(key));
            }
        }
        return rs;
    }

    public List<SyncKey> listSyncKeyNeedPull() {
        return listSyncKeyNeedPull(null);
    }

    /**
     * Appends to the given list, or to a new one when it is null, skipping keys the list already
     * contains; the key set is copied to an array first so that concurrent inserts do not disturb
     * the loop.
     */
    public List<SyncKey> listSyncKeyNeedPull(List<SyncKey> rs) {
        if (rs == null) {
            rs = new ArrayList<SyncKey>();
        }
        Object[] keys = syncKeys.keySet().toArray();
        for (Object o : keys) {
            SyncKey s = getSyncKey((Integer) o);
            if (s.needPull() && !rs.contains(s)) {
                rs.add(s);
            }
        }
        return rs;
    }

}
