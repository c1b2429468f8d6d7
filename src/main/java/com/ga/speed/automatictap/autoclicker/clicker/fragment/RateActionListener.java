package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;

/**
 * Clicks of the rating sheet, second half: 0 is star 2, 1 is star 4, and any other kind is the
 * submit button. Submitting closes the sheet; five stars open the app's Play Store page, fewer
 * stars open the feedback dialog.
 */
public final class RateActionListener implements View.OnClickListener {
    public final RateDialogFragment fragment;
    public final int kind;

    public RateActionListener(RateDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.selectStar(2);
                return;
            case 1:
                this.fragment.selectStar(4);
                return;
            default:
                submit();
        }
    }

    private void submit() {
        RateDialogFragment sheet = this.fragment;
        int rating = sheet.getRating();
        // The submit text is disabled at rating 0, so a click here always carries 1..5 stars.
        if (rating <= 0) {
            return;
        }
        AnalyticsManager.logEvent("click_rate_star_" + rating, null);
        Context context = sheet.getContext();
        FragmentManager manager = sheet.isAdded() ? sheet.getParentFragmentManager() : null;
        sheet.dismissAllowingStateLoss();
        if (rating >= 5) {
            if (context != null) {
                openStorePage(context);
            }
        } else if (manager != null && manager.findFragmentByTag("dialog_feedback") == null) {
            new FeedbackDialogFragment().show(manager, "dialog_feedback");
        }
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            // Without a store app the web page is opened instead.
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // No browser either: nothing to open.
            }
        }
    }
}
