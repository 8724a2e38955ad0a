/*
 * Event carrying the screenId of a screen being closed, built from either BaseScreenParams or
 * PageParams; getType returns the fixed TYPE tag.
 */
package com.reactnativenavigation.events;

import com.reactnativenavigation.params.BaseScreenParams;
import com.reactnativenavigation.params.PageParams;

public class ScreenCloseEvent implements Event {
    public static final String TYPE = "ScreenCloseEvent";
    private String screenId;

    public ScreenCloseEvent(BaseScreenParams params) {
        this.screenId = params.screenId;
    }

    public ScreenCloseEvent(PageParams params) {
        this.screenId = params.screenId;
    }

    public String getScreenId() {
        return screenId;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
