/*
 * Decodes a message pull reply. The constructor merges the reply's top-level entries over the
 * CommResult defaults plus an empty msg_list, then lifts the entries of obj to the top level so
 * msg_list can be read directly. getListIMMsgPullItem wraps each msg_list element as an
 * IMMsgPullItem, and the other readers build on it: finding a group by key, collecting that
 * group's messages, and turning them into IMMsg or User lists.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息取得戻り
 */
public class IMMsgPullResult extends CommResult {
    private static final long serialVersionUID = 1L;
    public static final String[] models = {"O_msg_list"};

    public IMMsgPullResult() {
        super.init(models);
    }

    @SuppressWarnings("unchecked")
    public IMMsgPullResult(Object object) {
        this();
        Map<String, Object> map = Utils.toMap(object);
        if (map == null) {
            return;
        }
        this.putAll(map);

        // 展开obj字段的内容
        Object obj = map.get(CommResult.keys.obj.key());
        // Lifted entries override same-named top-level ones: for
        // {"code":0,"obj":{"msg_list":[...]}} msg_list lands beside code, and a code inside obj
        // would replace the outer one.
        if (obj == null) {
            return;
        }

        this.putAll(Utils.toMap(obj));
    }

    public List<IMMsgPullItem> getListIMMsgPullItem() {
        List<IMMsgPullItem> listIMMsgPullItem = new ArrayList<>();
        // 拿到消息列表
        List<Object> listMsgPullItem = this.getListObject(keys.msg_list.key());

        if (listMsgPullItem != null && !listMsgPullItem.isEmpty()) {
            for (Object map : listMsgPullItem) {
                if (map == null) {
                    continue;
                }
                IMMsgPullItem imMsgPullItem = new IMMsgPullItem(map);
                listIMMsgPullItem.add(imMsgPullItem);
            }
        }
        return listIMMsgPullItem;
    }

    /**
     * Rebuilds the whole item list on each call and returns the first item whose key matches, or
     * null when none does.
     */
    public IMMsgPullItem getIMMsgPullItem(int key) {
        List<IMMsgPullItem> listIMMsgPullItem = this.getListIMMsgPullItem();

        if (listIMMsgPullItem != null && !listIMMsgPullItem.isEmpty()) {
            for (IMMsgPullItem map : listIMMsgPullItem) {
                if (map == null) {
                    continue;
                }
                if (map.getKey() == key) {
                    return map;
                }
            }
        }
        return null;
    }

    public List<IMMsg> getListIMMsg(IMMsgPullItem imMsgPullItem) {
        List<IMMsg> listIMMsg = new ArrayList<>();

        if (imMsgPullItem == null) {
            return listIMMsg;
        }

        // 拿到该项的消息列表
        List<Object> listMsg = imMsgPullItem.getListMsges();
        // getListMsges gives an empty list for a missing ref_msgs, so the loop then adds nothing;
        // null elements are skipped.
        for (Object map : listMsg) {
            if (map == null) {
                continue;
            }
            IMMsg imMsg = new IMMsg(map);
            listIMMsg.add(imMsg);
        }
        return listIMMsg;
    }

    /**
     * Collects messages from every item with a matching key, in list order, so groups sharing a
     * key are concatenated; the IMMsg objects are returned typed as Object.
     */
    public List<Object> getListMsg(int key) {
        List<Object> listMsg = new ArrayList<>();
        List<IMMsgPullItem> listIMMsgPullItem = this.getListIMMsgPullItem();

        if (listIMMsgPullItem != null && !listIMMsgPullItem.isEmpty()) {
            for (IMMsgPullItem map : listIMMsgPullItem) {
                if (map == null) {
                    continue;
                }
                if (map.getKey() != key) {
                    continue;
                }

                for (Object item : map.getListMsges()) {
                    if (item == null) {
                        continue;
                    }
                    listMsg.add(new IMMsg(item));
                }
            }
        }
        return listMsg;
    }

    // 返回列表
    public List<IMMsg> getListImMsg() {
        List<IMMsg> listImMsg = new ArrayList<>();
        // Each element is already an IMMsg from getListMsg and is converted again into a new
        // IMMsg.
        List<Object> listMsgs = this.getListMsg(CommConst.SyncKeyType.IM.value());
        if (listMsgs != null && !listMsgs.isEmpty()) {
            for (int j = 0; j < listMsgs.size(); j++) {
                IMMsg msg = new IMMsg(listMsgs.get(j));
                listImMsg.add(msg);
            }
        }
        return listImMsg;
    }

    public List<User> getListUser() {
        List<User> list = new ArrayList<>();
        // The IMMsg objects from getListMsg for the USER_INFO group are re-read as User models.
        List<Object> listMsgs = this.getListMsg(CommConst.SyncKeyType.USER_INFO.value());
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
         * セキュ同期
         */
        msg_list("msg_list");

        keys(String key) {
            this._key = key;
        }

        String _key;

        public String key() {
            return _key;
        }
    }
}
