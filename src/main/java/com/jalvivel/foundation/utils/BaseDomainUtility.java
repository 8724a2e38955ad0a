/*
 * Reads single fields from a JSON config stored as a string preference, and parses the stored text
 * again on every call.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads the domain config the SDK keeps from its first request (preference BJGMSDK_CDN_JSON).
 */
public class BaseDomainUtility {
    private static final BaseDomainUtility instance = new BaseDomainUtility();

    public static BaseDomainUtility getInstance() {
        return instance;
    }

    private String get(Context context, String key, String def) {
        try {
            // A missing preference parses as an empty object and unparsable text is caught, so
            // both give the caller's default; for example, a missing is_show_easy_login returns
            // "0".
            return new JSONObject(SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "{}")).optString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public String getIsShowEasyLogin(Context context) {
        return get(context, "is_show_easy_login", "0");
    }

    public String getWechatH5PayReferer(Context context) {
        return get(context, "wechat_h5pay_referer", "");
    }
}
