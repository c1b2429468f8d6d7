/*
 * Turns a confirmed single tap into a corner choice on a four-corner view. The tap's distance to
 * each corner of the corner container is measured. The nearest corner is highlighted on the view,
 * then handed to the callback.
 */
package app.corner

import android.view.GestureDetector
import android.view.MotionEvent
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView
import corner.CornerPosition
import kotlin.math.hypot

class FourCornerTapListener(
    private val cornerView: FourCornerView,
    private val onCornerSelected: (CornerPosition) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val layout = cornerView.cornerBinding.cornerContainer
        val x = e.x
        val y = e.y

        val viewWidth = layout.width

        // Tap coordinates are used as given by the event, so they are compared with corners at the
        // container's own origin and size.
        val distanceTopLeft = distance(x, y, 0f, 0f)
        val distanceTopRight = distance(x, y, viewWidth.toFloat(), 0f)
        val distanceBottomLeft =
            distance(x, y, 0f, layout.height.toFloat())
        val distanceBottomRight = distance(
            x,
            y,
            viewWidth.toFloat(),
            layout.height.toFloat()
        )
        // The tap selects the corner nearest to it.
        val corner = when (minOf(
            distanceTopLeft,
            distanceTopRight,
            distanceBottomLeft,
            distanceBottomRight
        )) {
            // Branches are checked in order, so ties go to top-left, then top-right, then
            // bottom-left. For example, in a 100 by 200 container, a tap at (50, 100) is about
            // 111.8 from every corner and selects TOP_LEFT.
            distanceTopLeft -> CornerPosition.TOP_LEFT
            distanceTopRight -> CornerPosition.TOP_RIGHT
            distanceBottomLeft -> CornerPosition.BOTTOM_LEFT
            else -> CornerPosition.BOTTOM_RIGHT
        }
        // The view is highlighted before the callback runs, so the callback sees the updated
        // highlight.
        cornerView.highlightDirection(corner)
        onCornerSelected(corner)
        // The result comes from the base listener rather than reporting the tap as handled.
        return super.onSingleTapConfirmed(e)
    }

    // Straight-line distance between the tap and a corner.
    private fun distance(x: Float, y: Float, cornerX: Float, cornerY: Float): Float =
        hypot(x - cornerX, y - cornerY)

}
