/*
 * Immutable holder that the host builds once; every field is final and is set only in the
 * constructor.
 */
package com.obbedex.payment.model.entity;

/**
 * The paying app and user, as the host hands them to FtPaymentSdk.
 */
public class AppInfoBaseData {
    private final String userId;
    private final String token;
    private final String appKey;
    private final String appId;
    private final String platformId;
    private final String deviceId;
    private final String channel;
    private final String appVersion;
    private final String appSecret;
    private final int orientation;
    private final String uid;
    private final String openId;
    /**
     * Copied into PayTools on every rechargeProduct call.
     */
    private final boolean insideUse;
    private final String appName;

    /**
     * Many neighbouring parameters are Strings, so swapped arguments still compile; keep the order
     * exactly as declared.
     */
    public AppInfoBaseData(String userId, String token, String appKey, String appId, String platformId,
                           String deviceId, String channel, String appVersion, String appSecret, int orientation,
                           String uid, String openId, boolean insideUse, String appName) {
        this.userId = userId;
        this.token = token;
        this.appKey = appKey;
        this.appId = appId;
        this.platformId = platformId;
        this.deviceId = deviceId;
        this.channel = channel;
        this.appVersion = appVersion;
        this.appSecret = appSecret;
        this.orientation = orientation;
        this.uid = uid;
        this.openId = openId;
        this.insideUse = insideUse;
        this.appName = appName;
    }

    /**
     * These getters feed PaymentPresenterImpl's order form, which sends a null value as an empty
     * field.
     */
    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getAppId() { return appId; }
    public String getPlatformId() { return platformId; }
    public String getDeviceId() { return deviceId; }
    public String getChannel() { return channel; }
    /**
     * Sent under the form key "version", not "appVersion".
     */
    public String getAppVersion() { return appVersion; }
    /** true when the pay page is used inside the SDK's own app (referer from the domain config) */
    public boolean isInsideUse() { return insideUse; }
}
