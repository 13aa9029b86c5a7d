package com.renrirex.commerceonline;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renrirex.commerceonline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ygb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "4.5.7";
  public static final boolean LOG_DEBUG = false;
}
