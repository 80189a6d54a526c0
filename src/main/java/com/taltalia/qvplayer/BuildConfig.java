package com.taltalia.qvplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.taltalia.qvplayer";
  public static final String BUILD_TYPE = "release";
  public static final long BUILD_TIMESTAMP = 1697531214916L;
  public static final String S_VERSION = "S18644";
  public static final String SDK_VERSION = "V1.0";
}
