/*
 * Process-wide, lazily created store that maps a placeholder string to a MsgEntity, which one
 * caller pushes and another takes out once.
 */
package com.GF.platform.lua;

import java.util.HashMap;
import java.util.Map;

public class MsgControl {
    private Map<String,MsgEntity> memorySendData = new HashMap<String,MsgEntity>();
    private static MsgControl instance;
    private MsgControl() {
    }
    public static MsgControl getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (MsgControl.class) {
                if (instance == null) {
                    instance = new MsgControl();
                }
            }
        }
        return instance;
    }

    public void pushData(String placeholdStr,MsgEntity msg) {
        if (memorySendData == null) {
            memorySendData = new HashMap<String,MsgEntity>();
        }
        // Pushing an existing key replaces the earlier entity.
        memorySendData.put(placeholdStr,msg);
    }

    public MsgEntity pullData(String placeholdStr) {
        if (memorySendData == null) {
            return null;
        }
        MsgEntity ret = memorySendData.get(placeholdStr);
        // Removal makes each pull one-shot, so a second pull of the same key returns null.
        memorySendData.remove(placeholdStr);
        return ret;
    }
}
