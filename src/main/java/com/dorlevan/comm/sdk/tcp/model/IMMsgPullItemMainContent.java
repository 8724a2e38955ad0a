/*
 * Holds one sync_id (0L by default) and msg_id (null by default) pair from a pull-result group's
 * content list, built from incoming data through Utils.toMap.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

public class IMMsgPullItemMainContent extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"l_sync_id", "s_msg_id"};

    /**
     * 初始化
     */
    public IMMsgPullItemMainContent() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsgPullItemMainContent(Object object) {
        this();
        Map<String, Object> map = Utils.toMap(object);
        if (map == null) {
            return;
        }
        this.putAll(map);
    }

    /**
     * セキュコード
     */
    public long getSyncId() {
        // Uses Utils.toLong with 0 as default, so a missing or null sync_id reads as 0.
        return super.getLong(keys.sync_id.key());
    }

    /**
     * セキュコード
     */
    public void setSyncId(long sync_id) {
        this.put(keys.sync_id.key(), sync_id);
    }

    /**
     * 消息id
     */
    public String getMsgId() {
        return this.getString(keys.msg_id.key());
    }

    /**
     * 消息id
     */
    public void setMsgId(String msg_id) {
        this.put(keys.msg_id.key(), msg_id);
    }

    /**
     * 消息内容信息类型
     */
    public enum keys {
        /**
         * セキュコード
         */
        sync_id("sync_id"),
        /**
         * 消息id
         */
        msg_id("msg_id");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }

    /**
     * Reuses an existing instance unchanged; any other value, such as a raw map, becomes a new
     * object, so IMMsgPullItemMain.getContent can take mixed lists.
     */
    public static IMMsgPullItemMainContent toContent(Object object) {
        if (object instanceof IMMsgPullItemMainContent) {
            return (IMMsgPullItemMainContent) object;
        }
        return new IMMsgPullItemMainContent(object);
    }
}
