/*
 * Builds a message pull request: the no-arg constructor seeds an empty sync_key list, then sets
 * cmd to CMD_CLN_MSG_PULL and a fresh seq from Utils.getSeq, and every other constructor starts
 * from it before adding sync keys or merging a model.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息取得
 */
public class IMMsgPull extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"O_sync_key"};

    public IMMsgPull() {
        super.init(models);
        this.setCmd(CommConst.CommCMD.CMD_CLN_MSG_PULL.value());
        this.setSeq(Utils.getSeq());
    }


    public IMMsgPull(CommModel model) {
        this();
        // Entries from the given model override the command and sequence just set, when it has
        // them.
        this.putAll(Utils.toMap(model));
    }

    public IMMsgPull(List<SyncKey> syncKeys) {
        this();
        this.put(keys.sync_key.key(), syncKeys);
    }

    public IMMsgPull(SyncKey syncKey) {
        this();
        List<SyncKey> syncKeys = new ArrayList<>();
        syncKeys.add(syncKey);
        this.put(keys.sync_key.key(), syncKeys);
    }

    public List<SyncKey> listSyncKeys() {
        return SyncKey.toList(this.getListObject(keys.sync_key.key()));
    }

    public enum keys {
        /**
         * セキュコード
         */
        sync_key("sync_key");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }
}
