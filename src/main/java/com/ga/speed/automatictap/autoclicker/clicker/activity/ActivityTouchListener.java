/*
 * Handles touches for two screens, chosen by which: 0 drives the tap-to-attack view on
 * BossDetailsActivity, and any other value pauses and resumes auto-scroll on
 * SubscribeDetailsActivity. The listener reads and writes the activity's fields directly
 * (pulseAnimatorSet, defaultBossId, isDefeatShown, isAnimating, scaleAnimatorY, autoScrollJob), so
 * it shares that state with the activity. In the boss branch each press adds one energy point and
 * shrinks the view, and each release deals one damage and restores the scale. In the other branch
 * a touch cancels the running scroll job, and a release starts a new one.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import app.util2.AppUtils;

public final class ActivityTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch. With 0, activity is cast to BossDetailsActivity; with every
     * other value, it is cast to SubscribeDetailsActivity, so a mismatched pair throws
     * ClassCastException on the first touch.
     */
    public final int which;
    public final BaseViewBindActivity activity;

    public ActivityTouchListener(BaseViewBindActivity baseViewBindActivity, int i) {
        this.which = i;
        this.activity = baseViewBindActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseViewBindActivity baseViewBindActivity = this.activity;
        switch (this.which) {
            case 0:
                BossDetailsActivity bossDetailsActivity = (BossDetailsActivity) baseViewBindActivity;
                AnimatorSet animatorSet = bossDetailsActivity.pulseAnimatorSet;
                if (animatorSet != null && animatorSet != null) {
                    // Any touch, of any action, pauses the pulse animation; nothing in this
                    // listener resumes it.
                    animatorSet.pause();
                }
                // getActionMasked strips the pointer index, so presses and releases of a second
                // finger match the POINTER constants below.
                int actionMasked = motionEvent.getActionMasked();
                // Release (primary or secondary pointer): deal damage and restore the view's scale
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    // Each release deals 1 damage; the BossDetailsResultCallback with which 0 runs
                    // explodeBossHead whenever applyDamage invokes it.
                    bossDetailsActivity.applyDamage(1, new BossDetailsResultCallback(bossDetailsActivity, 0));
                    ViewPropertyAnimatorCompat releaseAnimator = ViewCompat.animate(view);
                    releaseAnimator.scaleX(1.0f);
                    releaseAnimator.scaleY(1.0f);
                    // A zero duration makes the scale change apply at once instead of animating.
                    releaseAnimator.setDuration(0L);
                    releaseAnimator.start();
                    return true;
                }
                // Only a press (primary or secondary pointer) charges the energy bar
                if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                    // Moves and other actions change nothing, but returning true keeps the rest of
                    // the gesture coming to this view.
                    return true;
                }
                // defaultBossId serves as the energy count: it rises by one per press, is capped
                // at the bar's max, and stops rising once isDefeatShown is set. For example, with
                // a max of 100 and a count of 99, one press makes it 100 and the check below
                // fires.
                if (bossDetailsActivity.defaultBossId < bossDetailsActivity.getBinding().energyProgress.getMaxProgress() && !bossDetailsActivity.isDefeatShown) {
                    bossDetailsActivity.defaultBossId++;
                    bossDetailsActivity.getBinding().energyProgress.setProgress(bossDetailsActivity.defaultBossId);
                }
                // The full-bar effects start at most once, because isAnimating is set at the end
                // of this block and blocks a second run while the bar stays full.
                if (bossDetailsActivity.defaultBossId == bossDetailsActivity.getBinding().energyProgress.getMaxProgress() && !bossDetailsActivity.isAnimating) {
                    View tipView = bossDetailsActivity.getBinding().emitEnergyTip;
                    // The tip shows unless keyIsShowEmitEnergyTip has been stored as false, since
                    // an unstored key reads as true.
                    if (PreferenceHelper.getInstance().sharedPreferences.getBoolean("keyIsShowEmitEnergyTip", true)) {
                        tipView.setVisibility(View.VISIBLE);
                    }
                    ObjectAnimator glowAnimator = ObjectAnimator.ofFloat(bossDetailsActivity.getBinding().glowView, "alpha", 0.0f, 1.0f);
                    // The glow animator is kept in scaleAnimatorY so the activity can reach it. It
                    // fades alpha from 0 to 1 and back, 680 ms each way, with infinite repeats, so
                    // it runs until something cancels it.
                    bossDetailsActivity.scaleAnimatorY = glowAnimator;
                    if (glowAnimator != null) {
                        glowAnimator.setDuration(680L);
                    }
                    ObjectAnimator objectAnimator = bossDetailsActivity.scaleAnimatorY;
                    if (objectAnimator != null) {
                        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    }
                    ObjectAnimator objectAnimator2 = bossDetailsActivity.scaleAnimatorY;
                    if (objectAnimator2 != null) {
                        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
                    }
                    ObjectAnimator objectAnimator3 = bossDetailsActivity.scaleAnimatorY;
                    if (objectAnimator3 != null) {
                        objectAnimator3.start();
                    }
                    View flameView = bossDetailsActivity.getBinding().flameView;
                    flameView.setBackgroundResource(R.drawable.anim_flame_animation);
                    Drawable background = flameView.getBackground();
                    // The flame animation is started only if the background is an
                    // AnimationDrawable; any other drawable is left as is.
                    if (background != null && (background instanceof AnimationDrawable)) {
                        ((AnimationDrawable) background).start();
                    }
                    bossDetailsActivity.isAnimating = true;
                }
                // Every press, whether or not the energy rose, instantly scales the view to 90
                // percent as press feedback.
                ViewPropertyAnimatorCompat pressAnimator = ViewCompat.animate(view);
                pressAnimator.scaleX(0.9f);
                pressAnimator.scaleY(0.9f);
                pressAnimator.setDuration(0L);
                pressAnimator.start();
                return true;
            default:
                SubscribeDetailsActivity subscribeDetailsActivity = (SubscribeDetailsActivity) baseViewBindActivity;
                // getAction is compared without masking, so pointer-down and pointer-up events
                // from a second finger fall into neither branch.
                int action = motionEvent.getAction();
                // Touching or dragging cancels the current auto-scroll job so it stops while the
                // user scrolls.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    Job job = subscribeDetailsActivity.autoScrollJob;
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // The old job is cancelled before a new one is launched, so this listener
                    // keeps at most one auto-scroll job. The new job is stored in autoScrollJob
                    // for the next touch to cancel.
                    Job job2 = subscribeDetailsActivity.autoScrollJob;
                    if (job2 != null) {
                        job2.cancel((CancellationException) null);
                    }
                    subscribeDetailsActivity.autoScrollJob = BuildersKt.launch(AppUtils.getLifecycleScope(subscribeDetailsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeAutoScrollCoroutine(subscribeDetailsActivity));
                }
                // Returning false leaves the touch to the view's own handling, so manual scrolling
                // still works.
                return false;
        }
    }
}
