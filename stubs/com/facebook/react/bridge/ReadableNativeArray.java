// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeArray: values are kept in a Java list
// (null, Boolean, Double, String, ReadableNativeMap, ReadableNativeArray) instead of native memory.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableNativeArray implements ReadableArray {
    final List<Object> mList = new ArrayList<>();

    @Override
    public int size() {
        return mList.size();
    }

    @Override
    public boolean isNull(int index) {
        return mList.get(index) == null;
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(mList.get(index));
    }

    @Override
    public boolean getBoolean(int index) {
        // A null or mistyped entry throws UnexpectedNativeTypeException here, while React Native's
        // array casts directly and gives NullPointerException or ClassCastException.
        return ReadableNativeMap.cast(mList.get(index), Boolean.class, index);
    }

    @Override
    public double getDouble(int index) {
        return ReadableNativeMap.cast(mList.get(index), Double.class, index);
    }

    @Override
    public int getInt(int index) {
        return ReadableNativeMap.cast(mList.get(index), Double.class, index).intValue();
    }

    @Override
    public String getString(int index) {
        return ReadableNativeMap.castNullable(mList.get(index), String.class, index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return ReadableNativeMap.castNullable(mList.get(index), ReadableNativeArray.class, index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return ReadableNativeMap.castNullable(mList.get(index), ReadableNativeMap.class, index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object value : mList) {
            out.add(ReadableNativeMap.plain(value));
        }
        return out;
    }

    @Override
    public String toString() {
        return mList.toString();
    }
}
