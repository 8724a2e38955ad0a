/*
 * GFBaseEvent subclass holding a GFMessage from its constructor; the raw atPerson map starts null
 * until a caller assigns it.
 */
package com.GF.platform.im.event.request.chatgroup;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

import java.util.Map;

public class GFGroupSendAtMsgRequestEvent extends GFBaseEvent {
    public Map atPerson;
    public GFMessage message;

    public GFGroupSendAtMsgRequestEvent(GFMessage message) {
        this.message = message;
    }
}
