package carbon.widget

import android.animation.ValueAnimator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.google.android.material.appbar.AppBarLayout
import g8.h_2

/**
 * Dispatches animation frames by action code. view and target must match the types the chosen
 * branch casts to.
 */
class AnimatedUpdateListener(val view: View, val target: Any, val action: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                val imageView = view as ImageView
                val matrix = target as ColorMatrix
                ImageView.J
                val per = animation.animatedValue as Float
                // 0 draws the image in grayscale and 1 draws its original colors. A new filter is
                // built each frame because the filter copies the matrix when it is created.
                matrix.setSaturation(per)
                imageView.colorFilter = ColorMatrixColorFilter(matrix)
            }

            1 -> {
                val layout = view as LinearLayout
                val activity = target as IntroduceGuidePageActivity
                IntroduceGuidePageActivity.INITIAL_PAGE
                val animatedValue = animation.animatedValue as Int
                val layoutParams = layout.layoutParams
                layoutParams.width = animatedValue
                layout.requestLayout()
                // Keeps the layout centered while its width animates. With a root 1080 wide and a
                // width of 600, x is 240.
                layout.x =
                    (activity.binding.rootLayout.width - animatedValue) / 2.0f
            }

            else -> {
                val layout = view as AppBarLayout
                val backgroundDrawable = target as h_2
                AppBarLayout.E
                val floatValue = animation.animatedValue as Float
                backgroundDrawable.p(floatValue)
                val drawable: Drawable? = layout.B
                if (drawable is h_2) {
                    drawable.p(floatValue)
                }
                // Each listener is notified after both drawables get the new value, so they see
                // this frame's state.
                val listeners = layout.x
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    (listener as AppBarLayout.f_2).a()
                }
            }
        }
    }
}
