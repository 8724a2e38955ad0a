/*
 * Tracks one sync sequence. The map holds key, value and fetch type. Plain fields keep the highest
 * notified value, when the last request was sent, the notice value at that moment and when a value
 * last arrived. setNoticeValue raises the target, setSendTime marks a request, and setValue
 * records progress. needPull compares all of these to decide whether another pull is due.
 */
package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncKey extends CommModel {

    private static final long serialVersionUID = 1L;
    static final String[] models = {
            "i_key",
            "l_value",
            "s_fetch_type"};

    /**
     * Threshold for the getCurrentTime difference in needPull, in the same unit as that clock.
     */
    private static final int sendTimeout = 10000;

    /**
     * 是否存在通知数据读取
     */
    private long notice_value;

    /**
     * 数据包发送时间
     */
    private long send_time;

    /**
     * 数据包返回时间
     */
    private long receive_time;

    /**
     * 数据包发送时value
     */
    private long send_value;

    public void setSendTime(long i_send_time) {
        send_time = i_send_time;
        // Snapshots the target at send time, so getSendValue reports what the request was sent for
        // even after newer notices arrive.
        send_value = notice_value;
    }

    public long getSendValue() {
        return send_value;
    }

    public void setNoticeValue(long i_notice_value) {
        // Only ever raises the value; an older or repeated notice is ignored.
        if (i_notice_value > notice_value)
            notice_value = i_notice_value;
    }

    /**
     * 判断是否需要读取
     */
    public boolean needPull() {
        long l_ct = Utils.getCurrentTime() - send_time;
        boolean b_exc = l_ct > sendTimeout;
        // Pull when a newer value was notified and either the last request got an answer
        // (send_time <= receive_time) or sendTimeout has passed. Example: value 5, notice 8, sent
        // at 1000, received at 900, now 12000. The elapsed 11000 is over 10000, so the result is
        // true. A fresh object has both times at 0, so it pulls as soon as the notice exceeds the
        // value.
        boolean b = notice_value > getValue() && (send_time <= receive_time || b_exc);
        // Logs whenever the timeout has passed, even when the result is false.
        if (b_exc)
            Logger.error("needPull(" + b + "), key(" + getKey() + "), notice_value(" + notice_value + "), this.getValue(" + getValue() + "), send_time(" + send_time + "), receive_time(" + receive_time + ")");
        return b;
    }

    public SyncKey() {
        super.init(models);
    }

    public SyncKey(int i_key, long l_value) {
        this();
        this.put(keys.key.key(), i_key);
        this.put(keys.value.key(), l_value);
    }

    public SyncKey(int i_key, long l_value, String s_fetch_type) {
        this();
        this.put(keys.key.key(), i_key);
        this.put(keys.value.key(), l_value);
        this.put(keys.fetch_type.key(), s_fetch_type);
    }

    @SuppressWarnings("rawtypes")
    public SyncKey(Object i_map_or_key) {
        // This constructor does not go through init; it copies the converted map as it is, and an
        // input that gives null leaves the object empty.
        Map map = Utils.toMap(i_map_or_key);
        if (map == null)
            return;
        this.putAll(map);
    }

    static public SyncKey toSyncKey(Object obj) {
        return obj instanceof SyncKey ? (SyncKey) obj : new SyncKey(obj);
    }

    public int getKey() {
        return this.getInt(keys.key.key());
    }

    public long getValue() {
        return this.getLong(keys.value.key());
    }

    public void setValue(long i_value) {
        // Stores the larger of the new and stored values, so the value never moves back.
        // receive_time is updated even when the value is unchanged, which lets needPull allow the
        // next request.
        this.put(keys.value.key(), (i_value > getValue() ? i_value : getValue()));
        receive_time = Utils.getCurrentTime();
    }

    public String getFetchType() {
        return this.getString(keys.fetch_type.key());
    }

    public void setFetchType(String s_fetch_type) {
        // Goes through CommModel's two-argument setValue, because this class's setValue(long) is
        // reserved for the sequence value.
        super.setValue(keys.fetch_type.key(), s_fetch_type);
    }

    /**
     * Null input yields an empty list; an element that is already a SyncKey is reused, any other
     * is built from its map form.
     */
    static public List<SyncKey> toList(List<Object> object_list) {
        List<SyncKey> list = new ArrayList<SyncKey>();
        if (object_list == null)
            return list;
        for (Object object : object_list)
            list.add(SyncKey.toSyncKey(object));
        return list;
    }

    public static enum keys {
        key("key"),
        value("value"),
        fetch_type("fetch_type");

        String _key;

        private keys(String key) {
            _key = key;
        }

        public String key() {
            return _key;
        }
    }
}
