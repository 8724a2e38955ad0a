/*
 * The private constructor makes getDefault's instance the only game-room store in the process.
 * isShowSelect is one static flag for all callers.
 */
package com.GF.platform.im.base.manager.messagecontrol;

/**
 * Messages of the game 1:1 room: the store of GFMessageSystemControl, a singleton of its own.
 */
public class GFGameMessageControl extends GFMessageSystemControl {
    public static boolean isShowSelect = false;

    private static final GFGameMessageControl INSTANCE = new GFGameMessageControl();

    private GFGameMessageControl() {
    }

    public static GFGameMessageControl getDefault() {
        return INSTANCE;
    }
}
