/*
 * Mutable holder pairing a title-bar button's params with a navigator event id; MenuListAdapter
 * reads both to draw a row and to send its click event.
 */
package com.reactnativenavigation.layouts.popupmenu;

import com.reactnativenavigation.params.TitleBarButtonParams;

public class MenuItemModel {
    private TitleBarButtonParams params;
    private String navigatorEventId;

    public TitleBarButtonParams getParams() {
        return params;
    }

    public void setParams(TitleBarButtonParams params) {
        this.params = params;
    }

    public String getNavigatorEventId() {
        return navigatorEventId;
    }

    public void setNavigatorEventId(String navigatorEventId) {
        this.navigatorEventId = navigatorEventId;
    }
}
