/*
 * Lua module that makes one asynchronous HTTP request per call on OkHttp and reports the outcome
 * through a LuaCallback. The result is a map with ok, status and body keys. Each call derives a
 * client with its own timeouts from the one shared with React Native.
 */
package com.GF.platform.lua;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LuaHttp extends BaseLuaModule {

    private OkHttpClient httpClient;

    private static final MediaType POST_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    public LuaHttp(ReactApplicationContext reactContext) {
        super(reactContext);

        // Base client shared with React Native; newBuilder in request derives a copy per call and
        // leaves this client unchanged.
        httpClient = OkHttpClientProvider.getOkHttpClient();
    }

    @LuaMethod
    public void request(String url, String params, int timeout, LuaCallback callback) {

        Request request;

        // non-empty params are sent as a form POST, otherwise a GET is made
        if (params != null && params.length() > 0) {
            RequestBody body = RequestBody.create(POST_CONTENT_TYPE, params);
            request = new Request.Builder().url(url).post(body).build();
        } else {
            request = new Request.Builder().url(url).get().build();
        }

        // The same timeout, in seconds, applies to connect, read and write, and in OkHttp a value
        // of 0 means no limit.
        OkHttpClient client = httpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report only ok as false, with no status or body.
                WritableMap rs = Arguments.createMap();
                rs.putBoolean("ok", false);
                callback.invoke(rs);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WritableMap rs = Arguments.createMap();
                int code = response.code();
                // Any code below 300 counts as ok: 200 gives ok true, while 404 gives ok false
                // with status 404.
                rs.putBoolean("ok", code < 300);
                rs.putInt("status", code);
                try {
                    rs.putString("body", response.body().string());
                } catch (IOException e) {
                    // If the body cannot be read, status is kept but ok becomes false and no body
                    // is set.
                    rs.putBoolean("ok", false);
                }
                callback.invoke(rs);
            }
        });

    }

    @Override
    public void destroy() {

    }


    @Override
    public String getName() {
        return "LuaHttp";
    }
}
