/*
 * Maps JS command names to ids and sends each incoming command to a handler. scrollTo is turned
 * into a ScrollToCommandData with the offset in pixels, scrollToRow passes the raw arguments
 * through, and any other id throws.
 */
package com.lannodex;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;

import java.util.Map;

/**
 * The table's JS commands: scrollTo(x, y, animated) with offsets in dp, and
 * scrollToRow(section, row, scrollPosition, animated).
 */
public class RNTableViewCommandHelper {

    public static final int COMMAND_SCROLL_TO = 1;
    public static final int COMMAND_SCROLL_TO_ROW = 2;

    public interface ScrollCommandHandler<T> {
        void scrollTo(T view, ScrollToCommandData data);

        void scrollToRow(T view, ReadableArray args);
    }

    public static class ScrollToCommandData {
        public final int mDestY;
        public final boolean mAnimated;

        ScrollToCommandData(int destY, boolean animated) {
            mDestY = destY;
            mAnimated = animated;
        }
    }

    public static Map<String, Integer> getCommandsMap() {
        // receiveCommand switches on these same ids, so the map and the switch must change
        // together.
        return MapBuilder.of("scrollTo", COMMAND_SCROLL_TO, "scrollToRow", COMMAND_SCROLL_TO_ROW);
    }

    public static <T> void receiveCommand(ScrollCommandHandler<T> handler, T view, int commandType, ReadableArray args) {
        switch (commandType) {
            case COMMAND_SCROLL_TO:
                // The y offset is converted from dp and rounded: 100.4 dp at density 3 is 301.2
                // px, which becomes 301.
                int destY = Math.round(PixelUtil.toPixelFromDIP(args.getDouble(1)));
                handler.scrollTo(view, new ScrollToCommandData(destY, args.getBoolean(2)));
                return;
            case COMMAND_SCROLL_TO_ROW:
                handler.scrollToRow(view, args);
                return;
            default:
                // An unknown id fails with an exception naming the view's class instead of being
                // ignored.
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandType, view.getClass().getSimpleName()));
        }
    }
}
