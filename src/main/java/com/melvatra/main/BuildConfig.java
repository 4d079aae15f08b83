package com.melvatra.main;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.melvatra.main";
  public static final String buildType = "release";
}
