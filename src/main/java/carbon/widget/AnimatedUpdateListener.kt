package carbon.widget

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity

/**
 * Dispatches animation frames by action code. view and target must match the types the chosen
 * branch casts to. Action 1 widens the step marker of the introduction guide.
 */
class AnimatedUpdateListener(val view: View, val target: Any, val action: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            1 -> {
                val layout = view as LinearLayout
                val activity = target as IntroduceGuidePageActivity
                val animatedValue = animation.animatedValue as Int
                val layoutParams = layout.layoutParams
                layoutParams.width = animatedValue
                layout.requestLayout()
                // Keeps the layout centered while its width animates. With a root 1080 wide and a
                // width of 600, x is 240.
                layout.x =
                    (activity.binding.rootLayout.width - animatedValue) / 2.0f
            }

            else -> {}
        }
    }
}
