/*
 * Gathers device facts from the platform: ids, MAC, model, OS release, screen size and the install
 * channel. getDeviceId falls back to an id saved through Util's preferences, and getChannelId
 * scans the APK's zip entries for a marker name.
 */
package com.GF.platform.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What the app reports about the device it runs on.
 */
public class DeviceUtils {

    /**
     * The Android id, or a random id made once and kept when the device gives none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(Util.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no Android id, a saved "device_id" is used. getData returns "" rather than null for
        // a missing key, so isEmpty cannot fail, and a fresh UUID is saved so later calls return
        // the same value.
        if (TextUtils.isEmpty(id)) {
            id = Util.getData("device_id");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                Util.saveData("device_id", id);
            }
        }
        return id;
    }

    /**
     * The hardware address of the first network interface that has one, "" when none does.
     */
    public static String getDeviceMac() {
        try {
            // Interfaces are tried in the order the system lists them; the first with a non-empty
            // address wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two lower-case hex digits, joined by colons: bytes
                        // 0x0A and 0xFF give "0a:ff", and a negative byte prints as its unsigned
                        // value.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null enumeration, falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Width x height in pixels.
     */
    public static String getScreenSize() {
        DisplayMetrics dm = Util.getContext().getResources().getDisplayMetrics();
        // For example, 1080 and 1920 give "1080x1920".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * Reads the channel from the name of a marker entry inside the installed APK, so the channel can
     * change without recompiling. The whole zip is scanned on every call.
     */
    public static String getChannelId() {
        String channelKey = "META-INF/channel_";
        String result = "";
        // sourceDir is the path of the installed base APK.
        String apkFile = Util.getContext().getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Matching uses contains rather than startsWith, and the first match wins. For example, an
                // entry "META-INF/channel_abc" yields channel "abc".
                if (entryName.contains(channelKey)) {
                    result = entryName.replace(channelKey, "");
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure leaves result empty, so the default below applies.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    // Closed in finally, so the zip handle is released whether or not a match was
                    // found.
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // When no entry carries the channel prefix, or the APK cannot be read, the fixed default
        // channel is returned instead of an empty string.
        if (result == null || result.length() <= 0) {
            result = "HYWHErFN";
        }
        return result;
    }
}
