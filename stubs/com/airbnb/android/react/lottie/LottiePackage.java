// Stand-in for lottie-react-native's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.airbnb.android.react.lottie;

import com.facebook.react.ReactPackage;

public class LottiePackage implements ReactPackage {
}
