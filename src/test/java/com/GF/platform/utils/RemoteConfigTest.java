/*
 * Serves a config with res_version 7, app_version 0.9.0 and a chosen review_status, and checks how
 * RemoteConfig picks a host, caches the result and reports failures. start builds the fixture,
 * which points hosts and stats_host at the server. Tests then override hosts to put a closed port
 * first or to use only that port. Results come back through ServerFixture.loadConfig, which blocks
 * until a listener callback arrives.
 */
package com.GF.platform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote config from the hosts of the settings file, its cache and review mode. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ServerFixture fx;

    private ServerFixture start(String reviewStatus) throws Exception {
        File conf = ServerFixture.write(tmp.newFile("clientConf.json"), "{\"res_version\":\"7\",\"review_status\":\""
                + reviewStatus + "\",\"app_version\":\"0.9.0\"}");
        fx = new ServerFixture(conf, tmp.newFolder("patches"));
        return fx;
    }

    @After
    public void stop() {
        fx.stop();
    }

    @Test
    public void firstAnsweringHostIsUsedAndCachedFailedHostReported() throws Exception {
        start("0");
        String dead = ServerFixture.deadHost();
        // The closed port is listed first, so it fails before the live host answers.
        Environment.settings().setProperty("hosts", dead + "," + fx.url);

        assertEquals(fx.url, ServerFixture.loadConfig());
        assertEquals("7", RemoteConfig.getResVersion());
        assertFalse(RemoteConfig.isReviewMode());
        fx.waitRequest("/version/HWY2_cn_cn/client/hwy_android/1/clientConf.json?v=");
        // The answered config is cached in w001.json under the data path.
        String cached = new String(Util.readFileByteArray(new File(Environment.getDataPath(), "w001.json").getPath()));
        assertTrue(cached.contains("\"res_version\":\"7\""));
        fx.waitRequest("/_b.gif?");
        String report = fx.server.requests().stream().filter(r -> r.startsWith("/_b.gif")).findFirst().get();
        // The failed host is reported through _b.gif with at=1, with au holding "release " plus
        // the encoded host, and with ae naming the exception class.
        assertTrue(report, report.contains("at=1") && report.contains("au=release%20" + Uri.encode(dead)));
        assertTrue(report, report.contains("si=hwy_android") && report.contains("ae=ConnectException"));
    }

    @Test
    public void everyHostFailingFallsBackToTheCacheElseFails() throws Exception {
        start("0");
        Environment.settings().setProperty("hosts", ServerFixture.deadHost());

        // With no cache yet, every host failing ends in the failure callback.
        assertEquals("failed", ServerFixture.loadConfig());

        ServerFixture.write(new File(Environment.getDataPath(), "w001.json"), "{\"res_version\":\"5\"}");
        // Once w001.json exists, the same failure reports success with a null host instead, and
        // values come from the cache, here res_version 5.
        assertNull(ServerFixture.loadConfig());
        assertEquals("5", RemoteConfig.getResVersion());
    }

    @Test
    public void aNewerAppUnderReviewSwitchesToTheReviewConfig() throws Exception {
        start("1");

        assertEquals(fx.url, ServerFixture.loadConfig());
        // review_status 1 turns review mode on, and the config is then fetched from the hwy_review
        // path.
        assertTrue(RemoteConfig.isReviewMode());
        fx.waitRequest("/version/HWY2_cn_cn/client/hwy_review/1/clientConf.json?v=");
        // The review config is not written to the cache.
        assertFalse(new File(Environment.getDataPath(), "w001.json").exists());
    }
}
