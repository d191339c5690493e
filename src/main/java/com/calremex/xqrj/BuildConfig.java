package com.calremex.xqrj;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  
  public static final String APPLICATION_ID = "com.calremex.xqrj";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "HuaWei";
  
  public static final int VERSION_CODE = 167;
  
  public static final String VERSION_NAME = "25.01";
}
