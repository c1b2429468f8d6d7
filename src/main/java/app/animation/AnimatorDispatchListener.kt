package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.BindingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.explosion.ExplosionField

/**
 * One listener type shared by several animations; [kind] selects what happens for [target] when
 * the animation ends: 3 the boss shake, 4 the message dialog, 10 an explosion.
 */
class AnimatorDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
            when (kind) {
            3 -> {
                super.onAnimationEnd(animation)
                val activity = target as BossDetailsActivity
                // The shake (kept in scaleAnimatorX) is cancelled and detached before the pulse it
                // paused is resumed, so the two never run together.
                val runningAnimator = activity.scaleAnimatorX
                if (runningAnimator != null) {
                    runningAnimator.cancel()
                    // The field is read again because cancel() runs that animator's listeners at
                    // once, and they may have changed it.
                    val cancelledAnimator = activity.scaleAnimatorX
                    if (cancelledAnimator != null) {
                        cancelledAnimator.removeAllListeners()
                    }
                    activity.scaleAnimatorX = null
                }
                val pulseAnimatorSet = activity.pulseAnimatorSet
                if (pulseAnimatorSet != null) {
                    pulseAnimatorSet.resume()
                }
            }
            4 -> {
                super.onAnimationEnd(animation)
                val dialog: Dialog = target as BindingDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The shared progress dialog is cleared after dismissing, so a later end does not
                // dismiss it a second time.
                val currentDialog = ProgressDialogHelper.instance
                if (currentDialog != null) {
                    currentDialog.dismiss()
                    ProgressDialogHelper.instance = null
                }
            }
            // Only running animators stay in the list; each is dropped as it finishes.
            10 -> (target as ExplosionField).animators.remove(animation)
            else -> super.onAnimationEnd(animation)
        }
    }
}
