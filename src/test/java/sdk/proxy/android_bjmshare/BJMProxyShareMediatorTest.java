package sdk.proxy.android_bjmshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.GF.platfrom.uikit.ZaltadorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import base.proxy.mediator.BJMProxyMediator;

/** The game's share call: a page goes through the share dialog to WeChat; QQ, not installed, is greyed out. */
@RunWith(RobolectricTestRunner.class)
public class BJMProxyShareMediatorTest {

    @Test
    public void pageSharedToWeChatThroughTheDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        File thumb = new File(activity.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BJMProxyMediator.setCurActivity(activity);
        BJMProxyShareMediator.getBJMShareSdkSocialsdk();

        BJMProxyShareMediator.RegisterPlatfrom("1105000000", "wx0123456789");
        BJMProxyShareMediator.ShareInfo("周末开黑", "来一起玩", thumb.getPath(), "https://game.example/invite", "0");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup grid = dialog.findViewById(ZaltadorUtils.getViewId(activity, "dialog_gridlay"));
        assertEquals(3, grid.getChildCount()); // QQ, WeChat, moments: no QZone for a local image
        assertFalse(grid.getChildAt(0).hasOnClickListeners());
        View session = grid.getChildAt(1);
        assertEquals("zaltador_share_icon_wecat", ((ViewGroup) session).getChildAt(0).getTag());
        session.performClick();

        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("周末开黑\n来一起玩"));
        assertTrue(text, text.contains("https://game.example/invite"));
        assertFalse(dialog.isShowing());
    }
}
