/*
 * Bus event holding the GFMessage it concerns, set by its constructor, alongside the inherited
 * name and map.
 */
package com.GF.platform.im.event.request.chatlist;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFListDelMsgRequestEvent extends GFBaseEvent {
    public GFMessage message;

    public GFListDelMsgRequestEvent(GFMessage message) {
        this.message = message;
    }
}
