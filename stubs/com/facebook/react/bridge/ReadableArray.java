// Stand-in for React Native's com.facebook.react.bridge.ReadableArray: a plain Java list (see ReadableNativeArray).
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    ReadableType getType(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    /** Nested maps as HashMap, arrays as ArrayList, numbers as Double. */
    ArrayList<Object> toArrayList();
}
