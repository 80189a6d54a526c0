package com.taltalia.eye;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dlinklive.eyepro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.7.7.85.2";
  public static final boolean LOG_DEBUG = false;
  public static final int AUTH_CODE = 2;
  public static final long BUILD_TIMESTAMP = 1698217060765L;
}
