// Stand-in for react-native-navigation v1's com.reactnativenavigation.utils.ViewUtils.
package com.reactnativenavigation.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    /** Runs task once, just before the view is next drawn. */
    public static void runOnPreDraw(final View view, final Runnable task) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                task.run();
                return true;
            }
        });
    }
}
