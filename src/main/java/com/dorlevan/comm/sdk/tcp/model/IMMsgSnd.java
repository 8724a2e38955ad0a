/*
 * Builds the outgoing request that sends a chat message. The no-argument constructor passes the
 * field list to init and tags the model with the CMD_IM_MSG_SND command. The full constructor
 * chains to it and then stores each argument under its keys entry.
 */
package com.dorlevan.comm.sdk.tcp.model;

import java.util.List;

public class IMMsgSnd extends CommModel {

    private static final long serialVersionUID = 1L;
    static final String[] models = {
            "i_msg_type",
            "i_msg_category",
            "O_content",
            "l_from_uid",
            "l_to_gid",
            "l_to_uid",
            "o_medias"};

    public IMMsgSnd() {
        super.init(models);
        setCmd(CommConst.CommCMD.CMD_IM_MSG_SND.value());
    }

    public IMMsgSnd(int i_msg_type, int i_msg_category, List<IMMsgContent> o_content, long l_from_uid, long l_to_gid, long l_to_uid, Object o_medias) {
        // this() has to run first so the field list and command are in place before any value is
        // stored.
        this();
        this.put(keys.msg_type.key(), i_msg_type);
        this.put(keys.msg_category.key(), i_msg_category);
        this.put(keys.content.key(), o_content);
        this.put(keys.from_uid.key(), l_from_uid);
        this.put(keys.to_gid.key(), l_to_gid);
        this.put(keys.to_uid.key(), l_to_uid);
        this.put(keys.medias.key(), o_medias);
    }

    /**
     * Map key strings the full constructor stores each argument under.
     */
    public static enum keys {
        msg_type("msg_type"),
        msg_category("msg_category"),
        content("content"),
        from_uid("from_uid"),
        to_gid("to_gid"),
        to_uid("to_uid"),
        medias("medias");

        String _key;

        private keys(String key) {
            _key = key;
        }

        public String key() {
            return _key;
        }
    }
}
