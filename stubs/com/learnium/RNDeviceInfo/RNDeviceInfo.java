// Stand-in for react-native-device-info's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {
}
