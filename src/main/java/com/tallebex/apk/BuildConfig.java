package com.tallebex.apk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.tallebex.apk";
  public static final String BUILD_TYPE = "release";
  public static final String APP_File_Provider ="com.tallebex.apk.FileProvider";
  public static final String FLAVOR = "firebase";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.2.6";
}
