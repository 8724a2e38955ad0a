// Stand-in for react-native-picker's React package (npm only; React Native's JS engine cannot run here): registers nothing.
package com.beefe.picker;

import com.facebook.react.ReactPackage;

public class PickerViewPackage implements ReactPackage {
}
