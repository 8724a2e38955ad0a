// Stand-in for @react-native-community/async-storage's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
