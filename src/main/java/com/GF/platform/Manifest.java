/*
 * String constants holding four permission names, each prefixed with the package name, used by the
 * app's push-related components.
 */
package com.GF.platform;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.GF.platform.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.GF.platform.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.GF.platform.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.GF.platform.permission.PUSH_WRITE_PROVIDER";
  }
}
