/*
 * Loads the native physfs library when the class is first used and exposes its init, mount, asset
 * manager and file read calls as static natives.
 */
package com.facebook.react.common;

import android.content.res.AssetManager;

public class PhysFS {
  static {
    System.loadLibrary("physfs");
  }

  public static native int init(String path);
  public static native void deinit();
  public static native void mount(String path);
  public static native void setAssetManager(AssetManager assetManager);
  public static native byte[] readFileContent(String path);
}
