/*
 * Decides which AdState applies by checking in a fixed priority: member, remove-ad and rewarded
 * users first, then whether the config is active, then a stored region-block flag, then consent.
 * The first match wins, and Normal is returned only when none applies.
 */
package com.lorrofen.okads.admob;

import adcore.AdContextProvider;

public final class AdStateResolver {

    public static final kotlin.Lazy<ConsentManager> stateCache = ConsentStatus.manager;
    /**
     * Starts true, so resolveState yields UMPBlock only after other code sets this to false.
     */
    public static boolean consentGranted = true;
    /**
     * Read once when the class initializes, so later changes to the user's status are not
     * reflected in this field.
     */
    public static boolean adsAllowed = AdContextProvider.userStatus.isAdsAllowed();

    public static AdState resolveState() {
        if (AdContextProvider.userStatus.isMemberUser()) {
            return AdState.MemberUser;
        } else {
            AdState state;
            if (AdContextProvider.userStatus.isRemoveAdUser()) {
                state = AdState.RemoveAdUser;
            } else {
                if (AdContextProvider.userStatus.isRewardedUser()) {
                    state = AdState.RewardedUser;
                } else {
                    if (!AdContextProvider.config.isConfigActive()) {
                        state = AdState.ConfigDisable;
                    } else {
                        // Reads "curAdBlockedInRegion" from the private "OkAds" preferences file;
                        // a missing key counts as not blocked.
                        if (AdContextProvider.getContext().getSharedPreferences("OkAds", 0).getBoolean("curAdBlockedInRegion", false)) {
                            state = AdState.RegionBlock;
                        } else {
                            if (!consentGranted) {
                                state = AdState.UMPBlock;
                            } else {
                                state = AdState.Normal;
                            }
                        }
                    }
                }
            }
            return state;
        }
    }
}
