// Stand-in for @react-native-community/viewpager's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.reactnativecommunity.viewpager;

import com.facebook.react.ReactPackage;

public class RNCViewPagerPackage implements ReactPackage {
}
