// Stand-in for React Native's com.facebook.react.modules.core.ExceptionsManagerModule, with the app's own addition:
// a static ExceptionHandler that receives fatal JS exceptions instead of having them thrown.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

public class ExceptionsManagerModule implements NativeModule {

    public interface ExceptionHandler {
        void onException(Throwable e);
    }

    private static volatile ExceptionHandler sExceptionHandler;

    public static void setExceptionHandler(ExceptionHandler handler) {
        sExceptionHandler = handler;
    }

    @Override
    public String getName() {
        return "ExceptionsManager";
    }

    @ReactMethod
    public void reportFatalException(String title, ReadableArray details, int exceptionId) {
        // A plain RuntimeException, where RN builds and throws a JavascriptException.
        RuntimeException e = new RuntimeException(title + ", stack: " + (details == null ? "[]" : details.toArrayList()));
        ExceptionHandler handler = sExceptionHandler;
        if (handler == null) {
            throw e;
        }
        handler.onException(e);
    }
}
