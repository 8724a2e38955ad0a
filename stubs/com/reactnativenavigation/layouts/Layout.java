// Stand-in for react-native-navigation v1's com.reactnativenavigation.layouts.Layout.
package com.reactnativenavigation.layouts;

public interface Layout {
}
