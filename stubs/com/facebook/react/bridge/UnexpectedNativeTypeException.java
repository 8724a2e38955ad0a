// Stand-in for React Native's com.facebook.react.bridge.UnexpectedNativeTypeException: a value read as the wrong type.
package com.facebook.react.bridge;

public class UnexpectedNativeTypeException extends RuntimeException {
    public UnexpectedNativeTypeException(String msg) {
        super(msg);
    }
}
