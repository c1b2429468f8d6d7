package app.animation2

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView
import widget.ViewWrapper

// Shared animator listener; the tag selects which update is applied to the target.
class TaggedUpdateListener(val target: Any?, val tag: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each tag fixes the target type; a mismatch throws ClassCastException on the first frame.
        when (tag) {
            0 -> {
                (target as View).postInvalidate()
            }

            1 -> {
                val wrapper: ViewWrapper = target as ViewWrapper

                // Needs a float animator; an Int value fails the cast.
                wrapper.view.setAlpha((animation.animatedValue as Float).toFloat())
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

            else -> {
                // Any tag other than 0 to 2 lands here.
                val view = target as carbon.view.View
                view.updateBackgroundTint()
                ViewCompat.postInvalidateOnAnimation(view)
            }
        }
    }
}
