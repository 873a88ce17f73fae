package com.alnotro.stewotrunner;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alnotro.stewotrunner";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String GOOGLE_PLACES_ANDROID_API_KEY = "YOUR_GOOGLE_PLACES_API_KEY";
    public static final int VERSION_CODE = 35;
    public static final String VERSION_NAME = "2.1.3";
}
