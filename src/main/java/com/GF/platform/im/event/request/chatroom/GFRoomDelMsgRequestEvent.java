/*
 * GFBaseEvent subclass wrapping one GFMessage taken by its constructor, together with the
 * inherited name and map.
 */
package com.GF.platform.im.event.request.chatroom;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFRoomDelMsgRequestEvent extends GFBaseEvent {
    public GFMessage message;
    public GFRoomDelMsgRequestEvent(GFMessage message) {
        this.message = message;
    }
}
