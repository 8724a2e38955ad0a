// Stand-in for react-native-smartrefreshlayout's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.reactlibrary;

import com.facebook.react.ReactPackage;

public class SmartRefreshPackage implements ReactPackage {
}
