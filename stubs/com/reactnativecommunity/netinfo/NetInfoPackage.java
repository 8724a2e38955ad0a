// Stand-in for @react-native-community/netinfo's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.reactnativecommunity.netinfo;

import com.facebook.react.ReactPackage;

public class NetInfoPackage implements ReactPackage {
}
