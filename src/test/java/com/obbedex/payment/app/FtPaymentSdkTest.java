package com.obbedex.payment.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jalvivel.foundation.tools.BaseSdkTools;
import com.obbedex.payment.R;
import com.obbedex.payment.app.tools.FtSDKTools;
import com.obbedex.payment.model.entity.AppInfoBaseData;
import com.obbedex.payment.model.entity.PayOrderData;
import com.obbedex.payment.server.PaymentServer;
import com.obbedex.payment.ui.activity.WechatH5PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Recharge -> WeChat H5 pay page -> back from the wallet -> order query -> result code. */
@RunWith(RobolectricTestRunner.class)
public class FtPaymentSdkTest {
    /**
     * Started before each test and stopped after it.
     */
    private PaymentServer server;
    /**
     * Codes passed to the recharge callback, in the order they arrive.
     */
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getPort reads back the chosen one.
        server = new PaymentServer(0);
        server.start();
        // This has to be set before recharging, because the SDK's requests take their domain from
        // this singleton.
        BaseSdkTools.getInstance().setServiceSdkDomain("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unpaidOrderReportsFailure() throws Exception {
        WechatH5PayActivity pay = payAndReturnFromWallet(false);
        // An order never marked paid reports 20 exactly once, and the pay screen finishes.
        assertEquals(List.of(20), results);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void orderPaidInWalletReportsSuccess() throws Exception {
        payAndReturnFromWallet(true);
        // Once the server marks the order paid, the same return from the wallet reports 19.
        assertEquals(List.of(19), results);
    }

    @Test
    public void payPageStaysWhenNoWalletIsInstalled() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoBaseData app = new AppInfoBaseData("u1", "tok", "key", "app1", "p1", "dev1", "ch1", "1.0", "sec",
                1, "u1", "138", false, "demo");
        PayOrderData order = new PayOrderData("S101", "gem6", "Gems", 1, 6.0, "srv1", "role1", "", "u1", "x", "", "");
        FtPaymentSdk.getDefault().rechargeProduct(host, 1, "u1", "weChatH5Pay", null, app, order, results::add);
        // The pay screen may start only after a background request, so the test polls for it.
        Intent started = waitFor(() -> shadowOf(host).getNextStartedActivity());
        WechatH5PayActivity pay = Robolectric.buildActivity(WechatH5PayActivity.class, started).setup().get();
        WebView web = pay.findViewById(R.id.ft_payment_sdk_wechath5_webview);

        // With checkActivities on, starting an intent that no app handles throws, just as on a
        // device with no wallet app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes weixin://
        WebResourceRequest toWallet = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { WebResourceRequest.class }, (proxy, method, args) -> Uri.parse("weixin://wap/pay?prepayid=wx1"));
        // The client still claims the link, but the pay screen stays open rather than finishing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, toWallet));
        assertFalse(pay.isFinishing());
    }

    private WechatH5PayActivity payAndReturnFromWallet(boolean walletPays) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoBaseData app = new AppInfoBaseData("u1", "tok", "key", "app1", "p1", "dev1", "ch1", "1.0", "sec",
                1, "u1", "138", false, "demo");
        PayOrderData order = new PayOrderData("S100", "gem6", "Gems", 1, 6.0, "srv1", "role1", "", "u1", "x", "", "");
        // Callback mode is set before recharging, for the wallet-return flow.
        FtPaymentSdk.getDefault().setIsOpenPayCallbackMode(true);
        FtPaymentSdk.getDefault().rechargeProduct(host, 1, "u1", "weChatH5Pay", null, app, order, results::add);

        Intent started = waitFor(() -> shadowOf(host).getNextStartedActivity());
        WechatH5PayActivity pay = Robolectric.buildActivity(WechatH5PayActivity.class, started).setup().get();
        WebView web = pay.findViewById(R.id.ft_payment_sdk_wechath5_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page loaded is the payInfo extra, sent with a Referer of the server's origin.
        assertEquals(started.getStringExtra("payInfo"), page);
        assertEquals("http://127.0.0.1:" + server.getPort(), shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // the pay page sends the browser on to the wallet
        String html;
        // Robolectric's WebView neither fetches nor runs pages, so the page is read straight from
        // the server to find the link it sends the browser on to.
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The link runs up to the next double quote in the HTML.
        Matcher wallet = Pattern.compile("weixin://wap/pay\\?[^\"]+").matcher(html);
        assertTrue(wallet.find());
        // The client claims the wallet link and starts it for a result, with the link as the
        // intent's data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, wallet.group()));
        Intent walletIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(wallet.group(), walletIntent.getDataString());

        if (walletPays) {
            // The server knows the order by the SDK's order number, which was set while
            // recharging.
            server.setPaid(FtSDKTools.getInstance().sdkPaymentOrderNo);
        }
        // The wallet returns canceled in both cases; only the order query tells 19 from 20.
        shadowOf(pay).receiveResult(walletIntent, Activity.RESULT_CANCELED, null);
        // Returns once the callback has reported a code.
        waitFor(() -> results.isEmpty() ? null : results);
        return pay;
    }

    /**
     * Tries up to 1000 times, 10 ms apart, idling the main looper each time so posted callbacks
     * run. It returns the first non-null value or fails with "timed out".
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
