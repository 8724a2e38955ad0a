/*
 * Bus event carrying a single GFMessage given to its constructor, plus the inherited name and map
 * fields.
 */
package com.GF.platform.im.event.request.chatroom;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFRoomSendMsgRequestEvent extends GFBaseEvent {
    public GFMessage message;
    public GFRoomSendMsgRequestEvent(GFMessage message) {
        this.message = message;
    }

}
