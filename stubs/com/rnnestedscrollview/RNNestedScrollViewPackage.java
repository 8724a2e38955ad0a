// Stand-in for react-native-nested-scroll-view's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.rnnestedscrollview;

import com.facebook.react.ReactPackage;

public class RNNestedScrollViewPackage implements ReactPackage {
}
