/*
 * Standalone event pairing an integer link mask with a link address string.
 */
package com.GF.platform.im.event.normal;

public class GFLinkEvent {
    public int linkMask;
    public String linkAddr;

    public GFLinkEvent(int linkMask, String linkAddr) {
        this.linkMask = linkMask;
        this.linkAddr = linkAddr;
    }
}
