package app.corner

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Hands every touch of the view to detector. kind 0 (the only one used) keeps the whole gesture:
 * the down event is taken even when the detector does not want it, so its single-tap and fling
 * callbacks see the rest of the gesture on views that are not clickable.
 */
class GestureTouchListener(private val detector: GestureDetectorCompat, private val kind: Int) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        return kind == 0 || handled
    }
}
