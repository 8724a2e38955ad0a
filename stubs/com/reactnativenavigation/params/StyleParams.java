// Stand-in for react-native-navigation v1's com.reactnativenavigation.params.StyleParams.
package com.reactnativenavigation.params;

public class StyleParams {
    public boolean bottomTabsHidden;
}
