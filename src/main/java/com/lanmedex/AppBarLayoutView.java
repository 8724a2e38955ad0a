/*
 * AppBarLayout that fills the parent's width and wraps its own height.
 */
package com.lanmedex;

import android.content.Context;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar inside the coordinator layout; its header and tab children scroll by their own flags.
 */
public class AppBarLayoutView extends AppBarLayout {

    public AppBarLayoutView(Context context) {
        super(context);
        // Coordinator layout params let the surrounding CoordinatorLayout apply the app bar's
        // behavior to this view.
        setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
