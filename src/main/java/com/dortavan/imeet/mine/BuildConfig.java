package com.dortavan.imeet.mine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortavan.imeet.mine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "1.2.6";
  public static final boolean IS_BUILD_MODULE = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
}
