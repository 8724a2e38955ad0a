/*
 * Lua module named LuaFS exposing one directory-creation call, including missing parent
 * directories.
 */
package com.GF.platform.lua;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;

public class LuaFS extends BaseLuaModule {
    public LuaFS(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @LuaMethod
    public void mkdirs(String dir) {
        File file = new File(dir);
        // The boolean result is discarded, so Lua gets no signal on failure or when the directory
        // already exists.
        file.mkdirs();
    }

    @Override
    public void destroy() {

    }


    @Override
    public String getName() {
        return "LuaFS";
    }
}
