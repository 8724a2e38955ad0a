/*
 * Hosts a Lua runtime behind React Native. Construction destroys any earlier module set, builds a
 * fixed list of Lua-facing modules and writes their names and method indices into a JSON config.
 * It then restarts the Lua state and runs /main.lua with that config and two paths as globals. The
 * numeric ids in the config are list positions, so invoke maps them back to the same list, and the
 * list order plus generateMethods order define the whole id scheme. The list and config are
 * static, so the newest instance replaces them for every caller.
 */
package com.GF.platform.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.JsonWriter;

import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.lua.BaseLuaModule;
import com.GF.platform.lua.LuaFS;
import com.GF.platform.lua.LuaHttp;
import com.GF.platform.lua.LuaLog;
import com.GF.platform.lua.LuaRN;
import com.GF.platform.lua.LuaTimer;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.RemoteConfig;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

public class LuaModule extends ReactContextBaseJavaModule {
    /**
     * Shared by all instances. A module's index in this list is the moduleId written into the
     * config, and invoke relies on the same order.
     */
    private static List<BaseLuaModule> modules;
    private static String luaModuleConfig;

    public LuaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        try {
            // The previous instance's modules are destroyed before being replaced, so a reload
            // does not leave old ones alive next to the new ones.
            if (modules != null) {
                for (BaseLuaModule m : modules) {
                    m.destroy();
                }
            }
            modules = createLuaModules(reactContext);
            luaModuleConfig = createModulesConfig();
            // Closes any existing Lua state before opening a fresh one, so globals and scripts
            // from an earlier load do not carry over.
            LuaJavaBridge.luaClose();

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(reactContext);
            String debugHttpHost = sharedPreferences.getString("debug_http_host", null);
            if (TextUtils.isEmpty(debugHttpHost)) {
                AndroidInfoHelpers.getServerHost(reactContext);
            }

            LuaJavaBridge.luaOpen();
            String filesDir = Environment.getDataPath();
            String w001Config = RemoteConfig.getDictString();
            // Set after luaOpen and before doFile, so the globals already exist on the new state
            // when /main.lua starts running.
            LuaJavaBridge.setGlobal("__module_config", luaModuleConfig);
            LuaJavaBridge.setGlobal("__files_dir", filesDir);
            LuaJavaBridge.setGlobal("__w001_config", w001Config);
            LuaJavaBridge.doFile("/main.lua");
        } catch (Exception e) {
            HWYLog.error("LuaModule", e);
        }
    }

    public static String getLuaModuleConfig() {
        return luaModuleConfig;
    }

    /**
     * moduleID must be a valid index into modules, since List.get throws otherwise. A method id
     * that getMethod does not resolve is ignored without error.
     */
    public static void invoke(int moduleID, int lmethod, ReadableNativeArray params) {
        BaseLuaModule module = modules.get(moduleID);
        if (module != null) {
            BaseLuaModule.MethodInfo mi = module.getMethod(lmethod);
            if (mi != null) {
                mi.invoke(params);
            }
        }
    }

    private List<BaseLuaModule> createLuaModules(ReactApplicationContext context) {
        List<BaseLuaModule> modules = Arrays.<BaseLuaModule>asList(
                new LuaLog(context),
                new LuaHttp(context),
                new LuaRN(context),
                new LuaTimer(context),
                new LuaFS(context));
        return modules;
    }

    /**
     * For a first module named A with methods m and n, the output is
     * {"A":{"moduleId":0,"methods":{"m":{"methodId":0},"n":{"methodId":1}}}}. On an IOException,
     * whatever text was already written is still returned.
     */
    private String createModulesConfig() {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        try {
            writer.beginObject();
            for (int i = 0; i < modules.size(); ++i) {
                BaseLuaModule m = modules.get(i);
                List<BaseLuaModule.MethodInfo> methods = m.generateMethods();
                writer.name(m.getName()).beginObject();
                writer.name("moduleId").value(i);
                writer.name("methods").beginObject();
                for (int j = 0; j < methods.size(); ++j) {
                    BaseLuaModule.MethodInfo mi = methods.get(j);
                    writer.name(mi.getName()).beginObject();
                    writer.name("methodId").value(j);
                    writer.endObject();
                }
                writer.endObject();
                writer.endObject();
            }
            writer.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    @ReactMethod
    public void call(final String functionName, final ReadableMap params) {
        // Lua calls are moved onto the UI thread, so every callEx runs on that one thread
        // whichever bridge thread JavaScript used.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LuaJavaBridge.callEx(functionName, params);
            }
        });
    }
    @ReactMethod
    public void callGame(final String functionName, final ReadableMap params) {
    }

    @Override
    public String getName() {
        return "LuaModule";
    }

}
