package com.taltalia.p2pv2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.taltalia.p2pv2";
  public static final String BUILD_TYPE = "release";
  public static final String P2P_VERSION = "26b2f757";
  public static final String P2P_VERSION_NAME = "v3.2";
  public static final boolean IS_VERSION_3_2 = true;
}
