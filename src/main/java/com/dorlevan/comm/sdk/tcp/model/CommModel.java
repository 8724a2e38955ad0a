/*
 * Provides the map-backed base model for these messages: every field is an entry of the
 * LinkedHashMap itself, so serializing the map gives the message body. Subclasses call init with a
 * prefixed field list to seed typed defaults, then read entries through typed getters that convert
 * or fall back instead of failing on missing keys. setValue writes an entry and records its key in
 * filelds, which isChanged reads and reset clears; a plain put leaves no record. Accessors for the
 * seq and cmd entries named by keys_base are available on every subclass.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.exception.ExceptionCommSDK;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基类model
 */
public class CommModel extends LinkedHashMap<String, Object> implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String __type = "__type";
    static final String[] models_base = {"s_seq", "i_cmd"};
    /**
     * Change flags keyed by field name; only setValue adds to it. It is not part of the map
     * content, so putAll between models does not carry it.
     */
    protected Map<String, Boolean> filelds = new HashMap<>();

    public CommModel() {

    }

    @SuppressWarnings("unchecked")
    public CommModel(Object object) {
        this();
        // A Map argument is copied entry by entry without conversion; any other object goes
        // through Utils.toMap, and a null result leaves the model empty.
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

    public void init(String[] msgArray) {
        init(null, msgArray);
    }

    /**
     * Each spec is a type letter, one separator character, then the field name, so "l_sync_id"
     * seeds sync_id with 0L and "O_content" seeds content with an empty ArrayList. Upper-case
     * letters seed a new empty list, lower-case ones a scalar default (null for s and o, 0 for i,
     * 0L for l, false for b); other letters are skipped. A given classModel is stored under the
     * __type entry. Specs must be non-empty, since charAt(0) is read.
     */
    public void init(Class<?> classModel, String[] msgArray) {
        if (classModel != null) {
            this.put(__type, classModel.getName());
        }
        if (msgArray != null) {
            // A later spec with the same field name overwrites the earlier default, and any
            // existing entry with that name is replaced.
            for (String key : msgArray) {
                switch (key.charAt(0)) {
                    case 'S':
                        this.put(key.substring(2), new ArrayList<String>());
                        break;
                    case 's':
                        this.put(key.substring(2), null);
                        break;
                    case 'I':
                        this.put(key.substring(2), new ArrayList<Integer>());
                        break;
                    case 'i':
                        this.put(key.substring(2), 0);
                        break;
                    case 'L':
                        this.put(key.substring(2), new ArrayList<Long>());
                        break;
                    case 'l':
                        this.put(key.substring(2), 0l);
                        break;
                    case 'O':
                        this.put(key.substring(2), new ArrayList<Object>());
                        break;
                    case 'o':
                        this.put(key.substring(2), null);
                        break;
                    case 'B':
                        this.put(key.substring(2), new ArrayList<Boolean>());
                        break;
                    case 'b':
                        this.put(key.substring(2), false);
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * 清空脏字段记录
     */
    public void reset() {
        this.filelds.clear();
    }

    /**
     * 判断字段是否被改变,field:字段名
     */
    public boolean isChanged(String field) throws ExceptionCommSDK {
        // Throws ExceptionCommSDK(-15) when the key is not in the map, even if filelds has it; a
        // present key never written through setValue reports false.
        if (!this.containsKey(field)) {
            throw new ExceptionCommSDK(-15);
        }

        if (this.filelds.containsKey(field)) {
            return this.filelds.get(field);
        }
        return false;
    }

    /**
     * 获取消息类型
     */
    public String get__Type() {
        return this.getString(__type);
    }

    /**
     * 获取对象属性值
     */
    public Object getValue(String key) {
        return this.get(key);
    }

    /**
     * 设置对象属性值,key为属性
     */
    public void setValue(String key, Object value) {
        this.put(key, value);
        // Recorded after the put, under the same name; the flag stays true until reset.
        this.filelds.put(key, true);
    }

    /**
     * 获取Integer属性值
     */
    public int getInt(String key) {
        Object value = this.getValue(key);
        // Missing or null values fall back to 0 through Utils.toInt.
        return Utils.toInt(value, 0);
    }

    /**
     * 获取long属性值
     */
    public long getLong(String key) {
        Object value = this.getValue(key);
        return Utils.toLong(value, 0l);
    }

    /**
     * 获取String属性值
     */
    public String getString(String key) {
        // Plain cast: a stored non-String value such as a Long raises ClassCastException.
        return (String) this.getValue(key);
    }

    /**
     * 获取Object属性
     */
    public Object getObject(String key) {
        return this.getValue(key);
    }

    /**
     * 获取Boolean属性值
     */
    public boolean getBoolean(String field) {
        Object value = this.getValue(field);
        // Order of resolution: null is false, a Boolean is returned as is, a Number is true only
        // when its long value is positive (2 gives true, 0 or -1 false), and any other value is
        // read as a String and parsed by Utils.toBoolean with false as default.
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (boolean) value;
        }

        if (value instanceof Number) {
            long longValue = Utils.toLong(value, 0l);
            return longValue > 0;
        }

        return Utils.toBoolean(this.getString(field), false);
    }

    /**
     * 获取List<Integer>属性值
     */
    public List<Integer> getListInt(String key) {

        // Returns the stored collection itself, so edits to it change the model, and element types
        // are not checked. A missing or non-collection value yields a fresh empty list that is not
        // stored; a collection that is not a List fails the cast, is logged and also gives an
        // empty list. The other list getters below follow the same rules.
        try {
            Object value = this.getValue(key);
            if (value == null || !(value instanceof Collection)) {
                return new ArrayList<Integer>();
            }
            return (List<Integer>) value;
        } catch (Exception e) {
            Logger.error(null, e);
        }
        return new ArrayList<Integer>();
    }

    /**
     * 获取List<Long>属性值
     */
    public List<Long> getListLong(String key) {

        try {
            Object value = this.getValue(key);
            if (value == null || !(value instanceof Collection)) {
                return new ArrayList<Long>();
            }

            return (List<Long>) value;
        } catch (Exception e) {
            Logger.error(null, e);
        }
        return new ArrayList<Long>();
    }

    /**
     * 获取List<Object>属性值
     */
    public List<Object> getListObject(String key) {

        try {
            Object value = this.getValue(key);
            if (value == null || !(value instanceof Collection)) {
                return new ArrayList<Object>();
            }

            return (List<Object>) value;
        } catch (Exception e) {
            Logger.error(null, e);
        }
        return new ArrayList<Object>();
    }

    /**
     * 获取List<String>属性值
     */
    public List<String> getListString(String key) {

        try {
            Object value = this.getValue(key);
            if (value == null || !(value instanceof Collection)) {
                return new ArrayList<String>();
            }

            return (List<String>) value;
        } catch (Exception e) {
            Logger.error(null, e);
        }
        return new ArrayList<String>();
    }

    /**
     * 获取List<Boolean>属性值
     */
    public List<Boolean> getListBoolean(String key) {

        try {
            Object value = this.getValue(key);
            if (value == null || !(value instanceof Collection)) {
                return new ArrayList<Boolean>();
            }

            return (List<Boolean>) value;
        } catch (Exception e) {
            Logger.error(null, e);
        }
        return new ArrayList<Boolean>();
    }

    /**
     * 通用字段 セキュ
     */
    public String getSeq() {
        return this.getString(keys_base.seq.key());
    }

    /**
     * 通用字段 セキュ
     */
    public void setSeq(String seq) {
        // Goes through setValue, so seq is marked changed; setCmd does the same for cmd.
        this.setValue(keys_base.seq.key(), seq);
    }

    /**
     * 通用字段 コマンド
     */
    public int getCmd() {
        return this.getInt(keys_base.cmd.key());
    }

    /**
     * 通用字段 コマンド
     */
    public void setCmd(int cmd) {
        this.setValue(keys_base.cmd.key(), cmd);
    }

    /**
     * 获取消息内容JSon字节
     */
    public byte[] toJSonBytes() throws ExceptionCommSDK {
        // Serializes the whole map, including any __type entry and the defaults seeded by init.
        return Utils.toJSonBytes(this);
    }


    /**
     * 通用字段
     */
    public enum keys_base {
        // ソケットセキュコード
        seq("seq"),
        // リクエストコマンド
        cmd("cmd");

        keys_base(String key) {
            this._key = key;
        }

        /**
         * Wire name of the field; the getters and setters look entries up by this string.
         */
        String _key;

        public String key() {
            return _key;
        }
    }
}
