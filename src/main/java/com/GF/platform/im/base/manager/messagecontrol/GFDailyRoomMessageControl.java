/*
 * A private constructor and a static instance give one daily-room store per process, reached
 * through getDefault. isShowSelect is a static flag shared by every caller.
 */
package com.GF.platform.im.base.manager.messagecontrol;

/**
 * Messages of the daily room: the store of GFMessageSystemControl, a singleton of its own.
 */
public class GFDailyRoomMessageControl extends GFMessageSystemControl {
    public static boolean isShowSelect = false;

    private static final GFDailyRoomMessageControl INSTANCE = new GFDailyRoomMessageControl();

    private GFDailyRoomMessageControl() {
    }

    public static GFDailyRoomMessageControl getDefault() {
        return INSTANCE;
    }
}
