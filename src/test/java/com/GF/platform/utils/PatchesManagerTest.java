/*
 * Exercises PatchesManager against a server holding 0_2, 3, 4, 5 and 0_5 for version 1.0.0, with
 * the config at res_version 3. start writes those files, loads the config so res_cdn points at the
 * server, and registers a listener. For every patch list handed on, the listener records the list
 * and whether 4.pkg already existed at that moment. The semaphore is released each time all
 * downloads finish, so a test waits once per load call. Local files live under the data path at
 * patches/1.0.0, with local.json naming the base and last versions.
 */
package com.GF.platform.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local patch chain, the downloads from res_cdn and their CRC check. */
@RunWith(RobolectricTestRunner.class)
public class PatchesManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ServerFixture fx;
    private File local;
    private final List<String[]> lists = new ArrayList<>();
    /**
     * Holds one entry per list callback. A false value shows the list was handed on before 4.pkg
     * was downloaded.
     */
    private final List<Boolean> fourBeforeList = new ArrayList<>();
    private final Semaphore allDownloaded = new Semaphore(0);

    /** Server patches 0_2, 3, 4, 5 and 0_5 for app version 1.0.0; the config is loaded from the server. */
    private void start() throws Exception {
        File patches = tmp.newFolder("patches");
        for (String name : new String[] {"0_2.pkg", "3.pkg", "4.pkg", "5.pkg", "0_5.pkg"}) {
            ServerFixture.write(new File(patches, "1.0.0/" + name), "content of " + name);
        }
        File conf = tmp.newFile("clientConf.json");
        fx = new ServerFixture(conf, patches);
        ServerFixture.write(conf, "{\"res_version\":\"3\",\"res_path\":\"/res/\",\"res_cdn\":\"" + fx.url + "\"}");
        // The config is loaded before any load call, so res_cdn already holds the server's url.
        assertEquals(fx.url, ServerFixture.loadConfig());
        local = new File(Environment.getDataPath(), "patches/1.0.0");
        PatchesManager.setListener(new PatchesManager.Listener() {
            @Override
            public void patchManagerContinueWithPatchList(String[] value) {
                lists.add(value);
                fourBeforeList.add(new File(local, "4.pkg").exists());
            }

            @Override
            public void patchManagerAllPatchesDownloadedWithRestartMode(int mode) {
                allDownloaded.release();
            }
        });
    }

    @After
    public void stop() {
        fx.stop();
    }

    @Test
    public void validLocalChainAtOnceThenMissingOnesDownloaded() throws Exception {
        start();
        // The local chain is base 0_2 plus patch 3, with local.json recording base_ver 2 and
        // last_ver 3, matching the served contents.
        ServerFixture.write(new File(local, "0_2.pkg"), "content of 0_2.pkg");
        ServerFixture.write(new File(local, "3.pkg"), "content of 3.pkg");
        ServerFixture.write(new File(local, "local.json"), "{\"base_ver\":\"2\",\"last_ver\":\"3\"}");

        PatchesManager.load();

        assertTrue(allDownloaded.tryAcquire(20, TimeUnit.SECONDS));
        // The valid local chain is handed on at once as absolute paths, base first, before 4 and 5
        // are fetched.
        assertArrayEquals(new String[] {new File(local, "0_2.pkg").getAbsolutePath(), new File(local, "3.pkg").getAbsolutePath()}, lists.get(0));
        assertFalse(fourBeforeList.get(0));
        assertEquals(3, PatchesManager.getPatchNumber());
        assertEquals("content of 5.pkg", new String(Util.readFileByteArray(new File(local, "5.pkg").getPath())));
        assertTrue(new File(local, "4.pkg").exists());
        // After the downloads, local.json's last_ver has moved from 3 to 5.
        assertTrue(new String(Util.readFileByteArray(new File(local, "local.json").getPath())).contains("\"last_ver\":\"5\""));
    }

    @Test
    public void freshInstallGetsTheBasePatchAndAFileOffItsCrcIsRetriedThenDropped() throws Exception {
        start();
        PatchesManager.load();

        assertTrue(allDownloaded.tryAcquire(20, TimeUnit.SECONDS));
        // With nothing local, the list handed on is empty, and the download brings the base 0_5.
        assertEquals(0, lists.get(0).length);
        assertEquals("content of 0_5.pkg", new String(Util.readFileByteArray(new File(local, "0_5.pkg").getPath())));

        // the served file changes under the same res_version: the cached index keeps the old CRC
        ServerFixture.write(new File(tmp.getRoot(), "patches/1.0.0/0_5.pkg"), "changed");
        // Removing the patch and local.json makes the next load fetch 0_5 again, this time with
        // content that no longer matches its CRC.
        Util.deleteFile(new File(local, "0_5.pkg"));
        Util.deleteFile(new File(local, "local.json"));
        PatchesManager.load();

        assertTrue(allDownloaded.tryAcquire(20, TimeUnit.SECONDS));
        // A file that fails its CRC is not kept, neither under its final name nor as .tmp.
        assertFalse(new File(local, "0_5.pkg").exists());
        assertFalse(new File(local, "0_5.pkg.tmp").exists());
        // One request comes from the first load and four from the second, covering the failed
        // attempt and its retries. All carry ?v=3 from res_version.
        assertEquals(1 + 4, fx.server.requests().stream().filter(r -> r.startsWith("/res/1.0.0/0_5.pkg?v=3")).count());
        // The failure is reported to the stats server with ae set to pkg crc error.
        fx.waitRequest("ae=pkg%20crc%20error");
    }
}
