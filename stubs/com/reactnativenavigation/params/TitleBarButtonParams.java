// Stand-in for react-native-navigation v1's com.reactnativenavigation.params.TitleBarButtonParams.
package com.reactnativenavigation.params;

import android.graphics.drawable.Drawable;

public class TitleBarButtonParams {
    public String label;
    public Drawable icon;
    public String eventId;
}
