package com.melvatra.database;

/** The layout id under the name LaunchDatabaseActivity uses; the value is R's. */
public final class Resources2 {
  private Resources2() {
  }

  public static final class Layout2 {
    public static final int activity_launch_database = R.layout.activity_launch_database;

    private Layout2() {
    }
  }
}
