/*
 * Keeps one process-wide set of file-service settings, created eagerly when the class loads; init
 * replaces all five values at once, nulls included.
 */
package com.dorlevan.comm.sdk.tcp.util;

/**
 * Settings of the file service: the upload domain and the identity its requests carry. Nothing in
 * this tree uploads through it yet; HimSdk hands it the settings on every init.
 */
public class HFS {
    private static final HFS hfs = new HFS();
    private String domain;
    private String appId;
    private String platformId;
    private String uuid;
    private String token;

    public static HFS getHFS() {
        return hfs;
    }

    /**
     * A second init overwrites every field set by the earlier call.
     */
    public void init(String domain, String appId, String platformId, String uuid, String token) {
        this.domain = domain;
        this.appId = appId;
        this.platformId = platformId;
        this.uuid = uuid;
        this.token = token;
    }
}
