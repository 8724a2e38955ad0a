// Stand-in for react-native-fs's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.rnfs;

import com.facebook.react.ReactPackage;

public class RNFSPackage implements ReactPackage {
}
