/*
 * Registers a React Native view manager that creates WebViews with JavaScript on, loads whatever
 * the source prop names, and turns a long press on an image into a save popup. A tapped save
 * reaches JS through emit as the native event topSaveImage, which
 * getExportedCustomDirectEventTypeConstants maps to the onSaveImage prop, so the two names must
 * change together.
 */
package com.github.dorrodor.reactnativewebviewbridge;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.github.dorrodor.reactnativewebviewbridge.rn.WebViewConfig;

import java.util.Map;

/**
 * The web view JS shows as "RCTWebViewBridge"; a long press on an image offers to save it, and
 * the choice reaches JS as onSaveImage {url}.
 */
public class WebViewBridgeManager extends SimpleViewManager<WebView> {

    private static final String REACT_CLASS = "RCTWebViewBridge";
    private final WebViewConfig mWebViewConfig;

    public WebViewBridgeManager(WebViewConfig webViewConfig) {
        mWebViewConfig = webViewConfig;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        final WebView webView = new WebView(reactContext);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes the view load followed links itself instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return showSaveImage(webView, webView.getHitTestResult());
            }
        });
        // The config runs after the defaults above, so anything it sets replaces them; a null
        // config keeps the defaults.
        if (mWebViewConfig != null) {
            mWebViewConfig.configWebView(webView);
        }
        return webView;
    }

    /** Offers the save popup for an image under the finger; other hits are left to the page. */
    static boolean showSaveImage(final WebView webView, WebView.HitTestResult hit) {
        if (hit == null || (hit.getType() != WebView.HitTestResult.IMAGE_TYPE
                && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        final SaveImagePopupWindow popup = new SaveImagePopupWindow(webView.getContext());
        // For these two hit types getExtra holds the image URL.
        popup.setImageUrl(hit.getExtra());
        popup.setCallback(new SaveImagePopupWindow.SaveImageCallback() {
            @Override
            public void save(String url) {
                WritableMap event = Arguments.createMap();
                event.putString("url", url);
                // The event goes out before dismiss, carrying the URL the popup reports back.
                emit(webView, "topSaveImage", event);
                popup.dismiss();
            }
        });
        // Shown at the bottom of the window the web view belongs to.
        popup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        return true;
    }

    /**
     * The cast holds because React creates the view with a ThemedReactContext, which is a
     * ReactContext; the view's id is the React tag that routes the event to its JS component.
     */
    private static void emit(WebView webView, String eventName, WritableMap event) {
        ((ReactContext) webView.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(webView.getId(), eventName, event);
    }

    /** {uri} loads a page, {html} (with an optional baseUrl) shows markup. */
    @ReactProp(name = "source")
    public void setSource(WebView view, ReadableMap source) {
        if (source == null) {
            return;
        }
        // html wins when both keys are present; a source with neither key leaves the page
        // unchanged.
        if (source.hasKey("html")) {
            String baseUrl = source.hasKey("baseUrl") ? source.getString("baseUrl") : null;
            view.loadDataWithBaseURL(baseUrl, source.getString("html"), "text/html", "UTF-8", null);
        } else if (source.hasKey("uri")) {
            view.loadUrl(source.getString("uri"));
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(
                "topSaveImage", MapBuilder.of("registrationName", "onSaveImage"));
    }
}
