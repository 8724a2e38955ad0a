/*
 * Sends named events from Java either to the Lua side through LuaJavaBridge.callEx or to React
 * Native JS through RCTDeviceEventEmitter. Every public send ends in request(), which picks the
 * target by Type. Map<String, Object> parameters are first turned into WritableMap or
 * WritableArray by the recursive convertParams overloads. redirectScreen emits "hwy.rn.ShowScreen"
 * with a screen code and, optionally, a nested passProps map.
 */
package com.GF.platform.im.base;

import android.os.Handler;
import android.os.Looper;

import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.im.model.GFEventMaster;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dorlevan.comm.sdk.client.sdk.HimSdk;

import java.util.List;
import java.util.Map;

public class GFRequest {
    public enum Type {
        LUA,
        JS
    }


    /**
     * 通知JS端跳转到指定页面
     **/
    public static void redirectScreen(String code){
        WritableMap props = Arguments.createMap();
        props.putString("screen", code);
        request("hwy.rn.ShowScreen", props, Type.JS);
    }

    public static void redirectScreen(String code, Map<String, Object> params){
        // params must be non-null, since convertParams iterates its entrySet.
        WritableMap passPorps = convertParams(params);
        WritableMap props = Arguments.createMap();
        props.putMap("passProps", passPorps);
        props.putString("screen", code);
        request("hwy.rn.ShowScreen", props, Type.JS);
    }

    /**
     * 不带参数调用lua端事件
     *
     * @param eventName
     */
    public static void requestLua(String eventName) {
        // The Lua side receives a null map when no parameters are given.
        request(eventName, null,Type.LUA);
    }

    /**
     * 带参数调用lua端事件
     *
     * @param eventName
     * @param params
     */
    public static void requestLua(String eventName, Map<String, Object> params) {
        WritableMap map = convertParams(params, eventName);
        request(eventName, map,Type.LUA);
    }

    /**
     * Calls a Lua event once the IM connection is up. The connection is checked on the main thread
     * a second later, up to three times; once it is up the event is sent and sent runs. If it is
     * still down at the third check, the event is dropped.
     */
    public static void requestLuaWhenConnected(String eventName, WritableMap params, Runnable sent) {
        requestLuaWhenConnected(eventName, params, sent, 0);
    }

    /**
     * Each retry posts a new 1000 ms delay from inside the previous one, so the checks fall about
     * 1 s, 2 s and 3 s after the first call. The send always happens on the main thread, whatever
     * thread called, and sent must be non-null.
     */
    private static void requestLuaWhenConnected(String eventName, WritableMap params, Runnable sent, int attempt) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Either stop flag counts as disconnected.
            if (HimSdk.getInstance().isStopByApp() || HimSdk.getInstance().isStop()) {
                if (attempt < 2)
                    requestLuaWhenConnected(eventName, params, sent, attempt + 1);
                return;
            }
            request(eventName, params, Type.LUA);
            sent.run();
        }, 1000);
    }

    /**
     * 不带参数调用JS端事件
     *
     * @param eventName
     */
    public static void requestJs(String eventName) {
        request(eventName, null,Type.JS);
    }
    /**
     * 带参数调用JS端事件
     *
     * @param eventName
     * @param params
     */
    public static void requestJs(String eventName, Map<String, Object> params) {
        WritableMap map = convertParams(params);
        request(eventName, map,Type.JS);
    }

    /**
     * Checks String, Double, Boolean, Integer, Map and List in that order; anything else, such as
     * a Long 5, becomes the string "5". A null value throws NullPointerException. Nested maps are
     * passed as raw Map, so a non-String key fails with ClassCastException.
     */
    public static WritableMap convertParams(Map<String, Object> params, String... borderList) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof String) {
                map.putString(entry.getKey(), entry.getValue().toString());
            } else if (entry.getValue() instanceof Double) {
                map.putDouble(entry.getKey(), (Double) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                map.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                map.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Map) {
                map.putMap(entry.getKey(), convertParams((Map) entry.getValue()));
            } else if (entry.getValue() instanceof List) {
                map.putArray(entry.getKey(), convertParams((List<Object>) entry.getValue()));
            } else {
                map.putString(entry.getKey(), entry.getValue().toString());
            }
        }
        return map;
    }

    /**
     * Same type order as the map overload, so [1, "a", 2.5] pushes int 1, string "a" and double
     * 2.5. Nested maps and lists recurse.
     */
    public static WritableArray convertParams(List<Object> params, String... borderList) {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i) instanceof String) {
                array.pushString((String) params.get(i).toString());
            } else if (params.get(i) instanceof Double) {
                array.pushDouble((Double) params.get(i));
            } else if (params.get(i) instanceof Boolean) {
                array.pushBoolean((Boolean) params.get(i));
            } else if (params.get(i) instanceof Integer) {
                array.pushInt((Integer) params.get(i));
            } else if (params.get(i) instanceof Map) {
                array.pushMap(convertParams((Map) params.get(i)));
            } else if (params.get(i) instanceof List) {
                array.pushArray(convertParams((List<Object>) params.get(i)));
            } else {
                array.pushString((String) params.get(i).toString());
            }
        }
        return array;
    }



    /**
     * LUA hands the map to LuaJavaBridge.callEx, and JS emits it through the React context held by
     * GFEventMaster. A null type matches neither branch, so nothing is sent.
     */
    public static void request(String eventName,ReadableMap map,Type type){
        if(type==Type.LUA){
          LuaJavaBridge.callEx(eventName,map);
        }else if(type==Type.JS){
            GFEventMaster.getDefault().getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, map);
        }
    }
}
