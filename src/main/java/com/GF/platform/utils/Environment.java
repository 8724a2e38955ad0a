/*
 * Loads the settings file once into a static Properties and answers every setting from it. The env
 * id is fixed at that same load: a value saved by changeEnv wins over the file's "env" entry. The
 * load happens once per process, so a later changeEnv is seen only after a restart. init sets up
 * Util's context first, because every lookup here reads assets and preferences through it.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The app's environment: env id, servers, data folder and version, read from the settings file
 * assets/env.properties shipped with the app. An env id chosen by changeEnv holds from the next start.
 */
public class Environment {
    private static final String ENV_ID = "env_id";
    private static Properties settings;
    private static String envId;
    private static String gpuAndCpu;

    public static void init(Context context) {
        // Must come first so Util.getContext has the application context when settings are read.
        Util.init(context);
        settings();
    }

    static Properties settings() {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = Util.getContext().getAssets().open("env.properties")) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The saved choice comes first and the file entry is the fallback: a file with
            // env=test and a saved "prod" yields prod.
            envId = prefs().getString(ENV_ID, p.getProperty("env"));
            settings = p;
        }
        return settings;
    }

    private static SharedPreferences prefs() {
        // The same "GF" file that Util uses for getData and saveData.
        return Util.getContext().getSharedPreferences("GF", Context.MODE_PRIVATE);
    }

    public static String getEnvId() {
        settings();
        return envId;
    }

    public static void changeEnv(String envId) {
        // commit writes synchronously, so the choice is on disk before the call returns.
        prefs().edit().putString(ENV_ID, envId).commit();
    }

    public static String getAppVersion() {
        return settings().getProperty("app_version");
    }

    public static String getAppBuildVersion() {
        return settings().getProperty("build_version");
    }

    public static String[] getHosts() {
        return settings().getProperty("hosts").split(",");
    }

    public static String getStatsHost() {
        return settings().getProperty("stats_host");
    }

    public static String getUploadDomain() {
        return settings().getProperty("upload_domain");
    }

    /**
     * The writable data folder (created when missing).
     */
    public static String getDataPath() {
        File dir = new File(Util.getContext().getFilesDir(), settings().getProperty("data_dir"));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The settings in force, for JS.
     */
    public static Map<String, String> getEnvConfig() {
        Map<String, String> config = new HashMap<>();
        for (String key : settings().stringPropertyNames()) {
            config.put(key, settings.getProperty(key));
        }
        // Replaces any "env" key from the file with the id actually in force.
        config.put("env", getEnvId());
        return config;
    }

    public static String getGpuAndCpu() {
        return gpuAndCpu;
    }

    public static void setGpuAndCpu(String value) {
        gpuAndCpu = value;
    }
}
