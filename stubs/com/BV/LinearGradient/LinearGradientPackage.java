// Stand-in for react-native-linear-gradient's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
