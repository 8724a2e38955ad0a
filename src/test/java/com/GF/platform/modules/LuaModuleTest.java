/*
 * Boots a Lua script from a zip mounted through PhysFS and checks each bridge it reaches. The
 * script logs a message, creates a directory, posts to a local echo server and runs a repeating
 * timer. Each result is written under its own log tag. The test then calls a Lua function from the
 * Java side with a map. waitLog drives the main looper until each tag appears, because the
 * callbacks land there.
 */
package com.GF.platform.modules;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.utils.Environment;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.PhysFS;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * LuaModule boots /main.lua from a mounted zip; the script reaches LuaLog, LuaFS, LuaHttp and
 * LuaTimer through __java_invoke with the ids of __module_config, and LuaModule.call from the JS side
 * reaches a Lua function with the map's values.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaModuleTest {
    /**
     * Receives the bundle zip and is cleaned up by JUnit after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        // Stops the server, then closes the Lua state and PhysFS, so the next test boots its own
        // script from scratch.
        server.stop(0);
        LuaJavaBridge.luaClose();
        PhysFS.deinit();
    }

    @Test
    public void mainLuaCallsTheModulesAndJsCallsLua() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the request body back after "posted ", so the reply shows exactly what the script
        // sent.
        server.createContext("/echo", exchange -> {
            byte[] body = ("posted " + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        // The script's java() helper finds a module's object in __module_config by its quoted name
        // followed by balanced braces. From it the helper reads the moduleId and the named
        // method's methodId, then passes both to __java_invoke. The script therefore relies only
        // on the config's JSON shape, not on fixed ids.
        String mainLua = String.join("\n",
            "local function java(module, method, ...)",
            "  local body = __module_config:match('\"' .. module .. '\":(%b{})')",
            "  local m = body:match('\"moduleId\":(%d+)')",
            "  local f = body:match('\"' .. method .. '\":{\"methodId\":(%d+)}')",
            "  __java_invoke(tonumber(m), tonumber(f), ...)",
            "end",
            "java('LuaLog', 'i', 'boot', 'booted')",
            "java('LuaFS', 'mkdirs', __files_dir .. '/lua/made')",
            "java('LuaHttp', 'request', '" + url + "', 'a=1', 5, function(r)",
            "  java('LuaLog', 'i', 'http', tostring(r.ok) .. ' ' .. r.status .. ' ' .. r.body) end)",
            "local ticks = 0",
            "java('LuaTimer', 'add', 7, 0.05, function()",
            "  ticks = ticks + 1",
            "  if ticks == 2 then java('LuaTimer', 'remove', 7) java('LuaLog', 'i', 'timer', 'two ticks') end",
            "end)",
            "function onJs(t) java('LuaLog', 'i', 'js', t.name .. ' ' .. t.count .. ' ' .. tostring(t.flag)) end");
        // main.lua sits at the root of the zip, which the mount serves as /main.lua.
        File bundle = tmp.newFile("bundle.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(bundle))) {
            out.putNextEntry(new ZipEntry("main.lua"));
            out.write(mainLua.getBytes(UTF_8));
        }
        PhysFS.init(bundle.getPath());
        PhysFS.mount(bundle.getPath());

        // Constructing the module is what boots the script; nothing else is called before the
        // first log is awaited.
        LuaModule module = new LuaModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        assertEquals("booted", waitLog("boot"));
        // The script built its path from __files_dir, and the directory is found under
        // Environment.getDataPath(), so the two name the same place.
        assertTrue(new File(Environment.getDataPath(), "lua/made").isDirectory());
        // Worked through: the request body 'a=1' comes back as "posted a=1", with ok true and
        // status 200.
        assertEquals("true 200 posted a=1", waitLog("http"));
        // Timer 7 fires every 0.05 s and removes itself on its second tick, so exactly one "two
        // ticks" line is logged.
        assertEquals("two ticks", waitLog("timer"));
        WritableNativeMap map = new WritableNativeMap();
        map.putString("name", "chat");
        map.putInt("count", 3);
        map.putBoolean("flag", true);
        // The map's keys become fields of the Lua table passed to onJs: the string, the number 3
        // and the boolean true come through as "chat 3 true".
        module.call("onJs", map);
        assertEquals("chat 3 true", waitLog("js"));
    }

    /** Runs the main looper (where LuaCallback and LuaModule.call go) until the tag has been logged. */
    private static String waitLog(String tag) throws InterruptedException {
        // At most 500 passes of 10 ms, about 5 s. It returns the first message under the tag, so
        // each tag is expected to be logged once per test.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            if (!logs.isEmpty()) {
                return logs.get(0).msg;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing logged under " + tag);
    }
}
