// Stand-in for React Native's com.facebook.react.bridge.BaseJavaModule.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** Constants the module exports to JS (read by the host); none unless overridden. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
