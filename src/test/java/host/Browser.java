/*
 * Drives a Robolectric WebView over real HTTP. load fetches the URL the view was last given, then
 * follows at most ten hops, taken from Location headers or from a jump inside the page, and offers
 * each hop to the view's WebViewClient before loading it. A load ends when the client claims a
 * URL, or when a page names no next URL; then its text is printed and the chrome client hears
 * progress 100. longPressImage primes the shadow's hit test with an image and calls the view's
 * long-click listener. request builds the WebResourceRequest handed to the client.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The browser's part of a WebView (Robolectric's loads nothing): loads the URL the WebView was given from its server,
 * and where the HTTP answer (a redirect) or the page (location.href, a refresh) sends the browser on, asks the
 * WebView's own client first (shouldOverrideUrlLoading); the browser goes on itself only where the client leaves it.
 * A loaded page's text is printed and its chrome client told the progress 100.
 * The device's hit test of a long press answers an image.
 */
final class Browser {
    /**
     * Group 1 captures the quoted target of a location.href assignment. Group 2 captures the url=
     * part of a refresh tag, stopping at a quote or '>'; for content="0;url=/next" it is /next.
     * Matching ignores case.
     */
    private static final Pattern ON = Pattern.compile("location\\.href\\s*=\\s*[\"']([^\"']+)|http-equiv=[\"']?refresh[^>]*url=([^\"'>]+)",
            Pattern.CASE_INSENSITIVE);

    private Browser() {
    }

    /**
     * Expects web.loadUrl to have been called already, since the start URL comes from the view.
     */
    static void load(WebView web) throws Exception {
        String url = web.getUrl();
        // Extra headers from that loadUrl go on the first request only; they are cleared once the
        // browser moves on by itself.
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // Also stops, showing nothing, at a null or non-http URL or after ten hops.
        for (int hop = 0; url != null && url.startsWith("http") && hop < 10; hop++) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Each Location must reach the client as a redirect, so HttpURLConnection must not
            // follow it on its own.
            c.setInstanceFollowRedirects(false);
            if (headers != null) {
                headers.forEach(c::setRequestProperty);
            }
            int code = c.getResponseCode();
            String page;
            // A status of 400 or more is read from the error stream, which can be null and then
            // gives an empty page.
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            System.out.println("browser GET " + url + ": " + code);
            // A Location header wins; the page is searched only without one, and only its first
            // match counts.
            String next = c.getHeaderField("Location");
            boolean redirect = next != null;
            Matcher m = ON.matcher(page);
            if (!redirect && m.find()) {
                next = m.group(1) != null ? m.group(1) : m.group(2);
            }
            if (next == null) {
                // Tags become spaces and runs of whitespace one space; only &lt; and &amp; are
                // decoded, &amp; last, so "&amp;lt;" stays "&lt;".
                System.out.println("browser shows: " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim().replace("&lt;", "<").replace("&amp;", "&"));
                WebChromeClient chrome = shadowOf(web).getWebChromeClient();
                if (chrome != null) {
                    chrome.onProgressChanged(web, 100); // the page has loaded, as the engine reports it
                }
                return;
            }
            next = URI.create(url).resolve(next.trim()).toString();
            WebViewClient client = shadowOf(web).getWebViewClient();
            // If the client returns true, the view is not loaded and the chain ends.
            if (client != null && client.shouldOverrideUrlLoading(web, request(next, redirect))) {
                System.out.println("browser: the page's client took " + next);
                return;
            }
            System.out.println("browser goes on to " + next);
            web.loadUrl(next);
            url = next;
            headers = null;
        }
    }

    /**
     * A long press on the WebView where the device's hit test finds an image with this URL. The web engine hands a
     * long press to the view's own long-click listener (Robolectric's WebView has no engine to do it).
     */
    static void longPressImage(WebView web, String imageUrl) {
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        Object listeners = ReflectionHelpers.getField(web, "mListenerInfo");
        View.OnLongClickListener onLongClick = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnLongClickListener");
        if (onLongClick != null) {
            onLongClick.onLongClick(web);
        }
    }

    /**
     * Always a main-frame GET with no gesture and no headers; isRedirect is true only for a
     * Location hop.
     */
    private static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return redirect;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
