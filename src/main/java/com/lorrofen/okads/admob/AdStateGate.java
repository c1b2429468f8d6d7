package com.lorrofen.okads.admob;

import adsetup.AdContextProvider;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdStateGate {

    public static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Returns ConfigBannerDisable unless banners are enabled and p_2.Y is false for the unit id.
     */
    public static AdState currentState() {
        if (AdContextProvider.config.isBannerEnabled() && !kotlin.text.p_2.Y(AdContextProvider.config.getBannerUnitId())) {
            return AdStateResolver.resolveState();
        } else {
            return AdState.ConfigBannerDisable;
        }
    }
}
