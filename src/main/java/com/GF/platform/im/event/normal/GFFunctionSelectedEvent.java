/*
 * Bus event carrying one GFFunction given to its only constructor, alongside the inherited name
 * and map fields.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.event.GFBaseEvent;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;

public class GFFunctionSelectedEvent extends GFBaseEvent {

    public GFFunction gfFunction;

    public GFFunctionSelectedEvent(GFFunction gfFunction) {
        this.gfFunction = gfFunction;
    }
}
