/*
 * A movement method that clicks a ClickableSpan only on a short tap. It stores the down time, and
 * on up clicks the span under the finger if less than the long-press timeout has passed. Touches
 * that land off every span return false, so the TextView's own handling still runs.
 */
package com.GF.platform.im.widget.emojitextview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Taps on a link or phone number in a message open it; a long press is left to the message's own
 * long-press menu.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Created lazily and shared by every TextView that uses it, so downTime belongs to whichever
     * view was last pressed.
     */
    private static LinkMovementClickMethod instance;
    private long downTime;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
        }
        // Moves and other actions are not consumed here, so scrolling and the view's own gestures
        // still receive them.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts the touch into layout coordinates by removing padding and adding scroll. Touch
        // x 50 with 10 px of left padding and no scroll gives 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // With a 500 ms timeout, an up after 300 ms clicks. An up after 600 ms does not click, but
        // is still consumed because it is over a link.
        if (action == MotionEvent.ACTION_UP && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
            links[0].onClick(widget);
        }
        return true;
    }
}
