package com.solvavia.shoppinglover;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvavia.shoppinglover";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "shoppinglover-1.14";
  @Deprecated
  public static final String PACKAGE_NAME = "com.solvavia.shoppinglover";
}
