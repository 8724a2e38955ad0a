// Stand-in for react-native-navigation v1's com.reactnativenavigation.views.SideMenu (a drawer).
package com.reactnativenavigation.views;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

public class SideMenu extends DrawerLayout {
    public SideMenu(Context context) {
        super(context);
    }
}
