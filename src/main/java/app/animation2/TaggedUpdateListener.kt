package app.animation2

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView

// Shared animator listener; the tag selects which update is applied to the target.
class TaggedUpdateListener(val target: Any?, val tag: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each tag fixes the target type; a mismatch throws ClassCastException on the first frame.
        when (tag) {
            0 -> {
                (target as View).postInvalidate()
            }

            2 -> {
                val panel: BaseTabSliderView = target as BaseTabSliderView

                // Needs an int animator; the value becomes the left margin.
                val offset = animation.animatedValue as Int

                val params: RelativeLayout.LayoutParams = panel.getLayoutParams() as RelativeLayout.LayoutParams
                params.leftMargin = offset
                // Setting the params again applies the changed margin.
                panel.setLayoutParams(params)
            }

            // Tag 0 redraws a view and tag 2 slides a tab marker; no other tag is used.
            else -> {}
        }
    }
}
