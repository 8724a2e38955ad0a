/*
 * Standalone event, not a GFBaseEvent, carrying a single GFEmoticonEntity passed to its
 * constructor.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;

public class GFGitEvent {

    public GFEmoticonEntity entity;
    public GFGitEvent(GFEmoticonEntity entity) {
        this.entity = entity;
    }
}
