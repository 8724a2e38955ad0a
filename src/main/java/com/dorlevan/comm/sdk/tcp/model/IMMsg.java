/*
 * Represents one chat message as a map model whose init seeds sync_id, from_uid, to_uid, to_gid
 * and create_time with 0L, msg_type and msg_category with 0, content with an empty list, and
 * msg_id, medias and accept_type with null. Incoming data is merged over these defaults through
 * Utils.toMap. The content list may hold raw maps or IMMsgContent objects; getContent turns each
 * element into an IMMsgContent on every read, and getStringContent and getStringMedias render
 * parts as JSON. Most setters write with put, so only msg_category is recorded by isChanged.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class IMMsg extends CommModel {
    private static final long serialVersionUID = 1L;

    /**
     * Prefixes follow CommModel.init: l a long, s a string, i an int, O a list, o an object with a
     * null default.
     */
    static final String[] models = {"l_sync_id", "s_msg_id", "l_from_uid", "l_to_uid", "l_to_gid", "i_msg_type",
            "i_msg_category", "O_content", "l_create_time", "o_medias", "s_accept_type"};

    /**
     * 初始化
     */
    public IMMsg() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsg(Object object) {
        this();
        // Unlike CommModel's constructor, a Map argument is not special-cased; everything goes
        // through Utils.toMap, and a null result keeps the defaults.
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
        return super.getString(keys.msg_id.key());
    }

    /**
     * 消息id
     */
    public void setMsgId(String msg_id) {
        this.put(keys.msg_id.key(), msg_id);
    }

    /**
     * fromユーザーid
     */
    public long getFromUid() {
        return super.getLong(keys.from_uid.key());
    }

    /**
     * fromユーザーid
     */
    public void setFromUid(long from_uid) {
        this.put(keys.from_uid.key(), from_uid);
    }

    /**
     * toユーザーid
     */
    public long getToUid() {
        return super.getLong(keys.to_uid.key());
    }

    /**
     * toユーザーid
     */
    public void setToUid(long to_uid) {
        this.put(keys.to_uid.key(), to_uid);
    }

    /**
     * toグループid
     */
    public long getToGid() {
        return super.getLong(keys.to_gid.key());
    }

    /**
     * toグループid
     */
    public void setToGid(long to_gid) {
        this.put(keys.to_gid.key(), to_gid);
    }

    /**
     * 消息类型
     */
    public int getMsgType() {
        return super.getInt(keys.msg_type.key());
    }

    /**
     * 消息类型
     */
    public void setMsgType(int msg_type) {
        this.put(keys.msg_type.key(), msg_type);
    }

    /**
     * 消息分类
     */
    public int getMsgCategory() {
        return super.getInt(keys.msg_category.key());
    }

    /**
     * 消息分类
     */
    public void setMsgCategory(int msg_category) {
        this.setValue(keys.msg_category.key(), msg_category);
    }

    /**
     * 消息内容
     */
    public void setContent(List<IMMsgContent> content) {
        this.put(keys.content.key(), content);
    }

    /**
     * 消息内容
     */
    public List<IMMsgContent> getContent() {
        // Builds a new list each call: elements already of type IMMsgContent are reused, others
        // are wrapped in new IMMsgContent objects, so edits to wrapped ones are not written back.
        // A missing or non-list content entry gives an empty result.
        List<IMMsgContent> contents = new ArrayList<>();
        if (this.getListObject(keys.content.key()) != null) {
            for (Object content : this.getListObject(keys.content.key())) {
                contents.add(IMMsgContent.toContent(content));
            }
        }
        return contents;
    }

    /**
     * タイムスタンプ
     */
    public long getCreateTime() {
        return super.getLong(keys.create_time.key());
    }

    /**
     * タイムスタンプ
     */
    public void setCreateTime(long create_time) {
        this.put(keys.create_time.key(), create_time);
    }

    /**
     * medias
     */
    public Object getMedias() {
        return this.getObject(keys.medias.key());
    }

    /**
     * medias
     */
    public void setMedias(Object medias) {
        super.put(keys.medias.key(), medias);
    }

    /**
     * Reads the base seq entry as a long through Utils.toLong, not the sync_id entry.
     */
    public long getLongSql() {
        return this.getLong(keys_base.seq.key());
    }

    public String getStringMsgId() {
        return this.getString(keys.msg_id.key());
    }

    /**
     * Serializes the converted list from getContent, not the raw stored entry.
     */
    public String getStringContent() throws ExceptionCommSDK {
        return Utils.toJSon(this.getContent());
    }

    public String getStringMedias() throws ExceptionCommSDK {
        return Utils.toJSon(this.getMedias());
    }

    /**
     * 受信者のデバイス
     */
    public String getAcceptType() {
        // No setter exists; the value comes from merged incoming data and otherwise stays null
        // from init.
        return super.getString(keys.accept_type.key());
    }

    public enum keys {
        /**
         * セキュコード
         */
        sync_id("sync_id"),
        /**
         * 消息id
         */
        msg_id("msg_id"),
        /**
         * fromユーザーid
         */
        from_uid("from_uid"),
        /**
         * toユーザーid
         */
        to_uid("to_uid"),
        /**
         * toグループid
         */
        to_gid("to_gid"),
        /**
         * 消息类型
         */
        msg_type("msg_type"),
        /**
         * 消息分类
         */
        msg_category("msg_category"),
        /**
         * 消息内容
         */
        content("content"),
        /**
         * タイムスタンプ
         */
        create_time("create_time"),
        /**
         * medias
         */
        medias("medias"),
        /**
         * 受信者のデバイス
         */
        accept_type("accept_type");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }
}
