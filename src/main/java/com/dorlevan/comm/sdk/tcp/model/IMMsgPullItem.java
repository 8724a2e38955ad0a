/*
 * Represents one group in a pull reply, with an int key (0 by default), a main entry (null by
 * default) and a ref_msgs list (empty by default). The accessors never store converted objects:
 * getMain, getListImMsg and getListUser build new wrappers from the raw entries on each call, so
 * changes to those wrappers are not written back.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IMMsgPullItem extends CommModel {
    private static final long serialVersionUID = 1L;

    static final String[] models = {"i_key", "o_main", "O_ref_msgs"};

    /**
     * 初始化
     */
    public IMMsgPullItem() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsgPullItem(Object object) {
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
    public int getKey() {
        return super.getInt(keys.key.key());
    }

    /**
     * セキュコード
     */
    public void setKey(int key) {
        super.setValue(keys.key.key(), key);
    }

    /**
     * 关联消息列表
     */
    public List<Object> getListMsges() {
        return this.getListObject(keys.ref_msgs.key());
    }

    /**
     * 关联消息列表
     */
    public void setListMsges(Object listMsges) {
        // Stored with setValue, so ref_msgs is marked changed; a non-collection value reads back
        // through getListMsges as an empty list.
        super.setValue(keys.ref_msgs.key(), listMsges);
    }

    /**
     * main
     */
    public IMMsgPullItemMain getMain() {
        return new IMMsgPullItemMain(this.getObject(keys.main.key()));
    }

    /**
     * Counts the raw entries, nulls included, so it can exceed the size of
     * IMMsgPullResult.getListIMMsg for this item, which skips nulls.
     */
    public int msgCount() {
        return this.getListMsges() == null ? 0 : this.getListMsges().size();
    }

    public List<IMMsg> getListImMsg() {
        List<IMMsg> listImMsg = new ArrayList<>();
        List<Object> listMsgs = this.getListMsges();
        if (listMsgs != null && !listMsgs.isEmpty()) {
            for (int j = 0; j < listMsgs.size(); j++) {
                IMMsg msg = new IMMsg(listMsgs.get(j));
                listImMsg.add(msg);
            }
        }
        return listImMsg;
    }

    /**
     * Reads the same ref_msgs list as getListImMsg, only wrapping each element as a User instead
     * of an IMMsg.
     */
    public List<User> getListUser() {
        List<User> list = new ArrayList<>();
        List<Object> listMsgs = this.getListMsges();
        if (listMsgs != null && !listMsgs.isEmpty()) {
            for (int j = 0; j < listMsgs.size(); j++) {
                User msg = new User(listMsgs.get(j));
                list.add(msg);
            }
        }
        return list;
    }


    public enum keys {
        /**
         * セキュコード
         */
        key("key"),
        /**
         * main
         */
        main("main"),
        /**
         * 关联消息列表
         */
        ref_msgs("ref_msgs");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }

}
