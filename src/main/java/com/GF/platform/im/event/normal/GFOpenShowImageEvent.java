/*
 * Standalone field-free event, not a GFBaseEvent; only its type matters to subscribers.
 */
package com.GF.platform.im.event.normal;

public class GFOpenShowImageEvent {
}
