/*
 * Bus event carrying one boolean flag, isExit, set by its only constructor.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.event.GFBaseEvent;

public class GFPermissionEvent extends GFBaseEvent {
    public boolean isExit;

    public GFPermissionEvent(boolean isExit) {
        this.isExit = isExit;
    }

}
