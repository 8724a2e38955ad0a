/*
 * A private constructor and a static instance give one game-group store per process, reached
 * through getDefault. isShowSelect is a static flag shared by all callers.
 */
package com.GF.platform.im.base.manager.messagecontrol;

/**
 * Messages of the game group chat: the store of GFMessageSystemControl, a singleton of its own.
 */
public class GFGameMessageGroupControl extends GFMessageSystemControl {
    public static boolean isShowSelect = false;

    private static final GFGameMessageGroupControl INSTANCE = new GFGameMessageGroupControl();

    private GFGameMessageGroupControl() {
    }

    public static GFGameMessageGroupControl getDefault() {
        return INSTANCE;
    }
}
