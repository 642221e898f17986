package com.motorola.oemconfig.rel;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.motorola.oemconfig.rel";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "full";
    public static final int VERSION_CODE = 15021011;
    public static final String VERSION_NAME = "15.02.1.011-rel";
}
