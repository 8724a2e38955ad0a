package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for SoLoader (com.facebook.soloader:soloader), whose classes stay on the class path: the
 * real init reads ApplicationInfo.nativeLibraryDir, which Robolectric leaves null, and fails there.
 * Here the project's native parts are found on java.library.path (target/native).
 */
public class SoLoader {

  public static void init(Context context, boolean nativeExopackage) {
  }

  public static void loadLibrary(String shortName) {
    // Void here; SoLoader's loadLibrary returns a boolean.
    System.loadLibrary(shortName);
  }
}
