/*
 * This test checks which conversion trackers report at each stage. After launch it sets four
 * trackers, then sends the GF SDK's init message against a local GameFriendServer. It asserts that
 * only MTA and DMP report init. It then sends a communicator request and checks the register and
 * login reports in order. Each stage clears the reports first, so it sees only its own.
 */
package sdk.proxy.android_conversion;

import static org.junit.Assert.assertEquals;

import conversionsdk.ConversionSdk;

import gfsignin.GameFriendServer;

import host.GameNatives;
import host.HostScript;

import java.util.Arrays;

import org.junit.Test;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.publish.PublishActivity;

import sdk.proxy.android_GF.BJMProxyGFSdkLibMediator;

/** The game adds conversions before the SDK's init; they report init, then register and login. */
public class BJMProxyConversionTest extends GameNatives {

    @Test
    public void conversionsReportInitRegisterAndLogin() throws Exception {
        // Port 0 takes any free port; the init URL is built from the port the server got, and the
        // server is stopped in finally even when an assertion fails.
        GameFriendServer server = new GameFriendServer(0);
        try {
            HostScript.launch(PublishActivity.class, null);
            // Calls and reports are cleared after launch, so only what init produces is counted.
            calls.clear();
            ConversionSdk.reports.clear();
            BJMProxyConversionMediator.SetMtaConversion("mk", "mid", "reg", "5");
            BJMProxyConversionMediator.SetGoogleConversion("g1", "greg", "2", "gdl", "1");
            BJMProxyConversionMediator.SetDmpConversion("dk", "did", "GF");
            BJMProxyConversionMediator.SetCocosplayConversion();
            BJMProxyGFSdkLibMediator.SendInitMessageToHandler("1", "appkey", "GF", "http://localhost:" + server.port(), "0", "", "", "",
                    1, 1, 0, 0, 0, 0, 0);
            // This waits for the native init-finished call, then checks that Google and Cocosplay
            // reported nothing at init.
            await(() -> calls.contains("nativeOnInitFinish()"));
            assertEquals(Arrays.asList("mta init [mk, mid]", "dmp init [dk, did, GF]"), ConversionSdk.reports);

            ConversionSdk.reports.clear();
            BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero03", "secret9");
            // The wait targets the last expected report, so the full list is in place before the
            // order is checked.
            await(() -> ConversionSdk.reports.contains("cocosplay login []"));
            assertEquals(Arrays.asList("mta register [reg, 5]", "google register [g1, greg, 2]", "dmp register []",
                    "dmp login []", "cocosplay login []"), ConversionSdk.reports);
        } finally {
            server.stop();
        }
    }
}
