// Stand-in for @react-native-community/cameraroll's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.reactnativecommunity.cameraroll;

import com.facebook.react.ReactPackage;

public class CameraRollPackage implements ReactPackage {
}
