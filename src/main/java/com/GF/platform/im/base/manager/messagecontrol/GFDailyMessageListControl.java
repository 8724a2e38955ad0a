/*
 * One shared instance, reached through getDefault, holds the daily list; its methods pass straight
 * through to the base store.
 */
package com.GF.platform.im.base.manager.messagecontrol;

import com.GF.platform.im.entity.GFMessage;

/**
 * The list of daily rooms, by uid, newest first: the store of GFSystemMessageListControl, a
 * singleton of its own.
 */
public class GFDailyMessageListControl extends GFSystemMessageListControl {
    private static final GFDailyMessageListControl INSTANCE = new GFDailyMessageListControl();

    private GFDailyMessageListControl() {
    }

    public static GFDailyMessageListControl getDefault() {
        return INSTANCE;
    }

    /**
     * Goes to the base store's addSystemMessage, so the message lands in this daily list.
     */
    public void addHiMessage(GFMessage message) {
        addSystemMessage(message);
    }

    public GFMessage getDailyMessage(String uid) {
        return getSystemMessage(uid);
    }
}
