package com.valnoto.dsbc.kb;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valnoto.dsbc.kb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "3839_v1.0";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
