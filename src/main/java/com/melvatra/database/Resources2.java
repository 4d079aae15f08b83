package com.melvatra.database;

/**
 * The database module's spelling of its resources; each entry is the generated R entry.
 */
public final class Resources2 {

    private Resources2() {
    }

    public static final class Layout2 {
        public static final int activity_launch_database = R.layout.activity_launch_database;
    }
}
