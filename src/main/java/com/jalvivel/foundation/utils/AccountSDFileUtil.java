/*
 * Key-value settings store backed by a properties file. Every read loads the whole file again, and
 * each save loads the file, changes one key and rewrites it.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * SDK settings kept in a file on the app's external storage (internal storage when there is none).
 */
public class AccountSDFileUtil {
    private static final AccountSDFileUtil instance = new AccountSDFileUtil();

    public static AccountSDFileUtil getInstance() {
        return instance;
    }

    private File file(Context context) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), "ft_sdk_config.properties");
    }

    private Properties load(Context context) {
        Properties p = new Properties();
        File f = file(context);
        // A missing file, or one that fails to load, gives an empty or partial set, so reads then
        // return the default.
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return p;
    }

    /**
     * The value stored under key, "" when there is none.
     */
    public String dealSDKInfo(Context context, String key) {
        return load(context).getProperty(key, "");
    }

    /**
     * Synchronized so that two saves in this process cannot interleave their load and rewrite and
     * lose a key; reads take no lock.
     */
    public synchronized void forceSaveSDKConfigForKey(Context context, String key, String value) {
        Properties p = load(context);
        p.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file(context))) {
            // Even with a null comment, Properties.store still writes its timestamp line.
            p.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
