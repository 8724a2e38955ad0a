/*
 * Holds one user's profile fields read from a map. The constructors register the field list and
 * copy in whatever map they are given. Typed getters read each field back through CommModel's
 * getLong, getString and getInt. toUser and toList turn raw objects into User instances, reusing
 * any that already are one.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class User extends CommModel {

    private static final long serialVersionUID = 1L;
    static final String[] models = {
            "l_uid",
            "s_nick",
            "i_sex",
            "s_psign",
            "s_face_url",
            "i_status",
            "i_type",
            "l_birth",
            "i_pendant_expire",
            "s_pendant_url",
            "l_reg_time"};

    public User() {
        super.init(models);
    }

    public User(Object map) {
        this();
        // A Map is copied directly, and anything else goes through Utils.toMap. When that
        // conversion gives null, the object keeps only what init set up.
        if (map instanceof Map) {
            this.putAll((Map) map);
        } else {
            Map m = Utils.toMap(map);
            if (m == null)
                return;
            this.putAll(m);
        }
    }

    /**
     * Returns the same instance when given a User, so changes made through the result show up in
     * the original.
     */
    static public User toUser(Object obj) {
        return obj instanceof User ? (User) obj : new User(obj);
    }

    /**
     * @return 用户Uid
     */
    public long getUid() {
        return this.getLong(keys.uid.key());
    }

    /**
     * @return 昵称
     */
    public String getNick() {
        return this.getString(keys.nick.key());
    }

    /**
     * @return 性别
     */
    public int getSex() {
        return this.getInt(keys.sex.key());
    }

    /**
     * @return 个签
     */
    public String getPSign() {
        return this.getString(keys.psign.key());
    }

    /**
     * @return 头像地址
     */
    public String getFaceUrl() {
        return this.getString(keys.face_url.key());
    }

    /**
     * @return 用户状态
     */
    public int getStatus() {
        return this.getInt(keys.status.key());
    }

    /**
     * @return 用户类型
     */
    public int getType() {
        return this.getInt(keys.type.key());
    }

    /**
     * @return 生日
     */
    public long getBirth() {
        return this.getLong(keys.birth.key());
    }

    /**
     * @return 挂件过期时间
     */
    public int getPendantExpire() {
        return this.getInt(keys.pendant_expire.key());
    }

    /**
     * @return 挂件背景地址
     */
    public String getPendantUrl() {
        return this.getString(keys.pendant_url.key());
    }

    /**
     * @return 注册时间
     */
    public long getRegTime() {
        return this.getLong(keys.reg_time.key());
    }

    /**
     * Null yields a new empty list instead of null. Elements are converted in order, and existing
     * User objects are kept as they are.
     */
    static public List<User> toList(List<Object> object_list) {
        List<User> list = new ArrayList<User>();
        if (object_list == null)
            return list;
        for (Object object : object_list)
            list.add(User.toUser(object));
        return list;
    }

    /**
     * Field names as they appear in the map; each getter passes key() so every lookup uses these
     * strings.
     */
    public static enum keys {

        uid("uid"),
        nick("nick"),
        sex("sex"),
        psign("psign"),
        face_url("face_url"),
        status("status"),
        type("type"),
        birth("birth"),
        pendant_expire("pendant_expire"),
        pendant_url("pendant_url"),
        reg_time("reg_time");

        String _key;

        private keys(String key) {
            _key = key;
        }

        public String key() {
            return _key;
        }

    }

}
