/*
 * Marker for methods BaseLuaModule exposes; runtime retention lets reflection find it through
 * getAnnotation.
 */
package com.GF.platform.lua;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LuaMethod {}
