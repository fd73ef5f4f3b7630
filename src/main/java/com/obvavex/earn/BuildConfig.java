package com.obvavex.earn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obvavex.earn";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "fabu";
  public static final int VERSION_CODE = 2024032000;
  public static final String VERSION_NAME = "1.9.3.test";
}
