/*
 * Builds a full-screen tips dialog from the dialog_speeding_tips layout, using the activity as its
 * context. It checks that tvGotIt and tvNoDisplayed both exist before setting the content and
 * wiring the two buttons. If either is missing, it throws a NullPointerException that names the
 * first id not found.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog;

public final class SpeedingTipsDialog extends FullScreenDialog {
    public SpeedingTipsDialog(BaseViewBindActivity activity) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_speeding_tips, (ViewGroup) null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.tvGotIt;
        TextView gotItView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGotIt);
        // After tvGotIt is found, missingId moves to tvNoDisplayed. If that lookup fails, the
        // message names tvNoDisplayed rather than tvGotIt.
        if (gotItView != null) {
            missingId = R.id.tvNoDisplayed;
            TextView noDisplayedView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoDisplayed);
            if (noDisplayedView != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                setContentView((LinearLayout) rootView);
                // The two buttons use different listener classes and codes:
                // carbon.widget.ActionClickListener with 24, and the app's ActionClickListener
                // with 26.
                noDisplayedView.setOnClickListener(new carbon.widget.ActionClickListener(this, 24));
                gotItView.setOnClickListener(new ActionClickListener(this, 26));
                return;
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
