package com.lorrofen.okads.admob;

/**
 * Ad settings read through AdContextProvider.config; the state gates use the banner and active
 * flags.
 */
public interface AdConfig {

    String getAppId();

    boolean isEnabled();

    long getStartTimeMillis();

    long getIntervalMillis();

    long getTimeoutMillis();

    long getDelayMillis();

    long getMaxCount();

    boolean isBannerEnabled();

    boolean isConfigActive();

    String getBannerUnitId();

    String getPlacementKey();
}
