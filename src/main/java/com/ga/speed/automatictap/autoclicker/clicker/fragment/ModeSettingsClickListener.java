/*
 * Handles taps on the home tab's fold arrows and mode extras, with the constructor's type choosing
 * one of nine branches. Fold branches flip a boolean preference for one section and pass the
 * stored value to TabHomeFragment.setFoldState together with that section's arrow and content
 * view. The remaining branches open a description or settings screen, start recording mode, or
 * show an ActionPanel dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ga.speed.automatictap.autoclicker.clicker.MainActivity;
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDescriptionActivity;
import com.ga.speed.automatictap.autoclicker.clicker.activity.SyncTargetSettingsActivity;
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionPanel;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.lorrofen.okads.admob.AdUtils;
import floatmode.FloatModeType;

public final class ModeSettingsClickListener implements View.OnClickListener {
    public final TabHomeFragment fragment;
    public final int type;

    public ModeSettingsClickListener(TabHomeFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TabHomeFragment tabHomeFragment = this.fragment;
        switch (this.type) {
            case 0:
                // Flips the stored flag. A missing key counts as false, so the first tap on the
                // multi-target section stores true.
                boolean multiFolded = !PreferenceHelper.getInstance().prefs.getBoolean("isMultiTargetModeFold", false);
                PreferenceHelper.getInstance().putBoolean("isMultiTargetModeFold", multiFolded);
                // Reads the flag back from preferences instead of using multiFolded, so the arrow and
                // content show what was stored.
                tabHomeFragment.setFoldState(tabHomeFragment.getBinding().inMulti.ivFold, tabHomeFragment.getBinding().inMulti.lineAllBtn, PreferenceHelper.getInstance().prefs.getBoolean("isMultiTargetModeFold", false));
                return;
            case 1:
                // Opens the multi-target description screen with the extra "from" set to
                // "SYNC_MODE".
                Intent intent = new Intent(tabHomeFragment.getContext(), (Class<?>) MultiTargetDescriptionActivity.class);
                intent.putExtra("from", "SYNC_MODE");
                FragmentActivity activity = tabHomeFragment.getActivity();
                // AdUtils.startActivityWithAd is given a MainActivity. If the host is another
                // activity or the fragment is detached, the cast result is null and the tap does
                // nothing.
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    AdUtils.startActivityWithAd(mainActivity, intent, false, false);
                    return;
                }
                return;
            case 2:
                // Unlike case 1, this goes through the fragment's showInterstitial rather than
                // calling AdUtils here.
                tabHomeFragment.showInterstitial(SyncTargetSettingsActivity.class);
                return;
            case 3:
                tabHomeFragment.openFloating(FloatModeType.RECORDING_MODE);
                AnalyticsManager.logEvent("click_record_mode", null);
                return;
            case 4:
                // Same toggle as case 0 for the sync section, also defaulting to false when the
                // key is missing.
                boolean syncFolded = !PreferenceHelper.getInstance().prefs.getBoolean("isSynchronousModeFold", false);
                PreferenceHelper.getInstance().putBoolean("isSynchronousModeFold", syncFolded);
                tabHomeFragment.setFoldState(tabHomeFragment.getBinding().inSync.ivFold, tabHomeFragment.getBinding().inSync.lineAllBtn, PreferenceHelper.getInstance().prefs.getBoolean("isSynchronousModeFold", false));
                return;
            case 5:
                // This flag and the four-corner flag default to true, so with no stored value the
                // first tap stores false, the reverse of the other sections.
                boolean advancedFolded = !PreferenceHelper.getInstance().prefs.getBoolean("isAdvancedFeaturesFold", true);
                PreferenceHelper.getInstance().putBoolean("isAdvancedFeaturesFold", advancedFolded);
                // The advanced section's arrow and content come from its nested VIP layout rather
                // than an ivFold and lineAllBtn pair.
                tabHomeFragment.setFoldState(tabHomeFragment.getBinding().innAdvanced.ivVIPFunFold, tabHomeFragment.getBinding().innAdvanced.inVIPFunFold.lineVipFun, PreferenceHelper.getInstance().prefs.getBoolean("isAdvancedFeaturesFold", true));
                return;
            case 6:
                Context context = tabHomeFragment.getContext();
                // getContext is null while the fragment is detached; the dialog is then skipped
                // silently.
                if (context != null) {
                    new ActionPanel(context, true, new DialogDismissCallback()).show();
                    return;
                }
                return;
            case 7:
                // Toggle for the single-target section, defaulting to false like the multi and
                // sync sections.
                boolean singleFolded = !PreferenceHelper.getInstance().prefs.getBoolean("isSingleTargetModeFold", false);
                PreferenceHelper.getInstance().putBoolean("isSingleTargetModeFold", singleFolded);
                tabHomeFragment.setFoldState(tabHomeFragment.getBinding().inSingle.ivFold, tabHomeFragment.getBinding().inSingle.lineAllBtn, PreferenceHelper.getInstance().prefs.getBoolean("isSingleTargetModeFold", false));
                return;
            default:
                // The default catches 8 and any value outside 0..7, toggling the four-corner
                // section with a default of true.
                boolean cornerFolded = !PreferenceHelper.getInstance().prefs.getBoolean("isCornerTargetModeFold", true);
                PreferenceHelper.getInstance().putBoolean("isCornerTargetModeFold", cornerFolded);
                tabHomeFragment.setFoldState(tabHomeFragment.getBinding().inFourCorners.ivFold, tabHomeFragment.getBinding().inFourCorners.lineAllBtn, PreferenceHelper.getInstance().prefs.getBoolean("isCornerTargetModeFold", true));
                return;
        }
    }
}
