// Stand-in for react-native-video's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.brentvatne.react;

import com.facebook.react.ReactPackage;

public class ReactVideoPackage implements ReactPackage {
}
