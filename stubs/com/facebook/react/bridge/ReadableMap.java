// Stand-in for React Native's com.facebook.react.bridge.ReadableMap: a plain Java map (see ReadableNativeMap).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    ReadableType getType(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    ReadableMapKeySetIterator keySetIterator();

    /** Nested maps as HashMap, arrays as ArrayList, numbers as Double. */
    HashMap<String, Object> toHashMap();
}
