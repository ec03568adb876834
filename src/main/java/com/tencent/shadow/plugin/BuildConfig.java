package com.tencent.shadow.plugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oxjh.xtdfzz.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.oxjh.xtdfzz.vivo";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
}
