/*
 * Sends info lines to LogProxy under the fixed tag "GFIM" so they can be filtered together.
 */
package com.GF.platform.im.util;

import com.obbedex.ft_logger.LogProxy;

/**
 * The IM views' log, under one tag.
 */
public class GFLogProxy {
    private static final String TAG = "GFIM";

    public static void i(String msg) {
        LogProxy.i(TAG, msg);
    }
}
