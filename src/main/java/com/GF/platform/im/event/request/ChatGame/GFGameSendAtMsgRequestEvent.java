/*
 * Standalone event holding a GFMessage; the raw atRoles map starts null and must be assigned
 * separately.
 */
package com.GF.platform.im.event.request.ChatGame;

import com.GF.platform.im.entity.GFMessage;

import java.util.Map;

public class GFGameSendAtMsgRequestEvent {
    public Map atRoles;
    public GFMessage message;

    public GFGameSendAtMsgRequestEvent(GFMessage message) {
        this.message = message;
    }
}
