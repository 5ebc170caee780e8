package com.elralor.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elralor.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sdkProd";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.9.3";
  public static final String FULL_SDK_VERSION = "5.9.3.dc68ef96";
  public static final String MODE = "PRODUCTION";
}
