/*
 * This test drives a page share through the share mediator, as the class comment describes, and
 * checks the ACTION_SEND intent that comes out for QQ: its package, its AppId and its joined text.
 */
package sdk.proxy.android_bjmshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import host.GameNatives;
import host.HostScript;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zaltador.publish.PublishActivity;

/** The game shares a page through the share mediator; the player picks QQ in the share dialog. */
public class BJMProxyShareMediatorTest extends GameNatives {

    @Test
    public void pageShareReachesQQWithItsFields() {
        HostScript.launch(PublishActivity.class, null);
        Application app = RuntimeEnvironment.getApplication();
        // This puts an app for com.tencent.mobileqq in place to receive the share intent.
        HostScript.install("com.tencent.mobileqq");

        BJMProxyShareMediator.getBJMShareSdkSocialsdk();
        BJMProxyShareMediator.RegisterPlatfrom("qq1", "wx1");
        BJMProxyShareMediator.ShareInfo("We won", "Round 3 is ours", "http://img.example/win.png", "http://game.example/r3", "0");
        shadowOf(Looper.getMainLooper()).idle();
        // The grid's id is looked up by name in the app's resources at runtime.
        ViewGroup platforms = ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("dialog_gridlay", "id", app.getPackageName()));
        // The assertions below require the first cell to be QQ.
        platforms.getChildAt(0).performClick();

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The QQ app ID given to RegisterPlatfrom travels as the intent's appId extra.
        assertEquals("qq1", sent.getStringExtra("appId"));
        // The title, text, page link and image link are joined by newlines in that order; the link
        // comes before the image even though it is passed after it.
        assertEquals("We won\nRound 3 is ours\nhttp://game.example/r3\nhttp://img.example/win.png", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
