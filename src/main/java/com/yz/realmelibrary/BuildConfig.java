package com.yz.realmelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yz.realmelibrary";
  public static final String BUILD_TYPE = "release";
  public static final int REALM_VERSION = 1;
  public static final String AppPackageName = "com.elrovel.enterprise";
  public static final String REALM_NAME = "YzRealmName";
}
