/*
 * Starts GFServer on a free port over a config file and a patch folder, points the hosts and
 * stats_host settings at it, and keeps a copy of the settings for stop to restore. Settings are
 * shared across tests, so every fixture must be stopped afterward. The static helpers write files,
 * give an address with nothing listening on it, and turn RemoteConfig's listener callbacks into a
 * blocking call.
 */
package com.GF.platform.utils;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gfserver.GFServer;

/** The config/patch/stats stand-in on a free port, with the app's settings pointed at it. */
class ServerFixture {
    final GFServer server;
    final String url;
    private final Properties saved = new Properties();

    ServerFixture(File conf, File patchDir) throws IOException {
        // Environment is initialised before its settings are copied, so saved holds the values
        // from before this fixture changed them.
        Environment.init(RuntimeEnvironment.getApplication());
        saved.putAll(Environment.settings());
        // Port 0 lets the system pick a free port, and getPort then gives the real one.
        server = new GFServer(0, conf, patchDir);
        url = "http://127.0.0.1:" + server.getPort();
        Environment.settings().setProperty("hosts", url);
        Environment.settings().setProperty("stats_host", url);
    }

    /** Stops the server and puts the settings back. */
    void stop() {
        server.stop();
        // putAll writes the saved values back but leaves any keys added since in place.
        Environment.settings().putAll(saved);
    }

    static File write(File file, String text) throws IOException {
        // Parent folders are created first, so nested paths such as 1.0.0/0_1.pkg can be written
        // directly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String deadHost() throws IOException {
        // The socket closes on leaving the block, so the returned port has no listener and
        // connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    /** Loads the remote config; returns the host it reports, or "failed". */
    static String loadConfig() throws InterruptedException {
        // The array and latch carry the result out of the callbacks, which may run on another
        // thread. Awaiting the latch makes the written value visible here.
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        RemoteConfig.setListener(new RemoteConfig.Listener() {
            @Override
            public void remoteConfigLoadSuccessWithHost(String host) {
                result[0] = host;
                done.countDown();
            }

            @Override
            public void remoteConfigLoadFailed() {
                result[0] = "failed";
                done.countDown();
            }
        });
        RemoteConfig.load();
        // Fails the test if neither callback arrives within 20 seconds. A success with a null host
        // returns null.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    /** Waits until a request containing part has reached the server. */
    void waitRequest(String part) throws InterruptedException {
        // Polls up to 200 times at 25 ms intervals, about 5 seconds, before failing with the full
        // request list.
        for (int i = 0; i < 200; i++) {
            if (server.requests().stream().anyMatch(r -> r.contains(part))) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no request with " + part + " in " + server.requests());
    }
}
