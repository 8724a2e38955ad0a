/*
 * Wraps a numeric function id received from Lua and hands a result map back through LuaJavaBridge
 * on the UI thread.
 */
package com.GF.platform.lua;

import com.GF.platform.bridge.LuaJavaBridge;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

public class LuaCallback {
    private int funcId;

    public LuaCallback(int funcId) {
        this.funcId = funcId;
    }

    public void invoke(final ReadableMap args) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A negative id is dropped without calling the bridge, and the check runs inside
                // the posted task on the UI thread.
                if (funcId < 0) return;

                LuaJavaBridge.callFuncEx(funcId, args);
            }
        });
    }
}
