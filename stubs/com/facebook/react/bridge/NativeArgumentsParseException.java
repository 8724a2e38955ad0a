// Stand-in for React Native's com.facebook.react.bridge.NativeArgumentsParseException.
package com.facebook.react.bridge;

public class NativeArgumentsParseException extends RuntimeException {
    public NativeArgumentsParseException(String detailMessage, Throwable t) {
        super(detailMessage, t);
    }
}
