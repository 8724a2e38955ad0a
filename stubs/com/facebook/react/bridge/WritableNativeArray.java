// Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray (a plain Java list).
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    public WritableNativeArray() {
    }

    @Override
    public void pushNull() {
        mList.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mList.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mList.add(value);
    }

    @Override
    public void pushInt(int value) {
        mList.add((double) value);
    }

    @Override
    public void pushString(String value) {
        mList.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mList.add(Arguments.toBridge(array));
    }

    @Override
    public void pushMap(ReadableMap map) {
        mList.add(Arguments.toBridge(map));
    }

    /** The older RN signature, kept for JNI callers that look it up. */
    public void pushArray(WritableArray array) {
        pushArray((ReadableArray) array);
    }

    /** The older RN signature, kept for JNI callers that look it up. */
    public void pushMap(WritableMap map) {
        pushMap((ReadableMap) map);
    }
}
