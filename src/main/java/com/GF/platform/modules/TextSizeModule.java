/*
 * Measures how large text strings render at a given font size, resolving width and height maps so
 * JavaScript can lay them out. calText wraps a single string into an array and returns the first
 * map, while calTextArray returns one map per input, in order. Measurement uses a copy of a hidden
 * TextView's paint with the requested size applied. The view itself is configured on the main
 * thread by a posted message, but the bounds come from the paint alone, so maxWidth, maxHeight and
 * lineSpacing do not change them.
 */
package com.GF.platform.modules;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

public class TextSizeModule extends ReactContextBaseJavaModule {
    private TextView tv;

    /**
     * Screen width in pixels, read at construction and used for the default maxWidth of
     * screenWidth - 20.
     */
    private int screenWidth;

    public TextSizeModule(ReactApplicationContext reactContext) {
        super(reactContext);

        WindowManager wm = (WindowManager) reactContext.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        screenWidth = p.x;
        tv = new TextView(reactContext);
    }

    @ReactMethod
    public void calText(String text, ReadableMap options, Promise promise) {
        WritableArray texts = Arguments.createArray();
        texts.pushString(text);
        promise.resolve(getResultArray(texts,options).getMap(0));
    }

    @ReactMethod
    public void calTextArray(ReadableArray texts, ReadableMap options, Promise promise) {
        promise.resolve(getResultArray(texts,options));
    }

    private WritableArray getResultArray(ReadableArray texts, ReadableMap options) {
        // A missing key falls back to a default: maxWidth is the screen width minus 20, height is
        // unlimited, font size is 15 and line spacing is 10. Given values are truncated to int, so
        // 14.7 becomes 14.
        final int maxWidth = options.hasKey("maxWidth") ? (int) options.getDouble("maxWidth") : screenWidth - 20;
        final int maxHeight = options.hasKey("maxHeight") ? (int) options.getDouble("maxHeight") : Integer.MAX_VALUE;
        final int fontSize = options.hasKey("fontSize") ? (int) options.getDouble("fontSize") : 15;
        final int lineSpacing = options.hasKey("lineSpacing") ? (int) options.getDouble("lineSpacing") : 10;

        // TextView setters belong on the main thread, so they are posted there through a Handler
        // on the main looper instead of being called from the bridge thread.
        Handler mainTask = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message message) {
                tv.setMaxWidth(maxWidth);
                tv.setMaxHeight(maxHeight);
                tv.setLineSpacing(lineSpacing, 1);
                tv.setTextSize(fontSize);
            }
        };

        mainTask.sendEmptyMessage(0);

        Paint textPaint = new Paint(tv.getPaint());
        // Paint.setTextSize takes pixels, so a fontSize of 15 measures 15 px text, not 15 sp.
        textPaint.setTextSize(fontSize);

        WritableArray wa = Arguments.createArray();
        Rect bounds = new Rect();
        for (int i = 0; i < texts.size(); ++i) {
            WritableMap writableMap = Arguments.createMap();
            String s = texts.getString(i);
            // Null or empty entries give zero width and height instead of being measured.
            if (s == null || s.equals("")) {
                writableMap.putDouble("height", 0);
                writableMap.putDouble("width", 0);
                wa.pushMap(writableMap);
            } else {
                // 计算原文本占用的大小
                textPaint.getTextBounds(texts.getString(i), 0, s.length(), bounds);
                writableMap.putDouble("height", bounds.height());
                writableMap.putDouble("width", bounds.width());
                wa.pushMap(writableMap);
            }
        }

        return wa;
    }

    @Override
    public String getName() {
        return "TextSizeModule";
    }

    @ReactMethod
    public void tabBarItemFrame(int tabId, Promise promise) {

    }
}
