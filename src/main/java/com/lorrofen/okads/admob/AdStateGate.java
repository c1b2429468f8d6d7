package com.lorrofen.okads.admob;

import adcore.AdContextProvider;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdStateGate {

    public static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Returns ConfigBannerDisable unless banners are enabled and the unit id is not blank.
     */
    public static AdState currentState() {
        if (AdContextProvider.config.isBannerEnabled() && !kotlin.text.StringsKt.isBlank(AdContextProvider.config.getBannerUnitId())) {
            return AdStateResolver.resolveState();
        } else {
            return AdState.ConfigBannerDisable;
        }
    }
}
