/*
 * Static bridge between Java and a native Lua runtime. Loading the class binds its native entry
 * points. It also provides blocking HTTP helpers. doHttpRequest runs one OkHttp request and
 * returns the body bytes, or null. httpSyncRequest runs that request on a single lazily started
 * looper thread and blocks its caller until the result is ready, so all such requests run one
 * after another on that thread.
 */
package com.GF.platform.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableMap;

import com.facebook.soloader.SoLoader;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LuaJavaBridge {

  static {
    // The native library is loaded in the static initialiser, so every native method is bound
    // before its first call; ReactBridge is initialised after it.
    SoLoader.loadLibrary("luabridge");
    ReactBridge.staticInit();
  }

  public static native void luaOpen();
  public static native void luaClose();
  public static native void setContext(Context context);
  public static native int doString(String codes);
  public static native int doFile(String filename);
  public static native int call(String funcName, String arg);
  public static native int callEx(String funcName, ReadableMap nmap);
  public static native int setGlobal(String globalName, String arg);
  public static native int retainFunc(int nFunc);
  public static native int callFunc(int nFunc, String arg);
  public static native int callFuncEx(int nFunc, ReadableMap nmap);
  public static native int releaseFunc(int nFunc);
  public static native void setDebugServerIPPort(String ipport);

  private static final MediaType POST_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

  public static byte[] doHttpRequest(String url, String postData, int timeOutSec) {
    Request.Builder builder = new Request.Builder();
    Request request = null;
    // Non-empty postData is sent as a form-encoded POST; null or empty postData becomes a GET.
    if (postData != null && postData.length() > 0) {
      RequestBody rb = RequestBody.create(POST_CONTENT_TYPE, postData);
      request = builder.url(url).post(rb).build();
    } else {
      request = builder.url(url).get().build();
    }
    byte[] data = null;
    // A new client is built for each call, using timeOutSec for connect, read and write alike; in
    // OkHttp a value of 0 means no timeout.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(timeOutSec, TimeUnit.SECONDS)
        .readTimeout(timeOutSec,TimeUnit.SECONDS)
        .writeTimeout(timeOutSec,TimeUnit.SECONDS)
        .build();
    try {
      Response resp = client.newCall(request).execute();
      // A non-2xx response returns null, just as an IOException does, so callers cannot tell the
      // two apart.
      if (resp.isSuccessful() == true) {
        data = resp.body().bytes();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return data;
  }

  static Handler sHttpHandler;
  public static byte[] httpSyncRequest(final String url, final String postData, final int timeOutSec) {
    // The first call starts the looper thread and polls every millisecond until that thread has
    // assigned the handler.
    if (sHttpHandler == null) {
      new Thread(new Runnable() {
        public void run() {
          Looper.prepare();
          sHttpHandler = new Handler();
          Looper.loop();
        }
      }, "LuaHttpHelperThread").start();
      while (sHttpHandler == null) {
        try {
          Thread.sleep(1);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    byte[] result = null;
    FutureTask<byte[]> task = new FutureTask<byte[]>(new Callable<byte[]>() {
      public byte[] call() {
        return doHttpRequest(url, postData, timeOutSec);
      }
    });
    // The task runs on the looper thread. get() blocks the calling thread until the task finishes,
    // and any failure there is printed and yields null.
    sHttpHandler.post(task);
    try {
      result = task.get();
    } catch(Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
