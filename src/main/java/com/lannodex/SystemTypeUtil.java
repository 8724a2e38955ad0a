/*
 * Reads the hidden SystemProperties class by reflection and returns "sys_emui" when
 * ro.build.version.emui is non-empty; a null or empty value, or any reflection failure, gives
 * null.
 */
package com.lannodex;

import java.lang.reflect.Method;

/**
 * Tells which vendor system the device runs: "sys_emui" on Huawei's EMUI, null when unknown.
 */
public class SystemTypeUtil {

    public static String getSystem() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String emui = (String) get.invoke(null, "ro.build.version.emui");
            return emui == null || emui.isEmpty() ? null : "sys_emui";
        } catch (Exception e) {
            return null;
        }
    }
}
