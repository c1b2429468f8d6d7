// Library internals that R8 merged into AnimatedUpdateListener in the first commit: Carbon
// (ImageView saturation animation), Material (AppBarLayout lift-on-scroll background).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's AnimatedUpdateListener.kt; its app code (built, as rewritten,
// in AnimatedUpdateListener.kt) is left out where "// ..." stands.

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

            // ... app code, see AnimatedUpdateListener.kt ...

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
