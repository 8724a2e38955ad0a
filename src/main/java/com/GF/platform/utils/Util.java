/*
 * Static helpers built around one stored application context: init sets it, getContext falls back
 * to the running application, and the preference, file and resource helpers all read it. getData
 * and saveData share the "GF" preferences file with Environment.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * App-wide helpers: the application context, file bytes, persistent key/value data and sizes.
 */
public class Util {
    private static Context context;
    private static final Random random = new Random();

    public static void init(Context ctx) {
        // Keeps the application context rather than the one given, so an Activity passed in is not
        // held.
        context = ctx.getApplicationContext();
    }

    /**
     * The context given to init, or the running application when init has not run yet.
     */
    static Context getContext() {
        if (context == null) {
            try {
                // Reflective call to the framework's ActivityThread.currentApplication; if it
                // fails, the error is printed and null is returned.
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readFileByteArray(String path) {
        File file = new File(path);
        // The buffer is sized from the length at this moment. A missing file has length 0, opening
        // it then throws, and null comes back.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully throws if the file has become shorter in the meantime, which also ends in
            // null.
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileByteArray(String path, byte[] data) {
        // Opens without append, so an existing file is truncated and replaced.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteDir(File dir) {
        // listFiles is null for a plain file, so the same call also deletes single files. Children
        // go first because a directory must be empty before it can be deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        deleteFile(dir);
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    private static SharedPreferences prefs() {
        return getContext().getSharedPreferences("GF", Context.MODE_PRIVATE);
    }

    /**
     * The value saved under key, "" when none.
     */
    public static String getData(String key) {
        return prefs().getString(key, "");
    }

    public static void saveData(String key, String value) {
        // commit writes synchronously before returning.
        prefs().edit().putString(key, value).commit();
    }

    public static int randomInt() {
        // Values range from 0 to Integer.MAX_VALUE - 1.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * The file's MD5 in lower-case hex, or null when it cannot be read.
     */
    public static String getMD5Three(String filePath) {
        // The whole file is held in memory while it is hashed.
        byte[] data = readFileByteArray(filePath);
        if (data == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Two hex digits per digest byte, so a result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The list's maps as a bridge array.
     */
    public static WritableArray transformList(List<Map> list) {
        return Arguments.makeNativeArray(list);
    }

    /**
     * The map's entries as a mutable map (nested maps and arrays as Java maps and lists).
     */
    public static Map<String, Object> transformReadableMap(ReadableMap map) {
        return map.toHashMap();
    }

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtils.dp2Px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating, which rounds: 15 sp at scaledDensity 2.75 gives 41.25 + 0.5
        // = 41.75, so 41.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * A meta-data string of the application's manifest entry, or defValue when absent.
     */
    public static String getAppKey(Context context, String metaDataKey, String defValue) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString gives null for a value stored as another type, such as a number, so
            // that case also yields defValue.
            if (metaData != null && metaData.getString(metaDataKey) != null) {
                return metaData.getString(metaDataKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
