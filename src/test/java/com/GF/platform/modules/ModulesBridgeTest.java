/*
 * Calls GFPackage's native modules by their JavaScript names through ModulesTestApp's React Native
 * host, as the JS side would. callModule returns a Call whose how records whether the call
 * resolved, rejected or called back, and is null while it is still pending; value holds what it
 * answered. Events the modules send to JS are read back from getJSCalls. Each test starts the host
 * afresh. Activities, location, brightness, downloads and broadcasts are driven through
 * Robolectric shadows, and payment and QR scanning run against local servers and generated images.
 */
package com.GF.platform.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obbedex.payment.app.FtPaymentSdkTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.GF.platform.im.base.GFRequest;
import com.GF.platform.im.event.GFDispatchModelEvent;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.widget.qrcodescan.CaptureActivity;
import com.GF.platform.utils.Environment;
import com.GF.platform.utils.Util;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.PhysFS;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.obbedex.payment.R;
import com.obbedex.payment.app.tools.FtSDKTools;
import com.obbedex.payment.server.PaymentServer;
import com.obbedex.payment.ui.activity.WechatH5PayActivity;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** GFPackage's modules called by their JS names through the React Native host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class ModulesBridgeTest {

    /**
     * Each listed module must be registered under exactly this name; a missing one would not
     * resolve getConstants.
     */
    @Test
    public void modulesTheTreeLackedAnswerByTheirOwnNames() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        for (String name : new String[]{"ContactsModule", "InputHelperModule", "NotificationModule", "RNIdleModule",
                "ViewShotModule"}) {
            assertEquals("resolve", host.callModule(name, "getConstants", "[]").how);
        }
    }

    @Test
    public void smsComposerOpensWithNumberAndBodyAndItsReturnResolves() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // The first call has no body and is expected to reject, while the second opens the
        // composer.
        ReactInstanceManager.Call noBody = host.callModule("SMSModule", "callSilentSMS", "[{\"phone\":\"10086\"}]");
        ReactInstanceManager.Call sms = host.callModule("SMSModule", "callSMS", "[{\"phone\":\"10086\",\"body\":\"hi\"}]");

        Activity activity = NavigationActivity.appActivity;
        Intent composer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("smsto:10086", composer.getDataString());
        assertEquals("hi", composer.getStringExtra("sms_body"));
        // The promise stays pending while the composer is open and only settles once a result
        // comes back.
        assertNull(sms.how);
        // Even a cancelled result resolves true.
        shadowOf(activity).receiveResult(composer, Activity.RESULT_CANCELED, null);
        assertEquals("resolve", sms.how);
        assertEquals(true, sms.value);
        assertEquals("reject", noBody.how);
    }

    @Test
    public void nightModeHalvesTheSystemBrightnessAndOffRestoresIt() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // Worked through: 204 of 255 is 0.8, and halving it gives the 0.4 asserted for night mode.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 204);

        host.callModule("NightModeModule", "setNightModeOn", "[true]");
        // The window change is posted to the main thread, so the looper is idled before the
        // brightness is read.
        shadowOf(Looper.getMainLooper()).idle();
        float night = NavigationActivity.appActivity.getWindow().getAttributes().screenBrightness;
        host.callModule("NightModeModule", "setNightModeOn", "[false]");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0.4f, night, 1e-6);
        // -1 is the window's "no override" value, so turning night mode off hands brightness back
        // to the system setting.
        assertEquals(-1f, NavigationActivity.appActivity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void textSizesComeOnePerTextAndEmptyTextIsZero() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // The first argument is the texts and the second the style; the sizes come back one map
        // per text, in order.
        ReadableArray sizes = (ReadableArray) host.callModule("TextSizeModule", "calTextArray",
                "[[\"Hello\", \"\", \"世界\"], {\"fontSize\": 18}]").value;
        ReadableMap empty = (ReadableMap) host.callModule("TextSizeModule", "calText", "[\"\", {}]").value;

        assertEquals(3, sizes.size());
        // The empty middle text measures zero wide.
        assertEquals(0, sizes.getMap(1).getDouble("width"), 0);
        assertTrue(sizes.getMap(0).hasKey("height"));
        assertArrayEquals(new double[]{0, 0}, new double[]{empty.getDouble("width"), empty.getDouble("height")}, 0);
    }

    @Test
    public void positionComesFromTheDeviceFixAndAFailureTypeIsAnError() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Observing starts and stops with no fix available, so the last event sent to JS is the
        // observer's error.
        host.callModule("LocationObserver", "startObserving", "[{}]");
        shadowOf(Looper.getMainLooper()).idle();
        host.callModule("LocationObserver", "stopObserving", "[]");
        List<ReactContext.JSCall> sent = host.getJSCalls();
        ReactContext.JSCall observed = sent.get(sent.size() - 1);
        // Asked before any last-known location exists, this call can only fail.
        ReactInstanceManager.Call noFix = host.callModule("LocationObserver", "getCurrentPosition", "[{}]");
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A network fix is planted afterwards, so the next request finds one at once.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        ReactInstanceManager.Call position = host.callModule("LocationObserver", "getCurrentPosition", "[{}]");

        // Baidu's type 62: no fix to locate by
        assertEquals("callback", noFix.how);
        assertTrue(((Object[]) noFix.value)[0].toString().startsWith("无法获取有效定位依据"));
        assertEquals("geolocationError", observed.args[0]);
        // The observer's event and the one-shot callback carry the same failure message.
        assertEquals(((Object[]) noFix.value)[0], observed.args[1]);
        ReadableMap coords = ((ReadableMap) ((Object[]) position.value)[0]).getMap("coords");
        assertEquals(31.23, coords.getDouble("latitude"), 1e-9);
        assertEquals(30, coords.getDouble("accuracy"), 1e-9);
    }

    @Test
    public void payResolvesOnceTheWalletHasPaidTheOrder() throws Exception {
        // Port 0 gives a free port, and the SDK's service domain is pointed at it.
        PaymentServer server = new PaymentServer(0);
        server.start();
        try {
            BaseSdkTools.getInstance().setServiceSdkDomain("http://127.0.0.1:" + server.getPort());
            ReactInstanceManager host = ModulesTestApp.start();
            ReactInstanceManager.Call pay = host.callModule("PayModule", "pay", "[\"u1\", \"weChatH5Pay\", \"\", "
                    + "{\"appKey\":\"k\",\"appId\":\"a1\",\"platformId\":\"p1\",\"uuid\":\"d1\",\"channel\":\"c1\","
                    + "\"version\":\"1.0\",\"appSecret\":\"s\",\"orientation\":1,\"mobile\":\"138\"}, "
                    + "{\"token\":\"t\",\"orderSerial\":\"S1\",\"productId\":\"gem\",\"productName\":\"Gems\","
                    + "\"count\":\"2\",\"money\":6.0,\"serverId\":\"srv\",\"roleId\":\"r1\",\"ext\":\"x\"}]");

            Activity app = NavigationActivity.appActivity;
            // Paying starts the H5 pay activity; the test then builds that activity from the
            // intent it was started with.
            Intent started = waitFor(() -> shadowOf(app).getNextStartedActivity());
            WechatH5PayActivity page = Robolectric.buildActivity(WechatH5PayActivity.class, started).setup().get();
            WebView web = page.findViewById(R.id.ft_payment_sdk_wechath5_webview);
            String html;
            // Fetches the page the web view loaded, over real HTTP, to find the wallet link in it.
            try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher wallet = Pattern.compile("weixin://wap/pay\\?[^\"]+").matcher(html);
            assertTrue(wallet.find());
            // Feeding the wallet link to the web view's client makes the page start the wallet app
            // for a result.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, wallet.group());
            Intent walletIntent = shadowOf(page).getNextStartedActivityForResult().intent;
            // The order is marked paid on the server before the wallet returns, and the returned
            // result is a cancel. The resolution asserted below therefore follows the server's
            // order state, not the result code.
            server.setPaid(FtSDKTools.getInstance().sdkPaymentOrderNo);
            shadowOf(page).receiveResult(walletIntent, Activity.RESULT_CANCELED, null);
            waitFor(() -> pay.how);

            assertEquals("resolve", pay.how);
            assertEquals(true, pay.value);
        } finally {
            // Always stops the server, even when an assert fails.
            server.stop();
        }
    }

    @Test
    public void qrTextComesFromAnImageFileOrTheScanner() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        BitMatrix code = new QRCodeWriter().encode("hwy://open/?uid=7", BarcodeFormat.QR_CODE, 120, 120);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                // Code modules become black pixels (0) and the rest white (0xffffff), so the file
                // is a readable QR image.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", png);
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        // A new TYPE_INT_RGB image is all black and holds no code, so reading it answers an empty
        // string.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", blank);

        ReactInstanceManager.Call read = host.callModule("QRCodeModule", "readQR", "[\"file://" + png + "\"]");
        ReactInstanceManager.Call none = host.callModule("QRCodeModule", "readQR", "[\"file://" + blank + "\"]");
        // Scanning starts CaptureActivity for a result, and the result's "result" extra is what
        // the call answers.
        ReactInstanceManager.Call scan = host.callModule("QRCodeModule", "open", "[]");
        Intent scanner = shadowOf(NavigationActivity.appActivity).getNextStartedActivityForResult().intent;
        shadowOf(NavigationActivity.appActivity).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("result", "hwy://open/?uid=8"));

        assertEquals("hwy://open/?uid=7", read.value);
        assertEquals("", none.value);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("hwy://open/?uid=8", scan.value);
    }

    @Test
    public void gpuProbeWithoutAGlDriverStillStoresItsJson() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // Collection finishes asynchronously, so the test waits for the call to settle.
        ReactInstanceManager.Call probe = host.callModule("GPUAndCPUModule", "collectGPUAndCPU", "[]");
        waitFor(() -> probe.how);

        JSONObject json = new JSONObject((String) probe.value);
        // No GL driver exists here, so the GPU field is empty, yet the JSON is still built and
        // stored in both places asserted below.
        assertEquals("", json.getString("GPU"));
        assertEquals(Build.MANUFACTURER, json.getString("facture"));
        assertEquals(probe.value, Util.getData("GpuAndCpu"));
        assertEquals(probe.value, Environment.getGpuAndCpu());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenConstantsAreInDp() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        Map<?, ?> constants = (Map<?, ?>) host.callModule("RNDeviceConstants", "getConstants", "[]").value;

        assertEquals(24f, constants.get("statusBarHeight"));
        assertEquals(56f, constants.get("topBarHeight"));
        // 470 is the height in dp of Robolectric's default screen.
        assertEquals(470, constants.get("windowHeight"));
    }

    @Test
    public void oneKeyLoginAnswersWithTheCarrierResultCodes() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // Init answers on the main looper, hence the idles after it and after the next batch of
        // calls.
        ReactInstanceManager.Call init = host.callModule("OneKeyModule", "startNativeInit", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        ReactInstanceManager.Call phone = host.callModule("OneKeyModule", "getPhoneInfo", "[]");
        ReactInstanceManager.Call dialog = host.callModule("OneKeyModule", "openDialogLoginAuth", "[]");
        ReactInstanceManager.Call data = host.callModule("OneKeyModule", "getMobileDataEnabled", "[]");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1022, ((ReadableMap) init.value).getInt("code"));
        assertEquals("reject", phone.how);
        // getPhoneInfo rejects with the code as a string, while openDialogLoginAuth calls back
        // with the same code as a number.
        assertEquals("1023", ((Object[]) phone.value)[0]);
        assertEquals(1023, ((Object[]) dialog.value)[0]);
        assertEquals(1, ((ReadableMap) data.value).getInt("result"));
    }

    @Test
    public void sharedImagesComeToJsAndTheResultsGoBackToTheSharingApp() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<Uri> streams = new ArrayList<>(Collections.singletonList(Uri.fromFile(png)));
        // The sharing app's intent is set as the app's startup intent, carrying the image stream
        // and the sending package's name.
        NavigationApplication.instance.setStartupIntent(new Intent(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams).putExtra("packageName", "com.example.game"));

        ReactInstanceManager.Call images = host.callModule("OpenSDKModule", "sharedImgs", "[\"\"]");
        // Broadcasts the given action, with only the uid carried as JSON in the "data" extra.
        host.callModule("OpenSDKModule", "appCallback",
                "[{\"action\":\"com.GF.platform.background\",\"pkName\":\"com.example.game\",\"uid\":\"7\"}]");
        // The share link's code parameter goes back to the sharing package as its result code.
        host.callModule("OpenSDKModule", "appShareCallback", "[\"hwy://share?code=1&msg=ok\"]");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

        ReadableMap image = ((ReadableArray) images.value).getMap(0);
        assertEquals("file://" + png, image.getString("path"));
        assertEquals(40, image.getInt("width"));
        assertEquals("com.GF.platform.background", sent.get(0).getAction());
        assertEquals("{\"uid\":\"7\"}", sent.get(0).getStringExtra("data"));
        assertEquals("com.GF.platform.share", sent.get(1).getAction());
        assertEquals("com.example.game", sent.get(1).getPackage());
        assertEquals("1", sent.get(1).getStringExtra("HWY_SHARE_RESULT_CODE"));
        // Reading the shared images consumes the startup intent, so it is cleared afterwards.
        assertNull(NavigationApplication.instance.getStartupIntent());
    }

    @Test
    public void envConstantsTakeTheChannelFromTheApkAndPostsReachTheEventBus() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        Map<?, ?> plain = (Map<?, ?>) host.callModule("EnvModule", "getConstants", "[]").value;
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "channel.apk");
        // A zip with a channel_ entry under META-INF is enough for the channel to be read from its
        // name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry("META-INF/channel_xiaomi"));
        }
        // Pointing sourceDir at that zip makes the next getConstants read the channel from it; the
        // first call ran before and got the default.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        Map<?, ?> channelled = (Map<?, ?>) host.callModule("EnvModule", "getConstants", "[]").value;
        // Registered only around the two posts and then unregistered, so no other test's events
        // reach it.
        Posted posted = new Posted();
        GFEventDispatch.register(posted);
        host.callModule("EnvModule", "post", "[\"hwy.rn.CustomerRedotNotice\", {\"uid\":\"1\"}]");
        host.callModule("EnvModule", "post", "[\"hwy.rn.Open\", {\"uid\":\"2\"}]");
        GFEventDispatch.unregister(posted);

        assertEquals("HYWHErFN", plain.get("channel"));
        assertEquals(Environment.getDataPath(), plain.get("path"));
        assertEquals("xiaomi", channelled.get("channel"));
        // Only the second post reaches the bus; the first event name is not passed on to it.
        assertEquals(Collections.singletonList("hwy.rn.Open 2"), posted.events);
    }

    public static class Posted {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(GFDispatchModelEvent event) {
            events.add(event.eventName + " " + event.map.getString("uid"));
        }
    }

    @Test
    public void updateSettlesWhenTheDownloadStarts() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // The download URL is never fetched here; the promise settles with false as soon as the
        // request is handed to DownloadManager.
        ReactInstanceManager.Call update = host.callModule("EnvModule", "updateAPP",
                "[{\"download_url\":\"http://127.0.0.1:9/hwy_2.0.0.apk\",\"version\":\"2.0.0\",\"md5\":\"x\",\"forced\":false}]");
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);

        assertEquals("resolve", update.how);
        assertEquals(false, update.value);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void jsEventsFromTheImSideReachJsThroughTheEventModulesContext() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        // The IM side's request is sent to JS through the event module's context, so it appears as
        // the last JS call.
        GFRequest.requestJs("hwy.rn.Kick");
        ReactInstanceManager.Call uid = host.callModule("IMModule", "getServiceUid", "[]");

        List<ReactContext.JSCall> sent = host.getJSCalls();
        assertEquals("hwy.rn.Kick", sent.get(sent.size() - 1).args[0]);
        assertEquals("1001", uid.value);
    }

    @Test
    public void jsCallsLuaWhichEmitsBackThroughItsModules() throws Exception {
        File bundle = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bundle.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bundle))) {
            zip.putNextEntry(new ZipEntry("main.lua"));
            // The script looks up LuaRN's ids in __module_config and defines Echo, which adds the
            // files directory to the table it got and emits it back as lua.echo.
            zip.write(("local rn = __module_config:match('\"LuaRN\":(%b{})')\n"
                    + "local id = tonumber(rn:match('\"moduleId\":(%d+)'))\n"
                    + "local emit = tonumber(rn:match('\"emit\":{\"methodId\":(%d+)'))\n"
                    + "function Echo(params)\n"
                    + "  params.dir = __files_dir\n"
                    + "  __java_invoke(id, emit, 'lua.echo', params)\n"
                    + "end\n").getBytes(StandardCharsets.UTF_8));
        }
        // Clears any earlier PhysFS state, then mounts this bundle before the host starts, so
        // LuaModule boots this script.
        PhysFS.deinit();
        PhysFS.init(bundle.getPath());
        PhysFS.mount(bundle.getPath());
        try {
            ReactInstanceManager host = ModulesTestApp.start();
            host.callModule("LuaModule", "call", "[\"Echo\", {\"text\":\"hi\"}]");
            // The Lua call and its emit land on the main looper, so it is idled before the JS
            // calls are read.
            shadowOf(Looper.getMainLooper()).idle();

            List<ReactContext.JSCall> sent = host.getJSCalls();
            ReactContext.JSCall echo = sent.get(sent.size() - 1);
            assertEquals("lua.echo", echo.args[0]);
            assertEquals("hi", ((ReadableMap) echo.args[1]).getString("text"));
            assertEquals(Environment.getDataPath(), ((ReadableMap) echo.args[1]).getString("dir"));
        } finally {
            // Always tears PhysFS down again, so later tests don't see this bundle mounted.
            PhysFS.deinit();
        }
    }

    @Test
    public void recordingNeedsTheMicrophoneAndStoppingPlaybackSettlesIt() throws Exception {
        ReactInstanceManager host = ModulesTestApp.start();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.amr");
        // A clip file of zero bytes that the player shadow is told lasts 2000 ms.
        java.nio.file.Files.write(clip.toPath(), new byte[61 * 100]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        ReactInstanceManager.Call record = host.callModule("RecordingModule", "startRecording", "[]");
        ReactInstanceManager.Call play = host.callModule("RecordingModule", "playRecording", "[\"" + clip + "\"]");
        // Playback stays pending while the clip plays; stopping the player is what settles it with
        // true.
        assertNull(play.how);
        ReactInstanceManager.Call stop = host.callModule("RecordingModule", "stopPlayer", "[]");

        // The microphone permission is never granted, so recording answers "-1" as its first
        // callback value.
        assertEquals("-1", ((Object[]) record.value)[0]);
        assertEquals(true, play.value);
        assertEquals(true, stop.value);
    }
}
