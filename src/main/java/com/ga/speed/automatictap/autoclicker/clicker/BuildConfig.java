package com.ga.speed.automatictap.autoclicker.clicker;

/**
 * The build constants that the Android Gradle plugin would generate (this Maven build does not):
 * the release build of version 2.0.6.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ga.speed.automatictap.autoclicker.clicker";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0.6";

    private BuildConfig() {
    }
}
