package app.corner

import android.view.View
import targetview.StepStateView

/**
 * Adds touch and click hooks for corner play and close controls to StepStateView; each default
 * ignores its listener.
 */
interface CornerControlListener : StepStateView {
    fun onCornerPlayTouch(listener: View.OnTouchListener) {}
    fun onCornerPlayClick(listener: View.OnClickListener) {}
    fun onCornerCloseTouch(listener: View.OnTouchListener) {}
    fun onCornerCloseClick(listener: View.OnClickListener) {}
}
