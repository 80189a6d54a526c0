package com.taltalia.eye.device.manage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.taltalia.eye.device.manage";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_COMPAT_HS = true;
}
