package com.handmark.pulltorefresh.extras.viewpager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.handmark.pulltorefresh.extras.viewpager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2110;
  public static final String VERSION_NAME = "";
  /**
   * @deprecated Please use {@code APPLICATION_ID} instead
   */
  @Deprecated
  public static final String PACKAGE_NAME = APPLICATION_ID;
}
