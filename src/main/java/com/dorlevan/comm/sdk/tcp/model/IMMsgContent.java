/*
 * Holds one content part of a message, with text and media string fields seeded to null by init.
 * Constructors merge a Map directly or other objects through Utils.toMap, and toContent is the
 * converter IMMsg.getContent applies to each list element.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.Map;

/**
 * 消息内容
 */
public class IMMsgContent extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"s_text", "s_media"};

    /**
     * 初始化
     */
    public IMMsgContent() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsgContent(Object object) {
        this();
        if (object instanceof Map) {
            this.putAll((Map<String, Object>) object);
            return;
        }
        Map<String, Object> map = Utils.toMap(object);
        if (map == null) {
            return;
        }
        this.putAll(map);
    }

    /**
     * 文字元信息
     */
    public void setText(String text) {
        // Written with put, so the change is not tracked by isChanged; setMedia behaves the same.
        this.put(keys.text.key(), text);
    }

    /**
     * メディア元信息
     */
    public void setMedia(String media) {
        this.put(keys.media.key(), media);
    }

    /**
     * 文字元信息
     */
    public String getText() {
        return this.getString(keys.text.key());
    }

    /**
     * メディア元信息
     */
    public String getMedia() {
        return this.getString(keys.media.key());
    }

    /**
     * 消息内容信息类型
     */
    public enum keys {
        /**
         * 文字内容
         */
        text("text"),
        /**
         * メディア内容
         */
        media("media");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }

    /**
     * Returns the same instance for an IMMsgContent, so no copy is made; any other value, such as
     * a raw map, becomes a new IMMsgContent.
     */
    public static IMMsgContent toContent(Object object) {
        if (object instanceof IMMsgContent) {
            return (IMMsgContent) object;
        }
        return new IMMsgContent(object);
    }
}
