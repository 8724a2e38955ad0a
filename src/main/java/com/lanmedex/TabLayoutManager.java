/*
 * A view manager registered as RCTTabLayout that creates TabLayoutView instances and turns each
 * React child into a tab. It also implements TabLayout's selection callbacks, which take no
 * action.
 */
package com.lanmedex;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutManager extends ViewGroupManager<TabLayoutView> implements TabLayout.OnTabSelectedListener {

    private static String REACT_CLASS = "RCTTabLayout";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    protected TabLayoutView createViewInstance(@NonNull ThemedReactContext reactContext) {
        TabLayoutView layoutView = new TabLayoutView(reactContext);
        return layoutView;
    }

    // Each child becomes the custom view of a new tab
    @Override
    public void addView(TabLayoutView parent, View child, int index) {
        // The index argument is not consulted, because addTab appends. Tabs therefore follow the
        // order in which children arrive, and each child is wrapped as a tab's custom view instead
        // of being added directly.
        parent.addTab(parent.newTab().setCustomView(child));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
