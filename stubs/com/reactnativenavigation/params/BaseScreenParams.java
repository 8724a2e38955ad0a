// Stand-in for react-native-navigation v1's com.reactnativenavigation.params.BaseScreenParams.
package com.reactnativenavigation.params;

public class BaseScreenParams {
    public String screenId;
}
