package com.tc.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.tc.library";
  public static final String LIBRARY_PACKAGE_NAME = "com.tc.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean crashHandler = false;
  public static final boolean isDebug = false;
public static final String BASE_URL_LOGIN = "https://api.weixin.qq.com";
public static final String BASE_URL_CALREMEX = "http://www.server.example";
}
