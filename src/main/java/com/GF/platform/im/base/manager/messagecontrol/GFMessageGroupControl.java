/*
 * The private constructor makes getDefault's instance the only group-chat store in the process.
 * isShowSelect is one static flag for all callers.
 */
package com.GF.platform.im.base.manager.messagecontrol;

/**
 * Messages of the group chat: the store of GFMessageSystemControl, a singleton of its own.
 */
public class GFMessageGroupControl extends GFMessageSystemControl {
    public static boolean isShowSelect = false;

    private static final GFMessageGroupControl INSTANCE = new GFMessageGroupControl();

    private GFMessageGroupControl() {
    }

    public static GFMessageGroupControl getDefault() {
        return INSTANCE;
    }
}
