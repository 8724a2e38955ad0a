// Stand-in for react-native-navigation v1's com.reactnativenavigation.animation.VisibilityAnimator: slides a view out
// by its height (up or down) and back.
package com.reactnativenavigation.animation;

import android.view.View;

public class VisibilityAnimator {
    public enum HideDirection {
        Up, Down
    }

    private final View view;
    private final int hiddenTranslationY;

    public VisibilityAnimator(View view, HideDirection hideDirection, int height) {
        this.view = view;
        this.hiddenTranslationY = hideDirection == HideDirection.Up ? -height : height;
    }

    public void setVisible(boolean visible, boolean animate) {
        float translationY = visible ? 0 : hiddenTranslationY;
        if (animate) {
            view.animate().translationY(translationY).setDuration(300).start();
        } else {
            view.setTranslationY(translationY);
        }
    }
}
