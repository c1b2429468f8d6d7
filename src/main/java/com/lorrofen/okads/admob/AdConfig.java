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

    // The interstitial settings under the names InterstitialAdManager reads them by.

    default boolean isInterstitialEnabled() {
        return isEnabled();
    }

    default String interstitialAdUnitId() {
        return getAppId();
    }

    /** Loads allowed per process while ads are fully allowed. */
    default long interstitialLoadLimit() {
        return getMaxCount();
    }

    /** Loads allowed per process while ads are restricted. */
    default long restrictedInterstitialLoadLimit() {
        return getStartTimeMillis();
    }

    default long interstitialIntervalMillis() {
        return getIntervalMillis();
    }

    default long interstitialPreloadAheadMillis() {
        return getDelayMillis();
    }

    default long minActivitiesBetweenInterstitials() {
        return getTimeoutMillis();
    }

    /**
     * The address RegionAdBlockCheck asks (HTTP 200 means ads are blocked in this region): the
     * system property "okads.regionCheckUrl" when set, so a run can point it at a server of its
     * own, else getPlacementKey().
     */
    default String regionCheckUrl() {
        return System.getProperty("okads.regionCheckUrl", getPlacementKey());
    }
}
