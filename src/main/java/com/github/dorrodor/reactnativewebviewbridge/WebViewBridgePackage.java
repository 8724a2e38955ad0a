/*
 * Registers one web view manager with React Native and passes it the host's WebViewConfig, so the
 * app can adjust each WebView it creates.
 */
package com.github.dorrodor.reactnativewebviewbridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.github.dorrodor.reactnativewebviewbridge.rn.WebViewConfig;

import java.util.Collections;
import java.util.List;

/**
 * Registers the web view bridge; every WebView it makes is handed to the given config first.
 */
public class WebViewBridgePackage implements ReactPackage {

    /**
     * Kept for the package's lifetime and passed unchanged to every manager that
     * createViewManagers builds.
     */
    private final WebViewConfig mWebViewConfig;

    public WebViewBridgePackage(WebViewConfig webViewConfig) {
        mWebViewConfig = webViewConfig;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new WebViewBridgeManager(mWebViewConfig));
    }
}
