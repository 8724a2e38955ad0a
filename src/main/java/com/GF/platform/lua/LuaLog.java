/*
 * Lua module that forwards log lines to android.util.Log at info, debug and error levels under the
 * caller's tag, plus a call that raises a React Native fatal error report.
 */
package com.GF.platform.lua;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.ExceptionsManagerModule;

public class LuaLog extends BaseLuaModule {

    public LuaLog(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @LuaMethod
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @LuaMethod
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @LuaMethod
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @LuaMethod
    public void redbox(String message, ReadableArray details) {
        // Reports message and details through ExceptionsManagerModule as a fatal exception,
        // passing 0 as the exception id.
        getReactApplicationContext()
            .getNativeModule(ExceptionsManagerModule.class)
            .reportFatalException(message, details, 0);
    }

    @Override
    public void destroy() {

    }


    @Override
    public String getName() {
        return "LuaLog";
    }
}
