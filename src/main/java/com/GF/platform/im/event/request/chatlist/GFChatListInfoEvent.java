/*
 * Bus payload typed by class, carrying only the inherited name and map.
 */
package com.GF.platform.im.event.request.chatlist;

import com.GF.platform.im.event.GFBaseEvent;

public class GFChatListInfoEvent extends GFBaseEvent {
}
