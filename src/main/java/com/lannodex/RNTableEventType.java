/*
 * Maps each table event kind to the top-prefixed name that RNTableEvent.getEventName sends to
 * JavaScript. Each constant fixes its name once, in the constructor.
 */
package com.lannodex;

public enum RNTableEventType {

    PRESS("topPress"),
    CHANGE("topChange"),
    SCROLL("topScroll"),
    WILL_DISPLAY_CELL("topWillDisplayCell"),
    END_DISPLAY_CELL("topEndDisplayingCell"),
    ITEM_NOTIFY("topItemNotification"),
    ACCESSORY_PRESS("topAccessoryPress"),
    PULL_TO_REFRESH("topPullToRefresh"),
    LOAD_MORE("topLoadMore"),
    CUSTOM_EDIT("topCustomEdit"),
    MOMENTUM_END("topMomentumScrollEnd");

    private final String mJSEventName;

    RNTableEventType(String jsEventName) {
        mJSEventName = jsEventName;

    }

    public String getJSEventName() {
        return mJSEventName;
    }
}
