/*
 * Decides whether the sync-target switch may stay on, based on ad state in AdUtils. Turning it on
 * is kept when adsDisabledByPolicy or adsDisabledByUser is set. Otherwise the switch is unchecked
 * and the subscription screen opens. The "isSyncTargetActionEnabled" preference is written on
 * every path, true only in the kept case.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.Context;

import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView;
import com.lorrofen.okads.admob.AdUtils;

public final class SyncTargetSwitchListener implements SwitchImageView.OnCheckedChangeListener {
    public final TabHomeFragment fragment;

    public SyncTargetSwitchListener(TabHomeFragment tabHomeFragment) {
        this.fragment = tabHomeFragment;
    }

    @Override
    public final void onCheckedChanged(SwitchImageView switchImageView, boolean z) {
        if (z) {
            boolean z2 = AdUtils.adsDisabledByPolicy;
            if (z2 || AdUtils.adsDisabledByUser) {
                PreferenceHelper.getInstance().putBoolean("isSyncTargetActionEnabled", true);
                return;
            }
            // Unchecks before saving false. The subscription screen opens only while the fragment
            // still has a context, and false is saved either way.
            switchImageView.setChecked(false);
            Context context = this.fragment.getContext();
            if (context != null) {
                SubscribeDetailsActivity.Companion.start(context);
            }
            PreferenceHelper.getInstance().putBoolean("isSyncTargetActionEnabled", false);
            return;
        }
        // Switching off always saves false, with no ad check.
        PreferenceHelper.getInstance().putBoolean("isSyncTargetActionEnabled", false);
    }
}
