/*
 * Payload type GFEventDispatch posts to the default bus for unrouted messages.
 */
package com.GF.platform.im.event;

public class GFDispatchModelEvent extends GFBaseEvent {
}
