// Stand-in for React Native's com.facebook.react.bridge.Arguments: builds the plain-Java bridge maps and arrays.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** Converts Java values (Map, List or array, Number, Boolean, String, Bundle, bridge types) to a bridge value. */
    static Object toBridge(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof ReadableNativeMap || value instanceof ReadableNativeArray) {
            return value;
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Bundle) return fromBundle((Bundle) value);
        if (value instanceof Map) return makeNativeMap((Map<?, ?>) value);
        if (value instanceof ReadableMap) return makeNativeMap(((ReadableMap) value).toHashMap());
        if (value instanceof ReadableArray) return makeNativeArray(((ReadableArray) value).toArrayList());
        if (value instanceof Iterable || value.getClass().isArray()) return makeNativeArray(value);
        throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    public static WritableNativeMap makeNativeMap(Map<?, ?> map) {
        // A null map throws a NullPointerException here, unlike React Native, which returns an
        // empty map.
        WritableNativeMap out = new WritableNativeMap();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.mMap.put(String.valueOf(e.getKey()), toBridge(e.getValue()));
        }
        return out;
    }

    public static WritableNativeArray makeNativeArray(Object listOrArray) {
        // A null argument throws here, unlike React Native, which returns an empty array.
        WritableNativeArray out = new WritableNativeArray();
        if (listOrArray instanceof Iterable) {
            for (Object v : (Iterable<?>) listOrArray) out.mList.add(toBridge(v));
        } else {
            for (int i = 0; i < Array.getLength(listOrArray); i++) out.mList.add(toBridge(Array.get(listOrArray, i)));
        }
        return out;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) {
            map.mMap.put(key, toBridge(bundle.get(key)));
        }
        return map;
    }

    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, new ArrayList<>(readableMap.getArray(key).toArrayList()));
                    break;
            }
        }
        return bundle;
    }

}
