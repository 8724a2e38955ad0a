// Stand-in for react-native-zip-archive's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.rnziparchive;

import com.facebook.react.ReactPackage;

public class RNZipArchivePackage implements ReactPackage {
}
