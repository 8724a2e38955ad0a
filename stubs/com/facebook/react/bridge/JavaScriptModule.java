// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule: a JS-side module the native side calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
