/*
 * Bus event pairing a GFMessage with an integer chatType, both taken by the constructor in
 * message-then-type order, beside inherited name and map.
 */
package com.GF.platform.im.event.request.chatroom;

import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.event.GFBaseEvent;

public class GFRoomSendVoiceRequestEvent extends GFBaseEvent {

    public int chatType;
    public GFMessage message;

    public GFRoomSendVoiceRequestEvent(GFMessage message, int chatType) {
        this.message = message;
        this.chatType = chatType;
    }

}
