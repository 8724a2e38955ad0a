/*
 * An event object whose public resultList the sender fills with the chosen paths.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.event.GFBaseEvent;

import java.util.List;

/**
 * Paths of the images picked for a chat.
 */
public class GFImageSelectEvent extends GFBaseEvent {
    public List<String> resultList;
}
