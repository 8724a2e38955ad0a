/*
 * Fetches a JSON client configuration by trying a list of hosts one at a time over asynchronous
 * HTTP, and keeps the parsed map in static fields that the getters read. load() resets the shared
 * state and calls next(). Each next() call either requests from the host at hostIndex or, once
 * every host has been tried, falls back to the copy cached on disk. A success may restart the host
 * loop once with reviewMode set, or it writes the cache and notifies the Listener. The class also
 * sends fire-and-forget GET beacons to the stats host, carrying device fields, the product version
 * string and the network type.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RemoteConfig {
    /**
     * Only one listener is kept. Its methods are called from OkHttp callback threads, not from the
     * main thread.
     */
    private static Listener listener;
    /**
     * Must be assigned from outside this class; while it is null, getCurrentNetworkType always
     * returns an empty string.
     */
    public static Context mContext;
    /**
     * Raw Map produced by Gson, or null when nothing has parsed. JSON numbers arrive as Double, so
     * only keys holding JSON strings may be read through getString.
     */
    private static Map dict;
    private static boolean reviewMode;
    /**
     * Index of the next host to try. It is reset to 0 by load, by the switch into reviewMode, and
     * after every host has been tried.
     */
    private static int hostIndex;
    /**
     * Host of the most recent request. After a fallback to the cache it still names the last host
     * tried, although the listener then receives null.
     */
    private static String lastHost;
    private static final int HTTP_TIMEOUT = 10;
    /**
     * Set by load and cleared only when a chain ends with a success or falls back to the cache, so
     * a second load call during a running chain does nothing.
     */
    private static boolean isLoading;
    /**
     * Middle component of productVersionIden. load resets it to 0 but does not rebuild the cached
     * string.
     */
    private static int nCurrApplyedPatchNumber;

    public static void setListener(Listener l) {
        listener = l;
    }

    public interface Listener {
        void remoteConfigLoadSuccessWithHost(String host);

        void remoteConfigLoadFailed();
    }

    public static boolean isLoading() {
        return RemoteConfig.isLoading;
    }

    public static Map getDict() {
        return dict;
    }

    /**
     * Re-serializes the parsed map, so numeric values come back in Gson's Double form, for example
     * 1 becomes 1.0.
     */
    public static String getDictString() {
        if (dict == null)
            return null;
        return new Gson().toJson(dict);
    }

    /**
     * Returns null when no config is loaded or the key is absent. A non-string value makes the
     * cast throw ClassCastException.
     */
    private static String getString(String key) {
        if (dict == null)
            return null;
        return (String) dict.get(key);
    }

    public static String getResVersion() {
        return getString("res_version");
    }

    public static String getResPath() {
        return getString("res_path");
    }

    public static String getPfResURL() {
        return getString("pf_res_url");
    }

    /**
     * Plain comma split with no trimming: "a,b" gives two entries, and "a, b" keeps the leading
     * space on the second entry.
     */
    public static String[] getResCDN() {
        String cdn = getString("res_cdn");
        if (cdn == null)
            return null;
        return cdn.split(",");
    }

    public static boolean isReviewMode() {
        return reviewMode;
    }

    public static String getLastHost() {
        return lastHost;
    }

    /**
     * True only when review_status is "1" and the installed version is strictly greater than
     * app_version, compared numerically over the first three dot-separated parts. Example: 2.1.0
     * against 2.0.9 ties at 2, then 1 > 0 gives true. Equal versions give false. A part missing or
     * not numeric before a decision throws, which is caught and gives false.
     */
    private static boolean checkReviewMode() {
        if (!"1".equals(getString("review_status")))
            return false;
        String appVersion = Environment.getAppVersion();
        String reviewVersion = getString("app_version");
        try {
            String[] appVersions = appVersion.split("\\.");
            String[] reviewVersions = reviewVersion.split("\\.");
            for (int i = 0; i < 3; ++i) {
                int av = Integer.valueOf(appVersions[i]);
                int rv = Integer.valueOf(reviewVersions[i]);
                if (av > rv)
                    return true;
                if (av < rv)
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * reviewMode is checked first, then the "pre" environment id, and otherwise the default path
     * is used. The random v parameter makes every request URL different, so an HTTP cache cannot
     * return an earlier copy.
     */
    private static String getRemoteURL(String host) {
        if (RemoteConfig.isReviewMode())
            return host + "/version/HWY2_cn_cn/client/hwy_review/1/clientConf.json?v=" + Util.randomInt();
        if ("pre".equals(Environment.getEnvId()))
            return host + "/version/HWY2_cn_cn/client/hwy_android/pre/clientConf.json?v=" + Util.randomInt();
        return host + "/version/HWY2_cn_cn/client/hwy_android/1/clientConf.json?v=" + Util.randomInt();
    }

    /**
     * Decodes the bytes with the platform default charset. A parse failure or empty input sets
     * dict to null, so a bad response also discards any config loaded earlier.
     */
    private static boolean loadFromBytes(byte[] bs) {
        if (bs == null)
            return false;
        try {
            dict = new Gson().fromJson(new String(bs), Map.class);
        } catch (Exception e) {
            dict = null;
        }
        return dict != null;
    }

    /**
     * Drives the retry chain: each callback calls next() again, so the chain advances one host per
     * failure until a success or the fallback.
     */
    private static void next() {
        String[] hosts = Environment.getHosts();
        File annexFile = new File(Environment.getDataPath(), "w001.json");
        final String annexPath = annexFile.getAbsolutePath();
        if (hostIndex < hosts.length) {
            // Post-increment records the current host and advances the index before the request
            // goes out, so a retry from a callback moves on to the next host.
            int i = hostIndex++;
            lastHost = hosts[i];
            // Derives a client from the shared provider with 10-second connect and read timeouts,
            // and leaves the provider's own client unchanged.
            OkHttpClient httpClient = OkHttpClientProvider.getOkHttpClient().newBuilder()
                    .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            final String url = getRemoteURL(lastHost);
            Map<String, String> m = new HashMap<>();
            // Sends device id, app version and channel as a single header named param, formatted
            // like a query string.
            m.put("param", "mac=" + DeviceUtils.getDeviceId() + "&version=" + Environment.getAppVersion() + "&channel=" + DeviceUtils.getChannelId());
            Headers headers = Headers.of(m);
            httpClient.newCall(new Request.Builder().url(url).headers(headers).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure is reported with error type "1", and then the next host
                    // is tried.
                    sendNetError("1", url, e);
                    next();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] bs;
                    try {
                        // A failure while reading the body is treated like a transport failure;
                        // the response is closed before moving on.
                        bs = response.body().bytes();
                    } catch (IOException e) {
                        response.close();
                        sendNetError("1", url, e);
                        next();
                        return;
                    }
                    if (loadFromBytes(bs)) {
                        // On the first qualifying success the chain restarts from host 0 with
                        // reviewMode set, so the config is fetched again from the other path and
                        // this first body is never cached. On that second pass reviewMode is
                        // already true, so control reaches the else branch.
                        if (!reviewMode && RemoteConfig.checkReviewMode()) {
                            reviewMode = true;
                            hostIndex = 0;
                            next();
                        } else {
                            // Only bodies fetched outside reviewMode are written, so the cache
                            // file never holds a reviewMode config.
                            if (!reviewMode)
                                Util.writeFileByteArray(annexPath, bs);
                            isLoading = false;
                            if (listener != null)
                                listener.remoteConfigLoadSuccessWithHost(lastHost);
                        }
                    } else {
                        // A body that does not parse as JSON is reported with the error text
                        // "json", and the next host is tried.
                        sendNetError("1", url, "json");
                        next();
                    }
                    response.close();
                }
            });
        } else {
            // All hosts have been tried. isLoading is cleared before the listener runs, so the
            // listener can call load again.
            hostIndex = 0;
            isLoading = false;

            // The cached file from an earlier successful run is the last resort. Success is
            // signalled with a null host so the caller can tell the config came from the cache.
            if (loadFromBytes(Util.readFileByteArray(annexPath))) {
                if (listener != null) {
                    listener.remoteConfigLoadSuccessWithHost(null);
                }
            } else {
                if (listener != null)
                    listener.remoteConfigLoadFailed();
            }
        }
    }


    /**
     * Ignored while a chain is running. Otherwise it clears reviewMode, the host index and the
     * patch number, then starts with the first host.
     */
    public static void load() {
        if (isLoading)
            return;

        reviewMode = false;
        hostIndex = 0;
        isLoading = true;
        nCurrApplyedPatchNumber = 0;
        next();
    }


    /**
     * Built lazily and rebuilt whenever the patch number is updated.
     */
    private static String productVersionIden; // appVersion.patchNumber.buildVersion


    public static String getProductVersionIden() {
        if (productVersionIden == null || productVersionIden.isEmpty()) {
            updateProductVersionIden();
        }
        return productVersionIden;
    }

    public static void updateCurrAppplyedPatchNumber(int nNewCurrApplyedPatchNumber) {
        nCurrApplyedPatchNumber = nNewCurrApplyedPatchNumber;
        updateProductVersionIden();
    }

    private static void updateProductVersionIden() {
        // Example: app version 3.4.1, patch number 2 and build version 105 give "3.4.1.2.105".
        productVersionIden = Environment.getAppVersion() + "." + (nCurrApplyedPatchNumber + "") + "." + Environment.getAppBuildVersion();
    }

    /**
     * Adds the shared device fields, version string and network type to the caller's map, which is
     * modified in place, then sends the whole map as an encoded query string. Parameter order
     * follows HashMap iteration and is not fixed. Results and errors are ignored.
     */
    private static void sendToGC(String path, Map<String, String> params) {
        final OkHttpClient httpClient = OkHttpClientProvider.getOkHttpClient();
        String pv = getProductVersionIden();
        if (staticParams == null) {
            staticParams = new HashMap<>();
            staticParams.put("m", DeviceUtils.getDeviceId());
            staticParams.put("i", DeviceUtils.getDeviceMac());
            staticParams.put("a", "0");
            staticParams.put("mm", DeviceUtils.getModel());
            staticParams.put("ms", DeviceUtils.getSystemVersion());
            staticParams.put("sc", DeviceUtils.getScreenSize());
            staticParams.put("si", "hwy_android");
            staticParams.put("ad", DeviceUtils.getChannelId());
        }
        // The shared fields are added after the caller's entries, so they overwrite any caller key
        // of the same name, as v and tt do below.
        params.putAll(staticParams);
        params.put("v", pv);
        params.put("tt", getCurrentNetworkType());
        String param = "";
        for (String key : params.keySet()) {
            // Keys and values are percent-encoded with Uri.encode. A null value from the device
            // helpers would be passed to encode as null.
            String query = Uri.encode(key) + "=" + Uri.encode(params.get(key));
            param += (param.length() > 0 ? "&" + query : query);
        }

        final String url = Environment.getStatsHost() + path + "?" + param;
        httpClient.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * Filled on the first send and reused afterwards, so device values read at that moment stay
     * fixed for the rest of the process.
     */
    private static Map<String, String> staticParams;

    /**
     * Returns "" when there is no context or no connected network, "WIFI" for Wi-Fi, and "2G",
     * "3G" or "4G" for the listed mobile subtypes. Any other subtype returns the subtype's own
     * name, and an exception returns a fixed fallback label.
     */
    public static String getCurrentNetworkType() {
        String netType = "";
        if (mContext == null) {
            return netType;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return netType;
            } else {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else {
                    // The subtype name is kept as the default result, so a newer subtype not
                    // listed below is returned under its own name.
                    netType = info.getSubtypeName();
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return "2G";

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return "3G";

                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "4G";

                        // UNKNOWN falls through to the default branch, where its name is checked
                        // against the three 3G technology names.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:

                        default:
                            if (netType.equalsIgnoreCase("TD-SCDMA")||netType.equalsIgnoreCase("WCDMA")||netType.equalsIgnoreCase("CDMA2000")) {
                                netType="3G";
                            }

                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            netType = "未知";
        }

        return netType;
    }

    public static void sendAppActive(String dv) {
        Map<String, String> m = new HashMap<>();
        // A null dv is sent as an empty th value rather than being left out.
        m.put("th", dv == null ? "" : dv);
        sendToGC("/_a.gif", m);
    }

    public static void sendAppStart() {
        Map<String, String> m = new HashMap<>();
        sendToGC("/_s.gif", m);
    }

    public static void sendNetError(String at, String au, Exception e) {
        // Only the exception's simple class name is sent, for example SocketTimeoutException.
        sendNetError(at, au, e.getClass().getSimpleName());
    }

    public static void sendNetError(String at, String au, String ae) {
        Map<String, String> m = new HashMap<>();
        m.put("at", at);
        // The environment id is prefixed to the URL, separated by a space.
        m.put("au", Environment.getEnvId() + " " + au);
        m.put("ae", ae);
        sendToGC("/_b.gif", m);
    }

}
