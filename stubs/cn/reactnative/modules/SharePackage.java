// Stand-in for a community share module's React package (cn.reactnative.modules, npm only; React Native's JS engine cannot run here): registers nothing.
package cn.reactnative.modules;

import com.facebook.react.ReactPackage;

public class SharePackage implements ReactPackage {
}
