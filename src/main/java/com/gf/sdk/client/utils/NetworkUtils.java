/*
 * Each check answers false instead of throwing: a missing config, a failed lookup or a timeout all
 * count as no network.
 */
package com.gf.sdk.client.utils;

import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.client.sdk.HimSdkConfig;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Whether the network works, checked against the hosts the IM settings name (the IM server and
 * the upload domain). Both calls block; run them off the main thread.
 */
public class NetworkUtils {
    private static final int TIMEOUT = 3000;

    public static boolean isAvailableByPing() {
        HimSdkConfig config = HimSdk.getInstance().getHimSdkConfig();
        try {
            // isReachable may try ICMP or a TCP echo connection, and waits up to TIMEOUT, 3000 ms.
            return config != null && InetAddress.getByName(config.getHost()).isReachable(TIMEOUT);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAvailableByHttp() {
        HimSdkConfig config = HimSdk.getInstance().getHimSdkConfig();
        if (config == null)
            return false;
        String domain = config.getDomain();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(domain.contains("://") ? domain : "http://" + domain).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("HEAD");
            // Any status code, 404 or 500 included, counts as available, since only getting an
            // answer is tested.
            conn.getResponseCode();
            conn.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
