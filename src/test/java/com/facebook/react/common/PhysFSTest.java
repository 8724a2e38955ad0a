/*
 * Writes a zip with two entries and a folder that overrides one of them, mounts both into PhysFS,
 * and reads files by absolute path. This shows that nested zip paths resolve, that the later mount
 * takes precedence, and that a missing file gives null.
 */
package com.facebook.react.common;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A zip bundle and a patch folder mounted into PhysFS are read by path; the later mount wins. */
@RunWith(RobolectricTestRunner.class)
public class PhysFSTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void deinit() {
        // PhysFS keeps process-wide mount state, so it is torn down after each test.
        PhysFS.deinit();
    }

    @Test
    public void bundleZipThenPatchFolderMissingFileIsNull() throws Exception {
        File bundle = tmp.newFile("bundle.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(bundle))) {
            for (String name : new String[] {"img/a.txt", "b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(("bundle " + name).getBytes(UTF_8));
            }
        }
        File patch = tmp.newFolder("patch");
        Files.write(new File(patch, "b.txt").toPath(), "patched".getBytes(UTF_8));

        // A non-zero return from init is taken as success.
        assertNotEquals(0, PhysFS.init(bundle.getPath()));
        PhysFS.mount(bundle.getPath());
        // The folder is mounted after the zip, so for b.txt its copy wins, while img/a.txt, which
        // only the zip has, is still read from the zip.
        PhysFS.mount(patch.getPath());
        assertEquals("bundle img/a.txt", new String(PhysFS.readFileContent("/img/a.txt"), UTF_8));
        assertEquals("patched", new String(PhysFS.readFileContent("/b.txt"), UTF_8));
        // A missing path gives null, not an exception.
        assertNull(PhysFS.readFileContent("/missing.txt"));
    }
}
