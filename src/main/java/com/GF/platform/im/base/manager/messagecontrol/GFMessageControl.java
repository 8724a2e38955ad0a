/*
 * The private constructor makes getDefault's instance the only store of this kind in the process.
 * isShowSelect is one static flag for every caller.
 */
package com.GF.platform.im.base.manager.messagecontrol;

/**
 * Messages of the 1:1 room and the secretary chat: the store of GFMessageSystemControl, a singleton of its own.
 */
public class GFMessageControl extends GFMessageSystemControl {
    public static boolean isShowSelect = false;

    private static final GFMessageControl INSTANCE = new GFMessageControl();

    private GFMessageControl() {
    }

    public static GFMessageControl getDefault() {
        return INSTANCE;
    }
}
