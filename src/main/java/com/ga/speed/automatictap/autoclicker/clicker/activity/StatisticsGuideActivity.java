/*
 * Shows a statistics card: the cumulative start count from preferences and elapsed days, hours and
 * minutes from AppUtils.getElapsedTime. Artwork is chosen by platform level. inflateBinding
 * requires every listed child view and throws with the name of the first one missing. onReady
 * fills the texts and shows the artwork. It also wires a share button that opens
 * DialogStatisticsShareFragment and a close button that finishes the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.ViewClicksKt;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import com.ga.speed.automatictap.autoclicker.clicker.manager.ElapsedTime;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;
import app.util2.AppUtils;
import app.binding2.ActivityStatisticsGuideBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ga.speed.automatictap.autoclicker.clicker.fragment.DialogStatisticsShareFragment;
import kotlin.Unit;

import java.util.Arrays;

public final class StatisticsGuideActivity extends BaseViewBindActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_statistics_guide, null, false);
        // Every lookup below is required and runs in this order; id tracks the current lookup so
        // the throw reports which view was absent.
        int id = R.id.ivIpImage;
        ImageView ivIpImage = (ImageView) ViewBindings.findChildViewById(inflate, id);
        if (ivIpImage != null) {
            id = R.id.rlShare;
            RelativeLayout rlShare = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);
            if (rlShare != null) {
                id = R.id.tvClose;
                TextView tvClose = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (tvClose != null) {
                    id = R.id.tvDay;
                    StrokeTextView tvDay = (StrokeTextView) ViewBindings.findChildViewById(inflate, id);
                    if (tvDay != null) {
                        id = R.id.tvHour;
                        StrokeTextView tvHour = (StrokeTextView) ViewBindings.findChildViewById(inflate, id);
                        if (tvHour != null) {
                            id = R.id.tvMin;
                            StrokeTextView tvMin = (StrokeTextView) ViewBindings.findChildViewById(inflate, id);
                            if (tvMin != null) {
                                id = R.id.tvStTopDesc;
                                StrokeTextView tvStTopDesc = (StrokeTextView) ViewBindings.findChildViewById(inflate, id);
                                if (tvStTopDesc != null) {
                                    id = R.id.tvStartNumber;
                                    StrokeTextView tvStartNumber = (StrokeTextView) ViewBindings.findChildViewById(inflate, id);
                                    if (tvStartNumber != null) {
                                        id = R.id.vpIpLottieAnim;
                                        LottieAnimationView vpIpLottieAnim = (LottieAnimationView) ViewBindings.findChildViewById(inflate, id);
                                        if (vpIpLottieAnim != null) {
                                            // The root is cast to LinearLayout, so
                                            // activity_statistics_guide's root must be one.
                                            return new ActivityStatisticsGuideBinding((LinearLayout) inflate, ivIpImage, rlShare, tvClose, tvDay, tvHour, tvMin, tvStartNumber, vpIpLottieAnim);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * This screen answers false to the base class's light navigation bar hook.
     */
    @Override
    public final boolean shouldUseLightNavigationBar() {
        return false;
    }

    /**
     * The start count is zero-padded to at least two digits by %02d: the default 0 becomes "00", 7
     * becomes "07", and 123 stays "123".
     */
    @Override
    public final void onReady() {
        ((ActivityStatisticsGuideBinding) getBinding()).tvStartNumber.setText(String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(PreferenceHelper.getInstance().prefs.getLong("app_cumulative_starts_number", 0L))}, 1)));
        // The days, hours and minutes fields of ElapsedTime go straight into the three text views
        // with no further formatting here.
        ElapsedTime elapsedTime = AppUtils.getElapsedTime();
        ((ActivityStatisticsGuideBinding) getBinding()).tvDay.setText(elapsedTime.days);
        ((ActivityStatisticsGuideBinding) getBinding()).tvHour.setText(elapsedTime.hours);
        ((ActivityStatisticsGuideBinding) getBinding()).tvMin.setText(elapsedTime.minutes);
        // SDK_INT above 27 means API level 28 or newer. Those devices show the Lottie animation
        // looping with no end; older ones show the static ivIpImage instead.
        if (Build.VERSION.SDK_INT > 27) {
            ((ActivityStatisticsGuideBinding) getBinding()).vpIpLottieAnim.setVisibility(View.VISIBLE);
            ((ActivityStatisticsGuideBinding) getBinding()).vpIpLottieAnim.setRepeatCount(LottieDrawable.INFINITE);
            ((ActivityStatisticsGuideBinding) getBinding()).vpIpLottieAnim.playAnimation();
        } else {
            ((ActivityStatisticsGuideBinding) getBinding()).ivIpImage.setVisibility(View.VISIBLE);
        }
        // Share and close use debounced click handlers, so rapid repeated taps are not all
        // handled. Share opens the statistics card to share as an image.
        ViewClicksKt.setDebouncedClick(((ActivityStatisticsGuideBinding) getBinding()).rlShare, view -> {
            // The tag lets the fragment manager look up the shown dialog by name.
            new DialogStatisticsShareFragment().show(getSupportFragmentManager(), "dialog_statistics_share");
            // Unit.INSTANCE is returned because setDebouncedClick takes a Kotlin function that
            // returns Unit.
            return Unit.INSTANCE;
        });
        ViewClicksKt.setDebouncedClick(((ActivityStatisticsGuideBinding) getBinding()).tvClose, view -> {
            // Closing only finishes the activity; no result is set.
            finish();
            return Unit.INSTANCE;
        });
    }
}
