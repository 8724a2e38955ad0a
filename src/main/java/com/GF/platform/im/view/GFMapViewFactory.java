/*
 * A GFViewFactory subclass whose createView returns the view that GFChatMapView.newInstance builds
 * from the Context.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

import com.GF.platform.im.view.chatmap.GFChatMapView;

public class GFMapViewFactory extends GFViewFactory {

    @Override
    public View createView(Context context) {
        return GFChatMapView.newInstance(context);
    }
}
