/*
 * Registers a React Native view manager named CTLCoordinatorLayoutAndroid that creates
 * CoordinatorLayoutView instances and adjusts children as they are added. Scrolling content
 * children get match-parent params carrying the app bar scrolling behavior, so they are placed
 * below an app bar and drive its collapse. Other children keep the params set by the base addView.
 */
package com.lanmedex;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutManager extends ViewGroupManager<CoordinatorLayoutView> {

    private static final String REACT_CLASS = "CTLCoordinatorLayoutAndroid";

    @Override
    public CoordinatorLayoutView createViewInstance(ThemedReactContext reactContext) {
        return new CoordinatorLayoutView(reactContext);
    }

    @Override
    public void addView(CoordinatorLayoutView parent, View child, int index) {
        super.addView(parent, child, index);
        // Only NestedScrollView and ViewPager children get AppBarLayout.ScrollingViewBehavior. Any
        // other child type, apart from the AppBarLayoutView case below, is left as the base
        // addView placed it.
        if (child instanceof NestedScrollView || child instanceof ViewPager) {
            final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            child.setLayoutParams(params);
        } else if (child instanceof AppBarLayoutView) {
            // Re-applies the child's own params unchanged, and setLayoutParams also requests a new
            // layout for the child.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            child.setLayoutParams(params);
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
