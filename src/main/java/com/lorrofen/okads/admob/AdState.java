package com.lorrofen.okads.admob;

/**
 * Why ads are shown or not; Normal means they are. AdStateResolver picks the user and config
 * states, the interstitial and banner gates add their own.
 */
public enum AdState {
    Normal,
    MemberUser,
    RemoveAdUser,
    RewardedUser,
    ConfigDisable,
    RegionBlock,
    UMPBlock,
    ConfigBannerDisable,
    ConfigInterstitialDisable,
    FloatWinDisabled
}
