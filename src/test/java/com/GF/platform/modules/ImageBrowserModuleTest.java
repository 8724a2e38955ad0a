/*
 * Checks ImageBrowserModule.save end to end. A tiny PNG is served from a local HTTP server, and
 * the module is pointed at its URL. The test then waits for the module's toast. It then reads the
 * last broadcast, which should be a media-scanner request naming the saved file. Decoding that
 * file shows the downloaded bytes were stored intact.
 */
package com.GF.platform.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.GF.platform.views.ViewHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

/** The preview's save: JS's ImageBrowser.save downloads the picture into the gallery and has it scanned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the picture
public class ImageBrowserModuleTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void savedPictureReachesTheGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 x 4 black PNG; its width is what the final assert checks in the saved file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] picture = png.toByteArray();
        // Port 0 lets the system pick a free port; the URL below reads it back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        server.start();
        ViewHost js = new ViewHost();
        // Grants the storage permission, so the save is not turned away for lack of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageBrowserModule module = new ImageBrowserModule((ReactApplicationContext) js.host.getCurrentReactContext());

        module.save("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
        // Polls at most 100 times at 50 ms, about 5 s. The download runs off the main thread and
        // the toast is posted to the main looper, so the looper is idled on every pass.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request is the last broadcast sent. Its data URI gives the saved path, and
        // decoding a width of 4 shows the file holds the served picture.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(scan.getDataString()).getPath());
        assertEquals(4, saved.getWidth());
    }
}
