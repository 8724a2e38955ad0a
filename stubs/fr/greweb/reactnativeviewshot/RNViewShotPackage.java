// Stand-in for react-native-view-shot's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package fr.greweb.reactnativeviewshot;

import com.facebook.react.ReactPackage;

public class RNViewShotPackage implements ReactPackage {
}
