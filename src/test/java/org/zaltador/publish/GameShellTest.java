/*
 * Robolectric tests of the game shell. They launch the publish activities, then check four things:
 * the configuration is loaded, lifecycle and back-key events reach plugin mediators, a QR code can
 * be created and scanned back, and the image selector and gallery helpers work. Native calls are
 * checked as strings in the inherited calls collection. Work on the GL thread is waited for by
 * idling the main looper between short sleeps. All static state is cleared before each test
 * because it outlives single tests.
 */
package org.zaltador.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Looper;

import base.proxy.mediator.BJMProxyMediator;

import host.GameNatives;
import host.HostScript;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.zaltador.gui.BJMQRCodeHelpler;
import org.zaltador.gui.BJMSystemGalleryHelpler;
import org.zaltador.gui.BJMSystemImageSelectorHelpler;
import org.zaltador.zxing.activity.CaptureActivity;

/**
 * The class inherits calls, scaleSize and scaleTo from GameNatives; calls entries are written like
 * "nativeClose()" with their arguments inside the parentheses.
 */
public class GameShellTest extends GameNatives {

    /**
     * Each test gets a fresh directory, removed afterwards, for the QR image and the sample
     * pictures.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A plugin mediator that records the lifecycle calls it receives. */
    public static class Recorder extends BJMProxyMediator {
        /**
         * This is static because createPlugins builds its own Recorder from the class name, so the
         * test never holds that instance; reset clears it before each test.
         */
        static final List<String> got = Collections.synchronizedList(new ArrayList<>());
        /**
         * The constructor reads this, so it must be set before createPlugins runs; the test that
         * sets it restores false in a finally block so later tests get the default.
         */
        static boolean sdkExit;

        public Recorder() {
            // This copies the switch into the inherited isUseSdkExit; the tests show that with it
            // set, the back key reaches onExitGame but the activity does not finish.
            isUseSdkExit = sdkExit;
        }

        @Override
        public void onInit() {
            got.add("onInit");
        }

        @Override
        public void onPause() {
            got.add("onPause");
        }

        @Override
        public void onResume() {
            got.add("onResume");
        }

        @Override
        public void onExitGame() {
            got.add("onExitGame");
        }
    }

    @Before
    public void reset() {
        // These three are static and would carry one test's calls, scale size and plugin events
        // into the next.
        calls.clear();
        scaleSize = null;
        Recorder.got.clear();
    }

    private static void idle() {
        // This runs every task queued on the main looper, so anything the activity or a helper
        // posted has taken effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the game's native side to be called on the GL thread. */
    private static void awaitNative(String call) throws InterruptedException {
        // This polls at most 500 times, 10 ms apart (about 5 seconds), and idles the main looper
        // each round so that work posted there also runs.
        for (int i = 0; i < 500 && !calls.contains(call); i++) {
            idle();
            Thread.sleep(10);
        }
        // On failure the message lists every recorded call.
        assertTrue(calls + " has " + call, calls.contains(call));
    }

    @Test
    public void launchReadsConfigurationAndStartsGame() {
        // setup() takes the activity through create, start and resume; the main activity must
        // already have started the game and finished itself.
        Activity main = Robolectric.buildActivity(PublishMainActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The game is launched with the very intent the main activity sent, and the loader getters
        // are read afterwards.
        PublishActivity game = HostScript.launch(PublishActivity.class, started).get();
        assertEquals("1", BJMPublishLoader.GetAppID());
        assertTrue(BJMPublishLoader.GetUseMultiTouch());
        // The multi-touch setting must also reach Cocos2dxActivity's static flag.
        assertTrue(Cocos2dxActivity.bUseMultiTouch);
        assertFalse(BJMPublishLoader.GetUseBackKey());
        assertTrue(BJMPublishLoader.GetUseSDK());
        assertEquals("sdk.proxy.android_GF.BJMProxyGFSdkLibMediator,sdk.proxy.android_jpush.BJMProxyJPushMediator", BJMPublishLoader.GetPlugins());
        assertEquals("GF", BJMPublishLoader.GetChannel());
        org.junit.Assert.assertSame(game, BJMProxyMediator.sCurActivity);
        assertNotNull(game.findViewById(100000));
    }

    @Test
    public void lifecycleReachesPluginsAndBackKeyExitsGame() {
        ActivityController<PublishActivity> game = HostScript.launch(PublishActivity.class, null);
        // Plugins are created after launch, so only the later pause, resume and back key are
        // expected; assertEquals on a list also checks their order.
        BJMProxyMediator.createPlugins(Recorder.class.getName());
        game.pause();
        idle();
        game.resume();
        idle();
        game.get().onBackPressed();
        idle();
        assertEquals(List.of("onPause", "onResume", "onExitGame"), Recorder.got);
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void pluginWithSdkExitTakesOverExit() {
        // This is set before createPlugins because the Recorder constructor reads it.
        Recorder.sdkExit = true;
        try {
            PublishActivity game = HostScript.launch(PublishActivity.class, null).get();
            BJMProxyMediator.createPlugins(Recorder.class.getName());
            game.onBackPressed();
            idle();
            assertEquals(List.of("onExitGame"), Recorder.got);
            assertFalse(game.isFinishing());
        } finally {
            Recorder.sdkExit = false;
        }
    }

    @Test
    public void qrCodeCreatedThenScanned() throws Exception {
        ActivityController<PublishActivity> game = HostScript.launch(PublishActivity.class, null);
        // The helper instance is dropped; the static Invoke calls below rely on it having been
        // built with the game activity.
        new BJMQRCodeHelpler(game.get());
        final String png = new File(tmp.getRoot(), "qr.png").getPath();
        // The wrapped Runnable runs on the GL thread via runOnGLThread, and the loop below idles
        // the main looper until it is done.
        FutureTask<Void> create = new FutureTask<>(() -> BJMQRCodeHelpler.InvokeCreateQRImg("gift code 42", png), null);
        game.get().runOnGLThread(create);
        while (!create.isDone()) {
            idle();
            Thread.sleep(5);
        }
        assertTrue(new File(png).length() > 0);

        // The scanner's start intent is kept and later passed back as the request when the result
        // is delivered.
        BJMQRCodeHelpler.InvokeCreateViewQRScan();
        idle();
        Intent scan = shadowOf(game.get()).getNextStartedActivity();
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        // The scanner is shown the PNG just written; decoding it must finish the capture with the
        // text under the "result" extra.
        HostScript.showToCamera(capture.get(), png);
        assertTrue(capture.get().isFinishing());
        Intent result = shadowOf(capture.get()).getResultIntent();
        assertEquals("gift code 42", result.getStringExtra("result"));

        // The result is delivered while the game is paused and before it resumes; the decoded text
        // must then reach native code, which awaitNative waits for.
        game.pause();
        idle();
        shadowOf(game.get()).receiveResult(scan, Activity.RESULT_OK, result);
        game.resume();
        awaitNative("nativeNotifyScanResult(gift code 42)");
    }

    /**
     * This writes a blank ARGB_8888 bitmap of the given size; quality 90 matters only for JPEG,
     * since Android ignores it for PNG. newFile throws if the name is already used in the folder.
     */
    private File image(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void imageSelectorRotatesPerExifAndScalesToGameSize() throws Exception {
        PublishActivity game = HostScript.launch(PublishActivity.class, null).get();
        new BJMSystemImageSelectorHelpler(game);
        // A 300×200 JPEG tagged ROTATE_90 is 200 wide and 300 tall once rotated, which is the size
        // expected in nativeQueryImageScaleSize(200, 300).
        File photo = image("photo.jpg", 300, 200, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The size set here, 100×150, must be the size of the written output.
        scaleTo(100, 150);
        BJMSystemImageSelectorHelpler.outputPath = new File(tmp.getRoot(), "out.png").getPath();
        BJMSystemImageSelectorHelpler.compressFormat = "png";

        assertTrue(BJMSystemImageSelectorHelpler.DealFilePath(photo.getPath()));
        assertTrue(calls.contains("nativeQueryImageScaleSize(200, 300)"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are
        // decoded.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(BJMSystemImageSelectorHelpler.outputPath, size);
        assertEquals(100, size.outWidth);
        assertEquals(150, size.outHeight);
    }

    @Test
    public void galleryClosesOnBackKeyWithoutLeavingGame() throws Exception {
        PublishActivity game = HostScript.launch(PublishActivity.class, null).get();
        new BJMSystemGalleryHelpler(game);
        File image = image("shot.png", 40, 40, Bitmap.CompressFormat.PNG);
        BJMSystemGalleryHelpler.InvokeOpenGalleryMessage(new ArrayList<>(List.of(image.getPath())), 0);
        idle();
        // View 10002 is present only while the gallery is open.
        assertNotNull(game.findViewById(10002));

        // The back key must close the gallery, call nativeClose and leave the game running.
        game.onBackPressed();
        idle();
        assertNull(game.findViewById(10002));
        assertTrue(calls.contains("nativeClose()"));
        assertFalse(game.isFinishing());
    }
}
