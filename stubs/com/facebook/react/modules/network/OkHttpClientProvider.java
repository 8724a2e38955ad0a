// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientProvider: one shared OkHttp client.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            // No cookie jar is set, unlike RN's client, which uses a ReactCookieJarContainer.
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sClient;
    }
}
