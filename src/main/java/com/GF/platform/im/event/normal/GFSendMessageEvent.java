/*
 * Bus event wrapping one GFMessage from its constructor, plus the inherited name and map fields.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFSendMessageEvent extends GFBaseEvent {

    public GFMessage message;

    public GFSendMessageEvent(GFMessage message) {
        this.message = message;
    }
}
