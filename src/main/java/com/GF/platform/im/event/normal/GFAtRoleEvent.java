/*
 * Bus payload typed by class, carrying only the inherited name and map.
 */
package com.GF.platform.im.event.normal;

import com.GF.platform.im.event.GFBaseEvent;

public class GFAtRoleEvent extends GFBaseEvent {

}
