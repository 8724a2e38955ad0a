/*
 * Wraps a command reply: init seeds code 0, msg null and obj null, and the constructors then merge
 * entries from a Map, another model, a ByteBuffer decoded by Utils.toMap, or a cmd and sid pair.
 * Merged entries replace the seeded defaults, and the typed accessors read them back by the names
 * in keys.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * commresult
 */
public class CommResult extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"i_code", "s_msg", "o_obj"};

    public CommResult() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public CommResult(Object object) {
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
     * Chosen over the Object constructor for any CommModel argument, as the more specific
     * overload; only the map entries are copied, not the source's change flags, and a null model
     * keeps the defaults.
     */
    public <T extends CommModel> CommResult(T model) {
        this();
        if (model != null) {
            this.putAll(model);
        }
    }

    public CommResult(final int cmd, final long sid) {
        this();
        // Stored with put, so seq and cmd are not marked changed, and seq holds the long sid
        // rather than a String.
        this.put(keys_base.seq.key(), sid);
        this.put(keys_base.cmd.key(), cmd);
    }

    /**
     * コード
     */
    public void setCode(int code) {
        this.setValue(keys.code.key(), code);
    }

    /**
     * メッセージ
     */
    public void setMessage(String message) {
        this.setValue(keys.msg.key(), message);
    }

    /**
     * モデル
     */
    public void setObject(CommModel model) {
        this.setValue(keys.obj.key(), model);
    }

    /**
     * コード
     */
    public int getCode() {
        return this.getInt(keys.code.key());
    }

    /**
     * メッセージ
     */
    public String getMessage() {
        return this.getString(keys.msg.key());
    }

    /**
     * モデル
     */
    public Object getObject() {
        return this.getValue(keys.obj.key());
    }

    /**
     * セキュ
     */
    @Override
    public String getSeq() {
        return this.getString(keys_base.seq.key());
    }

    /**
     * コマンド
     */
    @Override
    public int getCmd() {
        return this.getInt(keys_base.cmd.key());
    }

    public CommResult(final ByteBuffer buffer) throws ExceptionCommSDK {
        this();
        // Decoding failures surface as ExceptionCommSDK from Utils.toMap; a null result keeps only
        // the defaults.
        Map<String, Object> map = Utils.toMap(buffer);
        if (map == null) {
            return;
        }
        this.putAll(map);
    }

    /**
     * commresult
     */
    public enum keys {
        /**
         * コード
         */
        code("code"),
        /**
         * メッセージ
         */
        msg("msg"),
        /**
         * モデル
         */
        obj("obj");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }

}
