/*
 * Loads the activity's banner on the first global layout pass that reaches this listener. If the
 * user status allows collapsible ads, it asks the AdMob adapter for a bottom-collapsible banner;
 * otherwise it sends a plain request.
 */
package com.lorrofen.okads.admob;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import adcore.AdContextProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class CollapsibleBannerLoader implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AdMobBaseActivity activity;

    public CollapsibleBannerLoader(AdMobBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        AdMobBaseActivity activity = this.activity;
        // getAndSet makes the load happen at most once per activity even though layout passes
        // repeat. The flag is set before the state check, so a non-Normal state also blocks every
        // later attempt.
        if (!activity.adDisplayed.getAndSet(true)) {
            AtomicInteger counter = AdStateGate.counter;
            boolean flag = AdContextProvider.userStatus.isCollapsibleDisabled();
            AdState st = AdStateGate.currentState();
            if (st != AdState.Normal) {
                Objects.toString(st);
                return;
            }
            BaseAdView adView = activity.adView;
            if (adView != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                if (!flag) {
                    Bundle extras = new Bundle();
                    // A fresh random id for each request, sent along with the bottom placement as
                    // AdMob adapter network extras.
                    String requestId = UUID.randomUUID().toString();
                    extras.putString("collapsible_request_id", requestId);
                    extras.putString("collapsible", "bottom");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                adView.loadAd(builder.build());
            }
        }
    }
}
