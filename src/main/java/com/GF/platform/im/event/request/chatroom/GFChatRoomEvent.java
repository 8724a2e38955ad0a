/*
 * Marker subclass of GFBaseEvent; subscribers distinguish it solely by class.
 */
package com.GF.platform.im.event.request.chatroom;

import com.GF.platform.im.event.GFBaseEvent;

public class GFChatRoomEvent extends GFBaseEvent {
}
