/*
 * A single-method callback from the host, called with each WebView the bridge creates.
 */
package com.github.dorrodor.reactnativewebviewbridge.rn;

import android.webkit.WebView;

/**
 * Lets the app adjust each WebView the bridge creates (user agent and other settings).
 */
public interface WebViewConfig {
    void configWebView(WebView webView);
}
