/*
 * Builds a history pull request in the same shape as IMMsgPull: the no-arg constructor seeds an
 * empty sync_key list, sets cmd to CMD_IM_MSG_HISTORY_PULL and a fresh seq, and the other
 * constructors add SyncKeyPage entries or merge a model's entries over those values.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class IMMsgPullPage extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"O_sync_key"};

    /**
     * 初始化
     */
    public IMMsgPullPage() {
        super.init(models);
        this.setCmd(CommConst.CommCMD.CMD_IM_MSG_HISTORY_PULL.value());
        this.setSeq(Utils.getSeq());
    }


    public IMMsgPullPage(CommModel model) {
        this();
        this.putAll(Utils.toMap(model));
    }

    public IMMsgPullPage(List<SyncKeyPage> syncKeys) {
        this();
        // The caller's list is stored as given, so later edits to it show in this request.
        this.put(keys.sync_key.key(), syncKeys);
    }

    public IMMsgPullPage(SyncKeyPage syncKey) {
        this();
        List<SyncKeyPage> syncKeys = new ArrayList<>();
        syncKeys.add(syncKey);
        this.put(keys.sync_key.key(), syncKeys);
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
