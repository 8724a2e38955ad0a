/*
 * Global static store of SDK configuration: the host calls the setters and any code reads the
 * values through the static getters, and no instance is ever created. A value read before it is
 * set gives the field's default: the empty string for fields initialised here, null for the other
 * strings, 0 for the orientation and PRODUCE for the environment.
 */
package com.jalvivel.foundation.bean;

import com.jalvivel.foundation.config.EnvConstants;
import com.jalvivel.foundation.config.NetWorkEnvConstants;

/**
 * The app's SDK parameters (ids, keys, environment), set once by the host and read everywhere.
 */
public class AppInfoData {
    /**
     * Public and mutable, so any class may assign it directly as well as through setAppId; it
     * starts as the empty string.
     */
    public static String appId = "";
    /**
     * Public with no default, so it reads null until some code assigns it.
     */
    public static String useNewSdk;
    private static String appKey;
    private static String facebookAppId;
    private static String googleServerClientId;
    private static String googlePayKey;
    private static String twitterConsumerKey;
    private static String twitterConsumerSecret;
    private static String cafeId;
    private static String naverAuthClientId;
    private static String naverAuthClientSecret;
    private static String naverAuthClientName;
    private static String oneStorePayKey;
    private static String isOpenThirdLogin = "";
    private static String productId = "";
    private static String uniqueId = "";
    private static String languageCode = "";
    private static int screenOrientation;
    /**
     * Defaults to production, so a host that never calls setGlobalEnv runs against PRODUCE, not
     * TEST.
     */
    private static EnvConstants globalEnv = EnvConstants.PRODUCE;
    private static NetWorkEnvConstants netWorkEnvConstants;

    public static void setAppId(String appId) { AppInfoData.appId = appId; }
    public static void setAppKey(String appKey) { AppInfoData.appKey = appKey; }
    public static void setFacebookAppId(String id) { facebookAppId = id; }
    public static void setGoogleServerClientId(String id) { googleServerClientId = id; }
    public static void setGooglePayKey(String key) { googlePayKey = key; }
    public static void setTwitterConsumerKey(String key) { twitterConsumerKey = key; }
    public static void setTwitterConsumerSecret(String secret) { twitterConsumerSecret = secret; }
    public static void setCafeId(String id) { cafeId = id; }
    public static void setNaverAuthClientId(String id) { naverAuthClientId = id; }
    public static void setNaverAuthClientSecret(String secret) { naverAuthClientSecret = secret; }
    public static void setNaverAuthClientName(String name) { naverAuthClientName = name; }
    public static void setOneStorePayKey(String key) { oneStorePayKey = key; }
    public static String getIsOpenThirdLogin() { return isOpenThirdLogin; }
    public static String getProductId() { return productId; }
    public static String getUniqueId() { return uniqueId; }
    public static String getLanguageCode() { return languageCode; }
    public static int getScreenOrientation() { return screenOrientation; }
    public static EnvConstants getGlobalEnv() { return globalEnv; }
    public static void setGlobalEnv(EnvConstants env) { globalEnv = env; }
    public static void setNetWorkEnvConstants(NetWorkEnvConstants constants) { netWorkEnvConstants = constants; }
}
