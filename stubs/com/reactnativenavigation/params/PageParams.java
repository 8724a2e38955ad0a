// Stand-in for react-native-navigation v1's com.reactnativenavigation.params.PageParams.
package com.reactnativenavigation.params;

public class PageParams {
    public String screenId;
}
