// Stand-in for react-native-svg's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
