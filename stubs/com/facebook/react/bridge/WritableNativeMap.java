// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap (a plain Java map).
package com.facebook.react.bridge;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    public WritableNativeMap() {
    }

    @Override
    public void putNull(String key) {
        mMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mMap.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mMap.put(key, Arguments.toBridge(value));
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mMap.put(key, Arguments.toBridge(value));
    }

    /** The older RN signature, kept for JNI callers that look it up. */
    public void putArray(String key, WritableArray value) {
        putArray(key, (ReadableArray) value);
    }

    /** The older RN signature, kept for JNI callers that look it up. */
    public void putMap(String key, WritableMap value) {
        putMap(key, (ReadableMap) value);
    }
}
