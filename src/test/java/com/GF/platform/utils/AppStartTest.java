/*
 * Drives MainActivity under App with a local GFServer that holds a config and one patch, and
 * checks which requests reach the server. Each test must call serve first, because stop uses the
 * fixture that serve creates. waitFor pumps the main looper and sleeps between checks, since
 * downloads and JS calls finish on other threads and post back to it. The first test accepts the
 * privacy dialog, the second presets consent and makes the first config load fail, and the third
 * counts stats pings across repeated initService calls.
 */
package com.GF.platform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.GF.platform.App;
import com.GF.platform.MainActivity;
import com.GF.platform.R;
import com.GF.platform.im.widget.privacydialog.PrivacyDialog;
import com.facebook.react.ReactRootView;
import com.reactnativenavigation.NavigationApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's launch with App, and App's data collection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppStartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ServerFixture fx;

    /**
     * The config's res_cdn is the server's own url, so patch downloads go to the server that
     * answers the config. The patch sits under 1.0.0, the version the Patches.xml request below
     * uses.
     */
    private void serve() throws Exception {
        File patches = tmp.newFolder("patches");
        ServerFixture.write(new File(patches, "1.0.0/0_1.pkg"), "patch one");
        File conf = tmp.newFile("clientConf.json");
        fx = new ServerFixture(conf, patches);
        ServerFixture.write(conf, "{\"res_version\":\"1\",\"res_path\":\"/res/\",\"res_cdn\":\"" + fx.url + "\",\"switch_cockroach\":\"0\"}");
    }

    @After
    public void stop() {
        fx.stop();
    }

    /**
     * Runs up to 800 rounds of looper idle plus a 25 ms sleep, about 20 seconds, before the final
     * assert fails. Idling lets callbacks posted from background threads run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Attached requires both conditions: the splash container holds exactly one ReactRootView, and
     * the host's recorded JS calls include running the Splash app.
     */
    private static boolean splashRootAttached(MainActivity activity) {
        FrameLayout content = activity.findViewById(R.id.splash_content);
        return content.getChildCount() == 1 && content.getChildAt(0) instanceof ReactRootView
                && NavigationApplication.instance.getReactGateway().getReactInstanceManager().getJSCalls().toString()
                .contains("AppRegistry.runApplication[Splash");
    }

    /**
     * Counts the requests whose path starts with the prefix, such as /_s.gif pings.
     */
    private long count(String path) {
        return fx.server.requests().stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void consentStartsTheSdksConfigPatchesAndTheSplashRoot() throws Exception {
        serve();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Before consent, nothing may reach the server, not even the config request.
        assertTrue(fx.server.requests().isEmpty());

        privacy.findViewById(R.id.tv_confirm).performClick();
        // The click stores "confirm" under privacy_permission, the same key the second test
        // presets to skip the dialog.
        assertEquals("confirm", Util.getData("privacy_permission"));
        waitFor(() -> splashRootAttached(activity));
        File patch = new File(Environment.getDataPath(), "patches/1.0.0/0_1.pkg");
        // The patch lands under the data path at patches/1.0.0, mirroring where it sits on the
        // server.
        waitFor(patch::isFile);
        assertTrue(fx.server.requests().toString().contains("clientConf.json"));
        assertTrue(fx.server.requests().toString().contains("/res/1.0.0/Patches.xml"));
    }

    @Test
    public void storedConsentSkipsThePrivacyDialogAndOkRetriesAFailedConfig() throws Exception {
        serve();
        // Util needs a context before saveData, and the activity that would normally provide one
        // does not exist yet.
        Util.init(RuntimeEnvironment.getApplication());
        Util.saveData("privacy_permission", "confirm");
        // The only host is a closed port, so the config load fails and a network error dialog
        // appears instead of the splash.
        Environment.settings().setProperty("hosts", ServerFixture.deadHost());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_network_error), shadowOf(error).getTitle().toString());
        assertFalse(splashRootAttached(activity));

        // The host is repointed before OK is pressed, so the retry that the button triggers
        // reaches the live server.
        Environment.settings().setProperty("hosts", fx.url);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
        waitFor(() -> splashRootAttached(activity));
    }

    @Test
    public void activationOnAVersionChangeAndStartAtMostEvery20Seconds() throws Exception {
        serve();
        App app = (App) RuntimeEnvironment.getApplication();
        app.initService();
        waitFor(() -> count("/_s.gif") == 1);
        app.initService(); // same version, within 20 s: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        Environment.settings().setProperty("app_version", "1.0.1");
        // Moving LAST_SEND_TIME back 21 seconds puts this call past the 20 second spacing, and the
        // version change to 1.0.1 makes it send a second activation.
        app.getSharedPreferences("GF", Context.MODE_PRIVATE).edit()
                .putLong("LAST_SEND_TIME", System.currentTimeMillis() - 21000).commit();
        app.initService();
        waitFor(() -> count("/_s.gif") == 2);
        String[] actives = fx.server.requests().stream().filter(r -> r.startsWith("/_a.gif")).toArray(String[]::new);
        assertEquals(2, actives.length);
        // The first activation carries an empty th. The second carries the earlier version, 1.0.0,
        // and ver.data then holds 1.0.1.
        assertEquals("", Uri.parse(actives[0]).getQueryParameter("th"));
        assertEquals("1.0.0", Uri.parse(actives[1]).getQueryParameter("th"));
        assertEquals("1.0.1", new String(Util.readFileByteArray(app.getFilesDir() + "/ver.data")));
    }
}
