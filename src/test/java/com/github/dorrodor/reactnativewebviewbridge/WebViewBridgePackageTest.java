/*
 * Registers WebViewBridgePackage with a WebViewConfig and starts NavigationActivity to get the
 * React instance manager. The test then creates an RCTWebViewBridge view from JSON props and
 * checks the loaded URL and the user agent suffix the config appended. It then shows the
 * save-image popup for an image hit, clicks the save button, and reads the last JS call to check
 * the event name and the URL passed to JS.
 */
package com.github.dorrodor.reactnativewebviewbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.PopupWindow;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.github.dorrodor.reactnativewebviewbridge.rn.WebViewConfig;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.PackagesApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The bridge's web view: the app's config sets its user agent, and saving a long-pressed image reaches JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PackagesApplication.class)
public class WebViewBridgePackageTest {

    @Test
    public void configuredWebViewOffersToSaveALongPressedImage() throws Exception {
        PackagesApplication.use(new WebViewBridgePackage(new WebViewConfig() {
            @Override
            public void configWebView(WebView webView) {
                // The suffix is appended to whatever agent the web view already has, so the check
                // below only tests the end of the string.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "HWYAPP/3.1.0");
            }
        }));
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ReactInstanceManager host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();

        WebView web = (WebView) host.createView("RCTWebViewBridge", "{\"source\": {\"uri\": \"https://news.example/page\"}}");
        activity.setContentView(web);
        assertEquals("https://news.example/page", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("HWYAPP/3.1.0"));

        // An image-type hit test result carrying the image URL, as a long press on an image would
        // give.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://news.example/a.png"));
        // what the web view's long press does (Robolectric's WebView has no engine to route the press)
        WebViewBridgeManager.showSaveImage(web, web.getHitTestResult());
        // The popup is found through the shadow application, which tracks the most recently shown
        // popup window.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.save_pic).performClick();

        ReactContext.JSCall call = host.getJSCalls().get(host.getJSCalls().size() - 1);
        // In the recorded JS call, args[1] is the event name and args[2] is the payload map
        // holding the image URL.
        assertEquals("topSaveImage", call.args[1]);
        assertEquals("https://news.example/a.png", ((ReadableMap) call.args[2]).getString("url"));
        // After the click, the activity window's alpha must be back at exactly 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
