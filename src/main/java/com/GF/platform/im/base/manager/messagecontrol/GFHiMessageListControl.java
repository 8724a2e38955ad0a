/*
 * One shared instance is reached through getDefault. Its three methods pass straight to the base
 * store: they add through addSystemMessage and find a row either by uid or by its position in the
 * list.
 */
package com.GF.platform.im.base.manager.messagecontrol;

import com.GF.platform.im.entity.GFMessage;

/**
 * The say-hi list (greetings from strangers), by uid, newest first: the store of
 * GFSystemMessageListControl, a singleton of its own.
 */
public class GFHiMessageListControl extends GFSystemMessageListControl {
    private static final GFHiMessageListControl INSTANCE = new GFHiMessageListControl();

    private GFHiMessageListControl() {
    }

    public static GFHiMessageListControl getDefault() {
        return INSTANCE;
    }

    public void addHiMessage(GFMessage message) {
        addSystemMessage(message);
    }

    public GFMessage getHiMessage(String uid) {
        return getSystemMessage(uid);
    }

    public GFMessage getHiMessage(int position) {
        return getSystemMessage(position);
    }
}
