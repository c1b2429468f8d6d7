// Library internals that R8 merged into AnimatorDispatchListener in the first commit: Material
// (slider labels, text field end icons, bottom-view hide behaviour, progress indicator drawables
// and color cycling), AndroidX vector drawable callbacks, Google Mobile Ads (overlay view),
// collapse-dialog and animation-tracking helpers.
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AnimatorDispatchListener.kt; its app code (built, as rewritten,
// in AnimatorDispatchListener.kt) is left out where "// ..." stands.

package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.ViewOverlay
import collapse.EditDialog
import collapse.EditDialogEndListener
import collapse.EditDialogUpdateListener
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.BindingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.explosion.ExplosionField
import com.google.android.gms.ads.internal.overlay.zzr
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.internal.x_2
import com.google.android.material.slider.BaseSlider
import drawable.DrawableAnimationCallback
import label.LabelDrawable
import listener.AnimationCallbacks
import overlay.OverlayWrapper
import tracking.AnimationTracker

/**
 * One listener type shared by several animations; [kind] selects what happens for [target].
 */
class AnimatorDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : AnimatorListenerAdapter() {
    /**
     * Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so each case here is
     * followed by its end case.
     */
    override fun onAnimationCancel(animation: Animator) {
            when (kind) {
            5 -> {
                val overlayView = target as zzr
                overlayView.setEnabled(true)
                overlayView.a.setEnabled(true)
            }
            13 -> (target as AnimationCallbacks).onCancelled()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
            when (kind) {
            // Both the target and its a stay disabled while the animation runs; the end and cancel
            // cases turn them back on.
            5 -> {
                val overlayView = target as zzr
                overlayView.setEnabled(false)
                overlayView.a.setEnabled(false)
            }
            7 -> (target as com.google.android.material.textfield.c).b.g(true)
            11 -> {
                super.onAnimationStart(animation)
                (target as AnimationTracker).animating = true
            }
            // Kind 13 forwards start, cancel and end; after a cancel, onCancelled runs first and
            // onEnded follows.
            13 -> (target as AnimationCallbacks).onAnimationStart(animation)
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
            when (kind) {
            // The drawable is completed before its callback runs, so the callback sees the
            // finished state.
            0 -> {
                super.onAnimationEnd(animation)
                val drawable = target as AnimatedDrawable
                drawable.completeAnimation()
                val callback = drawable.animationCallback
                if (callback != null) {
                    callback.onAnimationEnd(drawable.host as HostDrawable)
                }
            }
            1 -> {
                super.onAnimationEnd(animation)
                val drawable = target as CallbackListDrawable
                CallbackListDrawable.finishAnimation(drawable)
                val callbacks = drawable.animationCallbacks
                // Nothing is notified while the drawable is muted or has no callback list.
                if (callbacks != null && !drawable.muted) {
                    // The size is read once, as the callbacks are notified by index.
                    val size = callbacks.size
                    var i = 0
                    while (i < size) {
                        val callback = callbacks[i]
                        i++
                        (callback as DrawableAnimationCallback).onAnimationEnd(drawable)
                    }
                }
            }
            // ... app code, see AnimatorDispatchListener.kt ...
            5 -> {
                val overlayView = target as zzr
                overlayView.setEnabled(true)
                overlayView.a.setEnabled(true)
            }
            6 -> {
                super.onAnimationEnd(animation)
                val slider = target as BaseSlider<*, *, *>
                var overlayWrapper: OverlayWrapper? = null
                val group = x_2.c(slider)
                if (group != null) {
                    overlayWrapper = OverlayWrapper(group)
                }
                val labels = slider.q
                val size = labels.size
                var i = 0
                while (i < size) {
                    val label = labels[i]
                    i++
                    (overlayWrapper!!.overlay as ViewOverlay).remove(label as LabelDrawable)
                }
            }
            8 -> {
                val textFieldHelper = target as com.google.android.material.textfield.g_2
                textFieldHelper.p()
                textFieldHelper.r.start()
            }
            9 -> {
                val dialog = target as EditDialog
                val contentView = dialog.contentView
                val layoutParams = contentView.layoutParams
                val height = contentView.height
                // Shrinks the view from its current height down to 1 pixel.
                val collapseAnimator = ValueAnimator.ofInt(height, 1).setDuration(dialog.animationDuration)
                // The end listener gets the starting height along with the layout params it shares
                // with the update listener.
                collapseAnimator.addListener(EditDialogEndListener(dialog, layoutParams, height))
                collapseAnimator.addUpdateListener(EditDialogUpdateListener(dialog, layoutParams))
                collapseAnimator.start()
            }
            // ... app code, see AnimatorDispatchListener.kt ...
            11 -> {
                super.onAnimationEnd(animation)
                (target as AnimationTracker).animating = false
            }
            // Clears i when the animation ends.
            12 -> (target as HideBottomViewOnScrollBehavior<*>).i = null
            13 -> (target as AnimationCallbacks).onEnded()
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
            when (kind) {
            2 -> {
                super.onAnimationRepeat(animation)
                val colorAnimator = target as ColorCycleAnimator
                // The index wraps around: with 3 colors, 2 becomes 0. An empty color list throws
                // ArithmeticException here.
                colorAnimator.colorIndex = (colorAnimator.colorIndex + 1) % colorAnimator.spec.colors.size
                // Marks that the index moved on this repeat.
                colorAnimator.colorIndexChanged = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
}
