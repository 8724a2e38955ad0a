/*
 * A view manager registered as RCTHeaderView that creates HeaderLayoutView instances and exposes
 * their height to JS as the headerHeight prop. Children are added through the base manager with no
 * changes.
 */
package com.lanmedex;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class HeaderLayoutManager extends ViewGroupManager<HeaderLayoutView> {

    private static String REACT_CLASS = "RCTHeaderView";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    protected HeaderLayoutView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new HeaderLayoutView(reactContext);
    }

    /**
     * Converts the dp value to pixels and writes it into the view's existing params, so the scroll
     * flags and gravity set in the view's constructor are kept. For example, 100 dp at 2.75
     * density becomes 275 px. The cast truncates fractional pixels, and an absent prop falls back
     * to 100 dp.
     */
    @ReactProp(name = "headerHeight", defaultInt = 100)
    public void setHeaderHeight(HeaderLayoutView view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) PixelUtil.toPixelFromDIP(height);
        view.setLayoutParams(params);
    }

    @Override
    public void addView(HeaderLayoutView parent, View child, int index) {
        super.addView(parent, child, index);
    }
}
