package com.dorraria.pay;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dorraria.pay";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
