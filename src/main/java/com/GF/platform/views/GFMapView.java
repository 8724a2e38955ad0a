/*
 * Hosts a GFChatMapView built by the shared GFViewCreator and forwards the id, the args map and
 * the location-change listener to it. Because setId copies the id onto the inner map view, that
 * view carries the same id that React Native assigns to this wrapper.
 */
package com.GF.platform.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.GF.platform.R;
import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.GFMapViewFactory;
import com.GF.platform.im.view.chatmap.GFChatMapView;
import com.facebook.react.bridge.ReadableMap;

public class GFMapView extends LinearLayout {
    GFChatMapView gfChatMapView;

    public GFMapView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gf_message_bg));

        GFMapViewFactory factory = new GFMapViewFactory();
        GFViewCreator mGFViewCreator = GFViewCreator.getDefault();
        gfChatMapView = (GFChatMapView) mGFViewCreator.makeView(getContext(), factory);
        // The map view is added without explicit layout params, unlike the wrapper itself, so
        // LinearLayout's default params apply to it.
        addView(gfChatMapView);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        // Keeps the inner map view's id equal to the wrapper's tag, while the manager's onChange
        // dispatches each event to whatever viewTag it receives.
        gfChatMapView.setId(id);
    }

    public void setArgs(ReadableMap data) {
        gfChatMapView.setArgs(data);
    }

    public void setOnChangeLocationListener(GFChatMapView.OnChangeLocationListener onChangeLocationListener) {
        gfChatMapView.setOnChangeLocationListener(onChangeLocationListener);
    }
}
