/*
 * Stores sync values as longs in one SharedPreferences file per environment and user, keyed by the
 * decimal string of the sync key. The class is a lazily created holder singleton. init opens the
 * file, put writes a HimSync's value under its key, and get rebuilds a HimSync with fetch type
 * "newer_than". getInitializeData reads the IM and USER_INFO keys through get.
 */
package com.dorlevan.comm.sdk.client.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlevan.comm.sdk.client.sdk.model.HimConst;
import com.dorlevan.comm.sdk.client.sdk.model.HimSync;
import com.dorlevan.comm.sdk.tcp.model.CommConst;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>存储上一条消息/分组消息同步key</b>
 */
public class PreferenceHelper {

    private Context mContext;
    private String mPrefsName;
    private SharedPreferences mSharedPreferences;

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return PreferenceHelperHolder.INSTANCE;
    }

    private static class PreferenceHelperHolder {
        private static final PreferenceHelper INSTANCE = new PreferenceHelper();
    }

    /**
     * Must be called before put or get; until then put is ignored and get returns 0. Each env
     * and uid pair gets its own file, e.g. "ab", 5 gives "AB_5_HIM_PREFS".
     */
    public void init(Context context, String env, long uid) {
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        this.mContext = context.getApplicationContext();
        mPrefsName = new StringBuffer(env).append("_").append(uid)
                .append(HimConst.PREFS_NAME_SUFFIX).toString()
                .toUpperCase().trim();
        mSharedPreferences = mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
    }

    public void put(HimSync himSync) {
        if (himSync == null) {
            return;
        }
        if (mSharedPreferences != null) {
            // apply writes to disk asynchronously, but a later get in the same process already
            // sees the new value through the in-memory map.
            mSharedPreferences.edit().putLong(String.valueOf(himSync.key), himSync.value).apply();
        }
    }

    public HimSync get(int key) {
        HimSync himSync = new HimSync();
        // Only the value comes from storage; the key echoes the argument and the fetch type is
        // fixed.
        himSync.key = key;
        himSync.fetchType = "newer_than";
        long value = 0;
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getLong(String.valueOf(key), 0);
        }
        himSync.value = value;
        return himSync;
    }

    public List<HimSync> getInitializeData() {
        List<HimSync> list = new ArrayList<>();
        HimSync msgSync = get(CommConst.SyncKeyType.IM.value());
        HimSync userSync = get(CommConst.SyncKeyType.USER_INFO.value());
        // The order is fixed: the message sync entry first, then the user-info entry.
        list.add(msgSync);
        list.add(userSync);
        return list;
    }
}
