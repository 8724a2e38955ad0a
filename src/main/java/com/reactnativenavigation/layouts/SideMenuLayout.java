/*
 * Layout that also exposes the SideMenu it holds.
 */
package com.reactnativenavigation.layouts;

import com.reactnativenavigation.views.SideMenu;

public interface SideMenuLayout extends Layout {
    SideMenu getSideMenu();
}
