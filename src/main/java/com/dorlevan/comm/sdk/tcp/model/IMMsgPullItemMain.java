/*
 * Holds the paging data of a pull-result group: init seeds oldest_syn_id and newest_syn_id with
 * 0L, an empty content list, fetch_type null, limit 0 and more false. Incoming values are merged
 * through Utils.toMap, getContent converts each content element to IMMsgPullItemMainContent on
 * every call, and hasMore reads the more flag with the lenient rules of getBoolean.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMMsgPullItemMain extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"l_oldest_syn_id", "l_newest_syn_id", "O_content", "s_fetch_type", "i_limit",
            "b_more"};

    /**
     * 初始化
     */
    public IMMsgPullItemMain() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsgPullItemMain(Object object) {
        this();
        Map<String, Object> map = Utils.toMap(object);
        if (map == null) {
            return;
        }
        this.putAll(map);
    }

    /**
     * トークン最初
     */
    public long getOldestSyncId() {
        return super.getLong(keys.oldest_syn_id.key());
    }

    /**
     * トークン最初
     */
    public void setOldestSyncId(long oldest_syn_id) {
        this.put(keys.oldest_syn_id.key(), oldest_syn_id);
    }

    /**
     * トークン最後
     */
    public long getNewestSyncId() {
        return super.getLong(keys.newest_syn_id.key());
    }

    /**
     * トークン最後
     */
    public void setNewestSyncId(long newest_syn_id) {
        this.put(keys.newest_syn_id.key(), newest_syn_id);
    }

    /**
     * 消息
     */
    public void setContent(List<IMMsgPullItemMainContent> content) {
        this.put(keys.content.key(), content);
    }

    /**
     * 消息序列
     */
    public List<IMMsgPullItemMainContent> getContent() {
        // Elements already of type IMMsgPullItemMainContent are reused; raw maps are wrapped anew
        // on each call, so edits to them do not reach the stored list.
        List<IMMsgPullItemMainContent> contents = new ArrayList<>();
        if (this.getListObject(keys.content.key()) != null) {
            for (Object content : this.getListObject(keys.content.key())) {
                contents.add(IMMsgPullItemMainContent.toContent(content));
            }
        }
        return contents;
    }

    /**
     * 取得类型
     */
    public String getFetchType() {
        return this.getString(keys.fetch_type.key());
    }

    /**
     * 取得类型
     */
    public void setFetchType(String fetch_type) {
        this.put(keys.fetch_type.key(), fetch_type);
    }

    /**
     * セキュ取得数
     */
    public int getLimit() {
        return this.getInt(keys.limit.key());
    }

    /**
     * セキュ取得数
     */
    public void setLimit(int limit) {
        // The setters here all use put, so none of them marks a field changed.
        this.put(keys.limit.key(), limit);
    }

    /**
     * はもっとメッセージがある
     */
    public boolean hasMore() {
        // A numeric flag counts as true only when positive, so 1 gives true and 0 false; a string
        // value is parsed by Utils.toBoolean.
        return this.getBoolean(keys.more.key());
    }

    public enum keys {
        /**
         * トークン最初
         */
        oldest_syn_id("oldest_syn_id"),
        /**
         * トークン最後
         */
        newest_syn_id("newest_syn_id"),
        /**
         * 消息内容
         */
        content("content"),
        /**
         * 取得类型
         */
        fetch_type("fetch_type"),
        /**
         * セキュ取得数
         */
        limit("limit"),
        /**
         * はもっとメッセージがある
         */
        more("more");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }

}
