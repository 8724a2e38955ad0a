/*
 * A singleton that hands view creation to whatever factory it is given; it adds no state or
 * caching of its own.
 */
package com.GF.platform.im.base;

import android.content.Context;
import android.view.View;

import com.GF.platform.im.view.GFViewFactory;

/**
 * Makes the IM views for the view managers, each through its factory.
 */
public class GFViewCreator {
    private static final GFViewCreator INSTANCE = new GFViewCreator();

    private GFViewCreator() {
    }

    public static GFViewCreator getDefault() {
        return INSTANCE;
    }

    public View makeView(Context context, GFViewFactory factory) {
        return factory.createView(context);
    }
}
