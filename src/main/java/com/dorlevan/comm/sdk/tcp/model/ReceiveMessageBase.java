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
     * appSign is taken but not passed on; only the login built from the other fields is kept.
     */
    public void setClientInfo(String channelId, int appId, String userAccount, String userPasswd, String uuid, String platformId, String appSign) {
        userLogin = new ClnUserLogin(sVersion, channelId, appId, userAccount, userPasswd, uuid, platformId);
    }

    /**
     * Token login; version is taken but not passed on, the login carries sVersion.
     */
    public void setClientInfo(String channelId, int appId, String token, String uuid, String platformId, String version) {
        userLogin = new ClnUserLogin(sVersion, channelId, appId, token, uuid, platformId);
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
