/*
 * Scroll event that carries pixel measures. obtain records the view tag, event type and sizes,
 * getEventName takes the JS name from the type, and dispatch converts each value to dp and sends
 * the nested payload to JS.
 */
package com.lannodex;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The table's scroll, sent to JS as a React Native scroll event: contentOffset, contentSize and
 * layoutMeasurement, in dp.
 */
public class RNTableViewScrollEvent extends Event<RNTableViewScrollEvent> {

    private RNTableEventType mType;
    /**
     * All six values are in pixels; conversion to dp waits until dispatch.
     */
    private int mScrollX, mScrollY, mContentWidth, mContentHeight, mWidth, mHeight;

    public static RNTableViewScrollEvent obtain(int viewTag, RNTableEventType type, int scrollX, int scrollY,
                                                int contentWidth, int contentHeight, int width, int height) {
        // Creates a new event on every call instead of taking one from a pool.
        RNTableViewScrollEvent event = new RNTableViewScrollEvent();
        // init attaches the view tag, which dispatch later sends with the payload through
        // getViewTag.
        event.init(viewTag);
        event.mType = type;
        event.mScrollX = scrollX;
        event.mScrollY = scrollY;
        event.mContentWidth = contentWidth;
        event.mContentHeight = contentHeight;
        event.mWidth = width;
        event.mHeight = height;
        return event;
    }

    @Override
    public String getEventName() {
        // The event type decides which JS handler receives the event, so this one class serves
        // every kind of scroll.
        return mType.getJSEventName();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap contentOffset = Arguments.createMap();
        // toDIPFromPixel divides by the screen density: a scrollY of 600 px at density 3 is
        // reported as y = 200.
        contentOffset.putDouble("x", PixelUtil.toDIPFromPixel(mScrollX));
        contentOffset.putDouble("y", PixelUtil.toDIPFromPixel(mScrollY));
        WritableMap contentSize = Arguments.createMap();
        contentSize.putDouble("width", PixelUtil.toDIPFromPixel(mContentWidth));
        contentSize.putDouble("height", PixelUtil.toDIPFromPixel(mContentHeight));
        WritableMap layoutMeasurement = Arguments.createMap();
        layoutMeasurement.putDouble("width", PixelUtil.toDIPFromPixel(mWidth));
        layoutMeasurement.putDouble("height", PixelUtil.toDIPFromPixel(mHeight));
        WritableMap event = Arguments.createMap();
        event.putMap("contentOffset", contentOffset);
        event.putMap("contentSize", contentSize);
        event.putMap("layoutMeasurement", layoutMeasurement);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }
}
