/*
 * Wraps the server's reply to a message send. The constructor turns the raw result into a map and
 * copies all of its entries. If that map holds an entry under CommResult's obj key, the nested
 * object's entries are copied into the same model as well. This lets the getters read msg_id,
 * sync_id, create_time and the ext fields from the top level.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

public class IMMsgSndResult extends CommResult {

    private static final long serialVersionUID = 1L;
    static final String[] models = {
            "s_msg_id",
            "l_sync_id",
            "l_create_time",
            "s_ext1",
            "s_ext2",
            "s_ext3",
    };

    public IMMsgSndResult() {
        super.init(models);
    }

    public IMMsgSndResult(Object i_result) {
        this();
        // When i_result does not convert to a map, the object keeps only what init set up and
        // every getter reads an absent key.
        Map map = Utils.toMap(i_result);
        if (map == null)
            return;
        this.putAll(map);
        Object o_obj = map.get(CommResult.keys.obj.key());
        if (o_obj == null)
            return;
        // The nested entries are copied after the outer ones, so a key present in both ends up
        // with the nested value.
        this.putAll(Utils.toMap(o_obj));
    }

    public String getMsgId() {
        return this.getString(IMMsgSndResult.keys.msg_id.key());
    }

    public long getSyncId() {
        return this.getLong(IMMsgSndResult.keys.sync_id.key());
    }

    public long getCreateTime() {
        return this.getLong(IMMsgSndResult.keys.create_time.key());
    }

    public String getExt1() {
        return this.getString(keys.ext1.key());
    }

    public String getExt2() {
        return this.getString(keys.ext2.key());
    }

    public String getExt3() {
        return this.getString(keys.ext3.key());
    }

    public static enum keys {
        msg_id("msg_id"),
        sync_id("sync_id"),
        create_time("create_time"),
        ext1("ext1"),
        ext2("ext2"),
        ext3("ext3");

        String _key;

        private keys(String key) {
            _key = key;
        }

        public String key() {
            return _key;
        }

    }

}
