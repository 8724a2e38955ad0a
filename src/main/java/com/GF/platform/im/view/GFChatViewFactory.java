/*
 * A GFViewFactory subclass whose createView returns a new GFChatViewDispatcher for the given
 * Context on every call.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

public class GFChatViewFactory extends GFViewFactory {
    @Override
    public View createView(Context context) {
        return GFChatViewDispatcher.getInstance(context);
    }
}
