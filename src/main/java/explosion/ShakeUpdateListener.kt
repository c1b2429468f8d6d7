package explosion

import android.animation.ValueAnimator
import android.view.View
import java.util.Random

/**
 * Shakes [view] by a random offset of up to 5 % of its size on every frame, and puts it back in
 * place on the last frame.
 */
class ShakeUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    private val random = Random()

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction >= 1f) {
            view.translationX = 0f
            view.translationY = 0f
            return
        }
        view.translationX = (random.nextFloat() - 0.5f) * view.width * 0.05f
        view.translationY = (random.nextFloat() - 0.5f) * view.height * 0.05f
    }
}
