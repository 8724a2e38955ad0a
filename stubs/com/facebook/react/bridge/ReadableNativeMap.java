// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap: values are kept in a Java map
// (null, Boolean, Double, String, ReadableNativeMap, ReadableNativeArray) instead of native memory.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    final Map<String, Object> mMap = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return get(name) == null;
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(get(name));
    }

    @Override
    public boolean getBoolean(String name) {
        return cast(get(name), Boolean.class, name);
    }

    @Override
    public double getDouble(String name) {
        return cast(get(name), Double.class, name);
    }

    @Override
    public int getInt(String name) {
        return cast(get(name), Double.class, name).intValue();
    }

    @Override
    public String getString(String name) {
        return castNullable(get(name), String.class, name);
    }

    @Override
    public ReadableNativeArray getArray(String name) {
        return castNullable(get(name), ReadableNativeArray.class, name);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return castNullable(get(name), ReadableNativeMap.class, name);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = mMap.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : mMap.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    @Override
    public String toString() {
        return mMap.toString();
    }

    private Object get(String name) {
        if (!mMap.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mMap.get(name);
    }

    /**
     * Any value that is not null, Boolean, Double, String or a map counts as Array here, so an
     * Integer would be typed Array; React Native calls an Integer a Number and throws on unknown
     * types.
     */
    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Double) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    static <T> T cast(Object value, Class<T> type, Object where) {
        if (value == null) {
            throw new UnexpectedNativeTypeException("Value for " + where + " is null, expected " + type.getSimpleName());
        }
        return castNullable(value, type, where);
    }

    static <T> T castNullable(Object value, Class<T> type, Object where) {
        if (value != null && !type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + where + " cannot be cast from "
                    + typeOf(value) + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    static Object plain(Object value) {
        if (value instanceof ReadableNativeMap) return ((ReadableNativeMap) value).toHashMap();
        if (value instanceof ReadableNativeArray) return ((ReadableNativeArray) value).toArrayList();
        return value;
    }
}
