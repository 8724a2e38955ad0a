/*
 * GFBaseEvent subclass carrying one GFMessage supplied through its only constructor, plus
 * inherited name and map.
 */
package com.GF.platform.im.event.request.chatgroup;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFGroupSendMsgRequestEvent extends GFBaseEvent {

    public GFMessage message;

    public GFGroupSendMsgRequestEvent(GFMessage message) {
        this.message = message;
    }
}
