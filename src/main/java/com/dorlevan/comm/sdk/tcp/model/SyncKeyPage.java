/*
 * Builds the paging parameters for a fetch: a starting message id, the target user or group, a row
 * limit and a fetch type.
 */
package com.dorlevan.comm.sdk.tcp.model;

public class SyncKeyPage extends CommModel {

    private static final long serialVersionUID = 1L;
    static final String[] models = {
            "s_msg_id",
            "i_limit",
            "l_to_gid",
            "l_to_uid",
            "s_fetch_type"};

    public SyncKeyPage() {
        super.init(models);
    }

    public SyncKeyPage(String s_msg_id, long l_to_uid, long l_to_gid, int i_limit, String s_fetch_type) {
        this();
        this.put(keys.msg_id.key(), s_msg_id);
        if (l_to_uid > 0)
            this.put(keys.to_uid.key(), l_to_uid);
        if (l_to_gid > 0)
            this.put(keys.to_gid.key(), l_to_gid);
        // A non-positive limit falls back to 5, so 0 or -1 both become 5.
        this.put(keys.limit.key(), i_limit <= 0 ? 5 : i_limit);
        this.put(keys.fetch_type.key(), s_fetch_type);
    }

    public static enum keys {
        msg_id("msg_id"),
        limit("limit"),
        to_uid("to_uid"),
        to_gid("to_gid"),
        fetch_type("fetch_type");

        String _key;

        private keys(String key) {
            _key = key;
        }

        public String key() {
            return _key;
        }
    }

}
