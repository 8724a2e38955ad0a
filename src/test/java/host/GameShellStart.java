/*
 * Runs one game session under Robolectric. It reads the SDK's settings file for the server address
 * and starts GameFriendServer on that port. The server gets the accounts, goods, follow pairs and
 * SMS-pay switch taken from system properties. HostScript then launches the publish activity and
 * runs the script. Script calls go through Cocos2dxHelper.runOnGLThread, and SDK events reach
 * SdkEvents through the default EventBus. The server is stopped in a finally block, so a failing
 * script still stops it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.telephony.SmsManager;

import de.greenrobot.event.EventBus;

import gfsignin.GameFriendServer;

import java.io.FileInputStream;
import java.net.URI;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.publish.PublishMainActivity;

/**
 * Program B's start: mvn -q test -Dtest=GameShellStart [-Dscript=file] [-Daccounts=passport:password[:coins],...]
 * [-Dgoods=appId:goodId:name:price,...] [-Dfriends=passport:followed,...] [-DsmsPay=1]. Starts the game-friend server
 * stand-in where the SDK's settings point, with those accounts, the goods players can wish for, who follows whom, and
 * pay by phone bill offered. Script calls run on the engine's GL thread, as the game's native code does;
 * host.GameShellStart.carrier plays the carrier of an SMS the device sent.
 */
public class GameShellStart extends GameNatives {

    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/bjmgfsdk.properties")) {
            settings.load(in);
        }
        GameFriendServer server = new GameFriendServer(URI.create(settings.getProperty("server")).getPort(),
                System.getProperty("accounts", "").split(","));
        // Entries without exactly four fields are skipped, including the single empty entry that
        // an unset property splits into; "app1:g7:Sword:600" adds goods g7 of app1 priced 600.
        for (String good : System.getProperty("goods", "").split(",")) {
            String[] g = good.split(":");
            if (g.length == 4) {
                server.addGoods(g[0], g[1], g[2], Integer.parseInt(g[3]));
            }
        }
        for (String pair : System.getProperty("friends", "").split(",")) {
            String[] f = pair.split(":");
            if (f.length == 2) {
                server.follow(f[0], f[1]);
            }
        }
        server.setSmsPay("1".equals(System.getProperty("smsPay")));
        // The EventBus of this package finds subscriber methods by the name onEvent, so SdkEvents'
        // method name must stay as it is.
        EventBus.getDefault().register(new SdkEvents());
        try {
            new HostScript(Cocos2dxHelper::runOnGLThread).run(PublishMainActivity.class, System.getProperty("script"));
            HostScript.screenshot("gameshell");
        } finally {
            server.stop();
        }
    }

    /** Prints the SDK's events to the game (e.g. 19 paid, 20 not paid). */
    public static class SdkEvents {
        public void onEvent(BJMGFSdkEvent event) {
            System.out.println("sdk event " + event.getEventCode());
        }
    }

    /** The carrier: the device's last SMS reaches the stand-in from the phone number from; its sent and delivered intents fire. */
    public static String carrier(String from) {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        Application app = RuntimeEnvironment.getApplication();
        // The sent intent goes out as an ordered broadcast with result code RESULT_OK, so the
        // sender's receiver reads a successful send; the delivery intent follows as a plain
        // broadcast.
        app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        app.sendBroadcast(shadowOf(sms.getDeliveryIntent()).getSavedIntent());
        // The server sees the text as coming from the given number, addressed where the device
        // sent it; its reply is returned, so a script "call" line prints it.
        return GameFriendServer.sms(from, sms.getDestinationAddress(), sms.getText());
    }
}
