// Stand-in for React Native's com.facebook.react.views.view.ReactViewGroup (RN's <View>). There is no layout engine
// here, so children are laid out as in a FrameLayout.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
