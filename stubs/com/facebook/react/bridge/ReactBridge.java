// Stand-in for React Native's com.facebook.react.bridge.ReactBridge: there is no native bridge library to load.
package com.facebook.react.bridge;

public class ReactBridge {
    public static void staticInit() {
    }
}
