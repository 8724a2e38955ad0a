package com.dorlevan.comm.sdk.tcp.model;

import com.dorlevan.comm.sdk.tcp.Client;
import com.dorlevan.comm.sdk.tcp.biz.SyncKeyManager;

import java.util.List;

abstract public class ReceiveMessageBase implements IReceiveMessage {

    protected static String sVersion = "2.0.0";
    protected Client client = null;
    protected ClnUserLogin userLogin;
    protected SyncKeyManager syncKeyManager = new SyncKeyManager();

    /**
     * 设置客户端
     */
    public void setClient(Client i_client) {
        client = i_client;
    }

    /**
     * s_app_sign is taken but not passed on; only the login built from the other fields is kept.
     */
    public void setClientInfo(String s_uid, int i_platform, String s_devId, String s_app_id, String s_app_ver, String s_token, String s_app_sign) {
        userLogin = new ClnUserLogin(sVersion, s_uid, i_platform, s_devId, s_app_id, s_app_ver, s_token);
    }

    /**
     * This overload builds the login without the token argument.
     */
    public void setClientInfo(String s_uid, int i_platform, String s_devId, String s_app_id, String s_app_ver, String s_token) {
        userLogin = new ClnUserLogin(sVersion, s_uid, i_platform, s_devId, s_app_id, s_app_ver);
    }

    /**
     * A null list leaves the keys as they are; each key is handed to syncKeyManager in list order.
     */
    public void setSyncKeys(List<SyncKey> i_keys) {
        if (i_keys == null)
            return;
        for (SyncKey key : i_keys)
            syncKeyManager.setSyncKey(key);
    }

    public ClnUserLogin getUserLogin() {
        return userLogin;
    }

}
